/*
 * Login-page advert data: an image address and a link address, kept as plain strings with getters
 * and setters.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 登录页广告
 */
public class AppAdvert {

    private String img_url;
    private String link_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
