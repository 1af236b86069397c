/*
 * Carries the extra fields of a push message as three Strings; read type first to know what id
 * refers to, and treat a null noticeid as nothing to mark read.
 */
package com.zalviren.jjr.entity;

/**
 * JPush extra. type is "REGISTRATION", "NEWHOUSE" or "SYSTEM"; id is the registration or house id;
 * noticeid, when present, marks that notice read.
 */
public class JPushBean {
    private String type;
    private String id;
    private String noticeid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }
}
