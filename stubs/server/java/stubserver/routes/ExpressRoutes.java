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
            detail.addProperty("isCollection", find("express_collections", "1", req.param("userID"), Store.text(news, "expressNewsID")).isEmpty() ? "0" : "1");
            detail.addProperty("shareTitle", Store.text(news, "expressNewsTitle"));
            detail.addProperty("shareContent", Store.text(news, "expressNewsAbstract"));
            detail.addProperty("shareUrl", Store.text(news, "expressNewsContentUrl"));
            return Answer.one(detail);
        });
        // 点赞、收藏（keyType：1快讯 2行业资讯 3专栏文章 4专栏数据）：再点一次即取消
        r.api("addpraiseinfo", req -> {
            boolean on = toggle("express_praises", req);
            JsonObject result = new JsonObject();
            result.addProperty("isPraise", on ? "1" : "0");
            result.addProperty("praiseNum", String.valueOf(find("express_praises", req.param("keyType"), null, req.param("keyID")).size()));
            return Answer.ok(on ? "点赞成功" : "已取消点赞", result);
        });
        r.api("addcollectioninfo", req -> {
            boolean on = toggle("express_collections", req);
            JsonObject result = new JsonObject();
            result.addProperty("isCollect", on ? "1" : "0");
            return Answer.ok(on ? "收藏成功" : "已取消收藏", result);
        });
        // 用户加入快报的产品栏目
        r.api("productexpressnewsaddlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject letter : store.find("express_letters", "userID", req.param("userID"))) {
                JsonObject column = store.first("express_columns", "columnID", Store.text(letter, "productColumnID"));
                JsonObject product = store.first("express_products", "productID", Store.text(letter, "productID"));
                JsonObject row = letter.deepCopy();
                row.addProperty("columnTitle", Store.text(column, "columnTitle"));
                row.addProperty("columnZhongYuSN", Store.text(column, "zhongYuSN"));
                row.addProperty("productName", Store.text(product, "productName"));
                row.addProperty("productZhongYuSN", Store.text(product, "zhongYuSN"));
                rows.add(row);
            }
            return Answer.list(rows);
        });
        r.api("productexpressnewsadd", req -> {
            if (!letters(req).isEmpty()) {
                return Answer.refuse(103, "该栏目已在快报中");
            }
            JsonObject letter = new JsonObject();
            letter.addProperty("userID", req.param("userID"));
            letter.addProperty("productID", req.param("productID"));
            letter.addProperty("productColumnID", req.param("productColumnID"));
            letter.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.insert("express_letters", "recordID", letter);
            return Answer.ok("已加入快报", "");
        });
        r.api("productexpressnewsdel", req -> {
            List<JsonObject> rows = letters(req);
            if (rows.isEmpty()) {
                return Answer.refuse(103, "该栏目不在快报中");
            }
            store.table("express_letters").removeAll(rows);
            return Answer.ok("已移出快报", "");
        });
        // 产品的栏目，isAdd：该用户是否已加入快报
        r.api("productcolumnlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : store.find("express_columns", "productID", req.param("productID"))) {
                JsonObject row = column.deepCopy();
                boolean added = store.find("express_letters", "userID", req.param("userID")).stream()
                        .anyMatch(letter -> Store.text(letter, "productColumnID").equals(Store.text(column, "columnID")));
                row.addProperty("isAdd", added ? "1" : "0");
                rows.add(row);
            }
            return Answer.list(rows);
        });
        // 以下为别的区（资讯）的接口，在它们接手前由本区的记录回答
        r.apiIfAbsent("getproductstate", req -> Answer.one(store.first("express_products", "zhongYuSN", req.param("productZhongYuSN"))));
        // GetList/webid/1/produceid/产品编号/colunmid/栏目编号/pageindex/页/pagesize/条数
        r.wwwIfAbsent("GetList/", req -> {
            String[] parts = req.path.split("/");
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 1; i + 1 < parts.length; i += 2) {
                params.put(parts[i], parts[i + 1]);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject news : store.find("express_industry_news", "produceid", params.getOrDefault("produceid", ""))) {
                if (Store.text(news, "colunmid").equals(params.get("colunmid"))) {
                    rows.add(news);
                }
            }
            return Answer.wwwList(Store.page(rows, Integer.parseInt(params.get("pageindex")), Integer.parseInt(params.get("pagesize"))), rows.size());
        });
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
            JsonObject product = store.first("express_products", "productID", productId);
            if (product != null) {
                JsonObject tag = product.deepCopy();
                tag.addProperty("relationID", id + "_" + productId);
                products.add(tag);
            }
        }
        item.add("productList", products);
        item.addProperty("isRead", find("express_reads", "1", userId, id).isEmpty() ? "0" : "1");
        item.addProperty("isPraise", find("express_praises", "1", userId, id).isEmpty() ? "0" : "1");
        item.addProperty("praiseNum", String.valueOf(find("express_praises", "1", null, id).size()));
        return item;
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

    /** Adds the user's mark on the key, or takes it away; true when it is on now. */
    private boolean toggle(String table, Request req) {
        List<JsonObject> rows = find(table, req.param("keyType"), req.param("userID"), req.param("keyID"));
        if (rows.isEmpty()) {
            store.table(table).add(key(req.param("keyType"), req.param("userID"), req.param("keyID")));
            return true;
        }
        store.table(table).removeAll(rows);
        return false;
    }

    private List<JsonObject> letters(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject letter : store.find("express_letters", "userID", req.param("userID"))) {
            if (Store.text(letter, "productID").equals(req.param("productID"))
                    && Store.text(letter, "productColumnID").equals(req.param("productColumnID"))) {
                rows.add(letter);
            }
        }
        return rows;
    }
}
