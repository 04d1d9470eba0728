package com.dorvimex.cameraliving;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.util.Shares;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in, and the main looper run until the app has its answer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one backend serves every test class in the JVM; it is started once and never
     * stopped here.
     */
    private static BackendServer backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The null check keeps later classes from starting a second backend.
        if (backend == null) {
            backend = BackendServer.start();
        }
    }

    /** ButterKnife's click debounce is re-enabled by a message on the main looper, which a finished test drops. */
    @Before
    public void enableClicks() throws Exception {
        // Private static field read by reflection; renaming it in ButterKnife breaks every test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances the looper clock by 100 ms per round so delayed messages such as countdowns
            // come due; the sleep gives network threads time to answer.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The activity that the given one starts next, waiting for it, or fails. */
    protected static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so a second call returns the next
        // one or null.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Whether the activity's window (its AppMsg tips included) shows this text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the activity shows the tip (an AppMsg) with this text. */
    protected static void waitForTip(Activity activity, int text) throws Exception {
        waitFor(() -> shows(activity, activity.getString(text)));
    }

    /** The view showing this text under the given one, or null. */
    protected static View find(View view, String text) {
        // Matches the whole text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Last child first, so views added on top, such as tips, are found before those
            // beneath.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen; it is destroyed after the test, so its timers and RxBus subscriptions end as in the app. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : opened) {
            // Lifecycle order matters: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these again.
        opened.clear();
    }

    /** Logs in through the app's own calls to the account's first group and keeps the session, as LoginActivity does. */
    protected static UserInfo login(String name, String password) {
        RetrofitHelper http = RetrofitHelper.getInstance();
        // Runs the calls on this thread; get(0) throws if the account has no group.
        UserLogin login = http.userLogin(name, password).toBlocking().first().getData();
        return saveSession(http.saveOnlineUser(login.getGroup_info().get(0).getGroup_id(), name, login.getSession_id())
                .toBlocking().first().getData(), login.getSession_id());
    }

    protected static UserInfo saveSession(UserInfo user, String session) {
        user.setSession_id(session);
        AppContext.getInstance().saveUserInfo(user);
        // Stores "logout" as false so the app treats the user as signed in.
        new Shares(AppContext.getInstance()).shardBoolean("logout", false);
        return user;
    }
}
