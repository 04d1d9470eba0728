package com.dorvimex.cameraliving.director;

import android.content.Intent;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J16: the console as the room page's second tab (DircetorFragment) lists the seats and joins the room's signal. */
public class DirectorFragmentTest extends DirectorBase {

    @Test
    public void roomPageTabShowsTheConsole() throws Exception {
        String id = room();
        RoomActivity a = Robolectric.buildActivity(RoomActivity.class,
                new Intent().putExtra(EntityData.ROOM_ID, id).putExtra(EntityData.currentItem, 1)).setup().get();
        waitFor(() -> seats(a) != null && seats(a).getChildCount() == 2
                && started(SwitchSignalService.class).getIntExtra("room_id", 0) == Integer.parseInt(id));
        click(a, R.id.btn_go_play);
        waitFor(() -> text(a, R.id.btn_go_play).equals(a.getString(R.string.end_living)));
    }
}
