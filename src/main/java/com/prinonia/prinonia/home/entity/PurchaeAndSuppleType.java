/*
 * Forms a tree of type entries: each node has a name, an int id and a list of child nodes of the
 * same class. SubItems is null until setSubItems is called, so code walking the tree must check
 * for null.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaeAndSuppleType implements Serializable{

    private String TypesName;

    private List<PurchaeAndSuppleType> SubItems;

    private int TypeId;

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String typesName) {
        TypesName = typesName;
    }

    public List<PurchaeAndSuppleType> getSubItems() {
        return SubItems;
    }

    public void setSubItems(List<PurchaeAndSuppleType> subItems) {
        SubItems = subItems;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
