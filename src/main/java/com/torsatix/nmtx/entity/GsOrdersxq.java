/*
 * Holds one order's full detail as plain strings, together with the Success and Message values of
 * the reply it came in, so a single object carries both status and payload. Its only constructor
 * fills every field at once in a fixed positional order. After that, each field can be read or
 * replaced through its own getter and setter pair. No method checks, converts or links values:
 * prices, quantities and amounts stay text, and empty or null inputs are stored and returned
 * unchanged.
 */
package com.torsatix.nmtx.entity;

/**
 * No no-argument constructor is declared, so Java supplies none. Code that creates an instance
 * must pass a value for every field through the constructor below.
 */
public class GsOrdersxq {
    /**
     * Success and Message sit beside the order fields. Nothing here ties their values to whether
     * the other fields are filled.
     */
    private String Success;
    private String Message;
    /**
     * Id is the only int field; every other field, including numeric-looking ones, is a String.
     * Being primitive, it can never be null and holds exactly the int passed in.
     */
    private int Id;
    private String OrderNumber;
    private String OrderType;
    private String CreateTime;
    private String TransactionDate;
    private String OrderStatus;
    private String StatusInfo;
    private String ProductName;
    private String ImageId;
    private String ImagesUrl;
    private String TypesName;
    private String ModelsName;
    private String SupplySpec;
    /**
     * Price, PurchaseNumber and TotPrice are text, so this class does no arithmetic on them. A
     * caller comparing or totalling orders must parse them and handle blank or non-numeric values
     * itself, and nothing here checks that TotPrice agrees with Price and PurchaseNumber.
     */
    private String Price;
    private String PriceUnitName;
    private String PurchaseNumber;
    private String PurchaseNumberUnitName;
    private String TotPrice;
    /**
     * NmtxBankName starts the first of three parallel groups, prefixed Nmtx, Pay and Business,
     * that each keep a bank name, a card number and related strings. Each group has a matching ICO
     * field declared at the end of the list.
     */
    private String NmtxBankName;
    private String NmtxBankCardNo;
    private String NmtxOpenBankName;
    private String NmtxPayee;
    private String PayBankName;
    private String PayBankCardNo;
    private String Payer;
    /**
     * PayAamount is spelled this way in the field, its getter and setter, and the constructor
     * parameter, so callers must use that same spelling.
     */
    private String PayAamount;
    private String BusinessBankName;
    private String BusinessBankCardNo;
    private String BusinessOpenBankName;
    private String BusinessPayee;
    private String BuyersName;
    private String BuyersTel;
    /**
     * Buyer and supplier locations are split the same way: three place fields plus an address,
     * followed by the party's id. The B_ fields follow the buyer name and phone, and the S_ fields
     * follow the supplier name and phone.
     */
    private String B_Place1;
    private String B_Place2;
    private String B_Place3;
    private String B_address;
    private String BuyersId;
    private String SupplierName;
    private String SupplierTel;
    private String S_Place1;
    private String S_Place2;
    private String S_Place3;
    private String S_address;
    private String SupplierId;
    private String InfoTypes; //信息分类
    /**
     * Unlike a boolean, this String can be null, empty or any text. Testing it needs equals
     * against a string literal, since == compares references.
     */
    private String isSeller; //是否是卖方：true 是，false 否
    private String isBuyer; //是否是买方：true 是，false 不是
    /**
     * The three ICO fields are set only by the last three constructor arguments or by their
     * setters. Nothing derives them from the matching bank name fields.
     */
    private String NmtxBankNameICO;
    private String PayBankNameICO;
    private String BusinessBankNameICO;

