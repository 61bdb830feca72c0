/*
 * Plain Serializable record of one goods type: an int TypesId, a TypesName and an Initials string,
 * each with a direct getter and setter; Initials is set separately and is never derived from
 * TypesName here.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class GoodTypeBean implements Serializable
{
    private int TypesId;
    
    private String Initials;
    
    private String TypesName;
    
    public int getTypesId()
    {
        return TypesId;
    }
    
    public void setTypesId(int typesId)
    {
        TypesId = typesId;
    }
    
    public String getInitials()
    {
        return Initials;
    }
    
    public void setInitials(String initials)
    {
        Initials = initials;
    }
    
    public String getTypesName()
    {
        return TypesName;
    }
    
    public void setTypesName(String typesName)
    {
        TypesName = typesName;
    }
    
}
