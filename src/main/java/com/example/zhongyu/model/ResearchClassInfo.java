/*
 * Holds one research class as four Strings (id, name, show flag and order weight) with plain
 * accessors and no logic.
 */
package com.example.zhongyu.model;

public class ResearchClassInfo {
    private String classID;
    private String className;
    /**
     * isShow is a String, not a boolean, and orderWeight is text, so "10" sorts before "9" unless
     * it is parsed.
     */
    private String isShow;
    private String orderWeight;

    public String getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

}
