/*
 * Holds one express news category as an ID and a display name, both strings with getters only.
 */
package com.example.zhongyu.model;

/**
 * 快讯分类
 */
public class ExpressNewsClassInfo {

    private String expressNewsClassID;
    private String expressNewsClassName;

    public String getExpressNewsClassID() {
        return expressNewsClassID;
    }

    public String getExpressNewsClassName() {
        return expressNewsClassName;
    }
}
