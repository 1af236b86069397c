/*
 * Carries one registration that links a broker, a customer, an adviser and a development through
 * their string ids, along with a lock state, a visit state, reward amounts and a status code. It
 * is a plain Serializable holder with a getter and setter for each field and no validation, so
 * every setter keeps whatever value it receives.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;

public class RegistrationBean implements Serializable {
    private String id;//": "报备ID",
    private String brokerid;//": "经纪人ID",
    private String customerid;//": "客户ID",
    private String adviserid;//": "置业顾问ID",
    private String houseid;//": "新楼盘ID",
    /**
     * The only primitive field here, an int with codes 0, 1 and 2. Being primitive, it reads 0
     * when unset, which is the same as the normal code, so an unset value cannot be told apart
     * from normal.
     */
    private int islocked;//": 锁住状态 0:正常 1:锁住 2:已锁住待刷新,
    /**
     * Text holding either a positive time or -1. Callers must check for -1 before treating the
     * value as a time, because parsing turns -1 into an ordinary number.
     */
    private String guidelimittime;//": "锁定截止时间, >0 为固定时间, -1 为无限期",
    private String ordertime;//": "带看预约时间",
    private String visitstatus;//": "带看状态 0:未访问 1:已访问",
    private String addtime;//": "添加时间",
    private String award4dk;//": "带看奖",
    private String dkamount;//": "带看实际奖励",
    private String award4cj;//": "成交奖励",
    /**
     * Stored as text in the same way as HousingInfoBean.status, so compare it with the string form
     * of a code, for example "1".
     */
    private String status;//": "启用状态 1:启用,0:停用,2:已删除,3:审核中",
    private String comments;//": "情况说明",

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getAdviserid() {
        return adviserid;
    }

    public void setAdviserid(String adviserid) {
        this.adviserid = adviserid;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public int getIslocked() {
        return islocked;
    }

    public void setIslocked(int islocked) {
        this.islocked = islocked;
    }

    public String getGuidelimittime() {
        return guidelimittime;
    }

    public void setGuidelimittime(String guidelimittime) {
        this.guidelimittime = guidelimittime;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getVisitstatus() {
        return visitstatus;
    }

    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAward4dk() {
        return award4dk;
    }

    public void setAward4dk(String award4dk) {
        this.award4dk = award4dk;
    }

    public String getDkamount() {
        return dkamount;
    }

    public void setDkamount(String dkamount) {
        this.dkamount = dkamount;
    }

    public String getAward4cj() {
        return award4cj;
    }

    public void setAward4cj(String award4cj) {
        this.award4cj = award4cj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
