/*
 * Holds one floor-plan entry, mostly as text, with a getter and setter for each field and no logic
 * of its own. Instances sit in the list inside HousingInfoBean, and implementing Serializable lets
 * that parent listing serialize together with its entries.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;

public class HuXingBean implements Serializable {

    private String id;
    private String name;
    private String newhouseid;
    private String hxbq;
    /**
     * Kept as text, so any price arithmetic has to parse it first.
     */
    private String referprice;
    private String danjia;
    private String jianzumianji;
    /**
     * A primitive long, unlike the String times in HousingInfoBean, so it reads 0 when no value
     * has been set rather than null; a 0 therefore cannot be told apart from a missing time.
     */
    private long addtime;
    /**
     * orderlist, zhulihx and xiaoshouzt are ints and likewise read 0 when unset, while the String
     * fields read null, so the check for an absent value depends on the field's type.
     */
    private int orderlist;
    private String jushi;
    private int zhulihx;
    private String jianjie;
    private String hxfmt;
    private int xiaoshouzt;
    private String chaoxiang;
    private String taoneimj;
    private String hxt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewhouseid() {
        return newhouseid;
    }

    public void setNewhouseid(String newhouseid) {
        this.newhouseid = newhouseid;
    }

    public String getHxbq() {
        return hxbq;
    }

    public void setHxbq(String hxbq) {
        this.hxbq = hxbq;
    }

    public String getReferprice() {
        return referprice;
    }

    public void setReferprice(String referprice) {
        this.referprice = referprice;
    }

    public String getDanjia() {
        return danjia;
    }

    public void setDanjia(String danjia) {
        this.danjia = danjia;
    }

    public String getJianzumianji() {
        return jianzumianji;
    }

    public void setJianzumianji(String jianzumianji) {
        this.jianzumianji = jianzumianji;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(int orderlist) {
        this.orderlist = orderlist;
    }

    public String getJushi() {
        return jushi;
    }

    public void setJushi(String jushi) {
        this.jushi = jushi;
    }

    public int getZhulihx() {
        return zhulihx;
    }

    public void setZhulihx(int zhulihx) {
        this.zhulihx = zhulihx;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getHxfmt() {
        return hxfmt;
    }

    public void setHxfmt(String hxfmt) {
        this.hxfmt = hxfmt;
    }

    public int getXiaoshouzt() {
        return xiaoshouzt;
    }

    public void setXiaoshouzt(int xiaoshouzt) {
        this.xiaoshouzt = xiaoshouzt;
    }

    public String getChaoxiang() {
        return chaoxiang;
    }

    public void setChaoxiang(String chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public String getTaoneimj() {
        return taoneimj;
    }

    public void setTaoneimj(String taoneimj) {
        this.taoneimj = taoneimj;
    }

    public String getHxt() {
        return hxt;
    }

    public void setHxt(String hxt) {
        this.hxt = hxt;
    }
}
