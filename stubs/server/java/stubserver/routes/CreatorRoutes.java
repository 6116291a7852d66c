// Stand-in backend: endpoints of the area "creator centre".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

/**
 * A creator's columns, articles and data are the rows of the special-column tables (ColumnRoutes), with
 * auditState 1 under review, 2 approved, 3 rejected; units come from product_units. Applications are in
 * creator_applies (one per userID, dealState as above).
 */
public class CreatorRoutes implements Routes {
    private static final String COLUMNS = "special_columns", ARTICLES = "special_column_articles", DATA = "special_column_data";

    @Override
    public void register(Router r) {
        Store store = r.store;
        // 创作者申请
        r.api("getcreatorinfo", req -> Answer.one(store.first("creator_applies", "userID", req.param("userID"))));
        r.api("addcreatorinfo", req -> {
            if (store.first("creator_applies", "userID", req.param("userID")) != null) {
                return Answer.refuse(103, "您已提交过申请");
            }
            JsonObject apply = copy(req, "userID", "creatorClassID", "realName", "userPhone", "applyReason");
            apply.addProperty("dealState", "1");
            apply.addProperty("noPassReason", "");
            store.insert("creator_applies", "creatorID", apply);
            return Answer.ok("申请已提交，请等待审核", "");
        });
        r.api("editcreatorinfo", req -> {
            JsonObject apply = own(store, "creator_applies", "creatorID", req);
            if (apply == null) {
                return Answer.refuse(101, "申请不存在");
            }
            set(apply, req, "creatorClassID", "realName", "userPhone", "applyReason");
            apply.addProperty("dealState", "1");
            apply.addProperty("noPassReason", "");
            return Answer.ok("申请已提交，请等待审核", "");
        });
        // 创作中心：我的文章、我的数据
        r.api("creatorarticle", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : newest(store.find(ARTICLES, "userID", req.param("userID")))) {
                JsonObject row = pick(article, "articleID", "articleTitle", "addTime", "isCharge", "auditState", "noPassReason", "viewNum");
                row.addProperty("columnTitle", columnTitle(store, article));
                rows.add(row);
            }
            return Answer.list(page(rows, req));
        });
        r.api("userspecialcolumndata", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject data : newest(store.find(DATA, "userID", req.param("userID")))) {
                JsonObject row = pick(data, "dataID", "dataName", "addTime", "isCharge", "viewNum", "unitID", "unitName");
                row.addProperty("columnTitle", columnTitle(store, data));
                rows.add(row);
            }
            return Answer.list(page(rows, req));
        });
        // 我的专栏（mark为审核状态）和三种状态的个数
        r.api("userspecialcolumngetlist", req -> {
            List<JsonObject> mine = store.find(COLUMNS, "userID", req.param("userID"));
            JsonObject result = new JsonObject();
            result.addProperty("noAuditNum", String.valueOf(count(mine, "1")));
            result.addProperty("auditPassNum", String.valueOf(count(mine, "2")));
            result.addProperty("auditNoPassNum", String.valueOf(count(mine, "3")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : newest(mine)) {
                if (req.param("mark").equals(Store.text(column, "auditState"))) {
                    JsonObject row = column.deepCopy();
                    row.addProperty("dealState", Store.text(column, "auditState"));
                    rows.add(row);
                }
            }
            JsonArray list = new JsonArray();
            page(rows, req).forEach(list::add);
            result.add("specialColumnList", list);
            return Answer.ok("获取成功", result);
        });
        r.api("addspecialcolumninfo", req -> {
            JsonObject column = copy(req, "userID", "columnTitle", "monthPrice", "quarterPrice", "yearPrice", "columnImg");
            column.addProperty("auditState", "1");
            column.addProperty("noPassReason", "");
            column.addProperty("subscribeNum", "0");
            column.addProperty("viewNum", "0");
            column.addProperty("isRecommend", "0");
            column.addProperty("addTime", WalletRoutes.now());
            store.insert(COLUMNS, "columnID", column);
            return Answer.ok("提交成功，请等待审核", "");
        });
        r.api("editspecialcolumninfo", req -> {
            JsonObject column = own(store, COLUMNS, "columnID", req);
            if (column == null) {
                return Answer.refuse(101, "专栏不存在");
            }
            set(column, req, "columnTitle", "monthPrice", "quarterPrice", "yearPrice", "columnImg");
            review(column);
            return Answer.ok("修改成功，请等待审核", "");
        });
        // 专栏文章：articleImgs为"缩略图,大图,原图|..."
        r.api("userspecialcolumnarticleinfo", req -> {
            JsonObject article = store.first(ARTICLES, "articleID", req.param("articleID"));
            if (article == null) {
                return Answer.one(null);
            }
            JsonObject info = article.deepCopy();
            info.addProperty("columnTitle", columnTitle(store, article));
            return Answer.ok("获取成功", info);
        });
        r.api("addspecialcolumnarticleinfo", req -> {
            if (!canPublish(store, req)) {
                return Answer.refuse(103, "请选择专栏");
            }
            JsonObject article = byUser(store, req);
            article.addProperty("articleSource", Store.text(article, "nickName"));
            article.addProperty("viewNum", "0");
            article.addProperty("priceNum", "0");
            article.addProperty("advertType", "0");
            article.addProperty("addTime", WalletRoutes.now());
            writeArticle(article, req);
            store.insert(ARTICLES, "articleID", article);
            return Answer.ok("发布成功，请等待审核", "");
        });
        r.api("editspecialcolumnarticleinfo", req -> {
            JsonObject article = own(store, ARTICLES, "articleID", req);
            if (article == null || !canPublish(store, req)) {
                return Answer.refuse(103, article == null ? "文章不存在" : "请选择专栏");
            }
            writeArticle(article, req);
            return Answer.ok("修改成功，请等待审核", "");
        });
        // 专栏数据：dataList为每天一个数值，按日期从早到晚
        r.api("userspecialcolumndatainfo", req -> {
            JsonObject data = store.first(DATA, "dataID", req.param("dataID"));
            if (data == null) {
                return Answer.one(null);
            }
            JsonObject info = data.deepCopy();
            info.addProperty("columnTitle", columnTitle(store, data));
            JsonArray days = data.getAsJsonArray("dataList");
            JsonObject latest = days.size() == 0 ? new JsonObject() : days.get(days.size() - 1).getAsJsonObject();
            info.addProperty("dataDay", Store.text(latest, "dataDay"));
            info.addProperty("dataPrice", Store.text(latest, "dataPrice"));
            return Answer.ok("获取成功", info);
        });
        r.api("addspecialcolumndata", req -> {
            if (!canPublish(store, req)) {
                return Answer.refuse(103, "请选择专栏");
            }
            JsonObject data = byUser(store, req);
            data.addProperty("viewNum", "0");
            data.addProperty("priceNum", "0");
            data.addProperty("addTime", WalletRoutes.now());
            data.add("dataList", new JsonArray());
            writeData(store, data, req);
            store.insert(DATA, "dataID", data);
            return Answer.ok("发布成功", "");
        });
        r.api("editspecialcolumndata", req -> {
            JsonObject data = own(store, DATA, "dataID", req);
            if (data == null || !canPublish(store, req)) {
                return Answer.refuse(103, data == null ? "数据不存在" : "请选择专栏");
            }
            writeData(store, data, req);
            return Answer.ok("修改成功", "");
        });
        r.api("updatespecialcolumndatarecord", req -> {
            JsonObject data = store.first(DATA, "dataID", req.param("dataID"));
            if (data == null || req.param("dataDay").isEmpty() || WalletRoutes.cents(req.param("dataPrice")) <= 0) {
                return Answer.refuse(103, "请选择数据并填写日期和数值");
            }
            dayValue(data, req.param("dataDay"), req.param("dataPrice"));
            return Answer.ok("更新成功", "");
        });
    }

    /** The request's fields as a new row. */
    private static JsonObject copy(Request req, String... fields) {
        JsonObject row = new JsonObject();
        set(row, req, fields);
        return row;
    }

    private static void set(JsonObject row, Request req, String... fields) {
        for (String field : fields) {
            row.addProperty(field, req.param(field));
        }
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            picked.addProperty(field, Store.text(row, field));
        }
        return picked;
    }

    /** A new article or data row of the sending user, with the user's name and head. */
    private static JsonObject byUser(Store store, Request req) {
        JsonObject row = copy(req, "userID");
        JsonObject user = store.first("users", "user_id", req.param("userID"));
        row.addProperty("nickName", user == null ? "" : Store.text(user, "nick_name"));
        row.addProperty("headImg", user == null ? "" : Store.text(user, "head_img"));
        return row;
    }

    /** A changed column or article goes back to review. */
    private static void review(JsonObject row) {
        row.addProperty("auditState", "1");
        row.addProperty("noPassReason", "");
    }

    private static void writeArticle(JsonObject article, Request req) {
        set(article, req, "columnID", "articleTitle", "articleContent", "isCharge", "unitPrice", "tryContent");
        article.addProperty("shareTitle", req.param("articleTitle"));
        JsonArray gallery = new JsonArray();
        for (String image : req.param("articleImgs").isEmpty() ? new String[0] : req.param("articleImgs").split("\\|")) {
            String[] urls = image.split(",", -1);
            JsonObject one = new JsonObject();
            one.addProperty("galleryID", String.valueOf(gallery.size() + 1));
            one.addProperty("thumbImg", urls[0]);
            one.addProperty("bigImg", urls.length > 1 && !urls[1].isEmpty() ? urls[1] : urls[0]);
            one.addProperty("sourceImg", urls.length > 2 && !urls[2].isEmpty() ? urls[2] : urls[0]);
            gallery.add(one);
        }
        article.add("articleGalleryList", gallery);
        article.addProperty("sourceImg", gallery.size() == 0 ? "" : Store.text(gallery.get(0).getAsJsonObject(), "sourceImg"));
        review(article);
    }

    private static void writeData(Store store, JsonObject data, Request req) {
        set(data, req, "columnID", "dataName", "unitID", "isCharge", "unitPrice");
        JsonObject unit = store.first("product_units", "unitID", req.param("unitID"));
        data.addProperty("unitName", unit == null ? "" : Store.text(unit, "unitName"));
        data.addProperty("shareTitle", req.param("dataName"));
        dayValue(data, req.param("dataDay"), req.param("dataPrice"));
    }

    /** The row of the table with the sent id, if it belongs to the sending user. */
    private static JsonObject own(Store store, String table, String idField, Request req) {
        JsonObject row = store.first(table, idField, req.param(idField));
        return row != null && req.param("userID").equals(Store.text(row, "userID")) ? row : null;
    }

    /** Articles and data go into an approved column of the user's own or of the platform. */
    private static boolean canPublish(Store store, Request req) {
        JsonObject column = store.first(COLUMNS, "columnID", req.param("columnID"));
        return column != null && "2".equals(Store.text(column, "auditState"))
                && (req.param("userID").equals(Store.text(column, "userID")) || "0".equals(Store.text(column, "userID")));
    }

    private static String columnTitle(Store store, JsonObject row) {
        JsonObject column = store.first(COLUMNS, "columnID", Store.text(row, "columnID"));
        return column == null ? "" : Store.text(column, "columnTitle");
    }

    private static int count(List<JsonObject> columns, String auditState) {
        return (int) columns.stream().filter(column -> auditState.equals(Store.text(column, "auditState"))).count();
    }

    /** Sets the value of one day, keeps the days in order and the change against the day before. */
    private static void dayValue(JsonObject data, String day, String value) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement one : data.getAsJsonArray("dataList")) {
            if (!day.equals(Store.text(one.getAsJsonObject(), "dataDay"))) {
                days.add(one.getAsJsonObject());
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("dataDay", day);
        record.addProperty("dataPrice", WalletRoutes.format(WalletRoutes.cents(value)));
        days.add(record);
        days.sort((a, b) -> Store.text(a, "dataDay").compareTo(Store.text(b, "dataDay")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject one = days.get(i);
            one.addProperty("unitName", Store.text(data, "unitName"));
            long change = i == 0 ? 0 : WalletRoutes.cents(Store.text(one, "dataPrice")) - WalletRoutes.cents(Store.text(days.get(i - 1), "dataPrice"));
            one.addProperty("change", i == 0 ? "" : (change < 0 ? "-" : "+") + WalletRoutes.format(Math.abs(change)));
            list.add(one);
        }
        data.add("dataList", list);
    }

    /** Latest addTime first; the later added first among equal times. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = WalletRoutes.newestFirst(rows);
        sorted.sort((a, b) -> Store.text(b, "addTime").compareTo(Store.text(a, "addTime")));
        return sorted;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) {
        return Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15));
    }
}
