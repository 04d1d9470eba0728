// Stand-in for librestreaming's ViewFilterInfo (library not served): a text laid over the video.
package me.lake.librestreaming.filter;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewFilterInfo implements Parcelable {
    public Rect textRect;
    public int lines;
    public int mTxtSize;
    public int mTxtColor;
    public String mTxtContent;

    public ViewFilterInfo() {
    }

    protected ViewFilterInfo(Parcel in) {
        textRect = in.readParcelable(Rect.class.getClassLoader());
        lines = in.readInt();
        mTxtSize = in.readInt();
        mTxtColor = in.readInt();
        mTxtContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(textRect, flags);
        dest.writeInt(lines);
        dest.writeInt(mTxtSize);
        dest.writeInt(mTxtColor);
        dest.writeString(mTxtContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewFilterInfo> CREATOR = new Creator<ViewFilterInfo>() {
        @Override
        public ViewFilterInfo createFromParcel(Parcel in) {
            return new ViewFilterInfo(in);
        }

        @Override
        public ViewFilterInfo[] newArray(int size) {
            return new ViewFilterInfo[size];
        }
    };
}
