/*
 * Builds a bottom share panel whose horizontal list offers WeChat, WeChat Moments, QQ, QQ Zone,
 * DingTalk and a save action, and dims the owning activity while it is open. The constructor fills
 * the item list once. Each showShareWindow call inflates a fresh layout and adapter, stores the
 * title in shareParams and shareInfo through initShareParams, and wires item clicks. A click's
 * list position selects the matching SocialShareControl call, or CopyUtil for saving, and then the
 * window dismisses. showShareWindow only configures the window; displaying it is left to the
 * caller.
 */
package com.dorvimex.cameraliving.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.MoreOperationAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.util.Constance;
import com.dorvimex.cameraliving.util.CopyUtil;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.ShareModel;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalbetix.SocialShareControl;
import com.dalbetix.SocialShareInfo;

import java.util.ArrayList;
import java.util.List;

public class AboutSharePopWindow extends PopupWindow {

	/**
	 * Used for inflating, string lookup, the share calls and the window dimming, so it must be a
	 * live activity.
	 */
	private BaseActivity context;

	/**
	 * The order of this list fixes the positions the item-click switch relies on: 0 WeChat, 1
	 * Moments, 2 QQ, 3 QZone, 4 DingTalk, 5 save.
	 */
	public List<MoreItem> sharedLists = new ArrayList<>();
	protected BaseRecyclerAdapter<MoreItem> mSharedAdapter;
	/**
	 * Set by initShareParams; a null model there leaves the previous values in place.
	 */
	private ShareModel shareParams;
	/**
	 * Payload handed to every SocialShareControl call, rebuilt on each initShareParams with a
	 * non-null model.
	 */
	public SocialShareInfo shareInfo;

	public AboutSharePopWindow(BaseActivity context) {
		super(context);
		this.context = context;
		// The list is built once here, while each showShareWindow call copies it into a new
		// adapter, so repeated shows never duplicate items.
		initUiData();
	}

	/**
	 * popwindow
	 */
	public void showShareWindow(String title, int imageId, String filepath, final String tip) {

		View view = LayoutInflater.from(context).inflate(R.layout.share_popwindow_layout, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.view);
		ImageView dismiss = (ImageView) view.findViewById(R.id.miss);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

		final RelativeLayout layoutTitle = (RelativeLayout) view.findViewById(R.id.layout_title);
		RecyclerView recyclerViewShared = (RecyclerView) view.findViewById(R.id.recyclerView_shared);
		recyclerViewShared.setOverScrollMode(View.OVER_SCROLL_NEVER);

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key and touch focus, so back and outside taps reach the
		// popup rather than the activity.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setBackgroundDrawable(dw);

		ShareModel model = new ShareModel();
		// Title and text both get the same string, so shareTitle and shareContent match; URL and
		// image URL stay at the ShareModel defaults.
		model.setTitle(title);
		model.setText(title);

		initShareParams(model);

		mSharedAdapter = new MoreOperationAdapter(context.getBaseContext(), false);
		// One span with horizontal orientation lays the share items out as a single
		// sideways-scrolling row.
		StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
		recyclerViewShared.setLayoutManager(mgr);
		mSharedAdapter.addAll(sharedLists);
		recyclerViewShared.setAdapter(mSharedAdapter);

		mSharedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, long itemId) {
				// Positions map to the order built in initUiData, so reordering that list without
				// updating these cases sends a tap to the wrong target.
				switch (position) {
					case 0://微信
						weichat();
						break;
					case 1://朋友圈
                        wechatMoments();

						break;
					case 2://qq
						qq();
						break;
					case 3://qq空间
						qzone();
						break;
					case 4://钉钉
						dd();
						break;
					case 5://保存
						// shareParams was set by initShareParams a few lines above with a non-null
						// model, so saving goes ahead on this path.
						if (shareParams != null) {
							CopyUtil.copyBitmap(context, filepath, imageId, tip);
						}
						break;
				}

				// Runs after every case, including positions that match no case, so any tap closes
				// the panel.
				dismiss();
			}
		});

		dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Dims the activity to 60% while the popup is open; the dismiss listener below restores
		// full opacity however the popup closes.
		backgroundAlpha(context, 0.6f);
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(context, 1f);
			}
		});
	}

	/**
	 * ui data
	 */
	private void initUiData() {

		// Clearing first means calling this again rebuilds the six items instead of appending a
		// second set.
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

		MoreItem item5 = new MoreItem(R.mipmap.ssdk_oks_logo_save, context.getString(R.string.save));
		sharedLists.add(item5);
	}

	/**
	 * 分享
	 */
	@SuppressLint("NewApi")
	private void share(final int position) {
		// Handles only positions 0 and 1; any exception is logged and shown as a failure toast,
		// falling back to a literal message if the string resource lookup throws.
		try {
			if (position == 0) {// wechat
				weichat();
			} else if (position == 1) {// wechatCircle
                wechatMoments();
			}
		} catch (Exception ex) {
			LLog.error("share=====pos===" + position + "======Exception====" + ex.getMessage());
			try {
				Constance.showToast(context, context.getString(R.string.shared_failed));
			} catch (Exception ex1) {
				Constance.showToast(context, "分享失败");
			}
		}
	}

	public void initShareParams(ShareModel shareModel) {

		// Copies title, text, URL and image URL into a new SocialShareInfo.
		if (shareModel != null) {
			shareParams = shareModel;
			shareInfo = new SocialShareInfo();
			shareInfo.shareTitle = shareParams.getTitle();
			shareInfo.shareContent = shareParams.getText();
			shareInfo.shareUrl = shareParams.getUrl();
			shareInfo.imageUrl = shareParams.getImageUrl();
		}
	}

	public void weichat() {
		Log.e("", "getImageUrl====" + shareParams.getImageUrl());
		// Uses shareImage, as do the QQ, QZone, DingTalk and Moments methods; only weibo uses the
		// plain share call.
		SocialShareControl.getInstance().shareImage(context, SHARE_MEDIA.WEIXIN, shareInfo);
	}

	public void weibo() {
		SocialShareControl.getInstance().share(context, SHARE_MEDIA.SINA, shareInfo);
	}

	public void qq() {
		SocialShareControl.getInstance().shareImage(context, SHARE_MEDIA.QQ, shareInfo);
	}

	public void dd() {
		SocialShareControl.getInstance().shareImage(context, SHARE_MEDIA.DINGTALK, shareInfo);
	}

	public void qzone() {
		SocialShareControl.getInstance().shareImage(context, SHARE_MEDIA.QZONE, shareInfo);
	}

	public void wechatMoments() {
		SocialShareControl.getInstance().shareImage(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
	}

	/**
	 * 设置添加屏幕背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// The attributes are fetched, changed, then written back with setAttributes, because
		// changing lp alone does not reach the window. Alpha 0.6 shows the activity at 60%
		// opacity; 1 restores it.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
	
}
