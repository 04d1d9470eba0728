/*
 * Builds and sends social shares through the Umeng share library, either as a web link card or as
 * a bundled image. initAppKey reads each platform's ids and keys from string resources into static
 * fields and registers them with the library's PlatformConfig. getInstance returns one lazily
 * created instance. share with a SocialShareInfo picks the page URL for QZONE, QQ and DINGTALK and
 * the plain URL for the rest, then the six-argument share builds a UMWeb and starts a ShareAction.
 * Each share stores a new ProgressDialog in the instance's dialog field, which ShareListener shows
 * on start and closes and clears on result, error or cancel.
 */
package com.dalbetix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorvimex.cameraliving.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;

public class SocialShareControl {
    public interface SocialShareListener {
        public void shareComplete();
    }

    static final String DESCRIPTOR = "com.umeng.share";
    static final String TAG = SocialShareControl.class.getSimpleName();


    /**
     * Umeng app key, filled by initAppKey and also copied into SocializeConstants.APPKEY; the
     * platform ids and keys below are likewise null until initAppKey runs.
     */
    protected static String APPKEY;
    protected static String ShareQQAppId;
    protected static String ShareQQAppKey;
    protected static String ShareWeiXinAppId;
    protected static String ShareWeiXinAppSecurityKey;
    protected static String ShareWeiBoAppId;
    protected static String ShareWeiBoAppSecurityKey;
    protected static String ShareDingAppId;
    public static final int ShareContentLength = 100;
    public static final int ShareMessageContentLength = 40;
    public static boolean addSinaSSO=true;
    protected static ArrayList<SocialShareListener> listeners = new ArrayList<SocialShareListener>();
    /**
     * Reads every value from string resources at call time, so calling it again overwrites the
     * static fields and registers the platforms again with the current values.
     */
    public static void initAppKey(Context context) {
        //友盟key
        APPKEY = context.getString(R.string.umengkey);
        // Puts the same key into the library's constants so the share library sees the key loaded
        // here.
        SocializeConstants.APPKEY = APPKEY;

        //qq appid
        ShareQQAppId = context.getString(R.string.share_platform_qqid);
        //qq appkey
        ShareQQAppKey = context.getString(R.string.share_platform_qqkey);
        //weixin
        ShareWeiXinAppId = context.getString(R.string.share_platform_weixinid);
        ShareWeiXinAppSecurityKey = context.getString(R.string.share_platform_weixinkey);
        //weibo
        ShareWeiBoAppId = context.getString(R.string.share_platform_weiboid);
        ShareWeiBoAppSecurityKey = context.getString(R.string.share_platform_weibokey);
        //dingTalk
        ShareDingAppId = context.getString(R.string.share_platform_dingid);

        // Library debug output is turned off, and queued library work is set not to use a thread
        // pool.
        Config.DEBUG = false;
        QueuedWork.isUseThreadPool = false;
        // Obtains the library's share API object for this context before the platform credentials
        // are registered.
        UMShareAPI.get(context);
        // WEIXIN and WEIXIN_CIRCLE shares use these ids; the QQ id and key are registered through
        // setQQZone, and DINGTALK needs only an id.
        PlatformConfig.setWeixin(ShareWeiXinAppId, ShareWeiXinAppSecurityKey);
        PlatformConfig.setSinaWeibo(ShareWeiBoAppId, ShareWeiBoAppSecurityKey, "http://sns.whalecloud.com");
        PlatformConfig.setQQZone(ShareQQAppId, ShareQQAppKey);
        PlatformConfig.setDing(ShareDingAppId);
    }

    /**
     * Private, so the only instance is the one held by InnerInstance.
     */
    private SocialShareControl() {
    }

    /**
     * Holder class: the JVM initialises it on the first getInstance call, so the instance is
     * created lazily and exactly once without explicit locking.
     */
    private static class InnerInstance {
        private static SocialShareControl instance = new SocialShareControl();
    }

    public static SocialShareControl getInstance() {
        return InnerInstance.instance;
    }



