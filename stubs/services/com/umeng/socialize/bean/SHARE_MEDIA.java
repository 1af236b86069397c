/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): SHARE_MEDIA, the share platforms.
 */
package com.umeng.socialize.bean;

/**
 * Only five platforms here; the real enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    SINA("新浪微博"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name as shown to the user. */
    public String getShowWord() {
        return showWord;
    }
}
