/*
 * Drives the sharing sheets through their UI and checks what reaches ShareAction.last, the
 * clipboard, the latest toast and the file system. shareRoom opens a RoomActivity on a newly
 * created room the first time it is called and keeps it in roomPage, so later calls in the same
 * test share from the same page and room detail. Each call reopens the sheet with the top-right
 * button and clicks an item by adapter position. The other tests build a MorePopupWindow directly
 * on a host activity or open AboutActivity's popup, and one checks that the DingTalk callback
 * activity is declared and finishes itself when launched.
 */
package com.dorvimex.cameraliving.room;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RoomInfo;
import com.dorvimex.cameraliving.ddshare.DDShareActivity;
import com.dorvimex.cameraliving.ui.AboutActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.MorePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: share a room (SharePopupWindow on the room page, MorePopupWindow), the app (AboutSharePopWindow), DingTalk's callback. */
public class ShareTest extends RoomTestBase {

    /**
     * Null when each test starts; set by the first shareRoom call and read by the assertions,
     * which is how qqGetsPageUrlCopyAndQrCodeOfPage shares three times from one page.
     */
    private RoomActivity roomPage;

    /** Opens the room page's share sheet and clicks its item at the position. */
    private void shareRoom(int position) throws Exception {
        if (roomPage == null) {
            roomPage = open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, newRoom("分享的直播间")));
            // The room detail arrives asynchronously, and the assertions read share_url and
            // page_url from it, so nothing is clicked until it is loaded.
            waitFor(() -> roomPage.roomDetail != null);
        }
        click(roomPage.findViewById(R.id.base_top_right_ripple));
        // The room page's sheet is a Dialog, so it is reached through ShadowDialog; the tests pair
        // position 0 with WeChat, 2 with the QQ link, 5 with copying the link and 6 with saving
        // the QR code.
        click(item(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_shared), position));
    }

    @Test
    public void roomLinkTitleAndPictureSharedToWechat() throws Exception {
        shareRoom(0);
        RoomInfo room = roomPage.roomDetail.getRoom_info();
        // The room is shared as a web link, so the last share's media is cast to UMWeb.
        UMWeb web = (UMWeb) ShareAction.last.media;
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        // On WeChat the link is the room's share_url, while the QQ test below expects page_url.
        assertEquals(room.getShare_url(), web.url);
        assertEquals("分享的直播间", web.title);
        assertEquals(R.drawable.room_default, web.thumb.source);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqGetsPageUrlCopyAndQrCodeOfPage() throws Exception {
        shareRoom(2);
        String page = roomPage.roomDetail.getRoom_info().getPage_url();
        assertEquals(page, ((UMWeb) ShareAction.last.media).url);
        shareRoom(5);
        // Copying the link puts the same page_url on the clipboard as its first item.
        assertEquals(page, ((ClipboardManager) roomPage.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        shareRoom(6);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("二维码已保存到："));
        // The toast is the prefix followed by the saved path; stripping the prefix leaves the
        // path, and File.length() is 0 for a missing file, so a positive length shows the picture
        // was written.
        assertTrue(new File(saved.substring("二维码已保存到：".length())).length() > 0);
    }

    @Test
    public void moreWindowSharesToDingTalkAndRefusesRoomWithoutLink() throws Exception {
        Activity host = open(AboutActivity.class, new Intent());
        Room room = new Room();
        room.setRoom_name("列表中的直播间");
        // This Room is given a name and a page_url but no share_url.
        room.setPage_url("http://127.0.0.1/web/live/index.html?room_id=1");
        MorePopupWindow more = new MorePopupWindow(host);
        more.showShareWindow(room, null);
        // Position 4 of this sheet shares to DingTalk, with the room's page_url as the link.
        click(item(more.getContentView().findViewById(R.id.recyclerView_shared), 4));
        assertEquals(SHARE_MEDIA.DINGTALK, ShareAction.last.platform);
        assertEquals(room.getPage_url(), ((UMWeb) ShareAction.last.media).url);
        more.showShareWindow(room, null);
        // Position 0 is WeChat, whose link on the room page was share_url; this room has none, so
        // the failure toast is expected.
        click(item(more.getContentView().findViewById(R.id.recyclerView_shared), 0));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutSharesAppPictureAndDingTalkCallbackCloses() throws Exception {
        AboutActivity about = open(AboutActivity.class, new Intent());
        click(about.findViewById(R.id.base_top_right_ripple));
        // AboutActivity's sheet is a PopupWindow rather than a Dialog, so it is found through the
        // shadow application's latest popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(item(sheet.findViewById(R.id.recyclerView_shared), 2));
        assertEquals(SHARE_MEDIA.QQ, ShareAction.last.platform);
        // The app is shared as a picture: the media is a UMImage built from the about QR code
        // drawable.
        assertEquals(R.drawable.about_qr_code, ((UMImage) ShareAction.last.media).source);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        Intent callback = new Intent().setClassName(RuntimeEnvironment.getApplication(), DDShareActivity.class.getName());
        // An explicit component intent resolves only if the activity is declared in the manifest.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0) != null);
        // setup() runs create, start and resume, so isFinishing() being true shows the activity
        // calls finish() during that sequence.
        assertTrue(Robolectric.buildActivity(DDShareActivity.class, callback).setup().get().isFinishing());
    }
}
