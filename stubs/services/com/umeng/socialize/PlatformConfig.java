/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): PlatformConfig, each
 * platform's app keys. Shares go through the system share sheet, which needs no keys, so none are kept.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
