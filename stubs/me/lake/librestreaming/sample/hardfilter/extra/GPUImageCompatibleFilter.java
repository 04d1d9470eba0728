// Stand-in for librestreaming's GPUImageCompatibleFilter (library not served): wraps a GPUImage
// filter so the push client can keep it in its filter chain.
package me.lake.librestreaming.sample.hardfilter.extra;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class GPUImageCompatibleFilter<T extends GPUImageFilter> extends BaseHardVideoFilter {
    private final T innerGPUImageFilter;

    public GPUImageCompatibleFilter(T filter) {
        innerGPUImageFilter = filter;
    }

    public T getGPUImageFilter() {
        return innerGPUImageFilter;
    }
}