    /**
     * Chooses which URL to send and delegates to the six-argument share; for example a QQ share
     * sends sharePageUrl, while WEIXIN or SINA sends shareUrl, with title, content and imageUrl
     * passed unchanged.
     */
    public void share(Activity context, SHARE_MEDIA mPlatform, SocialShareInfo socialShareInfo ) {
        //QQ空间、QQ好友和钉钉使用sharePageUrl，其他平台使用shareUrl
        if(mPlatform==SHARE_MEDIA.QZONE){
            share(context, mPlatform, socialShareInfo.sharePageUrl, socialShareInfo.shareTitle, socialShareInfo.shareContent, socialShareInfo.imageUrl);
        }else if(mPlatform==SHARE_MEDIA.QQ) {
            share(context, mPlatform, socialShareInfo.sharePageUrl, socialShareInfo.shareTitle, socialShareInfo.shareContent, socialShareInfo.imageUrl);
        }else if(mPlatform==SHARE_MEDIA.DINGTALK){
            share(context, mPlatform, socialShareInfo.sharePageUrl, socialShareInfo.shareTitle, socialShareInfo.shareContent, socialShareInfo.imageUrl);
        }else {
            share(context, mPlatform, socialShareInfo.shareUrl, socialShareInfo.shareTitle, socialShareInfo.shareContent, socialShareInfo.imageUrl);
        }
    }

    /**
     * Shares the bundled image through the four-argument share; only the title and content of the
     * info are used, and its URLs and imageUrl play no part.
     */
    public void shareImage(Activity context, SHARE_MEDIA mPlatform, SocialShareInfo socialShareInfo) {
        share(context, mPlatform, socialShareInfo.shareTitle, socialShareInfo.shareContent);
    }

