/*
 * Runs the app from its launcher and prints where it ends up. It starts BackendServer and sets up
 * WelcomeActivity, then runs 50 rounds that each idle the main looper by 100 ms. Whenever the
 * screen in view has started another activity, that one is set up from the same intent and watched
 * instead. Finally it prints that screen's class name and the text of its visible TextViews.
 */
package com.dorvimex.cameraliving;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.cameraliving.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the backend stand-in on 127.0.0.1, then, in the Robolectric host, the application
 * AppContext and the launcher WelcomeActivity, following the screens it starts while the main looper runs;
 * prints the screen that ends up showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 50 rounds of 100 ms give about 5 s of looper time, plus 1 s of real sleep.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(20);
        }
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible hides its subtree, so its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
