/*
 * Serializable, mutable bean of 41 text fields, each with one getter and one setter that copy the
 * reference in or out unchanged. Values that look numeric, such as the min, max and change
 * figures, are kept as strings, so nothing here parses, rounds or checks them, and an unset field
 * reads as null.
 */
package com.example.zhongyu.model.waibu;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes it, and previously serialized instances then fail to deserialize.
 * Every field is a String, so default serialization needs no custom handling.
 */
public class EnterprisePriceInfo implements Serializable {



    /**
     * Fields are listed alphabetically rather than by meaning, and the getters and setters below
     * follow the same order, so keeping it makes a field and its accessors easy to match.
     */
    private String area;
    private String autoupdate;
    /**
     * change and changerate are not derived from price here; each holds whatever text was set,
     * with no consistency check between them.
     */
    private String change;
    private String changerate;
    private String comment;
    private String companyid;
    private String companyname;
    private String data;
    private String date;
    /**
     * By name, day0, day1 and day2 each have a max and a min companion, as do week and month
     * below. The class does not enforce min not above max or any other relation within such a
     * triple.
     */
    private String day0;
    private String day0max;
    private String day0min;
    private String day1;
    private String day1max;
    private String day1min;
    private String day2;
    private String day2max;
    private String day2min;
    private String front_name;
    private String id;
    private String market;
    /**
     * max and min are separate from the per-day, per-week and per-month pairs and are not computed
     * from them.
     */
    private String max;
    private String min;
    private String month;
    private String monthmax;
    private String monthmin;
    private String name;
    private String outdate;
    /**
     * Held as text, so a value like 12.50 stays exactly as set. An unset price reads as null and
     * empty text is not rejected, so parse with care.
     */
    private String price;//价格
    private String priceindexid;
    private String pricetype;
    private String productid;
    private String productname;
    /**
     * range is stored as one string; no start or end value is split out or checked.
     */
    private String range;
    private String type;
    private String unit;
    /**
     * These two timestamps are opaque strings with no imposed format, so comparing them needs
     * parsing by the caller.
     */
    private String update_month_avg_time;
    private String update_week_avg_time;
    private String week;
    private String weekmax;
    private String weekmin;

    /**
     * Getters return the stored reference directly; String is immutable, so callers cannot change
     * this object through them.
     */
    public String getArea() {
        return area;
    }

    public String getAutoupdate() {
        return autoupdate;
    }

    public String getChange() {
        return change;
    }

    public String getChangerate() {
        return changerate;
    }

    public String getComment() {
        return comment;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDay0() {
        return day0;
    }

    public String getDay0max() {
        return day0max;
    }

    public String getDay0min() {
        return day0min;
    }

    public String getDay1() {
        return day1;
    }

    public String getDay1max() {
        return day1max;
    }

    public String getDay1min() {
        return day1min;
    }

    public String getDay2() {
        return day2;
    }

    public String getDay2max() {
        return day2max;
    }

    public String getDay2min() {
        return day2min;
    }

    public String getFront_name() {
        return front_name;
    }

    public String getId() {
        return id;
    }

    public String getMarket() {
        return market;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthmax() {
        return monthmax;
    }

    public String getMonthmin() {
        return monthmin;
    }

    public String getName() {
        return name;
    }

    public String getOutdate() {
        return outdate;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceindexid() {
        return priceindexid;
    }

    public String getPricetype() {
        return pricetype;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getRange() {
        return range;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdate_month_avg_time() {
        return update_month_avg_time;
    }

    public String getUpdate_week_avg_time() {
        return update_week_avg_time;
    }

    public String getWeek() {
        return week;
    }

    public String getWeekmax() {
        return weekmax;
    }

    public String getWeekmin() {
        return weekmin;
    }

    /**
     * Setters accept any value, including null or empty text, and overwrite the field silently;
     * there is no change tracking or listener.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setAutoupdate(String autoupdate) {
        this.autoupdate = autoupdate;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangerate(String changerate) {
        this.changerate = changerate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay0(String day0) {
        this.day0 = day0;
    }

    public void setDay0max(String day0max) {
        this.day0max = day0max;
    }

    public void setDay0min(String day0min) {
        this.day0min = day0min;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public void setDay1max(String day1max) {
        this.day1max = day1max;
    }

    public void setDay1min(String day1min) {
        this.day1min = day1min;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public void setDay2max(String day2max) {
        this.day2max = day2max;
    }

    public void setDay2min(String day2min) {
        this.day2min = day2min;
    }

    public void setFront_name(String front_name) {
        this.front_name = front_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthmax(String monthmax) {
        this.monthmax = monthmax;
    }

    public void setMonthmin(String monthmin) {
        this.monthmin = monthmin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutdate(String outdate) {
        this.outdate = outdate;
    }

    /**
     * setPrice does not touch change, changerate, max or min, so a caller updating a price must
     * set those separately to keep them consistent.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceindexid(String priceindexid) {
        this.priceindexid = priceindexid;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdate_month_avg_time(String update_month_avg_time) {
        this.update_month_avg_time = update_month_avg_time;
    }

    public void setUpdate_week_avg_time(String update_week_avg_time) {
        this.update_week_avg_time = update_week_avg_time;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekmax(String weekmax) {
        this.weekmax = weekmax;
    }

    public void setWeekmin(String weekmin) {
        this.weekmin = weekmin;
    }
}
