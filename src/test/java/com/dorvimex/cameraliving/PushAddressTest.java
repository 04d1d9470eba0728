/*
 * Covers quick pushing from the login screen: typed opens LoginActivity, follows its
 * tv_push_address link into PushAddressActivity, enters an address and presses push. The tests
 * check the PushActivity extras and the stored push_address_address preference. For an empty
 * address, they check that nothing starts.
 */
package com.dorvimex.cameraliving;

import android.content.Intent;
import android.widget.TextView;

import com.dorvimex.cameraliving.ui.LoginActivity;
import com.dorvimex.cameraliving.ui.PushActivity;
import com.dorvimex.cameraliving.ui.PushAddressActivity;
import com.dorvimex.cameraliving.util.Shares;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: from the login screen's link, a typed RTMP address is kept and pushed to in quick mode. */
public class PushAddressTest extends AppTest {

    private PushAddressActivity typed(String address) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_push_address).performClick();
        ShadowLooper.idleMainLooper();
        // Opened with the intent LoginActivity started, so the page gets the same extras.
        PushAddressActivity page = open(PushAddressActivity.class, nextStarted(login));
        ((TextView) page.findViewById(R.id.edit_push_address)).setText(address);
        page.findViewById(R.id.btn_push).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void j5TypedAddressKeptAndPushedInQuickMode() throws Exception {
        String rtmp = "rtmp://127.0.0.1/live/quick";
        Intent push = nextStarted(typed(rtmp));
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        // The address must reach PushActivity unchanged, with quick mode on.
        assertTrue(push.getBooleanExtra("isQuickly", false));
        assertEquals(rtmp, push.getStringExtra("quicklyRtmp"));
        // Checked with contains, so the stored value may hold other addresses too.
        assertTrue(new Shares(org.robolectric.RuntimeEnvironment.getApplication())
                .getShardString("push_address_address", "").contains(rtmp));
    }

    @Test
    public void emptyAddressStartsNothing() throws Exception {
        // Checked right after the click, with no wait.
        assertNull(shadowOf(typed("")).getNextStartedActivity());
    }
}
