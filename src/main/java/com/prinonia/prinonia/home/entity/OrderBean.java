/*
 * Carries one order as a mutable, serializable record of ids, price, quantity, amount, contact and
 * delivery address, each field exposed through a plain getter and setter. BuyMoney is stored, not
 * computed: setting Price or BuyNumber leaves it unchanged, so with Price 2.5 and BuyNumber 4 it
 * still reads whatever was last set, 0.0 by default.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class OrderBean implements Serializable{
    /**
     * OrderId is an int that reads 0 until set, so 0 is also what an order with no id assigned
     * reports.
     */
    private int OrderId;  //订单ID

    private String PublicSupplyID;  //供应ID

    /**
     * Starts at -1 rather than 0, so an order whose sale type was never set can be told apart from
     * one set to 0.
     */
    private int SaleType = -1;   //销售类型

    private double Price;   //销售价格

    private String PriceUnit;   //销售单位

    /**
     * BuyNumber is a double, so fractional quantities such as 1.5 are kept as given.
     */
    private double BuyNumber;   //购买数量

    private String BuyNumberUnit;   //购买单位

    private double BuyMoney;    //购买金额

    /**
     * Contact and Phone are plain strings with no format check; both are null until set.
     */
    private String Contact;

    private String Phone;

    private String Place1;   //收货地址

    private String Place2;

    private String Place3;

    /**
     * Address is held next to Place1 to Place3 and is not derived from them; each is set on its
     * own.
     */
    private String Address;


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getPublicSupplyID() {
        return PublicSupplyID;
    }

    public void setPublicSupplyID(String publicSupplyID) {
        PublicSupplyID = publicSupplyID;
    }

    public int getSaleType() {
        return SaleType;
    }

    public void setSaleType(int saleType) {
        SaleType = saleType;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public double getBuyNumber() {
        return BuyNumber;
    }

    public void setBuyNumber(double buyNumber) {
        BuyNumber = buyNumber;
    }

    public String getBuyNumberUnit() {
        return BuyNumberUnit;
    }

    public void setBuyNumberUnit(String buyNumberUnit) {
        BuyNumberUnit = buyNumberUnit;
    }

    public double getBuyMoney() {
        return BuyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        BuyMoney = buyMoney;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPlace1() {
        return Place1;
    }

    public void setPlace1(String place1) {
        Place1 = place1;
    }

    public String getPlace2() {
        return Place2;
    }

    public void setPlace2(String place2) {
        Place2 = place2;
    }

    public String getPlace3() {
        return Place3;
    }

    public void setPlace3(String place3) {
        Place3 = place3;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
