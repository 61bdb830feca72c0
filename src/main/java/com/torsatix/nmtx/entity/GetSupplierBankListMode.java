/*
 * Holds one supplier bank entry as four Strings with accessors: bank name, branch name, account
 * and account holder name. GetSupplierBankListGsonMode collects these in its Data list.
 */
package com.torsatix.nmtx.entity;

/**
 * 供应商银行
 */
public class GetSupplierBankListMode {
    /**
     * All four fields stay null after the no-argument constructor, and none is validated, so an
     * account value keeps whatever format or spacing it was given.
     */
    private String BankName;
    private String BankBranchName;
    private String BankAccount;
    private String BankUserName;

    public GetSupplierBankListMode() {
    }

    public GetSupplierBankListMode(String bankName, String bankBranchName, String bankAccount, String bankUserName) {
        BankName = bankName;
        BankBranchName = bankBranchName;
        BankAccount = bankAccount;
        BankUserName = bankUserName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankBranchName() {
        return BankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        BankBranchName = bankBranchName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getBankUserName() {
        return BankUserName;
    }

    public void setBankUserName(String bankUserName) {
        BankUserName = bankUserName;
    }
}
