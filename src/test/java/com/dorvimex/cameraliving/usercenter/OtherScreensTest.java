/*
 * Opens TestActivity, clicks its player start view, and checks that both the background view and
 * the start view turn GONE; then opens LoginSpashActivity without any session and checks that it
 * does not finish itself.
 */
package com.dorvimex.cameraliving.usercenter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.ui.LoginSpashActivity;
import com.dorvimex.cameraliving.ui.TestActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J28: the player test screen starts its player on a click; the login splash screen opens. */
public class OtherScreensTest extends UserCenterBase {

    @Test
    public void testScreenPlaysAndSplashOpens() throws Exception {
        TestActivity test = open(TestActivity.class, new Intent());
        click(test.findViewById(R.id.view_player_start));
        assertEquals(View.GONE, test.findViewById(R.id.view_player_bg).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.view_player_start).getVisibility());
        assertFalse(open(LoginSpashActivity.class, new Intent()).isFinishing());
    }
}
