/*
 * Mutable holder for six strings, each read and written unchanged through its own getter and
 * setter with no validation, so unset fields read as null.
 */
package com.example.zhongyu.model.waibu;

public class IndustryHotInfo2 {
    /**
     * Content and PrimId start with a capital letter, but the bean properties derived from their
     * accessors are content and primId, so binding by field and binding by accessor see different
     * spellings.
     */
    private String Content;
    private String PrimId;
    private String RQ;
    private String columnid;
    private String produceid;
    private String title;

    public String getColumnid() {
        return columnid;
    }

    public String getContent() {
        return Content;
    }

    public String getPrimId() {
        return PrimId;
    }

    public String getProduceid() {
        return produceid;
    }

    public String getRQ() {
        return RQ;
    }

    public String getTitle() {
        return title;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setPrimId(String PrimId) {
        this.PrimId = PrimId;
    }

    public void setProduceid(String produceid) {
        this.produceid = produceid;
    }

    public void setRQ(String RQ) {
        this.RQ = RQ;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
