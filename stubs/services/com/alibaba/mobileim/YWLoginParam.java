/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWLoginParam.
 * Only the user id is checked at login; the password is not kept.
 */
package com.alibaba.mobileim;

public class YWLoginParam {
    private final String userId;

    private YWLoginParam(String userId) {
        this.userId = userId;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId);
    }

    public String getUserId() {
        return userId;
    }
}
