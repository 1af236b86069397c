/*
 * Holds the customer-detail response as plain getters and setters with no logic. It pairs one
 * customer's intention titles with a list of registrations, each of which names a customer id, a
 * status and a HousingInfoBean.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户详情 (customerdetail.php): the customer's intentions and their registrations with the house
 * of each.
 */
public class CustomerDetailBean {
    /**
     * Inside this class, CustomerBean means the nested class declared below, not the greenDAO
     * entity of the same name in this package. Code that wants the entity must use its fully
     * qualified name.
     */
    private CustomerBean customer;
    private List<RegistrationWithNewhouseVoListBean> registrationWithNewhouseVoList;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public List<RegistrationWithNewhouseVoListBean> getRegistrationWithNewhouseVoList() {
        return registrationWithNewhouseVoList;
    }

    public void setRegistrationWithNewhouseVoList(List<RegistrationWithNewhouseVoListBean> registrationWithNewhouseVoList) {
        this.registrationWithNewhouseVoList = registrationWithNewhouseVoList;
    }

    public static class CustomerBean {
        private List<IntentionListBean> intentionList;

        public List<IntentionListBean> getIntentionList() {
            return intentionList;
        }

        public void setIntentionList(List<IntentionListBean> intentionList) {
            this.intentionList = intentionList;
        }

        /**
         * Also parsed on its own from the JSON text stored in the local CustomerBean.intentionList.
         */
        public static class IntentionListBean {
            /**
             * title is the only field, so any other keys in an intention object are not kept.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Sent whole as an intent extra to ApplyKanFangActivity, hence Serializable. status is the
     * registration status code as text.
     */
    public static class RegistrationWithNewhouseVoListBean implements Serializable {
        /**
         * Fixing the value keeps a serialized instance readable after compatible changes to this
         * class. Changing it makes older serialized forms fail to deserialize.
         */
        private static final long serialVersionUID = 1L;
        private String id;
        private String status;
        private String customerid;
        /**
         * Java serialization of this bean succeeds only if newhouseVo is null or an instance of a
         * Serializable class. Otherwise writing the intent extra throws NotSerializableException.
         */
        private HousingInfoBean newhouseVo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public HousingInfoBean getNewhouseVo() {
            return newhouseVo;
        }

        public void setNewhouseVo(HousingInfoBean newhouseVo) {
            this.newhouseVo = newhouseVo;
        }
    }
}
