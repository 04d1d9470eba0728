// Stand-in for librestreaming's AspectTextureView (library not served): the camera preview
// TextureView, keeping the aspect ratio it is given. Extends the dorvimex CameraView stand-in (a
// TextureView) as both screens of the shared layout activity_push_vertical bind its preview view.
package me.lake.librestreaming.sample.ui;

import android.content.Context;
import android.util.AttributeSet;
import com.dorvimex.camera.opengles.CameraView;

public class AspectTextureView extends CameraView {
    private int mode;
    private double ratio;

    public AspectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stub only stores mode and ratio; nothing reads them, so the view is never remeasured,
     * unlike librestreaming's view, which relayouts to keep the ratio.
     */
    public void setAspectRatio(int mode, double ratio) {
        this.mode = mode;
        this.ratio = ratio;
    }
}