    /**
     * Arguments map one-to-one, in declaration order, onto the fields above. Almost all are
     * Strings, so swapping two of them (for example isSeller and isBuyer) still compiles and
     * silently stores values in the wrong fields.
     */
    public GsOrdersxq(String success, String message, int id,
                      String orderNumber, String orderType, String createTime,
                      String transactionDate, String orderStatus,
                      String statusInfo, String productName, String imageId,
                      String imagesUrl, String typesName, String modelsName,
                      String supplySpec, String price, String priceUnitName,
                      String purchaseNumber, String purchaseNumberUnitName,
                      String totPrice, String nmtxBankName,
                      String nmtxBankCardNo, String nmtxOpenBankName,
                      String nmtxPayee, String payBankName,
                      String payBankCardNo, String payer, String payAamount,
                      String businessBankName, String businessBankCardNo,
                      String businessOpenBankName, String businessPayee,
                      String buyersName, String buyersTel, String b_Place1,
                      String b_Place2, String b_Place3, String b_address,
                      String buyersId, String supplierName, String supplierTel,
                      String s_Place1, String s_Place2, String s_Place3,
                      String s_address, String supplierId, String infoTypes,
                      String isSeller, String isBuyer, String NmtxBankNameICO,
                      String payBankNameICO, String BusinessBankNameICO) {
        // Parameters whose names differ from their field only by letter case need no this.,
        // because Java names are case-sensitive and the field is not shadowed.
        Success = success;
        Message = message;
        Id = id;
        OrderNumber = orderNumber;
        OrderType = orderType;
        CreateTime = createTime;
        TransactionDate = transactionDate;
        OrderStatus = orderStatus;
        StatusInfo = statusInfo;
        ProductName = productName;
        ImageId = imageId;
        ImagesUrl = imagesUrl;
        TypesName = typesName;
        ModelsName = modelsName;
        SupplySpec = supplySpec;
        Price = price;
        PriceUnitName = priceUnitName;
        PurchaseNumber = purchaseNumber;
        PurchaseNumberUnitName = purchaseNumberUnitName;
        TotPrice = totPrice;
        NmtxBankName = nmtxBankName;
        NmtxBankCardNo = nmtxBankCardNo;
        NmtxOpenBankName = nmtxOpenBankName;
        NmtxPayee = nmtxPayee;
        PayBankName = payBankName;
        PayBankCardNo = payBankCardNo;
        Payer = payer;
        PayAamount = payAamount;
        BusinessBankName = businessBankName;
        BusinessBankCardNo = businessBankCardNo;
        BusinessOpenBankName = businessOpenBankName;
        BusinessPayee = businessPayee;
        BuyersName = buyersName;
        BuyersTel = buyersTel;
        B_Place1 = b_Place1;
        B_Place2 = b_Place2;
        B_Place3 = b_Place3;
        B_address = b_address;
        BuyersId = buyersId;
        SupplierName = supplierName;
        SupplierTel = supplierTel;
        S_Place1 = s_Place1;
        S_Place2 = s_Place2;
        S_Place3 = s_Place3;
        S_address = s_address;
        SupplierId = supplierId;
        InfoTypes = infoTypes;
        // The isSeller and isBuyer parameters share the exact field names, so this. is required
        // here. A bare isSeller = isSeller would assign the parameter to itself and leave the
        // field null.
        this.isSeller = isSeller;
        this.isBuyer = isBuyer;
        // The same holds for NmtxBankNameICO and BusinessBankNameICO, whose parameters keep the
        // field's capital first letter. payBankNameICO on the next line differs in case, so its
        // this. is optional.
        this.NmtxBankNameICO = NmtxBankNameICO;
        this.PayBankNameICO = payBankNameICO;
        this.BusinessBankNameICO = BusinessBankNameICO;
    }

    /**
     * The ICO accessors come first in the class but behave like every other pair: the getter
     * returns the stored reference, and the setter overwrites it with no check, null included.
     */
    public String getNmtxBankNameICO() {
        return NmtxBankNameICO;
    }

    /**
     * The parameter starts with a lower-case letter, so it does not shadow the field, and the
     * unqualified assignment reaches NmtxBankNameICO.
     */
    public void setNmtxBankNameICO(String nmtxBankNameICO) {
        NmtxBankNameICO = nmtxBankNameICO;
    }

    public String getPayBankNameICO() {
        return PayBankNameICO;
    }

    public void setPayBankNameICO(String payBankNameICO) {
        PayBankNameICO = payBankNameICO;
    }

    public String getBusinessBankNameICO() {
        return BusinessBankNameICO;
    }

    public void setBusinessBankNameICO(String businessBankNameICO) {
        BusinessBankNameICO = businessBankNameICO;
    }

    /**
     * Success is a String, not a boolean, so a caller testing it must compare text and decide how
     * to treat null.
     */
    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the primitive id directly. setId below replaces it with any int, including 0 or a
     * negative, without a check.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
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

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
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

    /**
     * Returns the price text exactly as stored; any formatting or parsing happens in the caller.
     */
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

    /**
     * Returns the stored total as text. It is not recomputed from getPrice and getPurchaseNumber.
     */
    public String getTotPrice() {
        return TotPrice;
    }

    public void setTotPrice(String totPrice) {
        TotPrice = totPrice;
    }

    public String getNmtxBankName() {
        return NmtxBankName;
    }

    public void setNmtxBankName(String nmtxBankName) {
        NmtxBankName = nmtxBankName;
    }

    public String getNmtxBankCardNo() {
        return NmtxBankCardNo;
    }

