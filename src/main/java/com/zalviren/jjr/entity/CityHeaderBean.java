/*
 * Wraps a CityBean as an item for the indexlib index bar. The three-argument constructor stores
 * the city, the floating header text and the index-bar tag.
 */
package com.zalviren.jjr.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class CityHeaderBean extends BaseIndexPinyinBean {
    private CityBean city;
    private String suspensionTag;

    public CityHeaderBean() {

    }

    public CityHeaderBean(CityBean city, String content, String indexBartag) {
        this.city = city;
        suspensionTag = content;
        setBaseIndexTag(indexBartag);
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return null;
    }

    /**
     * Returning false requests no pinyin conversion. The index tag comes from setBaseIndexTag in
     * the constructor, which is why getTarget can return null.
     */
    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }

}
