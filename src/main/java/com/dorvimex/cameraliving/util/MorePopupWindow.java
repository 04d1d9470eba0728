/*
 * Builds a bottom popup for one room that offers share targets and room actions. The constructor
 * fills two fixed item lists and records the screen orientation; showShareWindow then inflates the
 * layout, turns the room into a ShareModel and a SocialShareInfo through initShareParams, and
 * binds both lists to adapters whose click handlers dispatch by list position. Share tiles pass
 * shareInfo to SocialShareControl, copy the page URL, or encode it as a QR image saved under DCIM.
 * Manage and delete clicks go to a MoreClickListener. The activity is dimmed while the popup is
 * configured and restored on dismiss.
 */
package com.dorvimex.cameraliving.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.EncodeUtil;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.MoreOperationAdapter;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.beans.Room;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalbetix.SocialShareControl;
import com.dalbetix.SocialShareInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one Activity, which supplies strings, system services and the window
 * that gets dimmed.
 */
public class MorePopupWindow extends PopupWindow {
    /**
     * Share tiles in the order the shared click switch expects: positions 0 to 6 run weichat,
     * wechatMoments, qq, qZone, dd, copy link and QR code, so reordering or inserting here changes
     * which action each tile runs.
     */
    public List<MoreItem> sharedLists = new ArrayList<>();
    /**
     * Room actions: position 0 runs manage and position 1 runs delete in the operation click
     * handler.
     */
    public List<MoreItem> moreOperations = new ArrayList<>();
    protected BaseRecyclerAdapter<MoreItem> mSharedAdapter;
    protected BaseRecyclerAdapter<MoreItem> mMoreOperationAdapter;
    private Activity context;
    private ShareModel shareParams;
    /**
     * Read once in the constructor and handed to each adapter created by showShareWindow, so a
     * later rotation of the activity is not picked up by this instance.
     */
    private boolean isLand = false;
    private MoreClickListener mMoreClickListener;
    /**
     * Rebuilt by initShareParams from shareParams; every share method passes this field, so it
     * stays null until initShareParams has run with a non-null model.
     */
    public SocialShareInfo shareInfo;
    public MorePopupWindow(Activity context) {
        super(context);
        // context must be assigned before initUiData, which resolves every item label through it.
        this.context = context;
        initUiData();
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        } else {
            isLand = false;
        }

    }

    /**
     * Without a listener, manage and delete clicks only dismiss the popup.
     */
    public void setmMoreClickListener(MoreClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    public interface MoreClickListener {
        void manage(Room room);
        void delete(Room room);
    }

    /**
     * Inflates a fresh content view on every call and configures the window, but never shows it,
     * so the caller positions the popup afterwards. drawable holds encoded image bytes used as the
     * QR logo and may be null.
     */
    public void showShareWindow(final Room room, final byte[] drawable) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_popwindow_layout, null);
        ImageView imageView = ((ImageView) view.findViewById(R.id.view));
        ImageView closeView = ((ImageView) view.findViewById(R.id.miss));
        TextView titleView = ((TextView) view.findViewById(R.id.tv_title));
        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.layout_title);
        RecyclerView recyclerViewShared = (RecyclerView) view.findViewById(R.id.recyclerView_shared);
        RecyclerView recyclerViewOperation = (RecyclerView) view.findViewById(R.id.recyclerView_operation);
        recyclerViewShared.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerViewOperation.setOverScrollMode(View.OVER_SCROLL_NEVER);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus the popup receives key events, so the back key can dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable backgroundDrawable=new ColorDrawable(Color.WHITE);
        setBackgroundDrawable(backgroundDrawable);
        ShareModel model = new ShareModel();
        model.setTitle(room.getRoom_name());
        model.setText(context.getString(R.string.shareContent));
        model.setImageUrl(room.getRoom_pic());
        model.setUrl(room.getShare_url());
        model.setPage_url(room.getPage_url());
        // Stores the model in shareParams and derives shareInfo before any click handler can read
        // them.
        initShareParams(model);
        mSharedAdapter = new MoreOperationAdapter(context.getBaseContext(), isLand);
        // A single horizontal row so the seven share tiles scroll sideways; the operation list
        // below uses a four-column grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerViewShared.setLayoutManager(layoutManager);
        mSharedAdapter.addAll(sharedLists);
        recyclerViewShared.setAdapter(mSharedAdapter);
        mMoreOperationAdapter = new MoreOperationAdapter(context.getBaseContext(), isLand);
        GridLayoutManager operationLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewOperation.setLayoutManager(operationLayoutManager);
        mMoreOperationAdapter.addAll(moreOperations);
        recyclerViewOperation.setAdapter(mMoreOperationAdapter);

        mSharedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                LLog.error("getImageUrl" + "=====" + shareParams.getImageUrl() + "===getTitle===" + shareParams.getTitle() + "==getText===" + shareParams.getText());
                // Positions follow sharedLists order: for example position 5 is item5, the copy
                // entry, added in initUiData.
                switch (position) {
                    case 0:
                        weichat();
                        break;
                    case 1:
                        wechatMoments();
                        break;
                    case 2:
                        qq();
                        break;
                    case 3:
                        qZone();
                        break;
                    case 4:
                        dd();
                        break;
                    case 5:
                        // Copies page_url, not share_url, so the clipboard holds the same address
                        // the QR option encodes; an empty page_url shows the failure toast
                        // instead.
                        if (shareParams != null && !TextUtils.isEmpty(shareParams.getPage_url())) {
                            ClipboardManager  myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip=    ClipData.newPlainText("text", shareParams.getPage_url());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, R.string.copy_success,Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.copy_fail), Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 6:
                        Bitmap bitmap;
                        // Without a page_url there is nothing to encode, so the hint toast is
                        // shown and nothing is saved.
                        if (!TextUtils.isEmpty(shareParams.getPage_url())) {
                            // With logo bytes the room image is decoded and embedded in the code;
                            // otherwise a plain code is built with the same 400, 400 arguments.
                            if (drawable != null) {
                                try {
                                    bitmap = EncodeUtil.createQRImageWithLogo(shareParams.getPage_url(), BitmapFactory.decodeByteArray(drawable, 0, drawable.length), 400, 400);
                                    if (bitmap != null) {
                                        saveBitmap(bitmap);
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.qrcode_save_path_fail), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bitmap = EncodeUtil.Encode(shareParams.getPage_url(),400,400);
                                saveBitmap(bitmap);

                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.template_choice_hint), Toast.LENGTH_SHORT).show();

                        }
                        break;
                    default:
                        break;
                }
                // Every tile, unknown positions included, closes the popup after its action.
                dismiss();

            }
        });

        mMoreOperationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                switch (position) {
                    case 0:
                        // The room passed is the one given to this showShareWindow call, captured
                        // by the anonymous listener.
                        if (mMoreClickListener != null) {
                            mMoreClickListener.manage(room);
                        }
                        break;
                    case 1:
                        if (mMoreClickListener != null) {
                            mMoreClickListener.delete(room);
                        }
                        break;
                    default:
                        break;
                }
                dismiss();

            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dims the activity as soon as the window is configured; the dismiss listener restores
        // full opacity on every dismiss path, whether from a tile, the close icon or elsewhere.
        backgroundAlpha(context, 0.6f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }

        });

    }
    /**
     * Saves into the public DCIM directory, naming the file from the room title cut to its first
     * 20 characters: a 25 character title keeps characters 0 to 19, an 8 character title is used
     * whole. The name goes through StringUtils.replace_S before SystemUtil.bitmapToFile writes it,
     * and the toast reports the full path or failure. An empty directory path skips saving with no
     * toast.
     */
    private  void   saveBitmap(Bitmap bitmap){
        String path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            path = path + File.separator + StringUtils.replace_S(shareParams.getTitle().length() < 20 ? shareParams.getTitle() : shareParams.getTitle().substring(0, 20));
            boolean isSave = SystemUtil.bitmapToFile(bitmap, path);
            if (isSave) {
                Toast.makeText(context, context.getString(R.string.qrcode_save_path) +
                        path, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.qrcode_save_path_fail), Toast.LENGTH_SHORT).show();;
            }
        }
    }
    /**
     * Clears before adding so the lists hold exactly seven and two items; the order here fixes the
     * positions used by both click switches in showShareWindow.
     */
    private void initUiData() {
        sharedLists.clear();
        MoreItem item = new MoreItem(R.mipmap.ssdk_oks_logo_wechat, context.getString(R.string.operation_wexin));
        sharedLists.add(item);
        MoreItem item1 = new MoreItem(R.mipmap.ssdk_oks_logo_wechatmoments, context.getString(R.string.operation_circle));
        sharedLists.add(item1);
        MoreItem item2 = new MoreItem(R.mipmap.ssdk_oks_logo_qq, context.getString(R.string.operation_qq));
        sharedLists.add(item2);
        MoreItem item3 = new MoreItem(R.mipmap.ssdk_oks_logo_qzone, context.getString(R.string.operation_qq_zone));
        sharedLists.add(item3);
        MoreItem item4 = new MoreItem(R.mipmap.ssdk_oks_logo_dd, context.getString(R.string.operation_dd));
        sharedLists.add(item4);
        MoreItem item5 = new MoreItem(R.mipmap.ssdk_oks_logo_copy, context.getString(R.string.operation_copy));
        sharedLists.add(item5);
        MoreItem item6 = new MoreItem(R.mipmap.qrcode_logo, context.getString(R.string.operation_address_encode));
        sharedLists.add(item6);

        moreOperations.clear();
        MoreItem item7 = new MoreItem(R.mipmap.ssdk_oks_logo_manage, context.getString(R.string.operation_manage));
        moreOperations.add(item7);
        MoreItem item8 = new MoreItem(R.mipmap.ssdk_oks_logo_delete, context.getString(R.string.operation_delete));
        moreOperations.add(item8);

    }

    @SuppressLint("NewApi")
    private void share(int position) {
        try {
            if (position == 0) {
                weichat();

            } else if (position == 1) {
                wechatMoments();
            }
        } catch (Exception  e){
            LLog.error("share" + "=====" + "pos===" + position + "======Exception====" + e.getMessage());
            try{
                Constance.showToast(context, context.getString(R.string.shared_failed));
            }catch (Exception  ex){
                Constance.showToast(context, "分享失败");

            }

        }
    }

    /**
     * A null model leaves shareParams and shareInfo as they were; otherwise shareInfo receives
     * title, text, url, image url and page url from the model.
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
     * The share methods below pass the same shareInfo to SocialShareControl and differ only in the
     * SHARE_MEDIA target, so initShareParams must have run first.
     */
    public void weichat() {
        Log.e("", "getImageUrl====" + shareParams.getImageUrl());
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.WEIXIN, shareInfo);
    }

    public void qq() {
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.QQ, shareInfo);
    }

    public void qZone() {
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.QZONE, shareInfo);
    }

    public void dd() {
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.DINGTALK, shareInfo);
    }

    public void weibo() {
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.SINA, shareInfo);
    }

    public void wechatMoments() {
        Log.e("", "getImageUrl====" + shareParams.getImageUrl());
        SocialShareControl.getInstance().share(
                context, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
    }

    /**
     * Sets the window alpha, 0.6 while the popup is up and 1 on dismiss; FLAG_DIM_BEHIND is added
     * on each call, and setAttributes must follow the change to lp for it to apply.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
