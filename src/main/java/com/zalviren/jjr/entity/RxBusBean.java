/*
 * Generic event object for an RxBus. comeFrom is fixed at construction because it has no setter,
 * while purpose and value can be changed later; the no-argument constructor leaves all three null.
 */
package com.zalviren.jjr.entity;

/**
 * An RxBus event: who sent it (comeFrom), what it asks for (purpose) and its payload (value).
 */
public class RxBusBean<T> {
    private String comeFrom;
    private String purpose;
    private T value;

    public RxBusBean() {
    }

    public RxBusBean(String comeFrom, String purpose, T value) {
        this.comeFrom = comeFrom;
        this.purpose = purpose;
        this.value = value;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
