/*
 * Holds one row of column data as four read-only strings; change is text, so any sign test must
 * parse it first.
 */
package com.example.zhongyu.model;

/**
 * 专栏数据的一行记录：单位、日期、数值、涨跌
 */
public class SpecialColumnDataRecord {

    private String unitName;
    private String dataDay;
    private String dataPrice;
    private String change;

    public String getUnitName() {
        return unitName;
    }

    public String getDataDay() {
        return dataDay;
    }

    public String getDataPrice() {
        return dataPrice;
    }

    public String getChange() {
        return change;
    }
}
