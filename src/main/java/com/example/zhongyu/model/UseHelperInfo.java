/*
 * Carries one help entry, made up of its id, title and content plus the id and name of the class
 * it is filed under. Each value is stored as text.
 */
package com.example.zhongyu.model;

public class UseHelperInfo {
    private String helperID;
    /**
     * helperClassID and helperClassName are set independently, and nothing keeps the name matching
     * the id, so changing one leaves the other as it was.
     */
    private String helperClassID;
    private String helperClassName;
    private String helperTitle;
    /**
     * Held exactly as given: no escaping, trimming or formatting is applied here.
     */
    private String helperContent;

    public String getHelperClassID() {
        return helperClassID;
    }

    public String getHelperClassName() {
        return helperClassName;
    }

    public String getHelperContent() {
        return helperContent;
    }

    public String getHelperID() {
        return helperID;
    }

    public String getHelperTitle() {
        return helperTitle;
    }

    public void setHelperClassID(String helperClassID) {
        this.helperClassID = helperClassID;
    }

    public void setHelperClassName(String helperClassName) {
        this.helperClassName = helperClassName;
    }

    public void setHelperContent(String helperContent) {
        this.helperContent = helperContent;
    }

    public void setHelperID(String helperID) {
        this.helperID = helperID;
    }

    public void setHelperTitle(String helperTitle) {
        this.helperTitle = helperTitle;
    }
}
