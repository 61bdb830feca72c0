/*
 * Holds a user's address, three place levels, level and parent codes, company name, image field,
 * and market and stall names as Strings, each with a getter and setter. The address, place and
 * code fields carry the same names as in GetUserInfoMode, so values can be copied between the two
 * field by field. Values are stored as given with no checks.
 */
package com.torsatix.nmtx.entity;

public class GetUserInfoUserTypeMode {
    private String Address;
    private String Place1;
    private String Place2;
    private String Place3;
    private String ParentCodeName;
    private String CodeName;
    private String ParentCode;
    private String CodeValue;
    private String CompanyName;
    private String ImgUrls;
    /**
     * marketname and stallname are lower-case, unlike the other fields, so their accessors are
     * getMarketname and getStallname with a lower-case n.
     */
    private String marketname;
    private String stallname;

    /**
     * Names and codes alternate here: parentCodeName, codeName, parentCode, codeValue. Passing
     * values in the order GetUserInfoMode declares its code fields would put a code into a name
     * field.
     */
    public GetUserInfoUserTypeMode(String address, String place1, String place2, String place3, String parentCodeName, String codeName, String parentCode, String codeValue, String companyName, String imgUrls, String marketname, String stallname) {
        Address = address;
        Place1 = place1;
        Place2 = place2;
        Place3 = place3;
        ParentCodeName = parentCodeName;
        CodeName = codeName;
        ParentCode = parentCode;
        CodeValue = codeValue;
        CompanyName = companyName;
        ImgUrls = imgUrls;
        // The this prefix is needed because the parameters share the fields' names; without it,
        // marketname and stallname would stay null.
        this.marketname = marketname;
        this.stallname = stallname;
    }

    public GetUserInfoUserTypeMode() {
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getParentCodeName() {
        return ParentCodeName;
    }

    public void setParentCodeName(String parentCodeName) {
        ParentCodeName = parentCodeName;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getCodeValue() {
        return CodeValue;
    }

    public void setCodeValue(String codeValue) {
        CodeValue = codeValue;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(String imgUrls) {
        ImgUrls = imgUrls;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getStallname() {
        return stallname;
    }

    public void setStallname(String stallname) {
        this.stallname = stallname;
    }
}
