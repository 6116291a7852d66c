/*
 * Carries five String values for one price entry shown in a news page list. Getters return what
 * the setters stored, which is null until set, and nothing is parsed or checked.
 */
package com.example.zhongyu.model;

public class NewsIntePriceInfo {
    private String industry;
    private String price;
    /**
     * range is plain text, and nothing here relates it to price.
     */
    private String range;
    private String setID;
    private String title;
    public String getIndustry() {
        return industry;
    }

    public String getPrice() {
        return price;
    }

    public String getRange() {
        return range;
    }

    public String getSetID() {
        return setID;
    }

    public String getTitle() {
        return title;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSetID(String setID) {
        this.setID = setID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
