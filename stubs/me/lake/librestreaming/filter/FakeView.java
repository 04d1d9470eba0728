// Stand-in for librestreaming's FakeView (library not served): the off-screen view an overlay
// filter draws on; the stand-in draws nothing.
package me.lake.librestreaming.filter;

import android.content.Context;
import android.view.View;

public class FakeView extends View {
    public FakeView(Context context) {
        super(context);
    }
}
