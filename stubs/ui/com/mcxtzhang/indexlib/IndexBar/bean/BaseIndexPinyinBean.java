/*
 * Stand-in for the IndexBar library's row bean (com.mcxtzhang.indexlib, not served by any
 * registry), written from the app's calls: CityHeaderBean, CityBean and CustomerBean extend it and
 * give getTarget() (the text whose pinyin orders the row). The helper (IndexBar.getDataHelper())
 * fills the pinyin and the index tag (first letter A-Z, else "#"); rows may also set their tag
 * themselves (CityHeaderBean "定", CustomerFragment "⭐"). SuspensionDecoration groups rows by
 * getSuspensionTag(), which is the index tag unless a subclass overrides it.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text converted to pinyin for sorting and for the index tag. */
    public abstract String getTarget();

    /** Rows that return false keep the tag they were given and get no pinyin. */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** Title drawn above the first row of each group. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
