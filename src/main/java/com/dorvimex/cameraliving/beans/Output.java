/*
 * Holds stream addresses by protocol: rtmp, flv and m3u8, each with a plain form and lhd and lsd
 * forms, nine strings in all. Every field starts as an empty string, so a fresh Output never
 * returns null from its getters. Values set later, or read from a Parcel, may be null.
 * writeToParcel and the Parcel constructor go through the nine fields in one fixed order.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Output implements Parcelable{

    /**
     * rtmp :
     * rtmp_lhd :
     * rtmp_lsd :
     * flv :
     * flv_lhd :
     * flv_lsd :
     * m3u8_lhd :
     * m3u8_lsd :
     * m3u8 :
     */

    private String rtmp="";
    private String rtmp_lhd="";
    private String rtmp_lsd="";
    private String flv="";
    private String flv_lhd="";
    private String flv_lsd="";
    private String m3u8_lhd="";
    private String m3u8_lsd="";
    /**
     * m3u8 is declared, written and read after its lhd and lsd forms, unlike rtmp and flv, where
     * the plain form comes first.
     */
    private String m3u8="";

    public Output() {
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtmp_lhd() {
        return rtmp_lhd;
    }

    public void setRtmp_lhd(String rtmp_lhd) {
        this.rtmp_lhd = rtmp_lhd;
    }

    public String getRtmp_lsd() {
        return rtmp_lsd;
    }

    public void setRtmp_lsd(String rtmp_lsd) {
        this.rtmp_lsd = rtmp_lsd;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getFlv_lhd() {
        return flv_lhd;
    }

    public void setFlv_lhd(String flv_lhd) {
        this.flv_lhd = flv_lhd;
    }

    public String getFlv_lsd() {
        return flv_lsd;
    }

    public void setFlv_lsd(String flv_lsd) {
        this.flv_lsd = flv_lsd;
    }

    public String getM3u8_lhd() {
        return m3u8_lhd;
    }

    public void setM3u8_lhd(String m3u8_lhd) {
        this.m3u8_lhd = m3u8_lhd;
    }

    public String getM3u8_lsd() {
        return m3u8_lsd;
    }

    public void setM3u8_lsd(String m3u8_lsd) {
        this.m3u8_lsd = m3u8_lsd;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the rtmp triple, the flv triple, then m3u8_lhd, m3u8_lsd, m3u8; the
        // constructor below relies on this exact sequence.
        dest.writeString(rtmp);
        dest.writeString(rtmp_lhd);
        dest.writeString(rtmp_lsd);
        dest.writeString(flv);
        dest.writeString(flv_lhd);
        dest.writeString(flv_lsd);
        dest.writeString(m3u8_lhd);
        dest.writeString(m3u8_lsd);
        dest.writeString(m3u8);
    }

    /**
     * The readString results replace the empty-string defaults, so a null written by writeToParcel
     * comes back as null, not as an empty string.
     */
    protected Output(Parcel in) {
        this.rtmp=in.readString();
        this.rtmp_lhd=in.readString();
        this.rtmp_lsd=in.readString();
        this.flv=in.readString();
        this.flv_lhd=in.readString();
        this.flv_lsd=in.readString();
        this.m3u8_lhd=in.readString();
        this.m3u8_lsd=in.readString();
        this.m3u8=in.readString();
    }

    /**
     * Lets readers such as DircetorChanneInfo's Parcel constructor rebuild nested Output instances
     * through readParcelable.
     */
    public static final Creator<Output> CREATOR = new Creator<Output>() {
        @Override
        public Output createFromParcel(Parcel source) {
            return new Output(source);
        }

        @Override
        public Output[] newArray(int size) {
            return new Output[size];
        }
    };
}
