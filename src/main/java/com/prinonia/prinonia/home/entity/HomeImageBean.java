/*
 * Plain Serializable entry pairing an image Url with an int TurnType and a String TurnValue;
 * accessors are direct, TurnType reads 0 until set, and nothing here interprets TurnType or checks
 * TurnValue against it.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class HomeImageBean implements Serializable
{
    private int TurnType;
    
    private String TurnValue;
    
    private String Url;
    
    public int getTurnType()
    {
        return TurnType;
    }
    
    public void setTurnType(int turnType)
    {
        TurnType = turnType;
    }
    
    public String getTurnValue()
    {
        return TurnValue;
    }
    
    public void setTurnValue(String turnValue)
    {
        TurnValue = turnValue;
    }
    
    public String getUrl()
    {
        return Url;
    }
    
    public void setUrl(String url)
    {
        Url = url;
    }
    
}
