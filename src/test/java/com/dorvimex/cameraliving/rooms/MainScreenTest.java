/*
 * Exercises MainActivityAction: the bottom navigation moving the ViewPager, the FAB menu starting
 * recording and quick live, the stored history of quick addresses, the definition sheet, surviving
 * recreation, the user center and the first back press. It also checks that the guide opens only
 * once: after GuideActivity has run, a new main screen starts nothing. openMain, typeInDialog,
 * pickSheetItem, waitForTip and idle are helpers inherited from the base class.
 */
package com.dorvimex.cameraliving.rooms;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.ui.GuideActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.PushActivity;
import com.dorvimex.cameraliving.ui.PushRecordActivity;
import com.dorvimex.cameraliving.ui.UserInfoActivity;
import com.dorvimex.cameraliving.ui.fragment.LiveRoomFragment;
import com.dorvimex.cameraliving.ui.fragment.LiveRoomLivingFragment;
import com.dorvimex.cameraliving.util.Shares;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the main screen's tabs, FAB menu, definition choice, user center, back; J1's guide shown once per version. */
public class MainScreenTest extends RoomsBase {

    @Test
    public void tabsSwitchAndFabMenuStartsRecordAndQuickLive() throws Exception {
        MainActivityAction main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
        click(main, R.id.nav_item_action);
        // The action tab is page 1 and the live tab is page 0.
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.nav_item_live);
        assertEquals(0, pager.getCurrentItem());

        click(main, R.id.fab3);
        Intent record = nextStarted(main);
        assertEquals(PushRecordActivity.class.getName(), record.getComponent().getClassName());
        // The default passed is true, so this assertion passes only if the extra is present and
        // set to false.
        assertFalse(record.getExtras().getBoolean("issubscribed", true));

        click(main, R.id.fab2);
        // The quick live dialog's text becomes quicklyRtmp in the PushActivity intent, with
        // isQuickly set to true.
        typeInDialog("rtmp://127.0.0.1/live/quick");
        Intent push = nextStarted(main);
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertTrue(push.getBooleanExtra("isQuickly", false));
        assertEquals("rtmp://127.0.0.1/live/quick", push.getStringExtra("quicklyRtmp"));
    }

    @Test
    public void guideShownOnceForTheVersion() throws Exception {
        MainActivityAction main = openMain();
        // Running the guide from the intent the main screen started is what marks it as seen; the
        // second main screen below then starts nothing.
        Robolectric.buildActivity(GuideActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        main = open(MainActivityAction.class, new Intent());
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyQuickAddressRefusedAndTheLastTenKept() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.fab2);
        typeInDialog("");
        waitForTip(main, R.string.quickly_address);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Eleven valid addresses are entered, one more than the ten the history keeps.
        for (int i = 1; i <= 11; i++) {
            click(main, R.id.fab2);
            typeInDialog("rtmp://127.0.0.1/live/" + i);
            // The started PushActivity intent is taken off each round, so the next round inspects
            // only its own start.
            nextStarted(main);
        }
        List<String> kept = JSON.parseArray(AppContext.getInstance().getQuicklyInputAddress(), String.class);
        assertEquals(10, kept.size());
        assertEquals("rtmp://127.0.0.1/live/11", kept.get(0));
        // The history is kept newest first and capped at ten: index 0 holds address 11 and index 9
        // holds address 2, so address 1 was dropped.
        assertEquals("rtmp://127.0.0.1/live/2", kept.get(9));
    }

    @Test
    public void definitionChoiceOnTheActionTabIsSaved() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.nav_item_action);
        click(main, R.id.base_top_right_ripple);
        // Sheet item 1 stores 100 under agora_definition and puts the definition_B label on the
        // toolbar's right text.
        pickSheetItem(1);
        assertEquals(100, new Shares(main).getShardInt("agora_definition", 0));
        assertEquals(main.getString(R.string.definition_B), main.toolbar.getRightTv().getText().toString());
    }

    @Test
    public void recreatedScreenKeepsOneOfEachHomePage() throws Exception {
        // openMain runs for its setup; the screen under test is built through a controller so that
        // recreate() can be called on it.
        openMain();
        ActivityController<MainActivityAction> main = Robolectric.buildActivity(MainActivityAction.class, new Intent()).setup();
        try {
            idle();
            main.recreate();
            idle();
            int rooms = 0, living = 0;
            // After recreation the restored fragments and any the activity adds would both be
            // counted, so exactly one of each shows none were duplicated.
            for (Object page : main.get().getSupportFragmentManager().getFragments()) {
                rooms += page instanceof LiveRoomFragment ? 1 : 0;
                living += page instanceof LiveRoomLivingFragment ? 1 : 0;
            }
            assertEquals(1, rooms);
            assertEquals(1, living);
        } finally {
            // Tears the controller's activity down even when an assertion fails.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void userCenterOpensAndTheFirstBackOnlyWarns() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.base_layout_top_Left);
        // The user center is started for a result, so it is read from the started-for-result
        // queue.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the test clock starts near 0, a device's uptime does not
        main.onBackPressed();
        waitForTip(main, R.string.Again2ExitApp);
        // The first back press only shows the "again to exit" tip and leaves the activity running.
        assertFalse(main.isFinishing());
    }
}
