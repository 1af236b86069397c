/*
 * Holds an adviser's name and mobile, which SeeHouseCoreActivity prints side by side separated by
 * a space; fields that are never set stay null.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;

/**
 * 置业顾问. Part of ReprotBean, which travels as a Serializable extra, so this bean is
 * Serializable too.
 */
public class AdviserBean implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
