/*
 * Holds the id, image reference and name of one news module as Strings, set through setters and
 * read back unchanged, with unset fields null.
 */
package com.example.zhongyu.model;

public class NewsModelInfo {
    private String moduleID;
    /**
     * moduleImg is stored as given text, and nothing here loads or checks it.
     */
    private String moduleImg;
    private String moduleName;

    public String getModuleID() {
        return moduleID;
    }

    public String getModuleImg() {
        return moduleImg;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleImg(String moduleImg) {
        this.moduleImg = moduleImg;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
