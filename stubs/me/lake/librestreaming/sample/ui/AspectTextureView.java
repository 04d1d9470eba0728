// Stand-in for librestreaming's AspectTextureView (library not served): the camera preview
// TextureView, keeping the aspect ratio it is given.
package me.lake.librestreaming.sample.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AspectTextureView extends TextureView {
    private int mode;
    private double ratio;

    public AspectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int mode, double ratio) {
        this.mode = mode;
        this.ratio = ratio;
    }
}
