/*
 * Holds one points line with the same shape as CommissionBean, except that amount is a whole int,
 * which defaults to 0 when never set.
 */
package com.zalviren.jjr.entity;

/**
 * 积分明细 (mycredit.php). amount is a signed point count.
 */
public class CreditBean {
    private String item;
    private String comments;
    private int amount;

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
