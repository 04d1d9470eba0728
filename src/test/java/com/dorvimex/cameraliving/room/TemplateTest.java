/*
 * Tests choosing a room's template end to end. openTemplates creates or takes a room, opens its
 * manage screen, waits for the title to load, taps the template button and opens the
 * TemplateActivity that was started. Page 0 of the pager lists online templates grouped in rows,
 * with a nested list inside each row, and page 1 lists the user's own templates; each page has its
 * own save button. After a save the tests wait for TemplateActivity to finish, then fetch the room
 * again through ManageLivingTest.detail to check its template name and type, and read the manage
 * screen's label. openTemplates sets the room and manage fields that saveAndExpect and the
 * assertions read, so it must run first.
 */
package com.dorvimex.cameraliving.room;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.RoomInfo;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.ManageLivingActivity;
import com.dorvimex.cameraliving.ui.TemplateActivity;
import com.dorvimex.cameraliving.ui.TemplatePreviewActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J14: the room's template, chosen in TemplateActivity (online and own templates) and its preview. */
public class TemplateTest extends RoomTestBase {

    /**
     * Id of the room under test; set by openTemplates and read after saving.
     */
    private String room;
    private ManageLivingActivity manage;

    private TemplateActivity openTemplates() throws Exception {
        return openTemplates(newRoom("模板房间"));
    }

    private TemplateActivity openTemplates(String id) throws Exception {
        room = id;
        manage = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        // The wait expects the title "模板房间", so every room passed in must carry that name,
        // including the one uncheckingOnlineTemplateLeavesRoomWithout creates itself.
        waitFor(() -> "模板房间".equals(((TextView) manage.findViewById(R.id.tv_title)).getText().toString()));
        click(manage.findViewById(R.id.img_template));
        return open(TemplateActivity.class, nextStarted(manage));
    }

    /** The list of the pager's page. */
    private static RecyclerView list(TemplateActivity a, int page) throws Exception {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // getChildAt(page) relies on the pager's children being in page order with both pages
        // attached; ViewPager keeps one neighbouring page alive by default, which covers two
        // pages.
        RecyclerView list = (RecyclerView) pager.getChildAt(page).findViewById(R.id.recyclerView);
        // The list fills asynchronously, and item() fails on a position the adapter does not yet
        // hold.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static RoomInfo room(String id) {
        // Each call fetches the room from the server anew, so it shows what the save actually
        // stored.
        return ManageLivingTest.detail(id).getRoom_info();
    }

    /** Saves the page's choice: the room holds the template of that name and type, and the manage screen shows the name. */
    private void saveAndExpect(TemplateActivity a, int page, String name, int type) throws Exception {
        click(((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(page).findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        // Callers pass type 0 for an online template and 1 for an own template.
        assertEquals(name, room(room).getTemplate().getTemplate_name());
        assertEquals(type, room(room).getTemplate_type());
        assertEquals(name, ((TextView) manage.findViewById(R.id.template_title_manager)).getText().toString());
    }

    @Test
    public void onlineTemplateAppliedToRoom() throws Exception {
        TemplateActivity a = openTemplates();
        // Two item() calls: the first row of the online page, then the first template in that
        // row's nested list.
        View firstTemplate = item(item(list(a, 0), 0).findViewById(R.id.recyclerView_template), 0);
        String name = ((TextView) firstTemplate.findViewById(R.id.choose_template_title)).getText().toString();
        // Checks the template image fills the full width of its card.
        assertEquals(firstTemplate.findViewById(R.id.choose_template_image).getWidth(), firstTemplate.getWidth());
        click(firstTemplate.findViewById(R.id.choose_template_choose_status));
        saveAndExpect(a, 0, name, 0);
    }

    @Test
    public void ownTemplateChosenInPreviewApplied() throws Exception {
        TemplateActivity a = openTemplates();
        View own = item(list(a, 1), 0);
        String name = ((TextView) own.findViewById(R.id.choose_template_title)).getText().toString();
        click(own);
        // Clicking an own template starts TemplatePreviewActivity; that intent is needed again
        // below to deliver its result.
        Intent started = nextStarted(a);
        TemplatePreviewActivity preview = open(TemplatePreviewActivity.class, started);
        click(preview.findViewById(R.id.btn_sure));
        click(preview.findViewById(R.id.btn_back));
        // Robolectric does not pass results between activities by itself, so the preview's result
        // code and intent are fed to TemplateActivity by hand after sure and back.
        shadowOf(a).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        saveAndExpect(a, 1, name, 1);
    }

    @Test
    public void ownThenOnlineTemplateChosenOwnPageSavesNone() throws Exception {
        chooseBothAndSave(1);
    }

    @Test
    public void onlineThenOwnTemplateChosenOnlinePageSavesNone() throws Exception {
        chooseBothAndSave(0);
    }

    /** Chooses a template on the page, then one on the other page, and saves the first page: its choice was undone. */
    private void chooseBothAndSave(int page) throws Exception {
        TemplateActivity a = openTemplates();
        View online = item(item(list(a, 0), 0).findViewById(R.id.recyclerView_template), 0).findViewById(R.id.choose_template_choose_status);
        View own = item(list(a, 1), 0).findViewById(R.id.choose_template_choose_status);
        // The first click chooses on the page under test and the second on the other page; a
        // choice on one page undoes the other, so saving the first page leaves the room with no
        // template.
        click(page == 0 ? online : own);
        click(page == 0 ? own : online);
        click(((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(page).findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertNull(room(room).getTemplate());
    }

    @Test
    public void uncheckingOnlineTemplateLeavesRoomWithout() throws Exception {
        String id = newRoom("模板房间");
        // The room is given template "1" before the screen opens; the test takes the first online
        // template to be that one, so its status starts checked and the click unchecks it.
        RetrofitHelper.getInstance().setRoomTemplate(id, "1").toBlocking().first();
        TemplateActivity a = openTemplates(id);
        View checked = item(item(list(a, 0), 0).findViewById(R.id.recyclerView_template), 0);
        click(checked.findViewById(R.id.choose_template_choose_status));
        click(((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertNull(room(id).getTemplate());
        // Unchecking also clears the manage screen's template label to an empty string.
        assertEquals("", ((TextView) manage.findViewById(R.id.template_title_manager)).getText().toString());
    }
}
