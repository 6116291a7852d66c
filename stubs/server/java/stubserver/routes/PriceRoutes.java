// Stand-in backend: endpoints of the area "prices": product picker, price centre tables, price and data series, followed prices.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

/**
 * Price points and data points carry "day", the number of days before today, so the series always
 * fall in the app's default range (the last year). A price table row shows the newest point of its
 * series as today and the one before it as yesterday.
 */
public class PriceRoutes implements Routes {
    /** Fields of a followed price, as userfollowpriceadd sends them and userfollowpricelist gives them back. */
    private static final String[] FOLLOW_FIELDS = {"userID", "followType", "regionName", "companyName", "marketName",
            "specsContent", "exponentName", "priceName", "priceSpot", "priceType", "priceID", "productID",
            "productZhongYuSN", "zhongYuName", "productPriceID"};

    @Override
    public void register(Router r) {
        Store store = r.store;
        // 一级产品分类，各带二级分类
        r.api("productclasslist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject top : store.find("product_classes", "layerID", "1")) {
                JsonObject row = top.deepCopy();
                row.add("twoClassList", array(store.find("product_classes", "pID", Store.text(top, "productClassID"))));
                rows.add(row);
            }
            return Answer.list(rows);
        });
        // 分类下的产品：一级分类（classType 1）按二级分类分组，二级分类（2）只有自己；mark 为模块（1价格 2数据 3报告）
        r.api("productlist", req -> {
            String classId = req.param("productClassID");
            List<JsonObject> classes = "1".equals(req.param("classType"))
                    ? store.find("product_classes", "pID", classId) : store.find("product_classes", "productClassID", classId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject productClass : classes) {
                JsonArray products = new JsonArray();
                for (JsonObject product : store.find("products", "productClassID", Store.text(productClass, "productClassID"))) {
                    if (hasMark(product, req.param("mark"))) {
                        products.add(product(store, product, req.param("userID")));
                    }
                }
                if (products.size() > 0) {
                    JsonObject row = productClass.deepCopy();
                    row.add("productList", products);
                    rows.add(row);
                }
            }
            return Answer.list(rows);
        });
        // 我关注的产品
        r.api("productfollowlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.find("follows", "userID", req.param("userID"))) {
                JsonObject product = "1".equals(Store.text(follow, "keyType")) ? store.first("products", "productID", Store.text(follow, "keyID")) : null;
                if (product != null && hasMark(product, req.param("mark"))) {
                    rows.add(product(store, product, req.param("userID")));
                }
            }
            return Answer.list(Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15)));
        });
        // 产品的关注、订阅状态
        r.api("getproductstate", req -> {
            JsonObject product = store.first("products", "zhongYuSN", req.param("productZhongYuSN"));
            return Answer.one(product == null ? null : product(store, product, req.param("userID")));
        });
        r.api("productvisitrecordadd", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("userID", req.param("userID"));
            row.addProperty("productID", req.param("productID"));
            row.addProperty("addTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            store.insert("product_visits", "visitID", row);
            return Answer.ok("添加成功", "");
        });
        // 产品的各组价格（价格中心的标签）
        r.api("getproductpricelist", req -> Answer.list(store.find("product_prices", "productID", req.param("productID"))));
        // 产品订阅的价格
        r.api("subscribepricelist", req -> Answer.list(store.find("product_subscribe_prices", "zhongYuSN", req.param("zhongYuSN"))));

        // 价格中心的表：product_id 为价格组
        r.www("priceinfo/company_table", req -> nested(table(store, "company", req.param("product_id"))));
        r.www("priceinfo/market_table", req -> nested(table(store, "market", req.param("product_id"))));
        r.www("priceinfo/international_table", req -> nested(table(store, "international", req.param("product_id"))));
        // price_id 为 0 时是价格组的指数表，否则是一个指数的走势
        r.www("price/get_price_index_data", req -> "0".equals(req.param("price_id"))
                ? data(table(store, "index", req.param("product_id"))) : data(series(store, req)));
        // 一个价格在 start_date 到 end_date 间的走势，新的在前
        r.www("price/get_company_price_data", req -> data(series(store, req)));
        r.www("price/get_market_price_data", req -> data(series(store, req)));
        r.www("price/get_international_price_data", req -> data(series(store, req)));
        // 产品的数据（data_id 为产品编号）
        r.www("price/get_data_data", req -> {
            JsonObject dataInfo = store.first("product_data", "zhongYuSN", req.param("data_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject point : dataInfo == null ? new ArrayList<JsonObject>() : byDay(store.find("product_data_points", "zhongYuSN", req.param("data_id")))) {
                if (inRange(date(point), req)) {
                    JsonObject row = dataInfo.deepCopy();
                    row.addProperty("date", date(point));
                    row.addProperty("data", Store.text(point, "data"));
                    row.addProperty("data1", Store.text(point, "data1"));
                    rows.add(row);
                }
            }
            return data(rows);
        });

        // 是否关注了这个价格
        r.api("getuserfollow", req -> {
            JsonObject result = new JsonObject();
            result.addProperty("isFollow", priceFollow(store, req) == null ? "0" : "1");
            return Answer.ok("获取成功", result);
        });
        // mark 1 关注，2 取消关注
        r.api("userfollowpriceadd", req -> {
            JsonObject follow = priceFollow(store, req);
            if ("2".equals(req.param("mark"))) {
                store.table("price_follows").remove(follow);
                return Answer.ok("已取消关注", "");
            }
            if (follow == null) {
                JsonObject row = new JsonObject();
                for (String field : FOLLOW_FIELDS) {
                    row.addProperty(field, req.param(field));
                }
                row.addProperty("productName", req.param("zhongYuName"));
                row.addProperty("addTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                store.insert("price_follows", "followID", row);
            }
            return Answer.ok("关注成功", "");
        });
        // 关注的价格，followType 1企业 2市场 3指数 4国际
        r.api("userfollowpricelist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.find("price_follows", "userID", req.param("userID"))) {
                if (Store.text(follow, "followType").equals(req.param("followType"))) {
                    rows.add(follow);
                }
            }
            return Answer.list(Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15)));
        });
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static boolean hasMark(JsonObject product, String mark) {
        return mark.isEmpty() || ("," + Store.text(product, "marks") + ",").contains("," + mark + ",");
    }

    /** A product with the user's follow and subscription state. */
    public static JsonObject product(Store store, JsonObject product, String userId) {
        JsonObject row = product.deepCopy();
        boolean follows = false;
        for (JsonObject follow : store.find("follows", "userID", userId)) {
            follows |= "1".equals(Store.text(follow, "keyType")) && Store.text(follow, "keyID").equals(Store.text(product, "productID"));
        }
        boolean subscribed = false;
        for (JsonObject subscription : store.find("product_subscriptions", "userID", userId)) {
            subscribed |= Store.text(subscription, "zhongYuSN").equals(Store.text(product, "zhongYuSN"));
        }
        row.addProperty("isFollow", follows ? "1" : "0");
        row.addProperty("isSubscribe", subscribed ? "1" : "0");
        return row;
    }

    private static JsonObject priceFollow(Store store, Request req) {
        for (JsonObject follow : store.find("price_follows", "userID", req.param("userID"))) {
            if (Store.text(follow, "followType").equals(req.param("followType")) && Store.text(follow, "priceID").equals(req.param("priceID"))) {
                return follow;
            }
        }
        return null;
    }

    /** Newest first. */
    private static List<JsonObject> byDay(List<JsonObject> points) {
        points.sort(Comparator.comparingInt(point -> point.get("day").getAsInt()));
        return points;
    }

    private static String date(JsonObject point) {
        return LocalDate.now().minusDays(point.get("day").getAsInt()).toString();
    }

    private static boolean inRange(String date, Request req) {
        return date.compareTo(req.param("start_date")) >= 0 && (req.param("end_date").isEmpty() || date.compareTo(req.param("end_date")) <= 0);
    }

    /** Rows of a price table: each series of the kind in the price group, today against yesterday. */
    private static List<JsonObject> table(Store store, String kind, String groupId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject series : store.find("price_series", "setID", groupId)) {
            List<JsonObject> points = byDay(store.find("price_points", "seriesID", Store.text(series, "seriesID")));
            if (!kind.equals(Store.text(series, "kind")) || points.isEmpty()) {
                continue;
            }
            JsonObject today = points.get(0);
            JsonObject yesterday = points.get(Math.min(1, points.size() - 1));
            String change = new BigDecimal(Store.text(today, "price")).subtract(new BigDecimal(Store.text(yesterday, "price"))).stripTrailingZeros().toPlainString();
            JsonObject row = series.deepCopy();
            row.addProperty("id", Store.text(series, "seriesID"));
            row.addProperty("priceindexid", Store.text(series, "seriesID"));
            row.addProperty("day0", Store.text(today, "price"));
            row.addProperty("day0max", Store.text(today, "maxprice"));
            row.addProperty("day0min", Store.text(today, "minprice"));
            row.addProperty("day1", Store.text(yesterday, "price"));
            row.addProperty("day1max", Store.text(yesterday, "maxprice"));
            row.addProperty("day1min", Store.text(yesterday, "minprice"));
            row.addProperty("range", change);
            row.addProperty("change", change);
            row.addProperty("price", Store.text(today, "price"));
            row.addProperty("data", Store.text(today, "price"));
            row.addProperty("max", Store.text(today, "maxprice"));
            row.addProperty("min", Store.text(today, "minprice"));
            row.addProperty("date", date(today));
            row.addProperty("outdate", date(today));
            rows.add(row);
        }
        return rows;
    }

    /** The points of one price (price_id) between start_date and end_date, newest first. */
    private static List<JsonObject> series(Store store, Request req) {
        JsonObject series = store.first("price_series", "seriesID", req.param("price_id"));
        List<JsonObject> rows = new ArrayList<>();
        if (series == null) {
            return rows;
        }
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"unit", "type", "market", "area", "pricetype", "productname"}) {
            detail.addProperty(field, Store.text(series, field));
        }
        for (JsonObject point : byDay(store.find("price_points", "seriesID", Store.text(series, "seriesID")))) {
            if (inRange(date(point), req)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"unit", "type", "name", "companyname", "productname"}) {
                    row.addProperty(field, Store.text(series, field));
                }
                row.addProperty("priceid", Store.text(series, "seriesID"));
                row.addProperty("date", date(point));
                row.addProperty("outdate", date(point));
                row.addProperty("price", Store.text(point, "price"));
                row.addProperty("data", Store.text(point, "price"));
                row.addProperty("minprice", Store.text(point, "minprice"));
                row.addProperty("maxprice", Store.text(point, "maxprice"));
                row.add("zyprice", detail);
                row.add("outprice", detail);
                rows.add(row);
            }
        }
        return rows;
    }

    private static Answer nested(List<JsonObject> rows) {
        return Answer.wwwNested(rows, rows.size());
    }

    private static Answer data(List<JsonObject> rows) {
        return Answer.wwwData(rows, rows.size());
    }
}
