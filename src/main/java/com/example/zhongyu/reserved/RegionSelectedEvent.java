/*
 * Carries a chosen province, city and district as ID and name pairs. The fields are set only in
 * the constructor, so an event cannot change after it is posted.
 */
package com.example.zhongyu.reserved;

/**
 * 区域选择完成后发出（粘性事件），携带省、市、区的ID和名称
 */
public class RegionSelectedEvent {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    /**
     * All six parameters are strings, so swapping an ID with a name or mixing up the order still
     * compiles. Pass them as province, city, district, each ID before its name.
     */
    public RegionSelectedEvent(String provinceId, String provinceName, String cityId, String cityName, String districtId, String districtName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.districtId = districtId;
        this.districtName = districtName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
