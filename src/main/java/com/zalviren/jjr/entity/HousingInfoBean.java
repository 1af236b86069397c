/*
 * Holds one property development's listing as plain text fields plus a list of HuXingBean entries,
 * with a getter and setter pair for each field and no other logic. Every scalar field is a String,
 * including prices, day counts, flags and status codes, so numeric or coded values must be parsed
 * or compared as text, for example status.equals("1") rather than an int test. Because it
 * implements Serializable and its only non-String field is a List of HuXingBean, which is also
 * Serializable, a whole listing with its floor plans can go through Java serialization as long as
 * the list implementation is serializable too.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class HousingInfoBean implements Serializable {

    private String id;//：id号码,
    private String cityid;//：城市id,
    private String logo;//：图片logo(一张),
    private String name;//：房盘名称,
    /**
     * Several image references packed into one string and split by commas, so a caller splits on
     * "," to get them, unlike logo, which holds a single image.
     */
    private String housebanner;//：多张图片数组字符串, 逗号分开
    /**
     * A range such as 1.2-1.8 kept as text, not a number; getting the low and high bounds means
     * splitting on the hyphen, which gives 1.2 and 1.8 in that example, then parsing each part.
     */
    private String avgprice;//：均价万/㎡ eg:1.2-1.8,
    private String starttime;//：开盘时间
    private String endtime;//：交房时间
    /**
     * Comma-separated like housebanner; an empty string split on "," still gives one empty item,
     * so callers check for null or empty text before splitting.
     */
    private String labels;//：标签 eg：地铁房，热推房，医疗设施等，逗号分开显示
    private String selladdress;//：销售地址
    private String sellhottel;//：咨询电话
    private String position;//：坐标,
    private String state;//：地址,
    private String award4rc;//：职佣,
    private String award4dk;//：带看奖,
    private String award4cj;//：成交奖,
    /**
     * Held as a digit string such as 3, so it must be parsed, for example with
     * Integer.parseInt(guidelimit), before it is compared with a count; a null or non-numeric
     * value makes that parse throw NumberFormatException.
     */
    private String guidelimit;//：报备限制 eg:3,
    /**
     * Same rule as guidelimit: a day count stored as text that must be parsed before any date
     * arithmetic.
     */
    private String locklimit;//：保护期天数 eg:3,
    private String commissiontype;//： 佣金类型,
    /**
     * Read together with commissiontype, which decides how this value is to be understood; on its
     * own the figure has no fixed meaning.
     */
    private String commission;//：佣金类型的==> base:佣金底价,
    private String viewtimes;//：全年累计带看人数,
    private String area;//：主营城市,
    private String plate;//：主营区县范围,
    /**
     * Codes compare as text, so "1" and "01" are different values; the enabled case is exactly the
     * string 1.
     */
    private String status;//：启用状态 1:启用,0:停用,2:已删除,3:审核中,4:金融服务状态 99.,
    private String houselevel;//：分等级 1:A级 2:B级 3:C级,
    private String type;//：经营类型 1:一级 2:二级 3:新房 4:海外房产,
    private String customerService;//：开发商的客服电话,
    private String summary;//：简介,
    private String introduction;//：介绍,
    private String tips;//：温馨提示,
    private String ruletk;//：带看规则,
    private String ruledk;//：带看规则,
    /**
     * The codes run 1 to 4 and then jump to 88, so a range check such as 1 to 4 misses the 88
     * case; match each code on its own.
     */
    private String sellstate;//：开盘状态 1:待售、2:在售、3:续售、4:售完、88:面议,
    /**
     * hot, collected and hasposters all use 0 and 1 as text, and Boolean.parseBoolean("1") returns
     * false, so test for the string 1 instead.
     */
    private String hot;//：是否热销 0:否 1:是,
    private String collected;//：收藏 0:否 1:是,
    private String property;//：物业 1:住宅 2:别墅,
    private String buildtype;//：楼盘类型,
    private String decorationtype;//：小区的装修状态,
    private String characteristic;//：房盘特色
    private String hasposters;//：是否有宣传单 1:有 0:没有
    /**
     * Null until a list is set, because no default list is created.
     */
    private List<HuXingBean> jjrNewhouseHuxinglist;// 户型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHousebanner() {
        return housebanner;
    }

    public void setHousebanner(String housebanner) {
        this.housebanner = housebanner;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getSelladdress() {
        return selladdress;
    }

    public void setSelladdress(String selladdress) {
        this.selladdress = selladdress;
    }

    public String getSellhottel() {
        return sellhottel;
    }

    public void setSellhottel(String sellhottel) {
        this.sellhottel = sellhottel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAward4rc() {
        return award4rc;
    }

    public void setAward4rc(String award4rc) {
        this.award4rc = award4rc;
    }

    public String getAward4dk() {
        return award4dk;
    }

    public void setAward4dk(String award4dk) {
        this.award4dk = award4dk;
    }

    public String getAward4cj() {
        return award4cj;
    }

    public void setAward4cj(String award4cj) {
        this.award4cj = award4cj;
    }

    public String getGuidelimit() {
        return guidelimit;
    }

    public void setGuidelimit(String guidelimit) {
        this.guidelimit = guidelimit;
    }

    public String getLocklimit() {
        return locklimit;
    }

    public void setLocklimit(String locklimit) {
        this.locklimit = locklimit;
    }

    public String getCommissiontype() {
        return commissiontype;
    }

    public void setCommissiontype(String commissiontype) {
        this.commissiontype = commissiontype;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getViewtimes() {
        return viewtimes;
    }

    public void setViewtimes(String viewtimes) {
        this.viewtimes = viewtimes;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHouselevel() {
        return houselevel;
    }

    public void setHouselevel(String houselevel) {
        this.houselevel = houselevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRuletk() {
        return ruletk;
    }

    public void setRuletk(String ruletk) {
        this.ruletk = ruletk;
    }

    public String getRuledk() {
        return ruledk;
    }

    public void setRuledk(String ruledk) {
        this.ruledk = ruledk;
    }

    public String getSellstate() {
        return sellstate;
    }

    public void setSellstate(String sellstate) {
        this.sellstate = sellstate;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getBuildtype() {
        return buildtype;
    }

    public void setBuildtype(String buildtype) {
        this.buildtype = buildtype;
    }

    public String getDecorationtype() {
        return decorationtype;
    }

    public void setDecorationtype(String decorationtype) {
        this.decorationtype = decorationtype;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getHasposters() {
        return hasposters;
    }

    public void setHasposters(String hasposters) {
        this.hasposters = hasposters;
    }

    public List<HuXingBean> getJjrNewhouseHuxinglist() {
        return jjrNewhouseHuxinglist;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getJjrNewhouseHuxinglist.
     */
    public void setJjrNewhouseHuxinglist(List<HuXingBean> jjrNewhouseHuxinglist) {
        this.jjrNewhouseHuxinglist = jjrNewhouseHuxinglist;
    }
}
