package com.torsatix.json.data.cache;

import android.os.Environment;

public class Constants {

    /**
     * Both paths are fixed when the class loads; the cache path ends with a separator.
     */
    public static String ENVIROMENT_DIR_SAVE = Environment.getExternalStorageDirectory().getPath() + "/" + "baopintao/save"; // 应用程序保存目录
    public static String ENVIROMENT_DIR_CACHE = Environment.getExternalStorageDirectory().getPath() + "/" + "baopintao/cache/"; // 应用程序缓存目录

}
