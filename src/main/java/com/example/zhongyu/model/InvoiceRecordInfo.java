/*
 * Holds one invoice request record: title, amount, review state with a not-passed reason, creation
 * time, and the recipient's name, phone and address, all as strings with getters only.
 */
package com.example.zhongyu.model;

/**
 * 开票记录
 */
public class InvoiceRecordInfo {

    private String recordID;
    private String invoiceTitle;
    /**
     * invoiceAmount is text; parse it before summing, because joining "10" and "5" as strings
     * gives "105".
     */
    private String invoiceAmount;
    private String dealState;
    private String noPassReason;
    private String addTime;
    private String receiptName;
    private String receiptPhone;
    private String receiptAddress;

    public String getRecordID() {
        return recordID;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getDealState() {
        return dealState;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptPhone() {
        return receiptPhone;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }
}
