/*
 * Holds one company record as plain fields with a getter and setter each: identifiers, company
 * name, three levels of place, legal person, description, a certification flag, grade, image,
 * supplied products, level and parent codes, and a contact. Field names follow the key spellings
 * in the class comment and in the sample in GsFavoriteSeller, including mixed capitalisation such
 * as Id, CTime, authentication and headimg. GsFavoriteSeller holds a list of these as its Data. No
 * method checks or converts a value; every setter stores exactly what it is given.
 */
package com.torsatix.nmtx.entity;

/**
 * Json实体类  收藏卖家供应商
 */
public class FavoriteSellerSupplierMode {
  /* "Id":"1",
   "UserId":"",
   "CTime":"",
   "BuyId":"供应商企业Id或者买家商铺Id集合",
   "CompanyName":"公司名称",
   "Place1":"地区一级",
   "Place2":"地区二级",
   "Place3":"地区三级",
   "LegalPersons":"法人",
   "Description":"公司描述",
   "authentication":"是否认证",
   "grade":"公司评分 0、1",
   "headimg":"图片",
   "TypesNames":"供应产品",
   "CodeName":"公司级别",
   */

    private int Id;
    private String UserId;

    private String CTime;
    /**
     * The class comment describes BuyId as a collection of supplier company or buyer shop Ids, but
     * the field is one String and nothing here splits it, so any parsing is left to the caller.
     */
    private String BuyId;
    private String CompanyName;
    /**
     * Place1 to Place3 go from the broadest region to the narrowest; the GsFavoriteSeller sample
     * fills them with a province, a city and a town.
     */
    private String Place1;
    private String Place2;
    private String Place3;
    private String LegalPersons;
    private String Description;
    private boolean authentication;
    /**
     * The class comment gives the grade as 0 or 1, but the int accepts any value and the setter
     * does not limit it.
     */
    private int grade;
    private String headimg;
    private String TypesNames;
    private String CodeName;
    private String CodeValue;

    /**
     * Leaves Id and grade at 0, authentication at false and every String field at null until
     * setters run.
     */
    public FavoriteSellerSupplierMode() {
    }

    /**
     * Arguments are positional and must follow this order, with parentCode, parentCodeName and
     * contact last. Swapping two Strings still compiles: passing companyName and buyId in each
     * other's places stores the name as BuyId.
     */
    public FavoriteSellerSupplierMode(int id, String userId, String CTime, String buyId, String companyName, String place1, String place2, String place3, String legalPersons, String description, boolean authentication, int grade, String headimg, String typesNames, String codeName, String codeValue, String parentCode, String parentCodeName, String contact) {
        Id = id;
        UserId = userId;
        // The this prefix is needed because the parameter shares the field's name; a bare CTime =
        // CTime would assign the parameter to itself and leave the field null, and the same holds
        // for authentication, grade and headimg below.
        this.CTime = CTime;
        BuyId = buyId;
        CompanyName = companyName;
        Place1 = place1;
        Place2 = place2;
        Place3 = place3;
        LegalPersons = legalPersons;
        Description = description;
        this.authentication = authentication;
        this.grade = grade;
        this.headimg = headimg;
        TypesNames = typesNames;
        CodeName = codeName;
        CodeValue = codeValue;
        ParentCode = parentCode;
        ParentCodeName = parentCodeName;
        Contact = contact;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCTime() {
        return CTime;
    }

    public void setCTime(String CTime) {
        this.CTime = CTime;
    }

    public String getBuyId() {
        return BuyId;
    }

    public void setBuyId(String buyId) {
        BuyId = buyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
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

    public String getLegalPersons() {
        return LegalPersons;
    }

    public void setLegalPersons(String legalPersons) {
        LegalPersons = legalPersons;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getTypesNames() {
        return TypesNames;
    }

    public void setTypesNames(String typesNames) {
        TypesNames = typesNames;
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

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    /**
     * These fields come after the accessors but are ordinary instance fields, because Java allows
     * a field declaration anywhere in the class body.
     */
    private String ParentCode;
    private String ParentCodeName;
    private String Contact;

}
