package com.umeng.socialize;

/**
 * Stand-in for the Umeng social share SDK (not served): keeps the platform keys it is given.
 */
public class PlatformConfig {
    static String weixinId, weixinSecret, qqZoneId, qqZoneKey, sinaWeiboKey, sinaWeiboSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setSinaWeibo(String key, String secret) {
        sinaWeiboKey = key;
        sinaWeiboSecret = secret;
    }
}
