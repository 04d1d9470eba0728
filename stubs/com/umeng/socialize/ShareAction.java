// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): keeps the share it is given and,
// with no real sharing, answers its listener with onStart then onResult (onError while the SDK has no app key,
// which SocialShareControl.initAppKey gives it). The latest share is kept in `last`.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static ShareAction last;
    public final Activity activity;
    public String text;
    public Object media;
    public SHARE_MEDIA platform;
    UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        last = this;
        listener.onStart(platform);
        if (com.umeng.socialize.common.SocializeConstants.APPKEY == null) {
            listener.onError(platform, new Throwable("appkey is null"));
            return;
        }
        listener.onResult(platform);
    }
}
