/*
 * Holds one collected entry: the HousingInfoBean in jjrNewhouseVo and the collectedtime string,
 * each with a getter and setter.
 */
package com.zalviren.jjr.entity;

public class CollectBean {
    private HousingInfoBean jjrNewhouseVo;

    public HousingInfoBean getJjrNewhouseVo() {
        return jjrNewhouseVo;
    }

    public void setJjrNewhouseVo(HousingInfoBean jjrNewhouseVo) {
        this.jjrNewhouseVo = jjrNewhouseVo;
    }

    public String getCollectedtime() {
        return collectedtime;
    }

    public void setCollectedtime(String collectedtime) {
        this.collectedtime = collectedtime;
    }

    private String collectedtime;
}
