/*
 * Adapts an app key and a user id to the Alibaba mobileim IYWContact interface. Both setters must
 * run before the library reads the contact; otherwise getUserId, getShowName and getAppKey return
 * null.
 */
package com.zalviren.jjr.entity;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * @Description 阿里——客服联系人接口Bean
 **/

public class YWKFBean implements IYWContact {
    /**
     * appkey
     * userid
     */

    private String appkey;
    private String userid;


    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String getUserId() {
        return userid;
    }

    @Override
    public String getAppKey() {
        return appkey;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    @Override
    public String getShowName() {
        return userid;
    }


}
