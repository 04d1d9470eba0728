/*
 * Tests PushActivity, which extends PushVerticalVNewActivity, against the test backend. roomPush
 * prepares a task for a new room, while quick pushes carry only an address. The tests cover the
 * task's address reaching the pusher, the heartbeat service, the bitrate readout and stop. They
 * also cover retry counts on refused and dropped connections, definition, bitrate and fps choices,
 * and an orientation switch that keeps the task. The rest check a Parcel round trip of
 * PrepareTask, filters and beauty, and the talk channel with the comments view.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.sample.hardfilter.extra.GPUImageCompatibleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a room's camera push (task, pusher, heartbeat, stop) and a quick push to a typed address. */
public class PushTest extends PushTestBase {

    /** The backend's answer to stopping the room's running task (the screen's own stop has then nothing to stop). */
    private static String stopAgain(PushVerticalVNewActivity push) {
        // Called after the screen's stop, this shows whether the task is gone; called before it,
        // it ends the task so the screen has nothing to stop.
        return http.stopTask(push.getRoomId(), push.getChannelId()).toBlocking().first().getMsg();
    }

    /**
     * Drains every queued service start and encodes each as short class name, "type" extra (-1
     * when absent) and "path" extra. HeartService started with type 0 and no path becomes
     * ".service.HeartService0null". Because it drains, a call also clears earlier starts.
     */
    private static List<String> services() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getShortClassName() + i.getIntExtra("type", -1) + i.getStringExtra("path"));
        }
        return names;
    }

    @Test
    public void roomPushRunsOnItsTaskUntilStopped() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        startLiving(push);
        // The pusher's RTMP address must be the task's input.
        assertEquals(push.mTask.getInput(), push.resConfig.getRtmpAddr());
        assertTrue(push.mTask.getInput().startsWith("rtmp://"));
        assertEquals(200, http.checkTask(push.mTask.getTask_id()).toBlocking().first().getCode());
        assertTrue(services().contains(".service.HeartService0null"));
        // The readout matches "码率：<digits>kbps" only once the pusher reports a rate.
        waitFor(() -> push.push_controll_netspeed.getText().toString().matches("码率：\\d+kbps"));
        push.stop_finished.performClick();
        // Stop asks for confirmation first; yes() presses the dialog's positive button.
        yes();
        waitFor(push::isFinishing);
        assertEquals("任务不存在", stopAgain(push));
        // Finishing the screen must also stop the heartbeat service.
        assertEquals(HeartService.class.getName(), shadowOf(push).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void quickPushGoesToTheTypedAddressWithoutTask() throws Exception {
        login("zhangsan", "zs123456");
        PushAddressActivity address = open(PushAddressActivity.class, new Intent());
        address.editPushAddress.setText("rtmp://127.0.0.1/live/quick");
        address.findViewById(R.id.btn_push).performClick();
        PushActivity push = open(PushActivity.class, shadowOf(address).getNextStartedActivity());
        assertEquals(4, push.mDefAdapter.getCount()); // the choices of assets/prepared.json
        startLiving(push);
        assertEquals("rtmp://127.0.0.1/live/quick", push.resConfig.getRtmpAddr());
        // A quick push has no task id.
        assertTrue(android.text.TextUtils.isEmpty(push.obtainTaskId()));
        push.stop_finished.performClick();
        yes();
        waitFor(push::isFinishing);
    }

    @Test
    public void stopClosesEvenWhenTheBackendHasNoTask() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        startLiving(push);
        // The backend's task is ended beforehand; the screen must still finish on stop.
        stopAgain(push);
        push.stop_finished.performClick();
        yes();
        waitFor(push::isFinishing);
    }

    @Test
    public void refusedConnectionRetriesSixTimesThenCloses() throws Exception {
        login("zhangsan", "zs123456");
        PushActivity push = open(PushActivity.class, new Intent().putExtra("isQuickly", true).putExtra("quicklyRtmp", "http://127.0.0.1/x"));
        push.startGotoLiving.performClick();
        // An http address is refused, so the screen retries; the count reaching 1 shows retrying
        // began, and the screen closes after the sixth.
        waitFor(() -> push.reConnectTimes == 1);
        waitFor(push::isFinishing);
        assertEquals(6, push.reConnectTimes);
    }

    @Test
    public void eachReconnectStartsTheRetriesAgain() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        startLiving(push);
        for (int drop = 0; drop < 7; drop++) {
            push.onWriteError(9); // the pusher's lost connection
            // Each reconnect succeeds and resets the count, so seven drops, one more than the
            // six-retry limit, still leave the count at 0 and the screen open.
            waitFor(() -> push.isWriteSucess);
        }
        assertEquals(0, push.reConnectTimes);
        assertFalse(push.isFinishing());
    }

    @Test
    public void rateDefinitionAndFpsChoices() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        item(push.mRecyclerViewDefinition, 0).findViewById(R.id.definition_falg).performClick();
        assertEquals(800 * 1000, push.resConfig.getBitRate()); // prepareTask's first choice: 800 kbps, 25 fps
        assertEquals(25, push.fps);
        // Clicking item 1's text enables it and disables item 0, so one choice is active at a
        // time.
        item(push.mRecyclerViewDefinition, 1).findViewById(R.id.definition_txt).performClick();
        assertTrue(push.mDefAdapter.getItem(1).isEnable());
        assertFalse(push.mDefAdapter.getItem(0).isEnable());
        startLiving(push);
        push.push_controll_netspeed_layout.performClick();
        // Item 2 of the rate popup sets 3000 kbps, stored in bits per second as 3000 * 1000.
        item((android.support.v7.widget.RecyclerView) push.ratePopupWindow.getContentView(), 2)
                .findViewById(R.id.definition_falg).performClick();
        assertEquals(3000 * 1000, push.resConfig.getBitRate());
        assertEquals(push.getString(R.string.change_success), push.tvTips.getText().toString());
    }

    @Test
    public void orientationSwitchKeepsTheBundle() throws Exception {
        PushVerticalVNewActivity portrait = roomPush(PushVerticalVNewActivity.class);
        // Item 0 of the orientation list starts PushActivity with the same task and a "rate" extra
        // of 2, and finishes this screen.
        item(portrait.mRecyclerViewOritentionMode, 0).performClick();
        Intent landscape = shadowOf(portrait).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), landscape.getComponent().getClassName());
        assertEquals(portrait.getRoomId(), "" + ((PrepareTask) landscape.getParcelableExtra(EntityData.PREPARETASK)).getRoom_id());
        assertEquals(2, landscape.getIntExtra("rate", -1));
        assertTrue(portrait.isFinishing());
        RuntimeEnvironment.setQualifiers("+land");
        PushActivity push = open(PushActivity.class, landscape);
        assertEquals(portrait.getRoomId(), push.getRoomId());
        // Item 1 switches back to PushVerticalVNewActivity.
        item(push.mRecyclerViewOritentionMode, 1).performClick();
        assertEquals(PushVerticalVNewActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskKeepsItsDefaultChoiceThroughAParcel() {
        PrepareTask task = new PrepareTask();
        task.setDePostion(0);
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; a default position of 0 must come back as 0.
        parcel.setDataPosition(0);
        assertEquals(0, PrepareTask.CREATOR.createFromParcel(parcel).getDePostion());
    }

    private static BaseHardVideoFilter first(PushActivity push) {
        // The client's hard filter is a group; its first wrapper is the one the beauty and filter
        // choices replace.
        return ((HardVideoGroupFilter) push.resClient.acquireHardVideoFilter()).getFilterWrappers().getFirst().filter;
    }

    @Test
    public void filtersAndBeautyGoToThePusher() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        startLiving(push);
        // Beauty is on from the start, so a brightness filter is first.
        assertTrue(((GPUImageCompatibleFilter) first(push)).getGPUImageFilter() instanceof GPUImageBrightnessFilter); // beauty on
        push.findViewById(R.id.layout_bottom_filter).performClick();
        item(push.recyclerView_filter, 3).performClick(); // 怀旧
        assertTrue(((GPUImageCompatibleFilter) first(push)).getGPUImageFilter() instanceof GPUImageSepiaFilter);
        // Picking a filter also hides the filter list.
        assertEquals(View.GONE, push.recyclerView_filter.getVisibility());
        push.beautyLayoutTogglebtn.performClick(); // beauty off
        // The toggle keeps its state as a Boolean in its tag.
        assertEquals(false, push.beautyLayoutTogglebtn.getTag());
        assertFalse(push.beautySeekbarPush.isEnabled());
    }

    @Test
    public void talkSoundToggleAndComments() throws Exception {
        PushActivity push = roomPush(PushActivity.class);
        startLiving(push);
        // Drains earlier service starts so the check below sees only what the talk button starts.
        services();
        push.findViewById(R.id.layout_bottom_phone).performClick();
        // The app-wide room_id shows the talk channel is joined for this room, and "0" once it is
        // left.
        waitFor(() -> AppContext.getInstance().room_id.equals(push.getRoomId()));
        // The backend lists one talk user while the channel is on and none after.
        assertEquals(1, http.getTalkSoundUser(push.getRoomId()).toBlocking().first().getData().size());
        // AudioPlayService is started with type 0 and the task's talk URL as its path.
        assertTrue(services().contains(".service.AudioPlayService0" + push.mTask.getTalk_url()));
        push.findViewById(R.id.layout_bottom_phone).performClick();
        waitFor(() -> AppContext.getInstance().room_id.equals("0"));
        assertEquals(0, http.getTalkSoundUser(push.getRoomId()).toBlocking().first().getData().size());
        // The comments web view loads URL_commit followed by the room id.
        assertEquals(HttpUtils.URL_commit + push.getRoomId(), push.tencentWebview.getUrl());
        push.push_controll_comment.performClick();
        // The comment button hides the web view.
        assertEquals(View.GONE, push.tencentWebview.getVisibility());
    }
}
