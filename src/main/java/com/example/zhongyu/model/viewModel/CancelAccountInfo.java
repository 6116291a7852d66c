/*
 * Plain mutable holder for three strings (content, id and title), each read and written through
 * its own getter and setter with no checks, so null or empty values pass straight through.
 */
package com.example.zhongyu.model.viewModel;

public class CancelAccountInfo {
    private String explainContent;
    private String explainID;
    private String explainTitle;

    public String getExplainContent() {
        return explainContent;
    }

    public String getExplainID() {
        return explainID;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public void setExplainID(String explainID) {
        this.explainID = explainID;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }
}
