/*
 * Mutable record of eleven text fields, each with a getter and setter that store or return the
 * value unchanged. No field is parsed, validated or defaulted, so an unset field reads as null.
 */
package com.example.zhongyu.model.waibu;

public class DataInfo {

    private String charttype;
    private String data;
    private String data1;
    /**
     * date is held as text, so ordering or comparing dates needs parsing by the caller.
     */
    private String date;
    private String id;
    private String name;
    private String otherdataid;
    private String type;
    private String type_two;
    private String unit;
    private String unit_two;

    public String getCharttype() {
        return charttype;
    }

    public void setCharttype(String charttype) {
        this.charttype = charttype;
    }

    /**
     * data1, type_two and unit_two sit beside data, type and unit by name only, and nothing in
     * this class links them or checks them as a pair.
     */
    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getType_two() {
        return type_two;
    }

    public void setType_two(String type_two) {
        this.type_two = type_two;
    }

    public String getUnit_two() {
        return unit_two;
    }

    public void setUnit_two(String unit_two) {
        this.unit_two = unit_two;
    }

    public String getData() {
        return data;
    }

    /**
     * From here on the setters name their parameter string, but each still assigns straight to its
     * matching field.
     */
    public void setData(String string) {
        this.data = string;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String string) {
        this.date = string;
    }

    public String getId() {
        return id;
    }

    public void setId(String string) {
        this.id = string;
    }

    public String getName() {
        return name;
    }

    public void setName(String string) {
        this.name = string;
    }
    public String getOtherdataid() {
        return otherdataid;
    }

    public void setOtherdataid(String string) {
        this.otherdataid = string;
    }


    public String getType() {
        return type;
    }

    public void setType(String string) {
        this.type = string;
    }
    public String getUnit() {
        return unit;
    }

    public void setUnit(String string) {
        this.unit = string;
    }

}
