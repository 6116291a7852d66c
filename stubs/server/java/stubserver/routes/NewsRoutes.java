// Stand-in backend: endpoints of the area "news home and its pages".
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

public class NewsRoutes implements Routes {
    @Override
    public void register(Router r) {
        Store s = r.store;
        // 资讯首页：轮播图、模块、价格滚动条，记录的list字段说明属于哪一组
        r.api("newshome", req -> {
            JsonObject home = new JsonObject();
            for (String list : new String[]{"advertList", "moduleList", "priceList"}) {
                JsonArray rows = new JsonArray();
                s.find("newshome", "list", list).forEach(rows::add);
                home.add(list, rows);
            }
            // 首页什么都没有时按无数据回答
            return s.table("newshome").isEmpty() ? Answer.one(null) : Answer.ok("获取成功", home);
        });
        // www站的资讯列表：GetList/webid/1/produceid/P/colunmid/C/pageindex/I/pagesize/S，按产品和栏目
        r.www("GetList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("articles")) {
                if (Store.text(row, "produceid").equals(segment(req, "produceid")) && Store.text(row, "columnid").equals(segment(req, "colunmid"))) {
                    rows.add(row);
                }
            }
            return Answer.wwwList(Store.page(rows, parse(segment(req, "pageindex"), 1), parse(segment(req, "pagesize"), 15)), rows.size());
        });
        // www站的资讯详情：Getnews/webid/1/tablename/1/id/N；没有这条资讯时按出错回答
        r.www("Getnews", req -> {
            JsonObject row = s.first("articles", "newsid", segment(req, "id"));
            return row == null ? Answer.status(404) : Answer.wwwObject(row);
        });
        // 资讯的收费与用户状态：订阅了资讯的产品或栏目、或单独买过这篇，即可阅读
        r.api("productnewsinfo", req -> {
            JsonObject news = s.first("articles", "newsid", req.param("productNewsID"));
            if (news == null) {
                return Answer.one(null);
            }
            String user = req.param("userID");
            JsonObject info = new JsonObject();
            for (String field : new String[]{"unitPrice", "praiseNum", "shareUrl", "sourceImg", "advertType", "linkUrl"}) {
                info.addProperty(field, Store.text(news, field));
            }
            info.addProperty("productZhongYuSN", req.param("productZhongYuSN"));
            info.addProperty("isSubscribe", flag(has(s, "product_subscriptions", user, "zhongYuSN", req.param("productZhongYuSN"))
                    || has(s, "product_subscriptions", user, "zhongYuSN", req.param("columnZhongYuSN"))));
            info.addProperty("isBuy", flag(has(s, "product_subscriptions", user, "keyID", req.param("productNewsID"))));
            info.addProperty("isCollect", flag(newsMark(s, "usercollections", user, req.param("productNewsID"))));
            info.addProperty("isPraise", flag(newsMark(s, "userpraises", user, req.param("productNewsID"))));
            return Answer.ok("获取成功", info);
        });
        // 产品的研报类型（每种一个标签页）
        r.api("reportzhpngyusnlist", req -> Answer.list(s.find("reports", "productID", req.param("productID"))));
        // 专题：按标题关键字搜索；详情带资讯列表
        r.api("specialtopiclist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("topics")) {
                if (Store.text(row, "topicTitle").contains(req.param("keyWords"))) {
                    rows.add(row);
                }
            }
            return page(req, rows);
        });
        r.api("specialtopicmodel", req -> {
            JsonObject topic = s.first("topics", "specialTopicID", req.param("specialTopicID"));
            if (topic == null) {
                return Answer.one(null);
            }
            JsonObject detail = topic.deepCopy();
            JsonArray news = new JsonArray();
            s.find("topicnews", "specialTopicID", req.param("specialTopicID")).forEach(news::add);
            detail.add("newsList", news);
            return Answer.one(detail);
        });
        r.api("specialtopicnewmodel", req -> Answer.one(s.first("topicnews", "newsID", req.param("newID"))));
        // 会议、调研：分类，分类下的列表（分类ID为0时全部），详情
        r.api("meetingclasslist", req -> Answer.list(s.table("meetingclasses")));
        r.api("meetinglist", req -> page(req, byClass(s, "meetings", "meetingClassID", req.param("meetingClassID"))));
        r.api("meetingmodel", req -> Answer.one(s.first("meetings", "meetingID", req.param("meetingID"))));
        r.api("researchclasslist", req -> Answer.list(s.table("surveyclasses")));
        r.api("researchlist", req -> page(req, byClass(s, "surveys", "classID", req.param("classID"))));
        r.api("researchmodel", req -> Answer.one(s.first("surveys", "researchID", req.param("researchID"))));
        // 企业：按省或市（cityID为空或0时不限）、名称关键字和mark（2销售 3生产，其余不限）
        r.api("companylist", req -> {
            String city = req.param("cityID");
            String mark = req.param("mark");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("companies")) {
                boolean inCity = city.isEmpty() || "0".equals(city) || city.equals(Store.text(row, "provinceID")) || city.equals(Store.text(row, "cityID"));
                boolean inMark = !"2".equals(mark) && !"3".equals(mark) || ("," + Store.text(row, "mark") + ",").contains("," + mark + ",");
                if (inCity && inMark && Store.text(row, "companyName").contains(req.param("keyWords"))) {
                    rows.add(row);
                }
            }
            return page(req, rows);
        });
        r.api("companyfollowlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : s.find("follows", "userID", req.param("userID"))) {
                JsonObject company = s.first("companies", "companyID", Store.text(follow, "keyID"));
                if ("2".equals(Store.text(follow, "keyType")) && company != null) {
                    rows.add(company);
                }
            }
            return page(req, rows);
        });
        // 产品的栏目，isAdd表示用户是否已把它加入快报
        r.api("productcolumnlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : s.find("productcolumns", "productID", req.param("productID"))) {
                JsonObject row = column.deepCopy();
                row.addProperty("isAdd", flag(letter(s, req, Store.text(column, "columnID")) != null));
                rows.add(row);
            }
            return Answer.list(rows);
        });
        r.api("productexpressnewsadd", req -> {
            JsonObject column = s.first("productcolumns", "columnID", req.param("productColumnID"));
            JsonObject product = s.first("products", "productID", req.param("productID"));
            if (column == null || product == null) {
                return Answer.refuse(103, "栏目不存在");
            }
            if (letter(s, req, req.param("productColumnID")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userID", req.param("userID"));
                row.addProperty("productID", req.param("productID"));
                row.addProperty("productColumnID", req.param("productColumnID"));
                row.addProperty("productName", Store.text(product, "productName"));
                row.addProperty("productZhongYuSN", Store.text(product, "zhongYuSN"));
                row.addProperty("columnTitle", Store.text(column, "columnTitle"));
                row.addProperty("columnZhongYuSN", Store.text(column, "zhongYuSN"));
                s.insert("productexpressnews", "recordID", row);
            }
            return Answer.ok("已加入快报", "");
        });
        r.api("productexpressnewsdel", req -> {
            JsonObject row = letter(s, req, req.param("productColumnID"));
            if (row == null) {
                return Answer.refuse(103, "该栏目不在快报中");
            }
            s.table("productexpressnews").remove(row);
            return Answer.ok("已移出快报", "");
        });
    }

    /** A value of the www path, e.g. "colunmid" in GetList/.../colunmid/4788/... */
    private static String segment(Request req, String key) {
        String[] parts = req.path.split("/");
        for (int i = 1; i + 1 < parts.length; i += 2) {
            if (parts[i].equals(key)) {
                return parts[i + 1];
            }
        }
        return "";
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Answer page(Request req, List<JsonObject> rows) {
        return Answer.list(Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15)));
    }

    /** Rows of the class, or all rows for class "0". */
    private static List<JsonObject> byClass(Store s, String table, String field, String classId) {
        return "0".equals(classId) ? s.table(table) : s.find(table, field, classId);
    }

    /** Whether the user has a row in the table whose field is the value. */
    private static boolean has(Store s, String table, String userId, String field, String value) {
        for (JsonObject row : s.find(table, "userID", userId)) {
            if (!value.isEmpty() && value.equals(Store.text(row, field))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user collected or praised (by the table) the news: its keyType 2 row. */
    private static boolean newsMark(Store s, String table, String userId, String newsId) {
        for (JsonObject row : s.find(table, "userID", userId)) {
            if ("2".equals(Store.text(row, "keyType")) && newsId.equals(Store.text(row, "keyID"))) {
                return true;
            }
        }
        return false;
    }

    private static String flag(boolean yes) {
        return yes ? "1" : "0";
    }

    /** The user's express-letters row of the product column, or null. */
    private static JsonObject letter(Store s, Request req, String columnId) {
        for (JsonObject row : s.find("productexpressnews", "userID", req.param("userID"))) {
            if (Store.text(row, "productColumnID").equals(columnId)) {
                return row;
            }
        }
        return null;
    }
}
