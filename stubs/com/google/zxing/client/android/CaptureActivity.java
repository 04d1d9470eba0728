// Stand-in for the zxing Android client's scan screen CaptureActivity (not served; no camera scanning):
// the scanned text comes in the Intent extra "qrcode" and goes back as RESULT_OK with the same extra,
// as AddSeatActivity reads it; without that extra the scan is cancelled (RESULT_CANCELED).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("qrcode");
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("qrcode", text));
        }
        finish();
    }
}
