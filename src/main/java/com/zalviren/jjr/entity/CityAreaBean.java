/*
 * Pairs an area's id with its display name; both are kept as strings, with no parsing or checks.
 */
package com.zalviren.jjr.entity;

/**
 * 城市区域 (arealist.php). AllHousingActivity adds its own "全部" entry with id "-1".
 */
public class CityAreaBean {
    private String id;
    private String area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
