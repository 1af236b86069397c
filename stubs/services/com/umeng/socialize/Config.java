/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): Config.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
