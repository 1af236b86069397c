/*
 * Data holder with three lists: GroupBean entries in categorylist, and CustomerBean entries in
 * startlevellist and jjrCustomerVolist.
 */
package com.zalviren.jjr.entity;

import java.util.List;

public class AllCustomersBean {

    private List<GroupBean> categorylist;
    private List<CustomerBean> startlevellist;
    private List<CustomerBean> jjrCustomerVolist;


    public List<GroupBean> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<GroupBean> categorylist) {
        this.categorylist = categorylist;
    }

    /**
     * Declared as List<?>, so callers get the elements as Object and must cast them to
     * CustomerBean.
     */
    public List<?> getStartlevellist() {
        return startlevellist;
    }

    public void setStartlevellist(List<CustomerBean> startlevellist) {
        this.startlevellist = startlevellist;
    }

    public List<CustomerBean> getJjrCustomerVolist() {
        return jjrCustomerVolist;
    }

    public void setJjrCustomerVolist(List<CustomerBean> jjrCustomerVolist) {
        this.jjrCustomerVolist = jjrCustomerVolist;
    }

}
