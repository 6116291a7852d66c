/*
 * Holds one hot industry list entry. The seconds in ctime must be multiplied by 1000 for Java
 * millisecond dates, so "60" gives 60000.
 */
package com.example.zhongyu.model;

/**
 * 行业热点列表项，ctime为秒级时间戳
 */
public class IndustryHotInfo {

    private String newsid;
    private String id;
    private String title;
    private String ctime;

    public String getNewsid() {
        return newsid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }
}
