/*
 * Holds one order row as plain strings: dates, status, product, price and quantity, image, buyer
 * and supplier ids, two role flags and a card-binding value. It can be built in one call with
 * every value, or created empty and filled through setters. Each getter returns exactly what was
 * stored. Instances are Serializable, so they can be written to and read from Java object streams.
 */
package com.torsatix.nmtx.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes the stream identifier from the class shape.
 * Adding, removing or changing fields or non-private methods therefore makes previously serialized
 * instances fail to read back.
 */
public class MyOrderPayMoneyAdapterMode implements Serializable{

    /**
     * 提示：我的订单-待付款页面 ，适配器 数据解析实体类
     */
    private String Id;
    /**
     * Every field is a String, including Id, Price and TotPrice. Since String is serializable, no
     * field type blocks writing an instance.
     */
    private String CreateTime;
    private String TransactionDate;
    private String OrderStatus;
    private String StatusInfo;
    private String ProductName;
    private String ImageId;
    private String TypesName;
    private String ModelsName;
    private String SupplySpec;
    private String Price;
    private String PriceUnitName;
    private String PurchaseNumber;
    private String PurchaseNumberUnitName;
    /**
     * TotPrice is stored as given and is never computed from Price and PurchaseNumber here.
     */
    private String TotPrice;
    private String ImagesUrl;
    private String SupplierId;
    private String BuyersId;
    /**
     * isBuyer and isSeller are text, not booleans: compare them with equals, and handle null
     * separately.
     */
    private String isBuyer;
    private String isSeller;
    /**
     * SellerBindCard is set only by the last constructor argument or its setter and is not derived
     * from any other field.
     */
    private String SellerBindCard;
    /**
     * Parameters follow field declaration order, with isBuyer before isSeller, the reverse of
     * GsOrdersxq's constructor. Because both are Strings, passing them in the other class's order
     * compiles and stores each flag in the wrong field.
     */
    public MyOrderPayMoneyAdapterMode(String id, String createTime,String transactionDate,
                                      String orderStatus, String statusInfo, String productName,
                                      String imageId, String typesName, String modelsName,
                                      String supplySpec, String price, String priceUnitName,
                                      String purchaseNumber, String purchaseNumberUnitName,
                                      String totPrice, String imagesUrl, String supplierId,
                                      String buyersId, String isBuyer, String isSeller, String sellerBindCard) {
        Id = id;
        CreateTime = createTime;
        TransactionDate = transactionDate;
        OrderStatus = orderStatus;
        StatusInfo = statusInfo;
        ProductName = productName;
        ImageId = imageId;
        TypesName = typesName;
        ModelsName = modelsName;
        SupplySpec = supplySpec;
        Price = price;
        PriceUnitName = priceUnitName;
        PurchaseNumber = purchaseNumber;
        PurchaseNumberUnitName = purchaseNumberUnitName;
        TotPrice = totPrice;
        ImagesUrl = imagesUrl;
        SupplierId = supplierId;
        BuyersId = buyersId;
        // The isBuyer and isSeller parameters match the field names exactly, so this. is needed.
        // Without it, the fields would stay null.
        this.isBuyer = isBuyer;
        this.isSeller = isSeller;
        SellerBindCard = sellerBindCard;
    }

    /**
     * Builds an instance with every field null. super() only runs Object's constructor, which Java
     * would also do implicitly.
     */
    public MyOrderPayMoneyAdapterMode() {
        super();
    }

    /**
     * Id is text here, while GsOrdersxq keeps it as an int, so moving a value between the two
     * needs a parse or a conversion to String.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getStatusInfo() {
        return StatusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        StatusInfo = statusInfo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String typesName) {
        TypesName = typesName;
    }

    public String getModelsName() {
        return ModelsName;
    }

    public void setModelsName(String modelsName) {
        ModelsName = modelsName;
    }

    public String getSupplySpec() {
        return SupplySpec;
    }

    public void setSupplySpec(String supplySpec) {
        SupplySpec = supplySpec;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceUnitName() {
        return PriceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        PriceUnitName = priceUnitName;
    }

    public String getPurchaseNumber() {
        return PurchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        PurchaseNumber = purchaseNumber;
    }

    public String getPurchaseNumberUnitName() {
        return PurchaseNumberUnitName;
    }

    public void setPurchaseNumberUnitName(String purchaseNumberUnitName) {
        PurchaseNumberUnitName = purchaseNumberUnitName;
    }

    public String getTotPrice() {
        return TotPrice;
    }

    public void setTotPrice(String totPrice) {
        TotPrice = totPrice;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }

    public String getBuyersId() {
        return BuyersId;
    }

    public void setBuyersId(String buyersId) {
        BuyersId = buyersId;
    }

    /**
     * Returns the stored text unchanged; null means it was never set or was set to null.
     */
    public String getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(String isBuyer) {
        this.isBuyer = isBuyer;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    /**
     * Like the role-flag getters, returns raw text with no conversion to boolean.
     */
    public String getSellerBindCard() {
        return SellerBindCard;
    }

    public void setSellerBindCard(String sellerBindCard) {
        SellerBindCard = sellerBindCard;
    }
}
