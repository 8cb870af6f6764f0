/*
 * Holds constants for the shell: the page URL, the share credentials that WebApplication passes to
 * ShareHelper, and the storage folders.
 */
package com.dalvivo.bar;

import com.dalvivo.bar.util.Utils;

/**
 * 配置文件
 */
public class WebShellConfig {
    private static final String URL_BETA = "http://203.0.113.35:5087/";
    private static final String URL_RELEASE ="https://mobile.portal.example";
    public static final String URL ="https://mobile.portal.example";
    /**
     * Follows BuildConfig.LOG_DEBUG, which equals BuildConfig.DEBUG.
     */
    private static final boolean IS_DEBUG = BuildConfig.LOG_DEBUG;

    public static final String WX_APP_ID = "";
    public static final String WX_APP_SECRET = "";
    public static final String SINA_APP_KEY = "";
    public static final String SINA_APP_SECRET = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_KEY = "";


    /**
     * Resolved once at class load; for example, if getSDPath gives /sdcard, AUDIO_PATH becomes
     * /sdcard/bar/audio/.
     */
    public static final String ROOT_PATH = Utils.getSDPath() + "/bar";
    /**
     * Folder paths end in a slash so callers can append file names directly, as in FILE_PATH +
     * fileName.
     */
    public static final String PICTURE_PATH = ROOT_PATH + "/picture/";
    public static final String AUDIO_PATH = ROOT_PATH + "/audio/";
    public static final String FILE_PATH = ROOT_PATH + "/file/";

}
