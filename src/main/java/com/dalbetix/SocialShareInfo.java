/*
 * Holds the link, text and image fields for one share request, read by SocialShareControl when
 * building the shared card.
 */
package com.dalbetix;

public class SocialShareInfo {
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    /**
     * When empty, SocialShareControl uses the room_default drawable as the thumbnail.
     */
    public String imageUrl;
    public String sharePageUrl; //QQ、QQ空间和钉钉分享使用的页面地址

    public SocialShareInfo() {
    }

    public SocialShareInfo(String shareUrl, String shareTitle, String shareContent, String imageUrl, String sharePageUrl) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.imageUrl = imageUrl;
        this.sharePageUrl = sharePageUrl;
    }
}
