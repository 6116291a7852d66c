// Stand-in backend: endpoints of the area "creator centre".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

/**
 * Tables: creator_applies (one application per userID; dealState 1 under review, 2 approved, 3 rejected),
 * creator_columns (dealState as above; userID "0" = platform column), creator_articles (auditState as above,
 * articleImgs "thumb,big,source|..."), creator_data (latest dataDay/dataPrice), creator_datarecords (one value
 * per data item and day), creator_units.
 */
public class CreatorRoutes implements Routes {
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
            review(apply, "dealState");
            return Answer.ok("申请已提交，请等待审核", "");
        });
        // 创作中心：我的文章、我的数据
        r.api("creatorarticle", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : WalletRoutes.newestFirst(store.find("creator_articles", "userID", req.param("userID")))) {
                rows.add(withColumn(store, article));
            }
            return Answer.list(page(rows, req));
        });
        r.api("userspecialcolumndata", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject data : WalletRoutes.newestFirst(store.find("creator_data", "userID", req.param("userID")))) {
                rows.add(withUnit(store, withColumn(store, data)));
            }
            return Answer.list(page(rows, req));
        });
        // 我的专栏（按审核状态）和三种状态的个数
        r.api("userspecialcolumngetlist", req -> {
            List<JsonObject> mine = store.find("creator_columns", "userID", req.param("userID"));
            JsonObject result = new JsonObject();
            result.addProperty("noAuditNum", String.valueOf(count(mine, "1")));
            result.addProperty("auditPassNum", String.valueOf(count(mine, "2")));
            result.addProperty("auditNoPassNum", String.valueOf(count(mine, "3")));
            JsonArray list = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : WalletRoutes.newestFirst(mine)) {
                if (req.param("mark").equals(Store.text(column, "dealState"))) {
                    rows.add(column);
                }
            }
            page(rows, req).forEach(list::add);
            result.add("specialColumnList", list);
            return Answer.ok("获取成功", result);
        });
        // 发布时选择专栏：mark 3 我的已通过专栏，4 平台专栏
        r.api("specialcolumngetlist", req -> {
            String owner = "3".equals(req.param("mark")) ? req.param("userID") : "4".equals(req.param("mark")) ? "0" : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : owner == null ? new ArrayList<JsonObject>() : store.find("creator_columns", "userID", owner)) {
                if ("2".equals(Store.text(column, "dealState")) && Store.text(column, "columnTitle").contains(req.param("columnTitle"))) {
                    rows.add(column);
                }
            }
            return Answer.list(page(rows, req));
        });
        r.api("specialcolumninfo", req -> Answer.one(store.first("creator_columns", "columnID", req.param("columnID"))));
        r.api("addspecialcolumninfo", req -> {
            JsonObject column = copy(req, "userID", "columnTitle", "monthPrice", "quarterPrice", "yearPrice", "columnImg");
            column.addProperty("dealState", "1");
            column.addProperty("noPassReason", "");
            column.addProperty("viewNum", "0");
            column.addProperty("subscribeNum", "0");
            column.addProperty("addTime", WalletRoutes.now());
            store.insert("creator_columns", "columnID", column);
            return Answer.ok("提交成功，请等待审核", "");
        });
        r.api("editspecialcolumninfo", req -> {
            JsonObject column = own(store, "creator_columns", "columnID", req);
            if (column == null) {
                return Answer.refuse(101, "专栏不存在");
            }
            set(column, req, "columnTitle", "monthPrice", "quarterPrice", "yearPrice", "columnImg");
            review(column, "dealState");
            return Answer.ok("修改成功，请等待审核", "");
        });
        // 专栏文章
        r.api("userspecialcolumnarticleinfo", req -> {
            JsonObject article = store.first("creator_articles", "articleID", req.param("articleID"));
            if (article == null) {
                return Answer.one(null);
            }
            JsonObject info = withColumn(store, article);
            JsonArray gallery = new JsonArray();
            String images = Store.text(article, "articleImgs");
            for (String image : images.isEmpty() ? new String[0] : images.split("\\|")) {
                String[] urls = image.split(",", -1);
                JsonObject one = new JsonObject();
                one.addProperty("galleryID", String.valueOf(gallery.size() + 1));
                one.addProperty("thumbImg", urls[0]);
                one.addProperty("bigImg", urls.length > 1 ? urls[1] : urls[0]);
                one.addProperty("sourceImg", urls.length > 2 ? urls[2] : urls[0]);
                gallery.add(one);
            }
            info.add("articleGalleryList", gallery);
            return Answer.ok("获取成功", info);
        });
        r.api("addspecialcolumnarticleinfo", req -> {
            if (!canPublish(store, req)) {
                return Answer.refuse(103, "请选择专栏");
            }
            JsonObject article = copy(req, "userID", "columnID", "articleTitle", "articleContent", "isCharge", "unitPrice", "articleImgs", "tryContent");
            article.addProperty("auditState", "1");
            article.addProperty("noPassReason", "");
            article.addProperty("viewNum", "0");
            article.addProperty("addTime", WalletRoutes.now());
            store.insert("creator_articles", "articleID", article);
            return Answer.ok("发布成功，请等待审核", "");
        });
        r.api("editspecialcolumnarticleinfo", req -> {
            JsonObject article = own(store, "creator_articles", "articleID", req);
            if (article == null || !canPublish(store, req)) {
                return Answer.refuse(103, article == null ? "文章不存在" : "请选择专栏");
            }
            set(article, req, "columnID", "articleTitle", "articleContent", "isCharge", "unitPrice", "articleImgs", "tryContent");
            review(article, "auditState");
            return Answer.ok("修改成功，请等待审核", "");
        });
        // 专栏数据：每天一个数值，数据项上保留最近一天的
        r.api("userspecialcolumndatainfo", req -> {
            JsonObject data = store.first("creator_data", "dataID", req.param("dataID"));
            if (data == null) {
                return Answer.one(null);
            }
            JsonObject info = withUnit(store, withColumn(store, data));
            List<JsonObject> days = days(store, req.param("dataID"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < days.size(); i++) {
                JsonObject day = days.get(i).deepCopy();
                day.addProperty("unitName", Store.text(info, "unitName"));
                long change = i + 1 < days.size() ? WalletRoutes.cents(Store.text(day, "dataPrice")) - WalletRoutes.cents(Store.text(days.get(i + 1), "dataPrice")) : 0;
                day.addProperty("change", (change < 0 ? "-" : "") + WalletRoutes.format(Math.abs(change)));
                list.add(day);
            }
            info.add("dataList", list);
            return Answer.ok("获取成功", info);
        });
        r.api("addspecialcolumndata", req -> {
            if (!canPublish(store, req)) {
                return Answer.refuse(103, "请选择专栏");
            }
            JsonObject data = copy(req, "userID", "columnID", "dataName", "unitID", "isCharge", "unitPrice");
            data.addProperty("viewNum", "0");
            data.addProperty("addTime", WalletRoutes.now());
            store.insert("creator_data", "dataID", data);
            dayValue(store, data, req.param("dataDay"), req.param("dataPrice"));
            return Answer.ok("发布成功", "");
        });
        r.api("editspecialcolumndata", req -> {
            JsonObject data = own(store, "creator_data", "dataID", req);
            if (data == null || !canPublish(store, req)) {
                return Answer.refuse(103, data == null ? "数据不存在" : "请选择专栏");
            }
            set(data, req, "columnID", "dataName", "unitID", "isCharge", "unitPrice");
            dayValue(store, data, req.param("dataDay"), req.param("dataPrice"));
            return Answer.ok("修改成功", "");
        });
        r.api("updatespecialcolumndatarecord", req -> {
            JsonObject data = store.first("creator_data", "dataID", req.param("dataID"));
            if (data == null || req.param("dataDay").isEmpty() || req.param("dataPrice").isEmpty()) {
                return Answer.refuse(103, "请选择数据并填写日期和数值");
            }
            dayValue(store, data, req.param("dataDay"), req.param("dataPrice"));
            return Answer.ok("更新成功", "");
        });
        r.api("productunitlist", req -> Answer.list(store.table("creator_units")));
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

    /** A changed application, column or article goes back to review. */
    private static void review(JsonObject row, String stateField) {
        row.addProperty(stateField, "1");
        row.addProperty("noPassReason", "");
    }

    /** The row of the table with the sent id, if it belongs to the sending user. */
    private static JsonObject own(Store store, String table, String idField, Request req) {
        JsonObject row = store.first(table, idField, req.param(idField));
        return row != null && req.param("userID").equals(Store.text(row, "userID")) ? row : null;
    }

    /** Articles and data go into an approved column of the user's own or of the platform. */
    private static boolean canPublish(Store store, Request req) {
        JsonObject column = store.first("creator_columns", "columnID", req.param("columnID"));
        return column != null && "2".equals(Store.text(column, "dealState"))
                && (req.param("userID").equals(Store.text(column, "userID")) || "0".equals(Store.text(column, "userID")));
    }

    private static JsonObject withColumn(Store store, JsonObject row) {
        JsonObject copy = row.deepCopy();
        JsonObject column = store.first("creator_columns", "columnID", Store.text(row, "columnID"));
        copy.addProperty("columnTitle", column == null ? "" : Store.text(column, "columnTitle"));
        return copy;
    }

    private static JsonObject withUnit(Store store, JsonObject row) {
        JsonObject unit = store.first("creator_units", "unitID", Store.text(row, "unitID"));
        row.addProperty("unitName", unit == null ? "" : Store.text(unit, "unitName"));
        return row;
    }

    private static int count(List<JsonObject> columns, String dealState) {
        return (int) columns.stream().filter(column -> dealState.equals(Store.text(column, "dealState"))).count();
    }

    /** The data item's values, latest day first. */
    private static List<JsonObject> days(Store store, String dataID) {
        List<JsonObject> days = store.find("creator_datarecords", "dataID", dataID);
        days.sort((a, b) -> Store.text(b, "dataDay").compareTo(Store.text(a, "dataDay")));
        return days;
    }

    /** Sets the value of one day and keeps the latest day's value on the data item. */
    private static void dayValue(Store store, JsonObject data, String day, String value) {
        String dataID = Store.text(data, "dataID");
        JsonObject record = null;
        for (JsonObject row : store.find("creator_datarecords", "dataID", dataID)) {
            if (day.equals(Store.text(row, "dataDay"))) {
                record = row;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("dataID", dataID);
            record.addProperty("dataDay", day);
            store.insert("creator_datarecords", "recordID", record);
        }
        record.addProperty("dataPrice", value);
        JsonObject latest = days(store, dataID).get(0);
        data.addProperty("dataDay", Store.text(latest, "dataDay"));
        data.addProperty("dataPrice", Store.text(latest, "dataPrice"));
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) {
        return Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15));
    }
}
