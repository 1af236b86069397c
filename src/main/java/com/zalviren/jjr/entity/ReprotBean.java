/*
 * Bundles the development, customer, registration and adviser objects returned together for one
 * report, with a getter and setter for each part and no logic. Java serialization of an instance
 * succeeds only when the type of every non-null part is Serializable, as HousingInfoBean and
 * RegistrationBean are.
 */
package com.zalviren.jjr.entity;

import java.io.Serializable;

/**
 * 接口返回参数
 * registration
 * customer
 * adviser
 * newHouse
 */

public class ReprotBean implements Serializable {
    private HousingInfoBean newHouse;
    private CustomerBean customer;
    private RegistrationBean registration;
    private AdviserBean adviser;

    public HousingInfoBean getNewHouse() {
        return newHouse;
    }

    public void setNewHouse(HousingInfoBean newHouse) {
        this.newHouse = newHouse;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public RegistrationBean getRegistration() {
        return registration;
    }

    public void setRegistration(RegistrationBean registration) {
        this.registration = registration;
    }

    public AdviserBean getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserBean adviser) {
        this.adviser = adviser;
    }
}