    public void setNmtxBankCardNo(String nmtxBankCardNo) {
        NmtxBankCardNo = nmtxBankCardNo;
    }

    public String getNmtxOpenBankName() {
        return NmtxOpenBankName;
    }

    public void setNmtxOpenBankName(String nmtxOpenBankName) {
        NmtxOpenBankName = nmtxOpenBankName;
    }

    public String getNmtxPayee() {
        return NmtxPayee;
    }

    public void setNmtxPayee(String nmtxPayee) {
        NmtxPayee = nmtxPayee;
    }

    public String getPayBankName() {
        return PayBankName;
    }

    public void setPayBankName(String payBankName) {
        PayBankName = payBankName;
    }

    public String getPayBankCardNo() {
        return PayBankCardNo;
    }

    public void setPayBankCardNo(String payBankCardNo) {
        PayBankCardNo = payBankCardNo;
    }

    public String getPayer() {
        return Payer;
    }

    public void setPayer(String payer) {
        Payer = payer;
    }

    /**
     * The getter and setter keep the field's spelling PayAamount, so renaming only one of them
     * would leave callers using mismatched names.
     */
    public String getPayAamount() {
        return PayAamount;
    }

    public void setPayAamount(String payAamount) {
        PayAamount = payAamount;
    }

    public String getBusinessBankName() {
        return BusinessBankName;
    }

    public void setBusinessBankName(String businessBankName) {
        BusinessBankName = businessBankName;
    }

    public String getBusinessBankCardNo() {
        return BusinessBankCardNo;
    }

    public void setBusinessBankCardNo(String businessBankCardNo) {
        BusinessBankCardNo = businessBankCardNo;
    }

    public String getBusinessOpenBankName() {
        return BusinessOpenBankName;
    }

    public void setBusinessOpenBankName(String businessOpenBankName) {
        BusinessOpenBankName = businessOpenBankName;
    }

    public String getBusinessPayee() {
        return BusinessPayee;
    }

    public void setBusinessPayee(String businessPayee) {
        BusinessPayee = businessPayee;
    }

    public String getBuyersName() {
        return BuyersName;
    }

    public void setBuyersName(String buyersName) {
        BuyersName = buyersName;
    }

    public String getBuyersTel() {
        return BuyersTel;
    }

    public void setBuyersTel(String buyersTel) {
        BuyersTel = buyersTel;
    }

    /**
     * getB_Place1 through getB_address, and the matching S_ accessors, return each location part
     * separately. Joining them into one address is left to the caller.
     */
    public String getB_Place1() {
        return B_Place1;
    }

    public void setB_Place1(String b_Place1) {
        B_Place1 = b_Place1;
    }

    public String getB_Place2() {
        return B_Place2;
    }

    public void setB_Place2(String b_Place2) {
        B_Place2 = b_Place2;
    }

    public String getB_Place3() {
        return B_Place3;
    }

    public void setB_Place3(String b_Place3) {
        B_Place3 = b_Place3;
    }

    public String getB_address() {
        return B_address;
    }

    public void setB_address(String b_address) {
        B_address = b_address;
    }

    public String getBuyersId() {
        return BuyersId;
    }

    public void setBuyersId(String buyersId) {
        BuyersId = buyersId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getSupplierTel() {
        return SupplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        SupplierTel = supplierTel;
    }

    public String getS_Place1() {
        return S_Place1;
    }

    public void setS_Place1(String s_Place1) {
        S_Place1 = s_Place1;
    }

    public String getS_Place2() {
        return S_Place2;
    }

    public void setS_Place2(String s_Place2) {
        S_Place2 = s_Place2;
    }

    public String getS_Place3() {
        return S_Place3;
    }

    public void setS_Place3(String s_Place3) {
        S_Place3 = s_Place3;
    }

    public String getS_address() {
        return S_address;
    }

    public void setS_address(String s_address) {
        S_address = s_address;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }

    /**
     * InfoTypes is returned as stored; no set of allowed values is enforced here.
     */
    public String getInfoTypes() {
        return InfoTypes;
    }

    public void setInfoTypes(String infoTypes) {
        InfoTypes = infoTypes;
    }

    /**
     * Returns the raw String. A null result is distinct from any text value, so check for it
     * before calling methods on the result.
     */
    public String getIsSeller() {
        return isSeller;
    }

    /**
     * Accepts any String, so nothing stops a caller from giving isSeller and isBuyer the same
     * text.
     */
    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    public String getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(String isBuyer) {
        this.isBuyer = isBuyer;
    }
}
