/*
 * Holds a creator application: the applicant's name, phone and reason, the review state and a
 * not-passed reason, all as strings with getters only.
 */
package com.example.zhongyu.model;

/**
 * 创作者申请信息，dealState：1审核中，2通过，3未通过
 */
public class CreatorInfo {

    private String creatorID;
    private String dealState;
    private String noPassReason;
    private String realName;
    private String userPhone;
    private String applyReason;

    public String getCreatorID() {
        return creatorID;
    }

    /**
     * dealState is text, so compare it with "1", "2" or "3", not with numbers.
     */
    public String getDealState() {
        return dealState;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getApplyReason() {
        return applyReason;
    }
}
