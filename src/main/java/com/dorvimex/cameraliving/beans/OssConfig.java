/*
 * Carries the storage endpoint, bucket, key id, key secret and upload directory. It can be
 * parcelled so the whole set can be passed to another component in one object.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * OSS 存储配置, 上传的文件放在 dir 下
 */
public class OssConfig implements Parcelable {

    private String endpoint;
    private String bucket;
    private String access_key_id;
    /**
     * Kept as a plain string and copied into the Parcel as-is, like every other field here.
     */
    private String access_key_secret;
    private String dir;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAccess_key_id() {
        return access_key_id;
    }

    public void setAccess_key_id(String access_key_id) {
        this.access_key_id = access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public void setAccess_key_secret(String access_key_secret) {
        this.access_key_secret = access_key_secret;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in a fixed order. The Parcel constructor must read them in the
        // same order, or values shift into other fields, for example the bucket landing in
        // endpoint.
        dest.writeString(this.endpoint);
        dest.writeString(this.bucket);
        dest.writeString(this.access_key_id);
        dest.writeString(this.access_key_secret);
        dest.writeString(this.dir);
    }

    public OssConfig() {
    }

    /**
     * Mirrors writeToParcel: endpoint, bucket, key id, key secret, dir.
     */
    protected OssConfig(Parcel in) {
        this.endpoint = in.readString();
        this.bucket = in.readString();
        this.access_key_id = in.readString();
        this.access_key_secret = in.readString();
        this.dir = in.readString();
    }

    /**
     * Android uses this creator to rebuild OssConfig objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OssConfig> CREATOR = new Parcelable.Creator<OssConfig>() {
        @Override
        public OssConfig createFromParcel(Parcel source) {
            return new OssConfig(source);
        }

        @Override
        public OssConfig[] newArray(int size) {
            return new OssConfig[size];
        }
    };
}
