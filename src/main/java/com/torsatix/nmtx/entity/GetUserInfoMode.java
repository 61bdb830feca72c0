/*
 * Holds a user's profile details as fields with a getter and setter each. These include address,
 * email and telephone, company fields, the same three-level place and code fields found in
 * GetUserInfoUserTypeMode, and two flags. Every field except HaveUserCard and IsUnFinished is a
 * String, kept as given with no parsing or checks. Fields are independent of one another, so
 * setting CodeValue does not change CodeName, and setting ParentCode does not change
 * ParentCodeName. Values arrive either through the all-field constructor or through setters after
 * the empty constructor.
 */
package com.torsatix.nmtx.entity;

public class GetUserInfoMode {
    private String Address;
    private String CheckStatus;
    private String CodeName;
    private String CodeValue;
    private String CollCompany;
    private String CollSupply;
    private String CompanyId;
    private String CompanyProduct;
    private String Email;
    private String HeadImg;
    /**
     * Orders and TotalBankCard are Strings, so any arithmetic on them needs parsing first and must
     * handle null, which is what they hold after the empty constructor.
     */
    private String Orders;
    private String ParentCode;
    private String ParentCodeName;
    /**
     * Place1 to Place3 share their names with the fields in FavoriteSellerSupplierMode and
     * GetUserInfoUserTypeMode, so copying between these classes is a field-by-field match.
     */
    private String Place1;
    private String Place2;
    private String Place3;
    private String Supply;
    private String Tel;
    private String TotalBankCard;
    private String UserId;
    private String UserName;
    /**
     * Both booleans default to false after the empty constructor, so an unset flag cannot be told
     * apart from one that was set to false.
     */
    private boolean HaveUserCard;
    private boolean IsUnFinished;

    /**
     * Parameters follow the field declaration order. With many String parameters side by side,
     * swapping two still compiles: passing tel in the email position stores the phone value in
     * Email.
     */
    public GetUserInfoMode(String address, String checkStatus, String codeName, String codeValue, String collCompany, String collSupply, String companyId, String companyProduct, String email, String headImg, String orders, String parentCode, String parentCodeName, String place1, String place2, String place3, String supply, String tel, String totalBankCard, String userId, String userName, boolean haveUserCard, boolean isUnFinished) {
        Address = address;
        CheckStatus = checkStatus;
        CodeName = codeName;
        CodeValue = codeValue;
        CollCompany = collCompany;
        CollSupply = collSupply;
        CompanyId = companyId;
        CompanyProduct = companyProduct;
        Email = email;
        HeadImg = headImg;
        Orders = orders;
        ParentCode = parentCode;
        ParentCodeName = parentCodeName;
        Place1 = place1;
        Place2 = place2;
        Place3 = place3;
        Supply = supply;
        Tel = tel;
        TotalBankCard = totalBankCard;
        UserId = userId;
        UserName = userName;
        HaveUserCard = haveUserCard;
        IsUnFinished = isUnFinished;
    }

    /**
     * Leaves every String null and both flags false; the setters fill them in.
     */
    public GetUserInfoMode() {
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        CheckStatus = checkStatus;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public String getCodeValue() {
        return CodeValue;
    }

    public void setCodeValue(String codeValue) {
        CodeValue = codeValue;
    }

    public String getCollCompany() {
        return CollCompany;
    }

    public void setCollCompany(String collCompany) {
        CollCompany = collCompany;
    }

    public String getCollSupply() {
        return CollSupply;
    }

    public void setCollSupply(String collSupply) {
        CollSupply = collSupply;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyProduct() {
        return CompanyProduct;
    }

    public void setCompanyProduct(String companyProduct) {
        CompanyProduct = companyProduct;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getOrders() {
        return Orders;
    }

    public void setOrders(String orders) {
        Orders = orders;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getParentCodeName() {
        return ParentCodeName;
    }

    public void setParentCodeName(String parentCodeName) {
        ParentCodeName = parentCodeName;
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

    public String getSupply() {
        return Supply;
    }

    public void setSupply(String supply) {
        Supply = supply;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getTotalBankCard() {
        return TotalBankCard;
    }

    public void setTotalBankCard(String totalBankCard) {
        TotalBankCard = totalBankCard;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public boolean isHaveUserCard() {
        return HaveUserCard;
    }

    public void setHaveUserCard(boolean haveUserCard) {
        HaveUserCard = haveUserCard;
    }

    /**
     * The field is already named IsUnFinished, so the getter reads isIsUnFinished while the setter
     * is setIsUnFinished; callers must use these exact names.
     */
    public boolean isIsUnFinished() {
        return IsUnFinished;
    }

    public void setIsUnFinished(boolean isUnFinished) {
        IsUnFinished = isUnFinished;
    }
}
