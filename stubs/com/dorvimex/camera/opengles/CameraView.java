// Stand-in for the dorvimex camera library's CameraView (not served): the camera preview surface;
// the stand-in shows nothing.
package com.dorvimex.camera.opengles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraView extends SurfaceView {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
