package com.zalviren.jjr.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 客户分组. id is the server id; customerlist is the JSON array text of the member customer ids,
 * e.g. ["3","5"]; addtime is in milliseconds. The local key is _id.
 */
@Entity
public class GroupBean {
    @Id
    private Long _id;
    private String id;
    private String categoryname;
    private String customerlist;
    private int count;
    private String brokerid;
    private long addtime;

    @Generated
    public GroupBean(Long _id, String id, String categoryname, String customerlist, int count,
            String brokerid, long addtime) {
        this._id = _id;
        this.id = id;
        this.categoryname = categoryname;
        this.customerlist = customerlist;
        this.count = count;
        this.brokerid = brokerid;
        this.addtime = addtime;
    }

    @Generated
    public GroupBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryname() {
        return this.categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCustomerlist() {
        return this.customerlist;
    }

    public void setCustomerlist(String customerlist) {
        this.customerlist = customerlist;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBrokerid() {
        return this.brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public long getAddtime() {
        return this.addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
}
