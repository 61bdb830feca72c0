/*
 * One node of a tree of types: each Good carries its own TypeId, TypesName and ParentId plus an
 * optional SubItems list of child Goods, and instances sort by TypesName ignoring case.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

public class Good implements Serializable, Comparable<Good> {
    
    private boolean IsAttention = false;
    
    private List<Good> SubItems;
    
    private int TypeId;
    
    private String TypesName;
    
    private int ParentId;
    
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
    
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
    
    public String getTypesName() {
        return TypesName;
    }
    
    public void setTypesName(String typesName) {
        TypesName = typesName;
    }
    
    public int getParentId() {
        return ParentId;
    }
    
    public void setParentId(int parentId) {
        ParentId = parentId;
    }
    
    @Override
    public int compareTo(Good another) {
        return getTypesName().compareToIgnoreCase(another.getTypesName());
    }
    
}
