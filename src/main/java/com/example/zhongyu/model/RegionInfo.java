/*
 * Stores one region's ids, a parentID, a layer, a child count, an open flag, an initial letter and
 * a name, all as Strings. No object links are kept, so any tree must be rebuilt by matching
 * regionID against parentID values.
 */
package com.example.zhongyu.model;

public class RegionInfo {
    /**
     * childCount is text and is not kept in step with any list, since this class holds no
     * children.
     */
    private String childCount;
    /**
     * initialLetter is stored as given, and nothing derives it from regionName.
     */
    private String initialLetter;
    /**
     * isOpen is a String flag rather than a boolean, and nothing here restricts its values.
     */
    private String isOpen;
    private String layerID;
    private String parentID;
    private String regionID;
    private String regionName;

    public String getChildCount() {
        return childCount;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getLayerID() {
        return layerID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setLayerID(String layerID) {
        this.layerID = layerID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

}
