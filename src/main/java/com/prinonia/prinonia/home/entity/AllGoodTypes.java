/*
 * Holds one goods type as a mutable bean: its id, its name, a ParentId link to another type, an
 * attention flag and a list of Good entries, each reached through a plain getter and setter pair.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

public class AllGoodTypes implements Serializable {
    private boolean IsAttention;

    private int TypeId;
    private String TypesName;
    private int ParentId;

    /**
     * Package-private rather than private, so code in the same package can read or replace it
     * without the accessors; getSubItems hands back this same list, so changes made to it show up
     * in the object.
     */
    List<Good> SubItems;

    public boolean isIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(boolean isAttention) {
        IsAttention = isAttention;
    }

    public List<Good> getSubItems() {
        return SubItems;
    }

    public void setSubItems(List<Good> subItems) {
        SubItems = subItems;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String TypesName) {
        this.TypesName = TypesName;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }
}
