// Stand-in for the Pgyer update SDK (com.pgyersdk, not served): a published app version.
package com.pgyersdk.javabean;

public class AppBean {
    public String versionName;
    public String releaseNote;
    public String downloadURL;

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
