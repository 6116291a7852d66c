/*
 * Holds reward data in one type used at two levels: an outer object with a total amount and a
 * list, and list items with the reward type, news ID and title, zhongYuSN, time and amount.
 */
package com.example.zhongyu.model;

import java.util.List;

/**
 * 打赏记录；列表接口返回总金额和rewardRecordList
 */
public class RewardRecordInfo {

    private String totalRewardAmount;
    /**
     * The getter returns the stored list itself, and the amounts are strings that must be parsed
     * before they can be added up.
     */
    private List<RewardRecordInfo> rewardRecordList;
    private String rewardType;
    private String newsID;
    private String zhongYuSN;
    private String newsTitle;
    private String addTime;
    private String rewardAmount;

    public String getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public List<RewardRecordInfo> getRewardRecordList() {
        return rewardRecordList;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getNewsID() {
        return newsID;
    }

    public String getZhongYuSN() {
        return zhongYuSN;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }
}
