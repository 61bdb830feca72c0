/*
 * Holds one record as a mutable bean of eight String fields: Id, GoodsTypesId, AttentionTime,
 * TypesName, and an id and name pair under each of the PTypes and GPTypes prefixes. Each accessor
 * passes the value through unchanged with no checks, and every field, ids and time included,
 * starts as null until its setter is called.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class AttentionModel implements Serializable {

    private String Id;
    private String GoodsTypesId;
    /**
     * Kept as text with no parsing, so sorting records by it is a plain string comparison rather
     * than a comparison of times.
     */
    private String AttentionTime;
    private String TypesName;
    private String PTypesId;
    private String PTypesName;
    private String GPTypesId;
    private String GPTypesName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGoodsTypesId() {
        return GoodsTypesId;
    }

    public void setGoodsTypesId(String GoodsTypesId) {
        this.GoodsTypesId = GoodsTypesId;
    }

    public String getAttentionTime() {
        return AttentionTime;
    }

    public void setAttentionTime(String AttentionTime) {
        this.AttentionTime = AttentionTime;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String TypesName) {
        this.TypesName = TypesName;
    }

    public String getPTypesId() {
        return PTypesId;
    }

    public void setPTypesId(String PTypesId) {
        this.PTypesId = PTypesId;
    }

    public String getPTypesName() {
        return PTypesName;
    }

    public void setPTypesName(String PTypesName) {
        this.PTypesName = PTypesName;
    }

    public String getGPTypesId() {
        return GPTypesId;
    }

    public void setGPTypesId(String GPTypesId) {
        this.GPTypesId = GPTypesId;
    }

    public String getGPTypesName() {
        return GPTypesName;
    }

    public void setGPTypesName(String GPTypesName) {
        this.GPTypesName = GPTypesName;
    }
}
