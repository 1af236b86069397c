package com.zalviren.jjr.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Links a customer to a group (ids as sent by the server).
 */
@Entity
public class GroupCustomerBean {
    @Id
    private Long _id;
    private String customerid;
    private String groupid;

    @Generated
    public GroupCustomerBean(Long _id, String customerid, String groupid) {
        this._id = _id;
        this.customerid = customerid;
        this.groupid = groupid;
    }

    @Generated
    public GroupCustomerBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCustomerid() {
        return this.customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
