/*
 * Holds one report listing as eleven Strings with plain accessors and no logic: ids, titles, type,
 * source, tips, detail text, a PDF title and URL, an order weight and an add time.
 */
package com.example.zhongyu.model;

public class ReportInfo {
    private String addTime;
    /**
     * orderWeight is text, so "10" sorts before "9" unless it is parsed.
     */
    private String orderWeight;
    /**
     * pdfTitle and pdfUrl are independent, so a title may be set with a null URL and the reverse.
     */
    private String pdfTitle;
    private String pdfUrl;
    /**
     * productID is only an id string, and no product object is linked.
     */
    private String productID;
    /**
     * reportDetail is stored as given, with no escaping, trimming or length limit applied here.
     */
    private String reportDetail;
    /**
     * reportID and reportTitle are set separately, and nothing checks that they belong together.
     */
    private String reportID;
    private String reportSource;
    private String reportTips;
    private String  reportTitle;
    private String reportType;

    public String getAddTime() {
        return addTime;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getPdfTitle() {
        return pdfTitle;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getProductID() {
        return productID;
    }

    public String getReportDetail() {
        return reportDetail;
    }

    public String getReportID() {
        return reportID;
    }

    public String getReportSource() {
        return reportSource;
    }

    public String getReportTips() {
        return reportTips;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public String getReportType() {
        return reportType;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPdfTitle(String pdfTitle) {
        this.pdfTitle = pdfTitle;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setReportDetail(String reportDetail) {
        this.reportDetail = reportDetail;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setReportSource(String reportSource) {
        this.reportSource = reportSource;
    }

    public void setReportTips(String reportTips) {
        this.reportTips = reportTips;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

}
