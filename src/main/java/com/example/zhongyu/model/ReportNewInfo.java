/*
 * Pairs a report with a product through five Strings: both ids, the report type and two zhongYuSN
 * values, all stored and returned unchanged.
 */
package com.example.zhongyu.model;

public class ReportNewInfo {
    private String productID;
    private String reportID;
    private String reportType;
    /**
     * reportZhongYuSN and zhongYuSN are separate fields, and neither is derived from the other or
     * from reportID.
     */
    private String reportZhongYuSN;
    private String zhongYuSN;

    public String getProductID() {
        return productID;
    }

    public String getReportID() {
        return reportID;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportZhongYuSN() {
        return reportZhongYuSN;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportZhongYuSN(String reportZhongYuSN) {
        this.reportZhongYuSN = reportZhongYuSN;
    }

    public void setZhongYuSN(String zhongYuSN) {
        this.zhongYuSN = zhongYuSN;
    }

}
