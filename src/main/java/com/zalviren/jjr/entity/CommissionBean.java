/*
 * Holds one commission line: item labels the entry, comments adds a note, and amount is kept as a
 * double that defaults to 0 when absent from the data.
 */
package com.zalviren.jjr.entity;

/**
 * 佣金明细 (mycommission.php). amount is signed: negative for withdrawals.
 */
public class CommissionBean {
    private String item;
    private String comments;
    private double amount;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
