/*
 * Holds one main-business entry as a mutable, serializable record of strings, read and written
 * through plain getters and setters with no checks. SupplierMaageMentDetail keeps a list of these
 * in its PrimaryBusiness field.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class PrimaryBusinessBean implements Serializable {
    /**
     * 主营业务bean
     */
    private String Id;  //主营业务Id

    private String CreateTime;

    /**
     * ProductTypesId, TypesName and ModelsNames are set independently; nothing here ties the id to
     * the names.
     */
    private String ProductTypesId;  //型号Id

    private String TypesName;   //规格名称

    /**
     * Scale is text with no numeric parsing, so "100" and "abc" are both accepted.
     */
    private String Scale;

    private String ModelsNames; //型号名称

    /**
     * Only one place field exists here, unlike the three-part Place1 to Place3 in the other
     * records.
     */
    private String Place1;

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

    public String getProductTypesId() {
        return ProductTypesId;
    }

    public void setProductTypesId(String productTypesId) {
        ProductTypesId = productTypesId;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String typesName) {
        TypesName = typesName;
    }

    public String getScale() {
        return Scale;
    }

    public void setScale(String scale) {
        Scale = scale;
    }

    public String getModelsNames() {
        return ModelsNames;
    }

    public void setModelsNames(String modelsNames) {
        ModelsNames = modelsNames;
    }

    public String getPlace1() {
        return Place1;
    }

    public void setPlace1(String place1) {
        Place1 = place1;
    }
}
