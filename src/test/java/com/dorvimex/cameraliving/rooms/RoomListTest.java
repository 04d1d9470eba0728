/*
 * Checks the room lists of MainActivityAction's two fragments, LiveRoomFragment for all rooms and
 * LiveRoomLivingFragment for the user's own, and of the declared MainActivity. Tests create rooms
 * with a tag made unique by nanoTime and search for that tag, so only those rooms are listed, then
 * wait for the adapter to hold the expected names. list finds a fragment by class in the support
 * fragment manager and names reads room names from the BaseRecyclerAdapter behind its
 * RecyclerView. HttpUtils.PAGESIZE is static state shared by all tests and is reset to 20 after
 * each one.
 */
package com.dorvimex.cameraliving.rooms;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.GuideActivity;
import com.dorvimex.cameraliving.ui.MainActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.fragment.LiveRoomFragment;
import com.dorvimex.cameraliving.ui.fragment.LiveRoomLivingFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the room lists (all rooms, my rooms, and the declared MainActivity): pages, search, refresh, more-menu delete. */
public class RoomListTest extends RoomsBase {

    @After
    public void pageSize() {
        // allRoomsPageBySearchAndRefresh lowers the page size to 2; resetting it keeps that value
        // from carrying over into later tests in the same JVM.
        HttpUtils.PAGESIZE = 20;
    }

    private static <F extends Fragment> F list(MainActivityAction main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test with the class name when no fragment of that type is attached.
        throw new AssertionError(type.getName());
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Object fragment) {
        List<String> names = new ArrayList<>();
        // Both list fragments are treated as BaseRecyclerViewFragment to reach the shared
        // mRecyclerView.
        RecyclerView view = ((BaseRecyclerViewFragment) fragment).mRecyclerView;
        for (Room room : ((BaseRecyclerAdapter<Room>) view.getAdapter()).getItems()) {
            names.add(room.getRoom_name());
        }
        return names;
    }

    private static void search(Fragment list, String text) throws Exception {
        ((EditText) list.getView().findViewById(R.id.edit_search)).setText(text);
        // Setting the text alone does not run a search; the search button starts it and idle()
        // lets the request and list update run.
        list.getView().findViewById(R.id.tv_search).performClick();
        idle();
    }

    @Test
    public void allRoomsPageBySearchAndRefresh() throws Exception {
        // With a page size of 2 and three tagged rooms, the first page holds 2 rooms and the third
        // needs a second page.
        HttpUtils.PAGESIZE = 2;
        login("zhangsan", "zs123456");
        String tag = "分页" + System.nanoTime();
        for (int i = 1; i <= 3; i++) {
            newRoom(tag + "-" + i);
        }
        MainActivityAction main = openMain();
        final LiveRoomFragment all = list(main, LiveRoomFragment.class);
        search(all, tag);
        waitFor(() -> names(all).size() == 2);
        // Newest first: room 3, created last, heads the first page.
        assertEquals(tag + "-3", names(all).get(0));
        all.onLoadMore();
        waitFor(() -> names(all).size() == 3);
        // Loading more appends room 1, the oldest, as the third item.
        assertEquals(tag + "-1", names(all).get(2));
        all.onRefreshing();
        // Refreshing goes back to the first page alone, so the list drops back to 2 items.
        waitFor(() -> names(all).size() == 2);
    }

    @Test
    public void myRoomsListShowsOnlyMine() throws Exception {
        String tag = "我的" + System.nanoTime();
        login("lisi", "ls123456");
        newRoom(tag + "-lisi");
        login("zhangsan", "zs123456");
        newRoom(tag + "-zhangsan");
        MainActivityAction main = openMain();
        click(main, R.id.base_top_right_ripple);
        // Sheet item 1 switches to the user's own rooms, showing LiveRoomLivingFragment and hiding
        // LiveRoomFragment, as the next assertion checks.
        pickSheetItem(1);
        idle();
        final LiveRoomLivingFragment mine = list(main, LiveRoomLivingFragment.class);
        assertTrue(!mine.isHidden() && list(main, LiveRoomFragment.class).isHidden());
        search(mine, tag);
        waitFor(() -> names(mine).size() == 1);
        // lisi's room has the same tag but is missing from zhangsan's own list.
        assertEquals(tag + "-zhangsan", names(mine).get(0));
        final LiveRoomFragment all = list(main, LiveRoomFragment.class);
        search(all, tag);
        // The all-rooms list shows both users' rooms for the tag.
        waitFor(() -> names(all).size() == 2);
    }

    @Test
    public void moreMenuDeleteRemovesTheRoom() throws Exception {
        login("zhangsan", "zs123456");
        String name = "删除" + System.nanoTime();
        final Room room = newRoom(name);
        MainActivityAction main = openMain();
        final LiveRoomFragment all = list(main, LiveRoomFragment.class);
        search(all, name);
        waitFor(() -> names(all).size() == 1);
        // The first row's more button opens a popup window holding the operation list.
        all.mRecyclerView.getChildAt(0).findViewById(R.id.adapter_more).performClick();
        idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) menu.findViewById(R.id.recyclerView_operation)).getChildAt(1).performClick();
        // Item 1 of the operation list is delete; the dialog it opens is confirmed with empty
        // text.
        typeInDialog("");
        waitForTip(main, R.string.delete_room_success);
        waitFor(() -> names(all).isEmpty());
        // The server answers code 400 for the detail of a deleted room.
        assertEquals(400, RetrofitHelper.getInstance().liveRoomDetail(room.getRoom_id()).toBlocking().first().getCode());
    }

    @Test
    public void tapBesideMoreButtonOpensItsMenu() throws Exception {
        login("zhangsan", "zs123456");
        String name = "更多" + System.nanoTime();
        newRoom(name);
        MainActivityAction main = openMain();
        final LiveRoomFragment all = list(main, LiveRoomFragment.class);
        search(all, name);
        waitFor(() -> names(all).size() == 1);
        View more = all.mRecyclerView.getChildAt(0).findViewById(R.id.adapter_more);
        ViewGroup bar = (ViewGroup) more.getParent();
        // getLeft and getTop are relative to the parent bar, so this point lies 20 px left of the
        // more button at its vertical centre, in the bar's coordinates, where the touch is
        // dispatched.
        float x = more.getLeft() - 20, y = more.getTop() + more.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // A tap beside the button still opens the operation menu.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView_operation) != null);
    }

    @Test
    public void listFailureShowsItsTip() throws Exception {
        MainActivityAction main = openMain();
        AppContext.getInstance().getUserInfo().setSession_id("expired");
        // An expired session makes the refresh fail, which should show the data_fail tip.
        list(main, LiveRoomFragment.class).onRefreshing();
        waitForTip(main, R.string.data_fail);
    }

    @Test
    public void declaredMainActivityListsTheGroupsRooms() throws Exception {
        login("zhangsan", "zs123456");
        String name = "旧首页" + System.nanoTime();
        newRoom(name);
        final MainActivity old = open(MainActivity.class, new Intent());
        // The declared MainActivity starts the guide first.
        assertEquals(GuideActivity.class.getName(), nextStarted(old).getComponent().getClassName());
        // The newest room is expected at position 0, so the name just created must head the list.
        waitFor(() -> old.mRecyclerView.getAdapter().getItemCount() > 0
                && name.equals(((BaseRecyclerAdapter<Room>) old.mRecyclerView.getAdapter()).getItem(0).getRoom_name()));
    }
}