    /**
     * Title and content only decide whether anything is shared: content falls back to the title,
     * and a null result shows social_share_empty. Example: title "A", content "" gives content "A"
     * and a share; title null, content null gives the toast; title "", content "" leaves content
     * "" (not null), so the image is still shared.
     */
    public void share(Activity context, SHARE_MEDIA mPlatform, String shareTitle, String shareContent) {
        //shareContent为空时，用shareTitle来代替
        if(TextUtils.isEmpty(shareContent)&&!TextUtils.isEmpty(shareTitle)){
            shareContent=shareTitle;
        }
        // Logs the content when it is set and the title is empty, otherwise the title.
        Log.e("","SHARE_MEDIA====shareTitle============="+(!TextUtils.isEmpty(shareContent)&&TextUtils.isEmpty(shareTitle)?shareContent:shareTitle));
        Log.e("","SHARE_MEDIA====shareContent============="+shareContent);
        if (shareContent != null) {
            // Stored in the shared dialog field, so ShareListener's callbacks for this share show
            // and close it.
            dialog = new ProgressDialog(context);
            ShareListener listener = new ShareListener(context);
            if (TextUtils.isEmpty(shareContent)) {
            }
            // The same bundled drawable is used as both the shared image and its thumbnail.
            UMImage  imagelocal = new UMImage(context, R.drawable.about_qr_code);
            imagelocal.setThumb(new UMImage(context, R.drawable.about_qr_code));
            new ShareAction(context).withMedia(imagelocal).setPlatform(mPlatform).setCallback(listener).share();
        }else{

            // Reached only when content is still null after the title fallback.
            Toast.makeText(context, R.string.social_share_empty,
                    Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Title and content fill in for each other before the platform branch. Example: title null,
     * content "Hi" gives title "Hi"; title "T", content "" gives content "T"; both empty leaves
     * them as they were, and content "" still passes the null check, so a card with no title or
     * description is sent.
     */
    public void share(Activity context, SHARE_MEDIA mPlatform, String shareUrl, String shareTitle,String shareContent, String imageUrl) {
        //shareContent为空时，用shareTitle来代替
        if(TextUtils.isEmpty(shareContent)&&!TextUtils.isEmpty(shareTitle)){
            shareContent=shareTitle;
        }
        //shareTitle为空时，用shareContent来代替
        if(!TextUtils.isEmpty(shareContent)&&TextUtils.isEmpty(shareTitle)){
            shareTitle=shareContent;
        }
        // Created before the null check, so the dialog field is replaced even when the share stops
        // with the social_share_empty toast.
        dialog = new ProgressDialog(context);
        Log.e("","SHARE_MEDIA====shareTitle============="+shareTitle);
        Log.e("","SHARE_MEDIA====shareContent============="+shareContent);
        Log.e("","SHARE_MEDIA====imageUrl============="+imageUrl);
        Log.e("","SHARE_MEDIA====shareUrl============="+shareUrl);
        if (shareContent != null) {
            ShareListener listener = new ShareListener(context);
            // For SINA, QQ, WEIXIN, QZONE, WEIXIN_CIRCLE and DINGTALK an empty URL stops the share
            // with a social_share_failed toast; only the final else branch skips that check.
            if (mPlatform == SHARE_MEDIA.SINA) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed, Toast.LENGTH_SHORT).show();
                }else{
                    // Description and title are set only when non-empty, and the thumbnail comes
                    // from imageUrl or falls back to the room_default drawable; the other platform
                    // branches repeat this pattern.
                    UMWeb share_url = new UMWeb(shareUrl);

                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);

                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }
                    // The title goes out both as plain text and inside the web card; the listener
                    // receives the outcome of this share.
                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            } else if (mPlatform == SHARE_MEDIA.QQ) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed, Toast.LENGTH_SHORT).show();
                }else{
                    UMWeb share_url = new UMWeb(shareUrl);
                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }
                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            } else if (mPlatform == SHARE_MEDIA.WEIXIN) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed,
                            Toast.LENGTH_SHORT).show();
                }else{
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = shareTitle;
                    }
                    UMWeb share_url = new UMWeb(shareUrl);
                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }
                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            } else if (mPlatform == SHARE_MEDIA.QZONE) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed,
                            Toast.LENGTH_SHORT).show();
                }else{
                    UMWeb share_url = new UMWeb(shareUrl);

                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }

                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            } else if (mPlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed,
                            Toast.LENGTH_SHORT).show();
                }else{
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = shareTitle;
                    }
                    UMWeb share_url = new UMWeb(shareUrl);
                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }
                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            }else if (mPlatform == SHARE_MEDIA.DINGTALK) {
                if(TextUtils.isEmpty(shareUrl)){
                    Toast.makeText(context, R.string.social_share_failed,
                            Toast.LENGTH_SHORT).show();
                }else{
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = shareTitle;
                    }
                    UMWeb share_url = new UMWeb(shareUrl);
                    if (!TextUtils.isEmpty(shareContent)) {
                        share_url.setDescription(shareContent);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        share_url.setTitle(shareTitle);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        share_url.setThumb(new UMImage(context, imageUrl));
                    }else{
                        share_url.setThumb(new UMImage(context, R.drawable.room_default));
                    }
                    new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
                }
            } else {
                // Platforms not named above get the same card, but shareUrl goes to UMWeb without
                // the empty check.
                UMWeb share_url = new UMWeb(shareUrl);
                if (!TextUtils.isEmpty(shareContent)) {
                    share_url.setDescription(shareContent);
                }
                if (!TextUtils.isEmpty(shareTitle)) {
                    share_url.setTitle(shareTitle);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    share_url.setThumb(new UMImage(context, imageUrl));
                }else{
                    share_url.setThumb(new UMImage(context, R.drawable.room_default));
                }
                new ShareAction(context).withText(shareTitle).withMedia(share_url).setPlatform(mPlatform).setCallback(listener).share();
            }
        }else{
            // Content is null here only if both content and title were null, since each one
            // replaces the other when empty.
            Toast.makeText(context, R.string.social_share_empty,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner (non-static) class so its callbacks read and clear the enclosing instance's dialog
     * field; the activity is kept only for showing toasts.
     */
    class ShareListener implements UMShareListener {


        Activity mActivity;

        ShareListener(Activity activity){
            this.mActivity=activity;
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The progress dialog is shown for every platform except WEIXIN, and only if the field
            // still holds one.
            if(platform!=SHARE_MEDIA.WEIXIN && dialog != null) {
                SocializeUtils.safeShowDialog(dialog);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Shows the success toast, then closes the dialog and nulls the field so later
            // callbacks and safeCloseDialog skip it.
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_LONG).show();
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
                dialog = null;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
                dialog = null;
            }
            // The failure toast appends the throwable's message to the text.
            Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel closes and clears the dialog without any toast.
            if (dialog != null) {
                SocializeUtils.safeCloseDialog(dialog);
                dialog = null;
            }
        }

    }

    /**
     * Written by each share call and cleared by the listener callbacks or safeCloseDialog; with
     * one shared instance, a newer share replaces the dialog of an earlier one.
     */
    private ProgressDialog dialog;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lets callers close and clear the current progress dialog outside the listener callbacks.
     */
    public void safeCloseDialog() {
        SocializeUtils.safeCloseDialog(dialog);
        dialog = null;
    }
}
