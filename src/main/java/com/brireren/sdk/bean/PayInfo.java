/*
 * Holds one pay order for PayImpl. Only amount and extraInfo have getters, and those two are the
 * only fields passed on to billing; the product, count, description and role fields are stored but
 * never read back.
 */
package com.brireren.sdk.bean;

/**
 * 支付信息
 */
public class PayInfo {
    /**
     * Passed unchanged to billing as an int; no conversion of units happens anywhere shown.
     */
    private int amount;
    private String productId;
    private String productName;
    private int count;
    private String productDesc;
    /**
     * Sent to billing as the order identifier and written to the log when the pay succeeds.
     */
    private String extraInfo;
    private RoleInfo roleInfo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
