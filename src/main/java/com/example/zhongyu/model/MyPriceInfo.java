/*
 * Holds one price record as plain mutable state: each scalar value is kept as a String, and two
 * nested objects, ZyPrice and OutPrice, hang off the outer record. No method computes, parses or
 * validates anything. Each getter returns the field as last set and each setter overwrites it, so
 * unset fields read as null. Values such as price, minprice, maxprice, change and changerate must
 * be parsed by the caller before any arithmetic or comparison. The nested objects and their id
 * strings, zypriceid and outpriceid, are stored independently, and nothing here keeps them in
 * step.
 */
package com.example.zhongyu.model;

/**
 * There is no constructor, so a new instance starts with all twenty-five outer fields null.
 */
public class MyPriceInfo {
    /**
     * This is separate from ZyPrice's own area_id, and setting one never changes the other.
     */
    private String area_id;
    private String change;
    private String changerate;
    private String companyid;
    private String companyname;
    private String ctime;
    /**
     * data and date are two unrelated fields, and nothing copies one into the other.
     */
    private String data;
    private String date;
    private String front_name;
    private String id;
    /**
     * Both bounds are kept as text, so no check ensures maxprice is at least minprice. Comparing
     * "9" and "10" as Strings puts "10" first, so parse both to numbers before comparing.
     */
    private String maxprice;
    private String minprice;
    private String name;
    private String outdate;
    /**
     * The OutPrice object and the outpriceid string are independent fields. Setting one leaves the
     * other as it was, so outpriceid need not match outprice.getId().
     */
    private OutPrice outprice;
    private String outpriceid;
    /**
     * Stored exactly as received: a value like "12.50" keeps its trailing zero because nothing
     * parses it.
     */
    private String price;
    private String priceid;
    private String priceindexid;
    /**
     * productname also exists on ZyPrice and OutPrice, which gives three independent copies that
     * nothing keeps in step.
     */
    private String productname;
    private String time;
    private String type;
    private String unit;
    /**
     * As with outprice, this object and zypriceid are set separately and never checked against
     * each other.
     */
    private ZyPrice zyprice;
    private String zypriceid;

    /**
     * This is a non-static inner class, so each instance carries a hidden reference to an
     * enclosing MyPriceInfo. Code outside this class must create one as record.new ZyPrice(), and
     * no instance can exist without an outer record.
     */
    public class ZyPrice {
        private String area_id;
        private String comment;
        private String id;
        private String market;
        private String productid;
        private String productname;
        private String type;
        private String unit;
        /**
         * Both update times are free-form Strings. No format is enforced, and they are not
         * compared with the outer ctime or time.
         */
        private String update_month_avg_time;
        private String update_week_avg_time;

        public String getArea_id(){
            return this.area_id;
        }

        public String getComment(){
            return this.comment;
        }

        public String getId(){
            return this.id;
        }

        public String getMarket(){
            return this.market;
        }

        public String getProductid(){
            return this.productid;
        }

        public String getProductname(){
            return this.productname;
        }

        public String getType(){
            return this.type;
        }

        public String getUnit(){
            return this.unit;
        }

        public String getUpdate_month_avg_time(){
            return this.update_month_avg_time;
        }

        public String getUpdate_week_avg_time(){
            return this.update_week_avg_time;
        }

        public void setArea_id(String area_id){
            this.area_id = area_id;
        }

        public void setComment(String comment){
            this.comment = comment;
        }

        public void setId(String id){
            this.id = id;
        }

        public void setMarket(String market){
            this.market = market;
        }

        public void setProductid(String productid){
            this.productid = productid;
        }

        public void setProductname(String productname){
            this.productname = productname;
        }

        public void setType(String type){
            this.type = type;
        }

        public void setUnit(String unit){
            this.unit = unit;
        }

        public void setUpdate_month_avg_time(String update_month_avg_time){
            this.update_month_avg_time = update_month_avg_time;
        }

        public void setUpdate_week_avg_time(String update_week_avg_time){
            this.update_week_avg_time = update_week_avg_time;
        }

    }

    /**
     * This is also a non-static inner class, created as record.new OutPrice(). Like ZyPrice it
     * only stores Strings, and each starts as null.
     */
    public class OutPrice {
        private String area;
        private String id;
        private String pricetype;
        private String productname;
        private String producttype;
        private String type;
        private String unit;

