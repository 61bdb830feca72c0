/*
 * Plain Serializable holder for one model entry: an int ModelsId, a ModelsName and an int TypesId,
 * with direct accessors and no validation, so unset ints read as 0 and the name as null.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class GoddModel implements Serializable
{
    private int ModelsId;
    
    private String ModelsName;
    
    private int TypesId;
    
    public int getModelsId()
    {
        return ModelsId;
    }
    
    public void setModelsId(int modelsId)
    {
        ModelsId = modelsId;
    }
    
    public String getModelsName()
    {
        return ModelsName;
    }
    
    public void setModelsName(String modelsName)
    {
        ModelsName = modelsName;
    }
    
    public int getTypesId()
    {
        return TypesId;
    }
    
    public void setTypesId(int typesId)
    {
        TypesId = typesId;
    }
    
}
