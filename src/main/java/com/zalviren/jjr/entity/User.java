package com.zalviren.jjr.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 经纪人 as returned by login, register and myinfo, kept locally under the server id. certification
 * is "1" 未认证, "2" 认证中, "3" 已认证, "4" 认证失败; sex "1" is 男. The amounts and rankings are
 * numbers as text.
 */
@Entity
public class User {
    @Id
    private Long _id;
    private String id;
    private String token;
    private String mobile;
    private String bcpassword;
    private String name;
    private String identifyno;
    private String sex;
    private String birthday;
    private String avatar;
    private String certification;
    private String company;
    private String brokerno;
    private String status;
    private String commission;
    private String historycommission;
    private String withdrawalscommission;
    private String commissionranking;
    private String credit;
    private String historycredit;
    private String creditranking;

    @Generated
    public User(Long _id, String id, String token, String mobile, String bcpassword, String name,
            String identifyno, String sex, String birthday, String avatar, String certification,
            String company, String brokerno, String status, String commission,
            String historycommission, String withdrawalscommission, String commissionranking,
            String credit, String historycredit, String creditranking) {
        this._id = _id;
        this.id = id;
        this.token = token;
        this.mobile = mobile;
        this.bcpassword = bcpassword;
        this.name = name;
        this.identifyno = identifyno;
        this.sex = sex;
        this.birthday = birthday;
        this.avatar = avatar;
        this.certification = certification;
        this.company = company;
        this.brokerno = brokerno;
        this.status = status;
        this.commission = commission;
        this.historycommission = historycommission;
        this.withdrawalscommission = withdrawalscommission;
        this.commissionranking = commissionranking;
        this.credit = credit;
        this.historycredit = historycredit;
        this.creditranking = creditranking;
    }

    @Generated
    public User() {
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

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBcpassword() {
        return this.bcpassword;
    }

    public void setBcpassword(String bcpassword) {
        this.bcpassword = bcpassword;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifyno() {
        return this.identifyno;
    }

    public void setIdentifyno(String identifyno) {
        this.identifyno = identifyno;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCertification() {
        return this.certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBrokerno() {
        return this.brokerno;
    }

    public void setBrokerno(String brokerno) {
        this.brokerno = brokerno;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommission() {
        return this.commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getHistorycommission() {
        return this.historycommission;
    }

    public void setHistorycommission(String historycommission) {
        this.historycommission = historycommission;
    }

    public String getWithdrawalscommission() {
        return this.withdrawalscommission;
    }

    public void setWithdrawalscommission(String withdrawalscommission) {
        this.withdrawalscommission = withdrawalscommission;
    }

    public String getCommissionranking() {
        return this.commissionranking;
    }

    public void setCommissionranking(String commissionranking) {
        this.commissionranking = commissionranking;
    }

    public String getCredit() {
        return this.credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getHistorycredit() {
        return this.historycredit;
    }

    public void setHistorycredit(String historycredit) {
        this.historycredit = historycredit;
    }

    public String getCreditranking() {
        return this.creditranking;
    }

    public void setCreditranking(String creditranking) {
        this.creditranking = creditranking;
    }
}
