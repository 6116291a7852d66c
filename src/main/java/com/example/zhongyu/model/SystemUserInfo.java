/*
 * Holds a small record of a user id, a second id, an info id, a mark and a state, all as text with
 * direct getters and setters.
 */
package com.example.zhongyu.model;

public class SystemUserInfo {
    private String userID;
    /**
     * Exposed through getID and setID. Under JavaBeans naming the property is reported as ID,
     * because a name whose first two letters are capitals keeps its case.
     */
    private String iD;
    private String infoID;
    private String mark;
    private String state;

    public String getID() {
        return iD;
    }

    public String getInfoID() {
        return infoID;
    }

    public String getMark() {
        return mark;
    }

    public String getState() {
        return state;
    }

    public String getUserID() {
        return userID;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
