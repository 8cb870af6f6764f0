package com.rd.share;

/**
 * 分享的资源
 * 
 */
public final class R {
    public static final class string {
        public static final int app_name = 0x7f08001e;
    }
}
