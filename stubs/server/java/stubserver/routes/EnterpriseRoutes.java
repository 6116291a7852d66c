// Stand-in backend: endpoints of the area "enterprises".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class EnterpriseRoutes implements Routes {
    private Router r;

    @Override
    public void register(Router r) {
        this.r = r;
        // 省市区：pid为上级ID，layerID 1省 2市 3区县
        r.api("regionlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject region : r.store.find("regions", "parentID", req.param("pid"))) {
                if (Store.text(region, "layerID").equals(req.param("layerID"))) {
                    rows.add(region);
                }
            }
            return Answer.list(rows);
        });
        // 当前用户的企业（申请、修改）
        r.api("companyinfo", req -> Answer.one(r.store.first("companies", "userID", req.param("userID"))));
        // 申请或修改企业：新申请与被驳回后重交都进入审核中
        r.api("addoreditcompanyinfo", req -> {
            Map<String, String> values = new HashMap<>();
            for (String field : new String[]{"companyName", "provinceID", "cityID", "districtID", "addressDesc",
                    "companyLogo", "companyBackgroud", "companyLicense", "companyIntroduce"}) {
                values.put(field, req.param(field));
            }
            JsonObject city = r.store.first("regions", "regionID", req.param("cityID"));
            values.put("cityName", city == null ? "" : Store.text(city, "regionName"));
            JsonObject own = r.store.first("companies", "userID", req.param("userID"));
            if ("0".equals(req.param("companyID"))) {
                if (own != null) {
                    return Answer.refuse(103, "您已提交过企业申请");
                }
                JsonObject row = new JsonObject();
                row.addProperty("userID", req.param("userID"));
                row.addProperty("commpanyUserID", req.param("userID"));
                row.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
                r.store.insert("companies", "companyID", row);
                own = row;
            } else if (own == null || !Store.text(own, "companyID").equals(req.param("companyID"))) {
                return Answer.refuse(103, "企业信息不存在");
            }
            if (!"2".equals(Store.text(own, "auditState"))) {
                values.put("auditState", "1");
                values.put("noPassReason", "");
            }
            r.store.update("companies", "companyID", Store.text(own, "companyID"), values);
            return Answer.ok("提交成功", "");
        });
        // 企业主页：基本信息、是否已关注、各产品最新报价、采购和动态
        r.api("companymodel", req -> {
            JsonObject company = r.store.first("companies", "companyID", req.param("companyID"));
            if (company == null) {
                return Answer.one(null);
            }
            String companyID = Store.text(company, "companyID");
            JsonObject model = company.deepCopy();
            model.addProperty("isFollow", follow(req.param("userID"), companyID, "2") == null ? "0" : "1");
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject product : r.store.find("company_products", "companyID", companyID)) {
                List<JsonObject> prices = prices(product, "", "9999-12-31");
                if (!prices.isEmpty()) {
                    latest.add(prices.get(prices.size() - 1));
                }
            }
            model.add("productPriceList", array(latest));
            model.add("purchaseList", array(Store.page(newest(r.store.find("company_purchases", "companyID", companyID)), 1, 3)));
            model.add("dynamicList", array(Store.page(newest(r.store.find("company_dynamics", "companyID", companyID)), 1, 3)));
            return Answer.ok("获取成功", model);
        });
        // 关注/取消关注（同一接口切换），keyType 2为企业
        r.api("followadd", req -> {
            if (req.param("userID").isEmpty() || "0".equals(req.param("userID"))) {
                return Answer.refuse(104, "请先登录");
            }
            JsonObject row = follow(req.param("userID"), req.param("keyID"), req.param("keyType"));
            if (row != null) {
                r.store.table("follows").remove(row);
                return Answer.ok("取消关注成功", "");
            }
            row = new JsonObject();
            row.addProperty("userID", req.param("userID"));
            row.addProperty("keyID", req.param("keyID"));
            row.addProperty("keyType", req.param("keyType"));
            row.addProperty("zhongYuName", req.param("zhongYuName"));
            r.store.insert("follows", "followID", row);
            return Answer.ok("关注成功", "");
        });

        // 企业动态：companyID为0时取userID本人企业的
        r.api("companydynamiclist", req -> Answer.list(Store.page(newest(r.store.find("company_dynamics", "companyID", companyOf(req))),
                req.intParam("page", 1), req.intParam("pageSize", 15))));
        r.api("companydynamicinfo", req -> {
            JsonObject row = r.store.first("company_dynamics", "dynamicID", req.param("dynamicID"));
            if (row == null) {
                return Answer.one(null);
            }
            JsonObject info = row.deepCopy();
            info.addProperty("shareTitle", Store.text(row, "dynamicTitle"));
            info.addProperty("shareContent", Store.text(row, "dynamicContent"));
            info.addProperty("shareUrl", "http://" + req.headers.getFirst("Host") + "/dynamic/" + Store.text(row, "dynamicID"));
            return Answer.ok("获取成功", info);
        });
        // 发布或修改动态；galleryJson里GalleryID为0的是新图，其余是保留的原图
        r.api("addoreditcompanydynamicinfo", req -> {
            JsonObject company = r.store.first("companies", "userID", req.param("userID"));
            if (company == null) {
                return Answer.refuse(103, "您还不是企业用户");
            }
            JsonObject row = "0".equals(req.param("dynamicID")) ? new JsonObject() : own("company_dynamics", "dynamicID", req.param("dynamicID"), req.param("userID"));
            if (row == null) {
                return Answer.refuse(103, "动态不存在");
            }
            row.addProperty("dynamicTitle", req.param("dynamicTitle"));
            row.addProperty("dynamicContent", req.param("dynamicContent"));
            if (!row.has("dynamicID")) {
                row.addProperty("companyID", Store.text(company, "companyID"));
                row.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
                r.store.insert("company_dynamics", "dynamicID", row);
            }
            JsonArray gallery = new JsonArray();
            JsonElement sent = req.param("galleryJson").isEmpty() ? new JsonArray() : JsonParser.parseString(req.param("galleryJson"));
            int next = 1;
            for (JsonObject one : r.store.table("company_dynamics")) {
                for (JsonElement image : one.has("galleryList") ? one.getAsJsonArray("galleryList") : new JsonArray()) {
                    next = Math.max(next, Integer.parseInt(Store.text(image.getAsJsonObject(), "galleryID")) + 1);
                }
            }
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject image = element.getAsJsonObject();
                JsonObject kept = new JsonObject();
                String id = Store.text(image, "GalleryID");
                kept.addProperty("galleryID", "0".equals(id) || id.isEmpty() ? String.valueOf(next++) : id);
                kept.addProperty("dynamicID", Store.text(row, "dynamicID"));
                kept.addProperty("thumbImg", Store.text(image, "ThumbImg"));
                kept.addProperty("bigImg", Store.text(image, "BigImg"));
                kept.addProperty("sourceImg", Store.text(image, "SourceImg"));
                gallery.add(kept);
            }
            row.add("galleryList", gallery);
            return Answer.ok("发布成功", "");
        });
        r.api("delcompanydynamicinfo", req -> delete("company_dynamics", "dynamicID", req.param("dynamicID"), req.param("userID")));

        // 采购信息：companyID为0时取userID本人企业的
        r.api("companypurchaselist", req -> Answer.list(Store.page(newest(r.store.find("company_purchases", "companyID", companyOf(req))),
                req.intParam("page", 1), req.intParam("pageSize", 15))));
        r.api("companypurchaseinfo", req -> Answer.one(r.store.first("company_purchases", "purchaseID", req.param("purchaseID"))));
        r.api("addoreditcompanypurchaseinfo", req -> {
            JsonObject company = r.store.first("companies", "userID", req.param("userID"));
            if (company == null) {
                return Answer.refuse(103, "您还不是企业用户");
            }
            JsonObject row = "0".equals(req.param("purchaseID")) ? new JsonObject() : own("company_purchases", "purchaseID", req.param("purchaseID"), req.param("userID"));
            if (row == null) {
                return Answer.refuse(103, "采购信息不存在");
            }
            row.addProperty("productName", req.param("productName"));
            row.addProperty("productNum", req.param("productNum"));
            if (!row.has("purchaseID")) {
                row.addProperty("companyID", Store.text(company, "companyID"));
                row.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
                r.store.insert("company_purchases", "purchaseID", row);
            }
            return Answer.ok("发布成功", "");
        });
        r.api("delcompanypurchaseinfo", req -> delete("company_purchases", "purchaseID", req.param("purchaseID"), req.param("userID")));

        // 产品单位
        r.api("productunitlist", req -> Answer.list(r.store.table("product_units")));
        // 本人企业的产品，带最新价格
        r.api("companyproductlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : r.store.find("company_products", "companyID", companyOf(req))) {
                List<JsonObject> prices = prices(product, "", "9999-12-31");
                JsonObject row = product.deepCopy();
                row.addProperty("productPrice", prices.isEmpty() ? "" : Store.text(prices.get(prices.size() - 1), "productPrice"));
                rows.add(row);
            }
            return Answer.list(Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15)));
        });
        // 全部产品及其在dateStemp当天的价格（没有则为空）
        r.api("companyproductalllist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : r.store.find("company_products", "companyID", companyOf(req))) {
                List<JsonObject> prices = prices(product, req.param("dateStemp"), req.param("dateStemp"));
                JsonObject row = product.deepCopy();
                row.addProperty("productPrice", prices.isEmpty() ? "" : Store.text(prices.get(0), "productPrice"));
                rows.add(row);
            }
            return Answer.list(rows);
        });
        r.api("addcompanyproductinfo", req -> {
            JsonObject company = r.store.first("companies", "userID", req.param("userID"));
            if (company == null) {
                return Answer.refuse(103, "您还不是企业用户");
            }
            if (!isPrice(req.param("productPrice"))) {
                return Answer.refuse(103, "价格格式不正确");
            }
            JsonObject unit = r.store.first("product_units", "unitID", req.param("unitID"));
            JsonObject row = new JsonObject();
            row.addProperty("companyID", Store.text(company, "companyID"));
            row.addProperty("productName", req.param("productName"));
            row.addProperty("unitID", req.param("unitID"));
            row.addProperty("unitName", unit == null ? "" : Store.text(unit, "unitName"));
            row.addProperty("orderWeight", "0");
            row.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
            r.store.insert("company_products", "productID", row);
            setPrice(Store.text(row, "productID"), req.param("dateStemp"), req.param("productPrice"));
            return Answer.ok("添加成功", "");
        });
        r.api("delcompanyproductinfo", req -> {
            Answer answer = delete("company_products", "productID", req.param("productID"), req.param("userID"));
            if (r.store.first("company_products", "productID", req.param("productID")) == null) {
                r.store.delete("company_product_prices", "productID", req.param("productID"));
            }
            return answer;
        });
        // 某天全部产品的价格：[{ProductID, ProductPrice}]
        r.api("updatecompanyproductprice", req -> {
            if (req.param("dateStemp").isEmpty()) {
                return Answer.refuse(103, "请选择日期");
            }
            for (JsonElement element : JsonParser.parseString(req.param("jsonCompanyProductPrice")).getAsJsonArray()) {
                JsonObject price = element.getAsJsonObject();
                if (own("company_products", "productID", Store.text(price, "ProductID"), req.param("userID")) == null) {
                    return Answer.refuse(103, "产品不存在");
                }
                if (!isPrice(Store.text(price, "ProductPrice"))) {
                    return Answer.refuse(103, "价格格式不正确");
                }
            }
            for (JsonElement element : JsonParser.parseString(req.param("jsonCompanyProductPrice")).getAsJsonArray()) {
                JsonObject price = element.getAsJsonObject();
                setPrice(Store.text(price, "ProductID"), req.param("dateStemp"), Store.text(price, "ProductPrice"));
            }
            return Answer.ok("价格更新成功", "");
        });
        // 价格表：startTime至endTime，productID为0时为全部产品，按日期排列，涨跌比上一条
        r.api("companyproductpricelist", req -> {
            String companyID = companyOf(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : r.store.find("company_products", "companyID", companyID)) {
                if ("0".equals(req.param("productID")) || Store.text(product, "productID").equals(req.param("productID"))) {
                    rows.addAll(prices(product, req.param("startTime"), req.param("endTime")));
                }
            }
            rows.sort((a, b) -> Store.text(b, "dateStemp").compareTo(Store.text(a, "dateStemp")));
            return Answer.list(rows);
        });
    }

    /** 请求指向的企业ID：userID不为0时取本人企业，否则用companyID */
    private String companyOf(Request req) {
        String userID = req.param("userID");
        if (!userID.isEmpty() && !"0".equals(userID)) {
            JsonObject company = r.store.first("companies", "userID", userID);
            return company == null ? "" : Store.text(company, "companyID");
        }
        return req.param("companyID");
    }

    /** 属于userID本人企业的那条记录，否则null */
    private JsonObject own(String table, String idField, String id, String userID) {
        JsonObject row = r.store.first(table, idField, id);
        JsonObject company = r.store.first("companies", "userID", userID);
        return row == null || company == null || !Store.text(row, "companyID").equals(Store.text(company, "companyID")) ? null : row;
    }

    private Answer delete(String table, String idField, String id, String userID) {
        if (own(table, idField, id, userID) == null) {
            return Answer.refuse(103, "删除失败，记录不存在");
        }
        r.store.delete(table, idField, id);
        return Answer.ok("删除成功", "");
    }

    private JsonObject follow(String userID, String keyID, String keyType) {
        for (JsonObject row : r.store.find("follows", "userID", userID)) {
            if (Store.text(row, "keyID").equals(keyID) && Store.text(row, "keyType").equals(keyType)) {
                return row;
            }
        }
        return null;
    }

    /** 产品在[from, to]内的每日价格（CompanyProductPriceInfo的字段），按日期升序，涨跌比上一天 */
    private List<JsonObject> prices(JsonObject product, String from, String to) {
        List<JsonObject> days = r.store.find("company_product_prices", "productID", Store.text(product, "productID"));
        days.sort((a, b) -> Store.text(a, "dateStemp").compareTo(Store.text(b, "dateStemp")));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            String date = Store.text(days.get(i), "dateStemp");
            if (date.compareTo(from) < 0 || date.compareTo(to) > 0) {
                continue;
            }
            BigDecimal price = new BigDecimal(Store.text(days.get(i), "productPrice"));
            BigDecimal change = i == 0 ? BigDecimal.ZERO : price.subtract(new BigDecimal(Store.text(days.get(i - 1), "productPrice")));
            JsonObject row = new JsonObject();
            row.addProperty("productID", Store.text(product, "productID"));
            row.addProperty("productName", Store.text(product, "productName"));
            row.addProperty("unitName", Store.text(product, "unitName"));
            row.addProperty("dateStemp", date);
            row.addProperty("productPrice", Store.text(days.get(i), "productPrice"));
            row.addProperty("increasePrice", change.stripTrailingZeros().toPlainString());
            rows.add(row);
        }
        return rows;
    }

    private void setPrice(String productID, String date, String price) {
        for (JsonObject row : r.store.find("company_product_prices", "productID", productID)) {
            if (Store.text(row, "dateStemp").equals(date)) {
                row.addProperty("productPrice", price);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("productID", productID);
        row.addProperty("dateStemp", date);
        row.addProperty("productPrice", price);
        r.store.insert("company_product_prices", "priceID", row);
    }

    private static boolean isPrice(String text) {
        return text.matches("\\d+(\\.\\d+)?");
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** 按添加时间从新到旧 */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> Store.text(b, "addTime").compareTo(Store.text(a, "addTime")));
        return rows;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