        public String getArea(){
            return this.area;
        }

        public String getId(){
            return this.id;
        }

        public String getPricetype(){
            return this.pricetype;
        }

        public String getProductname(){
            return this.productname;
        }

        public String getProducttype(){
            return this.producttype;
        }

        public String getType(){
            return this.type;
        }

        public String getUnit(){
            return this.unit;
        }

        public void setArea(String area){
            this.area = area;
        }

        public void setId(String id){
            this.id = id;
        }

        public void setPricetype(String pricetype){
            this.pricetype = pricetype;
        }

        public void setProductname(String productname){
            this.productname = productname;
        }

        public void setProducttype(String producttype){
            this.producttype = producttype;
        }

        public void setType(String type){
            this.type = type;
        }

        public void setUnit(String unit){
            this.unit = unit;
        }

    }

    public String getArea_id(){
        return this.area_id;
    }

    public String getChange(){
        return this.change;
    }

    public String getChangerate(){
        return this.changerate;
    }

    public String getCompanyid(){
        return this.companyid;
    }

    public String getCompanyname(){
        return this.companyname;
    }

    public String getCtime(){
        return this.ctime;
    }

    public String getData(){
        return this.data;
    }

    public String getDate(){
        return this.date;
    }

    public String getFront_name(){
        return this.front_name;
    }

    public String getId(){
        return this.id;
    }

    public String getMaxprice(){
        return this.maxprice;
    }

    public String getMinprice(){
        return this.minprice;
    }

    public String getName(){
        return this.name;
    }

    public String getOutdate(){
        return this.outdate;
    }

    /**
     * Returns the stored object itself, so calling its setters changes what this record holds. It
     * is null until setOutprice is called.
     */
    public OutPrice getOutprice(){
        return this.outprice;
    }

    public String getOutpriceid(){
        return this.outpriceid;
    }

    public String getPrice(){
        return this.price;
    }

    public String getPriceid(){
        return this.priceid;
    }

    public String getPriceindexid(){
        return this.priceindexid;
    }

    public String getProductname(){
        return this.productname;
    }

    public String getTime(){
        return this.time;
    }

    public String getType(){
        return this.type;
    }

    public String getUnit(){
        return this.unit;
    }

    /**
     * Like getOutprice, this returns the live ZyPrice reference, or null if none was set.
     */
    public ZyPrice getZyprice(){
        return this.zyprice;
    }

    public String getZypriceid(){
        return this.zypriceid;
    }

    public void setArea_id(String area_id){
        this.area_id = area_id;
    }

    public void setChange(String change){
        this.change = change;
    }

    public void setChangerate(String changerate){
        this.changerate = changerate;
    }

    public void setCompanyid(String companyid){
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname){
        this.companyname = companyname;
    }

    public void setCtime(String ctime){
        this.ctime = ctime;
    }

    public void setData(String data){
        this.data = data;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setFront_name(String front_name){
        this.front_name = front_name;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setMaxprice(String maxprice){
        this.maxprice = maxprice;
    }

    public void setMinprice(String minprice){
        this.minprice = minprice;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setOutdate(String outdate){
        this.outdate = outdate;
    }

    /**
     * Only the reference is kept, with no copy made. The argument may have been created under a
     * different enclosing MyPriceInfo.
     */
    public void setOutprice(OutPrice outprice){
        this.outprice = outprice;
    }

    public void setOutpriceid(String outpriceid){
        this.outpriceid = outpriceid;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public void setPriceid(String priceid){
        this.priceid = priceid;
    }

    public void setPriceindexid(String priceindexid){
        this.priceindexid = priceindexid;
    }

    public void setProductname(String productname){
        this.productname = productname;
    }

    public void setTime(String time){
        this.time = time;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setUnit(String unit){
        this.unit = unit;
    }

    /**
     * Passing null clears the nested price, while zypriceid is left unchanged.
     */
    public void setZyprice(ZyPrice zyprice){
        this.zyprice = zyprice;
    }

    public void setZypriceid(String zypriceid){
        this.zypriceid = zypriceid;
    }

}
