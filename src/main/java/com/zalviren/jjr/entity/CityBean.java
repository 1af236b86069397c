/*
 * Holds a city's id along with its district, city and province names; extending
 * BaseIndexPinyinBean lets the index bar library group it.
 */
package com.zalviren.jjr.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 城市 (citylist.php), also built from a location fix. The index bar sorts and labels cities by
 * district, the name the list shows.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String id;
    private String district;
    private String city;
    private String prov;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    @Override
    public String getTarget() {
        // Returning district rather than city means the letter a row is filed under comes from the
        // district name.
        return district;
    }
}
