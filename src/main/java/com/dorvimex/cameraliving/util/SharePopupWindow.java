/*
 * Builds a share dialog anchored to the bottom of the screen, offering seven targets: five
 * SHARE_MEDIA platforms, copying the page link, and saving a QR code of that link. The constructor
 * reads the screen orientation and fills sharedLists. showShareWindow then creates the dialog,
 * stores the room data through initShareParams (which also builds the shareInfo that each platform
 * call sends), and maps item clicks to actions by list position. show() works only after
 * showShareWindow, because the dialog is created there.
 */
package com.dorvimex.cameraliving.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.EncodeUtil;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.MoreOperationAdapter;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalbetix.SocialShareControl;
import com.dalbetix.SocialShareInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow {
    /**
     * Payload passed to each SHARE_MEDIA call; it stays null until initShareParams receives a
     * non-null model.
     */
    public SocialShareInfo shareInfo;
    /**
     * Share targets in display order; their indices are the positions the click switch dispatches
     * on, so reordering items here changes which action each icon runs.
     */
    public List<MoreItem> sharedLists = new ArrayList<>();
    public List<MoreItem> moreOperations = new ArrayList<>();
    protected BaseRecyclerAdapter<MoreItem> mSharedAdapter;
    private ShareModel shareParams;
    /**
     * Read once in the constructor and handed to the adapter; it is not updated if the orientation
     * changes later.
     */
    private boolean isLand = false;
    private Display display;
    private Activity context;
    /**
     * Replaced by each showShareWindow call and used by show() and the click handlers.
     */
    private Dialog dialog;

    /**
     * Captures the display and orientation, then builds the item list, so sharedLists is filled
     * before showShareWindow copies it into the adapter.
     */
    public SharePopupWindow(Activity context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        } else {
            isLand = false;
        }
        this.context = context;
        initUiData();
    }

    public SharePopupWindow showShareWindow(String room_name, String room_pic, String share_url, String page_url, Bitmap drawable) {

        View view = LayoutInflater.from(context).inflate(R.layout.share_popwindow_layout, null);
        view.setMinimumWidth(display.getWidth());// 设置popWin的宽度为屏幕的宽度
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With bottom-left gravity, zero offsets place the window flush in the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // 取消按钮
        ImageView imageView = (ImageView) view.findViewById(R.id.view);
        ImageView miss = (ImageView) view.findViewById(R.id.miss);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_title);

        // 分享Grid
        RecyclerView recyclerViewShared = (RecyclerView) view.findViewById(R.id.recyclerView_shared);
        // 关闭滑动到边缘的阴影效果。以及去掉系统默认的光泽（重叠）效果。
        recyclerViewShared.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The title also names the saved QR file, and page_url feeds both the copy and QR actions;
        // the share text comes from a string resource, not from the arguments.
        ShareModel model = new ShareModel();
        model.setTitle(room_name);
        model.setText(context.getString(R.string.shareContent));
        model.setImageUrl(room_pic);
        model.setUrl(share_url);
        model.setPage_url(page_url);
        initShareParams(model);

        mSharedAdapter = new MoreOperationAdapter(context.getBaseContext(), isLand);
        // A single horizontal row, so all items scroll sideways in one line.
        StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        recyclerViewShared.setLayoutManager(mgr);
        mSharedAdapter.addAll(sharedLists);
        recyclerViewShared.setAdapter(mSharedAdapter);
        mSharedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, long itemId) {
                // Positions follow the order initUiData adds items: 0 to 4 are platforms, 5 copies
                // the link and 6 saves a QR code.
                switch (pos) {
                    case 0:
                        weichat();//微信
                        break;
                    case 1:
                        wechatMoments();//微信朋友圈
                        break;
                    case 2:
                        qq();//qq
                        break;
                    case 3:
                        qzone();//qq空间
                        break;
                    case 4:
                        dd();//钉钉
                        break;
                    case 5:
                        // Copies page_url as plain text; with no model or an empty link, a failure
                        // toast is shown instead.
                        if (null != shareParams && !TextUtils.isEmpty(shareParams.getPage_url())) {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("text", shareParams.getPage_url());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.copy_fail), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(shareParams.getPage_url())) {
                            Bitmap bitmap;
                            // With a logo bitmap, the QR code is drawn with that logo embedded;
                            // without one, a plain 400 by 400 code is encoded. A WriterException
                            // from the logo path is only printed, so no toast appears.
                            if (drawable != null) {
                                try {
                                    bitmap = EncodeUtil.createQRImageWithLogo(shareParams.getPage_url(), drawable, 400, 400);
                                    if (bitmap != null) {
                                        saveBitmap(bitmap);
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.qrcode_save_path_fail), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bitmap = EncodeUtil.Encode(shareParams.getPage_url(), 400, 400);
                                saveBitmap(bitmap);
                            }

                        } else {
                            Toast.makeText(context, context.getString(R.string.template_choice_hint), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Runs after every position the switch handles, so the dialog closes after any tap
                // that returns normally.
                dialog.dismiss();
            }
        });
        miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Writes into the public DCIM folder, naming the file after the share title cut to 20
     * characters. A 25-character title keeps characters 0 to 19, while a 12-character title is
     * used whole. On success the path is shown in a toast and a media-scanner broadcast lets
     * gallery apps find the file; a failed write shows a failure toast.
     */
    private void saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            path = path + File.separator + StringUtils.replace_S(shareParams.getTitle().length() < 20 ? shareParams.getTitle() : shareParams.getTitle().substring(0, 20));
            boolean isSave = SystemUtil.bitmapToFile(bitmap, path);
            if (isSave) {
                Toast.makeText(context, context.getString(R.string.qrcode_save_path) + path, Toast.LENGTH_SHORT).show();
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            } else {
                Toast.makeText(context, context.getString(R.string.qrcode_save_path_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries; the order of adds fixes the
     * position each action is bound to.
     */
    private void initUiData() {
        sharedLists.clear();
        MoreItem item;
        item = new MoreItem(R.mipmap.ssdk_oks_logo_wechat, context.getString(R.string.operation_wexin));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.ssdk_oks_logo_wechatmoments, context.getString(R.string.operation_circle));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.ssdk_oks_logo_qq, context.getString(R.string.operation_qq));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.ssdk_oks_logo_qzone, context.getString(R.string.operation_qq_zone));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.ssdk_oks_logo_dd, context.getString(R.string.operation_dd));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.ssdk_oks_logo_copy, context.getString(R.string.operation_copy));
        sharedLists.add(item);
        item = new MoreItem(R.mipmap.qrcode_logo, context.getString(R.string.operation_address_encode));
        sharedLists.add(item);
    }

    @SuppressLint("NewApi")
    private void share(int position) {
        if (position == 0) {
            try {
                weichat();//微信
            } catch (Exception e) {
                LLog.error("share=====pos===" + position + "======Exception====" + e.getMessage());
                try {
                    Constance.showToast(context, context.getString(R.string.shared_failed));
                } catch (Exception e1) {
                    Constance.showToast(context, "分享失败");
                }
            }
        } else if (position == 1) {
            try {
                wechatMoments();//微信朋友圈
            } catch (Exception e) {
                LLog.error("share=====pos===" + position + "======Exception====" + e.getMessage());
                try {
                    Constance.showToast(context, context.getString(R.string.shared_failed));
                } catch (Exception e1) {
                    Constance.showToast(context, "分享失败");
                }

            }
        }
    }

    /**
     * A null model is ignored, leaving the earlier shareParams and shareInfo in place; otherwise
     * shareInfo is rebuilt field by field from the model.
     */
    public void initShareParams(ShareModel shareModel) {
        if (null != shareModel) {
            shareParams = shareModel;
            shareInfo = new SocialShareInfo();
            shareInfo.shareTitle = shareParams.getTitle();
            shareInfo.shareContent = shareParams.getText();
            shareInfo.shareUrl = shareParams.getUrl();
            shareInfo.imageUrl = shareParams.getImageUrl();
            shareInfo.sharePageUrl = shareParams.getPage_url();
        }
    }

    /**
     * Reads shareParams for logging, so initShareParams must have received a model before this
     * runs.
     */
    public void weichat() {
        Log.e("", "getImageUrl====" + shareParams.getImageUrl());
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.WEIXIN, shareInfo);
    }

    public void qq() {
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.QQ, shareInfo);
    }

    public void qzone() {
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.QZONE, shareInfo);
    }

    public void dd() {
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.DINGTALK, shareInfo);
    }

    /**
     * Unlike the other targets, SHARE_MEDIA.SINA has no entry in sharedLists, so no list tap
     * reaches it.
     */
    public void weibo() {
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.SINA, shareInfo);
    }

    public void wechatMoments() {
        Log.e("", "getImageUrl====" + shareParams.getImageUrl());
        SocialShareControl.getInstance().share(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
    }

    /**
     * Sets the given activity window's alpha, from 0 (transparent) to 1 (opaque), and turns on
     * dimming behind it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
