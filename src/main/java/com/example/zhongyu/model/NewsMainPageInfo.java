/*
 * Groups three lists for one news main page (adverts, modules and price entries). It keeps the
 * list references as given and adds only a toString that prints all three.
 */
package com.example.zhongyu.model;

import java.util.List;

public class NewsMainPageInfo {
    private List<AdvertInfo> advertList;
    private List<NewsModelInfo> moduleList;
    private List<NewsIntePriceInfo> priceList;

    public List<AdvertInfo> getAdvertList() {
        return advertList;
    }

    public List<NewsModelInfo> getModuleList() {
        return moduleList;
    }

    public List<NewsIntePriceInfo> getPriceList() {
        return priceList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getAdvertList. The other two setters behave the same way.
     */
    public void setAdvertList(List<AdvertInfo> advertList) {
        this.advertList = advertList;
    }
    public void setModuleList(List<NewsModelInfo> moduleList) {
        this.moduleList = moduleList;
    }
    public void setPriceList(List<NewsIntePriceInfo> priceList) {
        this.priceList = priceList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so a null list shows as "null". NewsModelInfo
        // and NewsIntePriceInfo elements override no toString, so they print as class name and
        // hash.
        return "NewsMainPageInfo{" +
                "advertList=" + advertList +
                ", moduleList=" + moduleList +
                ", priceList=" + priceList +
                '}';
    }
}
