/*
 * Network cache path under the app cache directory, computed once when Constants is first loaded,
 * so the app context must already exist by then.
 */
package com.dorvimex.cameraliving.app;

import java.io.File;

public class Constants {
    /** 网络请求缓存目录 */
    public static final String PATH_CACHE = AppContext.getInstance().getCacheDir().getAbsolutePath() + File.separator + "NetCache";
}
