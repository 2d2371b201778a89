package com.cynovia.model;

/**
 * 推送消息。payType 存消息类型，orderId 存标题，productName 存内容，price 存时间，amount 存已读标记，notifyUrl 存 action，sign 存 data。
 */
public class PayLoadInfo {
    private int payType;
    private String orderId;
    private String productName;
    private String price;
    private int amount;
    private String notifyUrl;
    private String sign;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }
}
