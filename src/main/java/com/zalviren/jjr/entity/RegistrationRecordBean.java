/*
 * Pairs one development listing with the log entries recorded against it, each entry held in the
 * nested RegistrationLogListBean. Unlike RegistrationBean and HousingInfoBean, it does not
 * implement Serializable, so it cannot go through Java serialization as a whole. Its setters keep
 * the references they are given.
 */
package com.zalviren.jjr.entity;

import java.util.List;

/**
 * @Description 备案-登记案件接口Bean
 **/

public class RegistrationRecordBean {

    private HousingInfoBean newhouse;
    /**
     * Null until setRegistrationLogList is called, because no empty list is created by default.
     */
    private List<RegistrationLogListBean> registrationLogList;

    public HousingInfoBean getNewhouse() {
        return newhouse;
    }

    public void setNewhouse(HousingInfoBean newhouse) {
        this.newhouse = newhouse;
    }

    public List<RegistrationLogListBean> getRegistrationLogList() {
        return registrationLogList;
    }

    public void setRegistrationLogList(List<RegistrationLogListBean> registrationLogList) {
        this.registrationLogList = registrationLogList;
    }


    /**
     * Static, so an instance can be created on its own without an enclosing
     * RegistrationRecordBean.
     */
    public static class RegistrationLogListBean {

        /**
         * 1.id
         * 2.registrationid
         * 3.registrationtime
         * 4.brokerid
         * 5.customerid
         * 6.houseid
         * 7.comments
         * 8.prestatus
         * 9.status
         */

        private String id;
        private String registrationid;
        /**
         * Kept as text, with no format enforced here, so parse it before ordering log entries by
         * time.
         */
        private String registrationtime;
        private String brokerid;
        private String customerid;
        private String houseid;
        private String comments;
        /**
         * prestatus and status are ints here, whereas RegistrationBean keeps status as a String,
         * so a value from one type must be converted before it is compared with the other; both of
         * these read 0 when unset.
         */
        private int prestatus;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegistrationid() {
            return registrationid;
        }

        public void setRegistrationid(String registrationid) {
            this.registrationid = registrationid;
        }

        public String getRegistrationtime() {
            return registrationtime;
        }

        public void setRegistrationtime(String registrationtime) {
            this.registrationtime = registrationtime;
        }

        public String getBrokerid() {
            return brokerid;
        }

        public void setBrokerid(String brokerid) {
            this.brokerid = brokerid;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getHouseid() {
            return houseid;
        }

        public void setHouseid(String houseid) {
            this.houseid = houseid;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getPrestatus() {
            return prestatus;
        }

        public void setPrestatus(int prestatus) {
            this.prestatus = prestatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
