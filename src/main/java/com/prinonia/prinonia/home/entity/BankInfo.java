/*
 * Holds one bank and payment record as plain mutable fields: a BankName, BankBranchName, HostName
 * and CardId group; a CheckStatus, CheckDate and CheckReason group; an OrderId; two parallel
 * account groups prefixed Nmtx and Business; a Payer; an amount; and an attached File. Every
 * accessor reads or writes its field directly with no checks, so unset Strings stay null and unset
 * ints stay 0. Being Serializable, an instance can travel whole through Java serialization, where
 * the File field is carried as its path, not the file's contents.
 */
package com.prinonia.prinonia.home.entity;

import java.io.File;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class BankInfo implements Serializable
{
    /**
     * An int id, so 0 is both the default for a new object and a value a setter could store; the
     * two cannot be told apart here.
     */
    private int Id;
    
    private String BankName;
    
    private String BankBranchName;
    
    private String HostName;
    
    private String CardId;
    
    /**
     * Stored as a raw int with no range check, and a freshly built object reports 0 until
     * setCheckStatus runs.
     */
    private int CheckStatus;
    
    /**
     * Kept as text with no format enforced, so any parsing or date comparison is up to the caller.
     */
    private String CheckDate;
    
    private String CheckReason;

    private String OrderId;

    /**
     * The Nmtx fields and the Business fields below are two parallel sets of bank name, card
     * number, opening bank name and payee; each is set on its own and nothing checks one set
     * against the other.
     */
    private String NmtxBankName;

    private String NmtxBankCardNo;

    private String NmtxOpenBankName;

    private String NmtxPayee;

    private String Payer;

    private String BusinessBankName;

    private String BusinessBankCardNo;

    private String BusinessOpenBankName;

    private String BusinessPayee;

    /**
     * The amount is a String, so no rounding or arithmetic happens here; callers must parse it and
     * handle null or non-numeric text.
     */
    private String PayAamount;

    /**
     * Only the File reference is held; setting it does not open, read or check the file.
     */
    private File mFile;

    public String getPayAamount()
    {
        return PayAamount;
    }

    public void setPayAamount(String payAamount)
    {
        PayAamount = payAamount;
    }

    public File getmFile()
    {
        return mFile;
    }

    public void setmFile(File file)
    {
        mFile = file;
    }

    public String getOrderId()
    {
        return OrderId;
    }

    public void setOrderId(String orderId)
    {
        OrderId = orderId;
    }

    public String getNmtxBankName()
    {
        return NmtxBankName;
    }

    public void setNmtxBankName(String nmtxBankName)
    {
        NmtxBankName = nmtxBankName;
    }

    public String getNmtxBankCardNo()
    {
        return NmtxBankCardNo;
    }

    public void setNmtxBankCardNo(String nmtxBankCardNo)
    {
        NmtxBankCardNo = nmtxBankCardNo;
    }

    public String getNmtxOpenBankName()
    {
        return NmtxOpenBankName;
    }

    public void setNmtxOpenBankName(String nmtxOpenBankName)
    {
        NmtxOpenBankName = nmtxOpenBankName;
    }

    public String getNmtxPayee()
    {
        return NmtxPayee;
    }

    public void setNmtxPayee(String nmtxPayee)
    {
        NmtxPayee = nmtxPayee;
    }

    public String getPayer()
    {
        return Payer;
    }

    public void setPayer(String payer)
    {
        Payer = payer;
    }

    public String getBusinessBankName()
    {
        return BusinessBankName;
    }

    public void setBusinessBankName(String businessBankName)
    {
        BusinessBankName = businessBankName;
    }

    public String getBusinessBankCardNo()
    {
        return BusinessBankCardNo;
    }

    public void setBusinessBankCardNo(String businessBankCardNo)
    {
        BusinessBankCardNo = businessBankCardNo;
    }

    public String getBusinessOpenBankName()
    {
        return BusinessOpenBankName;
    }

    public void setBusinessOpenBankName(String businessOpenBankName)
    {
        BusinessOpenBankName = businessOpenBankName;
    }

    public String getBusinessPayee()
    {
        return BusinessPayee;
    }

    public void setBusinessPayee(String businessPayee)
    {
        BusinessPayee = businessPayee;
    }

    public int getId()
    {
        return Id;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public String getBankName()
    {
        return BankName;
    }

    public void setBankName(String bankName)
    {
        BankName = bankName;
    }

    public String getBankBranchName()
    {
        return BankBranchName;
    }

    public void setBankBranchName(String bankBranchName)
    {
        BankBranchName = bankBranchName;
    }

    public String getHostName()
    {
        return HostName;
    }

    public void setHostName(String hostName)
    {
        HostName = hostName;
    }

    public String getCardId()
    {
        return CardId;
    }

    public void setCardId(String cardId)
    {
        CardId = cardId;
    }

    public int getCheckStatus()
    {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus)
    {
        CheckStatus = checkStatus;
    }

    public String getCheckDate()
    {
        return CheckDate;
    }

    public void setCheckDate(String checkDate)
    {
        CheckDate = checkDate;
    }

    public String getCheckReason()
    {
        return CheckReason;
    }

    public void setCheckReason(String checkReason)
    {
        CheckReason = checkReason;
    }
    
}
