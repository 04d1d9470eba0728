/*
 * Describes one media file in transfer: its path and name, amount done against total, a status
 * code and last-modified time, plus catalogue fields (type, name, an empty-data tip) and an upload
 * address. It is built either through the setters or all at once by the eleven-argument
 * constructor. It crosses component boundaries as a Parcelable whose writeToParcel and Parcel
 * constructor visit the eleven fields in the same order.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:自定义传输文件媒体文件
 *
 */

public class FlyMedia implements Parcelable {

    private String filePath;

    private String fileName;

    /**
     * Amount already transferred, in the same unit as totalSize; for example, currentSize 512 with
     * totalSize 2048 is a quarter done.
     */
    private long currentSize;

    private long totalSize;

    private int statusCode;

    private long modifyLastTime;

    /**
     * The catalogue fields default to -1 and empty strings, so an instance made with the no-arg
     * constructor has non-null names; the full constructor and the parcel may still store null.
     */
    private int catelogType=-1;
    private String catelogName="";
    private String nullTips="";//空数据描述

    private String uploadPath="";//上传地址

    /**
     * Starts at -1000 until setSid, the full constructor or a parcel replaces it; because of the
     * capital S, the constructor and setter assign it without this.
     */
    private long Sid=-1000;


    public FlyMedia() {
    }

    /**
     * Assigns every field directly, replacing all the defaults above.
     */
    public FlyMedia(String filePath, String fileName, long currentSize, long totalSize, int statusCode, long modifyLastTime, int catelogType, String catelogName, String nullTips, String uploadPath, long sid) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.statusCode = statusCode;
        this.modifyLastTime = modifyLastTime;
        this.catelogType = catelogType;
        this.catelogName = catelogName;
        this.nullTips = nullTips;
        this.uploadPath = uploadPath;
        Sid = sid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getModifyLastTime() {
        return modifyLastTime;
    }

    public void setModifyLastTime(long modifyLastTime) {
        this.modifyLastTime = modifyLastTime;
    }

    public int getCatelogType() {
        return catelogType;
    }

    public void setCatelogType(int catelogType) {
        this.catelogType = catelogType;
    }

    public String getCatelogName() {
        return catelogName;
    }

    public void setCatelogName(String catelogName) {
        this.catelogName = catelogName;
    }

    public String getNullTips() {
        return nullTips;
    }

    public void setNullTips(String nullTips) {
        this.nullTips = nullTips;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public long getSid() {
        return Sid;
    }

    public void setSid(long sid) {
        Sid = sid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format. Longs and ints take fixed space while strings carry
        // their own length, so any mismatch with the reading constructor would misread every value
        // that follows.
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeLong(this.currentSize);
        dest.writeLong(this.totalSize);
        dest.writeInt(this.statusCode);
        dest.writeLong(this.modifyLastTime);
        dest.writeInt(this.catelogType);
        dest.writeString(this.catelogName);
        dest.writeString(this.nullTips);
        dest.writeString(this.uploadPath);
        dest.writeLong(this.Sid);
    }

    /**
     * Reads back in the same order as writeToParcel, so Sid and the other defaults are overwritten
     * by whatever was written.
     */
    protected FlyMedia(Parcel in) {
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.currentSize = in.readLong();
        this.totalSize = in.readLong();
        this.statusCode = in.readInt();
        this.modifyLastTime = in.readLong();
        this.catelogType = in.readInt();
        this.catelogName = in.readString();
        this.nullTips = in.readString();
        this.uploadPath = in.readString();
        this.Sid = in.readLong();
    }

    /**
     * Used by the platform to rebuild FlyMedia objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<FlyMedia> CREATOR = new Parcelable.Creator<FlyMedia>() {
        @Override
        public FlyMedia createFromParcel(Parcel source) {
            return new FlyMedia(source);
        }

        @Override
        public FlyMedia[] newArray(int size) {
            return new FlyMedia[size];
        }
    };
}
