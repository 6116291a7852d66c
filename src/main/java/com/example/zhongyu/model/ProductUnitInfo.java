/*
 * Holds one product unit as an ID and a display name, both read-only.
 */
package com.example.zhongyu.model;

/**
 * 产品单位
 */
public class ProductUnitInfo {

    private String unitID;
    private String unitName;

    public String getUnitID() {
        return unitID;
    }

    public String getUnitName() {
        return unitName;
    }
}
