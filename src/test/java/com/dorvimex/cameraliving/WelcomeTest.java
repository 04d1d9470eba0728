/*
 * Checks where the welcome screen sends the user by opening it with an empty intent and reading
 * the class of the first activity it starts. The three tests differ only in the session stored
 * beforehand: none, one made by a real login, or one holding a token the backend does not know.
 */
package com.dorvimex.cameraliving;

import android.content.Intent;

import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.ui.LoginActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J1: the launcher routes to login or, with a saved session the backend accepts, to the main screen. */
public class WelcomeTest extends AppTest {

    /**
     * The class name of the activity the welcome screen starts first, compared by the tests with
     * an activity class name.
     */
    private String startsFromWelcome() throws Exception {
        return nextStarted(open(WelcomeActivity.class, new Intent())).getComponent().getClassName();
    }

    @Test
    public void loggedOutGoesToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), startsFromWelcome());
    }

    @Test
    public void savedSessionGoesToMainScreen() throws Exception {
        login("zhangsan", "zs123456");
        assertEquals(MainActivityAction.class.getName(), startsFromWelcome());
    }

    @Test
    public void refusedSessionGoesToLogin() throws Exception {
        // An empty user with an unknown token, so the backend's refusal, not a missing session, is
        // what leads to login.
        saveSession(new UserInfo(), "no-such-session");
        assertEquals(LoginActivity.class.getName(), startsFromWelcome());
    }
}
