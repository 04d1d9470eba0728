// Stand-in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation, not served):
// the AppCompatActivity base of base.BaseActivity with the back handling the screens call.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Always finishes here, unlike Fragmentation, which first pops a stacked fragment.
     */
    public void onBackPressedSupport() {
        finish();
    }
}
