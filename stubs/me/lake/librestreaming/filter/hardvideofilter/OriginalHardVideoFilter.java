// Stand-in for librestreaming's OriginalHardVideoFilter (library not served): the "no effect" filter,
// keeping the shaders it is given.
package me.lake.librestreaming.filter.hardvideofilter;

public class OriginalHardVideoFilter extends BaseHardVideoFilter {
    protected final String vertexShader;
    protected final String fragmentShader;

    public OriginalHardVideoFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
