package com.zalviren.jjr.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 客户. id is the server id (unique per customer); _id the local key. intention is the JSON array
 * text of the chosen intent value ids, intentionList the JSON array text of {title} objects;
 * starlevel "1" starred, "2" not; comments is the memo. Rows of the index bar, sorted by name.
 * Serializable because lists of customers travel as intent extras.
 */
@Entity
public class CustomerBean extends BaseIndexPinyinBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    private Long _id;
    private String id;
    private String name;
    private String mobile;
    private String brokerid;
    private String addtime;
    private String intention;
    private String intentionList;
    private String starlevel;
    private String comments;
    /**
     * Marks a copy shown in the starred block at the top of the list; not stored.
     */
    @Transient
    private boolean top;

    @Generated
    public CustomerBean(Long _id, String id, String name, String mobile, String brokerid,
            String addtime, String intention, String intentionList, String starlevel,
            String comments) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.brokerid = brokerid;
        this.addtime = addtime;
        this.intention = intention;
        this.intentionList = intentionList;
        this.starlevel = starlevel;
        this.comments = comments;
    }

    @Generated
    public CustomerBean() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrokerid() {
        return this.brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIntention() {
        return this.intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getIntentionList() {
        return this.intentionList;
    }

    public void setIntentionList(String intentionList) {
        this.intentionList = intentionList;
    }

    public String getStarlevel() {
        return this.starlevel;
    }

    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public String getTarget() {
        return name;
    }

    /**
     * A starred copy keeps the "⭐" tag it was given instead of one derived from the name.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !top;
    }

    /**
     * Equal when the server ids are equal, so copies (e.g. ones that came back from an intent
     * extra) match the rows loaded from the database. Without an id only the same instance is equal.
     */
    @Keep
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerBean) || id == null) {
            return false;
        }
        return id.equals(((CustomerBean) o).id);
    }

    @Keep
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
