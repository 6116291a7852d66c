// Stand-in backend: endpoints of the area "express news tab".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class ExpressRoutes implements Routes {
    private Store store;

    @Override
    public void register(Router r) {
        store = r.store;
        // 快讯分类
        r.api("expressnewsclasslist", req -> Answer.list(store.table("express_classes")));
        // 快讯列表：按天分组（新的在前），一页pageSize天；分类0为全部，keyWords搜标题和摘要
        r.api("expressnewslist", req -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject news : expressNews(req.param("expressNewsClassID"), req.param("keyWords"))) {
                String time = Store.text(news, "addTime");
                JsonObject item = item(news, req.param("userID"));
                item.addProperty("addTime", time.substring(11));
                days.computeIfAbsent(time.substring(0, 10), date -> {
                    JsonObject day = new JsonObject();
                    day.addProperty("addTime", date);
                    day.add("newsList", new JsonArray());
                    return day;
                }).getAsJsonArray("newsList").add(item);
            }
            return Answer.list(Store.page(new ArrayList<>(days.values()), req.intParam("page", 1), req.intParam("pageSize", 15)));
        });
        // 快讯详情；登录用户看过即为已读
        r.api("expressnewsmodel", req -> {
            JsonObject news = store.first("express_news", "expressNewsID", req.param("expressNewsID"));
            if (news == null) {
                return Answer.one(null);
            }
            if (!"0".equals(req.param("userID")) && find("express_reads", "1", req.param("userID"), req.param("expressNewsID")).isEmpty()) {
                store.table("express_reads").add(key("1", req.param("userID"), req.param("expressNewsID")));
            }
            JsonObject detail = item(news, req.param("userID"));
            detail.addProperty("isCollection", find("usercollections", "1", req.param("userID"), Store.text(news, "expressNewsID")).isEmpty() ? "0" : "1");
            detail.addProperty("shareTitle", Store.text(news, "expressNewsTitle"));
            detail.addProperty("shareContent", Store.text(news, "expressNewsAbstract"));
            detail.addProperty("shareUrl", Store.text(news, "expressNewsContentUrl"));
            return Answer.one(detail);
        });
        // 点赞、收藏（keyType：1快讯 2行业资讯 3专栏文章 4专栏数据）：再点一次即取消
        r.api("addpraiseinfo", req -> {
            boolean on = toggle("userpraises", "praiseID", req);
            JsonObject result = new JsonObject();
            result.addProperty("isPraise", on ? "1" : "0");
            result.addProperty("praiseNum", praiseNum(req.param("keyType"), req.param("keyID"), on));
            return Answer.ok(on ? "点赞成功" : "已取消点赞", result);
        });
        r.api("addcollectioninfo", req -> {
            boolean on = toggle("usercollections", "collectID", req);
            JsonObject result = new JsonObject();
            result.addProperty("isCollect", on ? "1" : "0");
            return Answer.ok(on ? "收藏成功" : "已取消收藏", result);
        });
        // 用户加入快报的产品栏目（资讯区的快报记录）
        r.api("productexpressnewsaddlist", req -> Answer.list(store.find("productexpressnews", "userID", req.param("userID"))));
    }

    private List<JsonObject> expressNews(String classId, String keyWords) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject news : store.table("express_news")) {
            if (("0".equals(classId) || Store.text(news, "expressNewsClassID").equals(classId))
                    && (Store.text(news, "expressNewsTitle").contains(keyWords) || Store.text(news, "expressNewsAbstract").contains(keyWords))) {
                rows.add(news);
            }
        }
        rows.sort(Comparator.comparing((JsonObject news) -> Store.text(news, "addTime")).reversed());
        return rows;
    }

    /** A news record as the app reads it, with its product tags and the user's read and praise marks. */
    private JsonObject item(JsonObject news, String userId) {
        JsonObject item = news.deepCopy();
        String id = Store.text(news, "expressNewsID");
        JsonArray products = new JsonArray();
        for (String productId : Store.text(news, "productIDs").split(",")) {
            JsonObject product = store.first("products", "productID", productId);
            if (product != null) {
                JsonObject tag = PriceRoutes.product(store, product, userId);
                tag.addProperty("relationID", id + "_" + productId);
                products.add(tag);
            }
        }
        item.add("productList", products);
        item.addProperty("isRead", find("express_reads", "1", userId, id).isEmpty() ? "0" : "1");
        item.addProperty("isPraise", find("userpraises", "1", userId, id).isEmpty() ? "0" : "1");
        item.addProperty("praiseNum", String.valueOf(find("userpraises", "1", null, id).size()));
        return item;
    }

    /**
     * The key's praise count after a praise is added or taken back: an express news counts its praise rows, as its detail
     * does; news, column articles and data keep the count in their own record, which their details read.
     */
    private String praiseNum(String keyType, String keyId, boolean on) {
        String[] where = "2".equals(keyType) ? new String[]{"articles", "newsid", "praiseNum"}
                : "3".equals(keyType) ? new String[]{"special_column_articles", "articleID", "priceNum"}
                : "4".equals(keyType) ? new String[]{"special_column_data", "dataID", "priceNum"} : null;
        JsonObject item = where == null ? null : store.first(where[0], where[1], keyId);
        if (item == null) {
            return String.valueOf(find("userpraises", keyType, null, keyId).size());
        }
        int count = Math.max(0, Integer.parseInt(Store.text(item, where[2])) + (on ? 1 : -1));
        item.addProperty(where[2], String.valueOf(count));
        return String.valueOf(count);
    }

    private static JsonObject key(String keyType, String userId, String keyId) {
        JsonObject row = new JsonObject();
        row.addProperty("keyType", keyType);
        row.addProperty("userID", userId);
        row.addProperty("keyID", keyId);
        return row;
    }

    /** Rows of the table for the key; a null user matches every user. */
    private List<JsonObject> find(String table, String keyType, String userId, String keyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.find(table, "keyID", keyId)) {
            if (Store.text(row, "keyType").equals(keyType) && (userId == null || Store.text(row, "userID").equals(userId))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds the user's mark on the key (a row of the user centre's lists), or takes it away; true when it is on now. */
    private boolean toggle(String table, String idField, Request req) {
        List<JsonObject> rows = find(table, req.param("keyType"), req.param("userID"), req.param("keyID"));
        if (rows.isEmpty()) {
            JsonObject row = key(req.param("keyType"), req.param("userID"), req.param("keyID"));
            JsonObject news = "1".equals(req.param("keyType")) ? store.first("express_news", "expressNewsID", req.param("keyID")) : null;
            row.addProperty("title", news == null ? req.param("newsTitle") : Store.text(news, "expressNewsTitle"));
            row.addProperty("zhongYuSN", req.param("zhongYuSN"));
            row.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.insert(table, idField, row);
            return true;
        }
        store.table(table).removeAll(rows);
        return false;
    }
}
