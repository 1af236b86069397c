/*
 * Carries a house's id, name, sale state and guide limit, all kept as strings, so whoever reads
 * guidelimit must parse the number and handle the empty case first.
 */
package com.zalviren.jjr.entity;

/**
 * 区域楼盘 (areanewhouselist.php). sellstate is display text ("在售", "新上线" can be reported);
 * guidelimit is a day count as text, empty when there is none.
 */
public class CityAreaHouseBean {
    private String id;
    private String name;
    private String sellstate;
    private String guidelimit;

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

    public String getSellstate() {
        return sellstate;
    }

    public void setSellstate(String sellstate) {
        this.sellstate = sellstate;
    }

    public String getGuidelimit() {
        return guidelimit;
    }

    public void setGuidelimit(String guidelimit) {
        this.guidelimit = guidelimit;
    }
}
