/*
 * Holds the home screen's data in three independent sections: a banner list, a horizontal pager of
 * new houses and a vertical list of hot houses. Nothing is initialised, so every getter returns
 * null until a setter or a mapper fills it, and callers should check before iterating. The two
 * house sections use separate nested DataListBean types that share a simple name, so code outside
 * must qualify them as HNewhouselistBean.DataListBean or VNewhouselistBean.DataListBean. Every
 * value, including codes and prices, is a String, so comparisons are text comparisons.
 */
package com.zalviren.jjr.entity;

import java.util.List;

/**
 * 首页数据 (indexmain.php): banners, the horizontal new-house pager (hNewhouselist) and the
 * vertical hot-house list (vNewhouselist).
 */
public class HomeAllInfo {
    /**
     * The getter hands back this same list object, so a caller that adds or removes banners
     * changes this instance.
     */
    private List<IndexbannerlistBean> indexbannerlist;
    /**
     * A field-based mapper matches this on the name hNewhouselist, while java.beans introspection
     * of getHNewhouselist yields the property name HNewhouselist, because a name starting with two
     * capitals is not decapitalised; keep field and accessor names in step when renaming either.
     */
    private HNewhouselistBean hNewhouselist;
    private VNewhouselistBean vNewhouselist;

    public List<IndexbannerlistBean> getIndexbannerlist() {
        return indexbannerlist;
    }

    public void setIndexbannerlist(List<IndexbannerlistBean> indexbannerlist) {
        this.indexbannerlist = indexbannerlist;
    }

    public HNewhouselistBean getHNewhouselist() {
        return hNewhouselist;
    }

    public void setHNewhouselist(HNewhouselistBean hNewhouselist) {
        this.hNewhouselist = hNewhouselist;
    }

    public VNewhouselistBean getVNewhouselist() {
        return vNewhouselist;
    }

    public void setVNewhouselist(VNewhouselistBean vNewhouselist) {
        this.vNewhouselist = vNewhouselist;
    }

    /**
     * type "WEB": url is a web page; type "NEWHOUSE": url is a house id.
     */
    public static class IndexbannerlistBean {
        /**
         * Read type before using url: with type "NEWHOUSE" a url of "12" is a house id to open,
         * not an address, and only with "WEB" is it a page to load.
         */
        private String pic;
        private String url;
        private String type;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class HNewhouselistBean {
        /**
         * Null until set; a null list and an empty one both leave this section without items.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * commissiontype "1": commission is a percentage, "2": an amount in 元.
         */
        public static class DataListBean {
            private String id;
            private String name;
            private String logo;
            private String property;
            private String area;
            private String hot;
            private String sellstate;
            /**
             * Parse commission only after checking this code: commissiontype "1" with commission
             * "3" reads as 3 percent, while "2" with commission "3000" reads as 3000 元.
             */
            private String commissiontype;
            private String commission;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public String getSellstate() {
                return sellstate;
            }

            public void setSellstate(String sellstate) {
                this.sellstate = sellstate;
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
        }
    }

    public static class VNewhouselistBean {
        /**
         * Same shape as HNewhouselistBean but a distinct type; its DataListBean shares no
         * supertype with the other one except Object, so shared display code has to take the field
         * values rather than the bean.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * collected "1" collected, "2" not; commissiontype as in HNewhouselistBean.
         */
        public static class DataListBean {
            private String id;
            private String name;
            private String logo;
            private String summary;
            private String property;
            private String area;
            /**
             * avgprice is text; parse it before any arithmetic or numeric sort, since comparing
             * "900" and "1200" as strings puts "1200" first.
             */
            private String avgprice;
            /**
             * collected uses "1" and "2", so Boolean.parseBoolean reads both as false; compare
             * with "1" to know whether the house is collected.
             */
            private String collected;
            private String hot;
            private String sellstate;
            /**
             * Same codes as the horizontal list, so one helper taking the commissiontype and
             * commission strings can format both.
             */
            private String commissiontype;
            private String commission;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAvgprice() {
                return avgprice;
            }

            public void setAvgprice(String avgprice) {
                this.avgprice = avgprice;
            }

            public String getCollected() {
                return collected;
            }

            public void setCollected(String collected) {
                this.collected = collected;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public String getSellstate() {
                return sellstate;
            }

            public void setSellstate(String sellstate) {
                this.sellstate = sellstate;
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
        }
    }
}
