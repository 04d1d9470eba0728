// Stand-in for the dorvimex camera library's CameraView (not served): the camera preview surface;
// the stand-in shows nothing. A TextureView, so that the AspectTextureView stand-in can extend it: the
// layout activity_push_vertical has one preview view, bound as CameraView by PushVerticalVOldActivity.
package com.dorvimex.camera.opengles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class CameraView extends TextureView {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
