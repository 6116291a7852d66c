// Stand-in backend: endpoints of the area "special columns": columns, articles, data, subscriptions, orders, cashier, tips.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class ColumnRoutes implements Routes {
    private static final String COLUMNS = "special_columns", ARTICLES = "special_column_articles", DATA = "special_column_data",
            ORDERS = "column_orders", UNIT_ORDERS = "column_unit_orders", REWARDS = "userrewards";

    private Store s;

    @Override
    public void register(Router r) {
        s = r.store;
        // 专栏首页：第一格是“全部专栏”入口，其后是已通过审核的专栏，另附最新文章
        r.api("specialcolumnlist", req -> {
            List<JsonObject> columns = page(approved(COLUMNS), req);
            JsonObject all = new JsonObject();
            all.addProperty("columnID", "0");
            all.addProperty("columnTitle", "全部专栏");
            all.addProperty("columnImg", "");
            columns.add(0, all);
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject article : newest(approved(ARTICLES))) {
                articles.add(article(article, req.param("userID")));
            }
            // 没有专栏也没有文章时按无数据回答
            if (articles.isEmpty() && columns.size() == 1) {
                return Answer.one(null);
            }
            JsonObject result = new JsonObject();
            result.add("specialColumnList", array(columns));
            result.add("specialColumnArticleList", array(Store.page(articles, 1, 10)));
            return Answer.ok("获取成功", result);
        });
        // 专栏列表，mark：1全部（按标题搜索），2我订阅的，3我的专栏，4平台专栏
        r.api("specialcolumngetlist", req -> {
            String userID = req.param("userID");
            String mark = req.param("mark");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject column : approved(COLUMNS)) {
                boolean shown = "2".equals(mark) ? subscribed(userID, "4", Store.text(column, "columnID"))
                        : "3".equals(mark) ? Store.text(column, "userID").equals(userID)
                        : "4".equals(mark) ? "0".equals(Store.text(column, "userID"))
                        : Store.text(column, "columnTitle").contains(req.param("columnTitle"));
                if (shown) {
                    rows.add(column(column, userID));
                }
            }
            return Answer.list(page(rows, req));
        });
        r.api("specialcolumninfo", req -> {
            JsonObject column = s.first(COLUMNS, "columnID", req.param("columnID"));
            return Answer.one(column == null ? null : column(column, req.param("userID")));
        });
        // isCharge：0免费文章，1付费文章
        r.api("specialcolumnarticlelist", req -> Answer.list(page(newest(filter(approved(ARTICLES),
                a -> Store.text(a, "columnID").equals(req.param("columnID")) && Store.text(a, "isCharge").equals(req.param("isCharge")))), req)));
        r.api("specialcolumndatalist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject data : newest(s.find(DATA, "columnID", req.param("columnID")))) {
                JsonObject row = data.deepCopy();
                row.remove("dataList");
                rows.add(row);
            }
            return Answer.list(page(rows, req));
        });
        // 按标题搜索，带专栏的标题和图片
        r.api("specialcolumnarticlesearchlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : page(newest(filter(approved(ARTICLES), a -> Store.text(a, "articleTitle").contains(req.param("articleTitle")))), req)) {
                rows.add(withColumn(article, req.param("userID")));
            }
            return Answer.list(rows);
        });
        r.api("getspecialcolumnarticleinfo", req -> {
            JsonObject article = s.first(ARTICLES, "articleID", req.param("articleID"));
            return Answer.one(article == null ? null : article(article, req.param("userID")));
        });
        // 数据详情：未订阅、未购买的付费数据不给记录；startTime、endTime（yyyy-MM-dd）为空时不限
        r.api("specialcolumndatainfo", req -> {
            JsonObject data = s.first(DATA, "dataID", req.param("dataID"));
            if (data == null) {
                return Answer.one(null);
            }
            String userID = req.param("userID");
            JsonObject row = withColumn(data, userID);
            row.addProperty("isMeData", same(Store.text(data, "userID"), userID));
            row.addProperty("isBuy", flag(bought(userID, "3", Store.text(data, "dataID"))));
            boolean open = "0".equals(Store.text(data, "isCharge")) || "1".equals(Store.text(row, "isMeColumn"))
                    || "1".equals(Store.text(row, "isMeData")) || "1".equals(Store.text(row, "isSubscribe")) || "1".equals(Store.text(row, "isBuy"));
            JsonArray records = new JsonArray();
            for (JsonElement record : data.has("dataList") ? data.getAsJsonArray("dataList") : new JsonArray()) {
                String day = Store.text(record.getAsJsonObject(), "dataDay");
                if (open && (req.param("startTime").isEmpty() || day.compareTo(req.param("startTime")) >= 0)
                        && (req.param("endTime").isEmpty() || day.compareTo(req.param("endTime")) <= 0)) {
                    records.add(record);
                }
            }
            row.add("dataList", records);
            return Answer.one(row);
        });
        // 我订阅的产品、数据、报告（markType 1、2、3）：已支付且未到期的订阅单
        r.api("userproductlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newest(filter(s.find(ORDERS, "userID", req.param("userID")),
                    o -> Store.text(o, "orderType").equals(req.param("markType")) && valid(o)))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"productID", "productName", "zhongYuSN"}) {
                    row.addProperty(field, Store.text(order, field));
                }
                row.addProperty("isSubscribe", "1");
                rows.add(row);
            }
            return Answer.list(page(rows, req));
        });
        // 订阅下单：专栏按priceType（1月、2季、3年）的单价乘数量计价，其余按priceID的订阅价格
        r.api("subscribeorderadd", req -> {
            if (s.first("users", "user_id", req.param("userID")) == null) {
                return Answer.refuse(103, "请先登录");
            }
            int buyNum = req.intParam("buyNum", 0);
            if (buyNum <= 0) {
                return Answer.refuse(103, "请选择订阅数量");
            }
            JsonObject order = order(req, "S", ORDERS);
            order.addProperty("priceID", req.param("priceID"));
            order.addProperty("buyNum", String.valueOf(buyNum));
            order.addProperty("duration", String.valueOf(buyNum));
            order.addProperty("endTime", "");
            String price;
            if ("4".equals(req.param("orderType"))) {
                JsonObject column = s.first(COLUMNS, "columnID", req.param("keyID"));
                String field = "1".equals(req.param("priceType")) ? "monthPrice" : "2".equals(req.param("priceType")) ? "quarterPrice"
                        : "3".equals(req.param("priceType")) ? "yearPrice" : null;
                if (column == null || field == null) {
                    return Answer.refuse(103, column == null ? "专栏不存在" : "请选择订阅类型");
                }
                order.addProperty("keyName", Store.text(column, "columnTitle"));
                order.addProperty("priceUnit", req.param("priceType"));
                price = Store.text(column, field);
            } else {
                // 产品、数据、报告的订阅价格在product_subscribe_prices表里；没有时金额留空
                JsonObject prices = s.first("product_subscribe_prices", "priceID", req.param("priceID"));
                JsonObject product = s.first("products", "zhongYuSN", req.param("keyID"));
                order.addProperty("keyName", product == null ? "" : Store.text(product, "productName"));
                order.addProperty("priceUnit", req.param("priceType"));
                order.addProperty("productName", Store.text(order, "keyName"));
                order.addProperty("productID", product == null ? "" : Store.text(product, "productID"));
                order.addProperty("zhongYuSN", req.param("keyID"));
                price = prices == null ? "" : Store.text(prices, "subscribePrice");
            }
            order.addProperty("orderAmount", price.isEmpty() ? "" : money(new BigDecimal(price).multiply(new BigDecimal(buyNum))));
            discount(order);
            return created(order);
        });
        // 单次购买下单：orderType 1资讯、2专栏文章、3专栏数据
        r.api("subscribeunitorderadd", req -> {
            if (s.first("users", "user_id", req.param("userID")) == null) {
                return Answer.refuse(103, "请先登录");
            }
            JsonObject order = order(req, "U", UNIT_ORDERS);
            String title = req.param("keyTitle");
            order.addProperty("keyTitle", title);
            order.addProperty("newsTitle", "1".equals(req.param("orderType")) ? title : "");
            order.addProperty("articleTitle", "2".equals(req.param("orderType")) ? title : "");
            order.addProperty("dataName", "3".equals(req.param("orderType")) ? title : "");
            order.addProperty("zhongYuSN", req.param("prodcutZhongYuSN"));
            JsonObject item = "2".equals(req.param("orderType")) ? s.first(ARTICLES, "articleID", req.param("keyID"))
                    : "3".equals(req.param("orderType")) ? s.first(DATA, "dataID", req.param("keyID")) : null;
            JsonObject column = item == null ? null : s.first(COLUMNS, "columnID", Store.text(item, "columnID"));
            order.addProperty("columnTitle", column == null ? "" : Store.text(column, "columnTitle"));
            order.addProperty("orderAmount", item == null ? "" : Store.text(item, "unitPrice"));
            discount(order);
            return created(order);
        });
        // 打赏记录：rewardType 1资讯、2专栏文章、3专栏数据
        r.api("addrewardrecordinfo", req -> {
            if (s.first("users", "user_id", req.param("userID")) == null) {
                return Answer.refuse(103, "请先登录");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.param("rewardAmount").trim());
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                return Answer.refuse(103, "请选择打赏金额");
            }
            JsonObject reward = order(req, "R", REWARDS);
            for (String field : new String[]{"rewardType", "newsID", "zhongYuSN", "payType"}) {
                reward.addProperty(field, req.param(field));
            }
            reward.addProperty("newsTitle", req.param("keyTitle"));
            reward.addProperty("rewardAmount", money(amount));
            reward.addProperty("payAmount", money(amount));
            return created(reward);
        });
        // 收银台：payMark 1订阅单、2单次购买单、3打赏；payType 2支付宝（订单串）、3微信（调起参数）。
        // 订单只在这里记下支付方式，仍为未支付；金额为0时直接记为已支付，所用优惠券记为已使用
        r.api("hybridpaycashier", req -> {
            String table = "1".equals(req.param("payMark")) ? ORDERS : "2".equals(req.param("payMark")) ? UNIT_ORDERS
                    : "3".equals(req.param("payMark")) ? REWARDS : null;
            JsonObject order = table == null ? null : s.first(table, "orderSN", req.param("orderSN"));
            if (order == null) {
                return Answer.refuse(103, "订单不存在");
            }
            if ("1".equals(Store.text(order, "orderState"))) {
                return Answer.refuse(103, "订单已支付");
            }
            String payType = req.param("payType");
            if (!"2".equals(payType) && !"3".equals(payType)) {
                return Answer.refuse(103, "请选择支付方式");
            }
            order.addProperty("paymentType", payType);
            String sn = Store.text(order, "orderSN");
            String amount = Store.text(order, "payAmount");
            if (!amount.isEmpty() && new BigDecimal(amount).signum() == 0) {
                order.addProperty("orderState", "1");
                order.addProperty("payTime", now());
                s.update("usercoupons", "userCouponID", Store.text(order, "userCouponID"), Collections.singletonMap("isUse", "1"));
                if (ORDERS.equals(table)) {
                    int months = "2".equals(Store.text(order, "priceUnit")) ? 3 : "3".equals(Store.text(order, "priceUnit")) ? 12 : 1;
                    order.addProperty("endTime", LocalDate.now().plusMonths((long) months * Integer.parseInt(Store.text(order, "duration"))).toString());
                }
                return Answer.ok("支付成功", "");
            }
            JsonObject result = new JsonObject();
            if ("2".equals(payType)) {
                // The order string carries a fixed app_id and only out_trade_no, total_amount and
                // subject in biz_content, with no sign or sign_type field. Alipay's real app-pay
                // order string is signed with the merchant's private key and carries sign and
                // sign_type.
                result.addProperty("alipay_result", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + title(order) + "\"}");
            } else {
                // In this stub appid and partnerid are fixed values, and prepayid is built locally
                // from the time and the order number. noncestr and sign are hex String.hashCode
                // values. In WeChat Pay the prepay id comes back from its unified order call, and
                // sign is an MD5 or HMAC-SHA256 digest of the parameters made with the merchant
                // API key.
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                result.addProperty("appid", "wx0000000000000000");
                result.addProperty("partnerid", "1900000000");
                result.addProperty("prepayid", "wx" + stamp + sn);
                result.addProperty("package", "Sign=WXPay");
                result.addProperty("noncestr", Integer.toHexString((sn + stamp).hashCode()));
                result.addProperty("timestamp", stamp);
                result.addProperty("sign", Integer.toHexString((sn + amount + stamp).hashCode()).toUpperCase());
            }
            return Answer.ok("获取成功", result);
        });
        // 订阅订单：markType 1未到期（含待支付），2已过期
        r.api("subscribeorderlist", req -> Answer.list(page(newest(filter(s.find(ORDERS, "userID", req.param("userID")),
                o -> Store.text(o, "orderType").equals(req.param("orderType")) && valid(o) != "2".equals(req.param("markType")))), req)));
        unitOrders(r, "newssubscribeunitorder", "1");
        unitOrders(r, "articlesubscribeunitorder", "2");
        unitOrders(r, "datasubscribeunitorder", "3");
        marks(r, "usercollectionspecialcolumnarticle", "3", "collect");
        marks(r, "usercollectionspecialcolumndata", "4", "collect");
        marks(r, "userpraisespecialcolumnarticle", "3", "praise");
        marks(r, "userpraisespecialcolumndata", "4", "praise");
    }

    /** 单次购买订单列表（含待支付） */
    private void unitOrders(Router r, String path, String orderType) {
        r.api(path, req -> Answer.list(page(newest(filter(s.find(UNIT_ORDERS, "userID", req.param("userID")),
                o -> orderType.equals(Store.text(o, "orderType")))), req)));
    }

    /** 收藏、点赞的专栏文章（keyType 3）或数据（keyType 4），按创作中心列表的字段 */
    private void marks(Router r, String path, String keyType, String mark) {
        r.api(path, req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject one : newest(filter(s.find(markTable(mark), "userID", req.param("userID")),
                    m -> keyType.equals(Store.text(m, "keyType"))))) {
                JsonObject item = "3".equals(keyType) ? s.first(ARTICLES, "articleID", Store.text(one, "keyID"))
                        : s.first(DATA, "dataID", Store.text(one, "keyID"));
                if (item == null) {
                    continue;
                }
                JsonObject column = s.first(COLUMNS, "columnID", Store.text(item, "columnID"));
                JsonObject row = new JsonObject();
                row.addProperty("keyID", Store.text(one, "keyID"));
                row.addProperty("title", Store.text(item, "3".equals(keyType) ? "articleTitle" : "dataName"));
                row.addProperty("isCharge", Store.text(item, "isCharge"));
                row.addProperty("columnTitle", column == null ? "" : Store.text(column, "columnTitle"));
                row.addProperty("viewsNum", Store.text(item, "viewNum"));
                row.addProperty("addTime", Store.text(one, "addTime"));
                rows.add(row);
            }
            return Answer.list(page(rows, req));
        });
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private List<JsonObject> approved(String table) {
        return s.find(table, "auditState", "2");
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** 按addTime从新到旧 */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Collections.reverseOrder((a, b) -> Store.text(a, "addTime").compareTo(Store.text(b, "addTime"))));
        return sorted;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) {
        return Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15));
    }

    /** 已支付且未到期，或待支付 */
    private static boolean valid(JsonObject order) {
        return !"1".equals(Store.text(order, "orderState")) || Store.text(order, "endTime").compareTo(LocalDate.now().toString()) >= 0;
    }

    private boolean subscribed(String userID, String orderType, String keyID) {
        return !filter(s.find(ORDERS, "userID", userID), o -> orderType.equals(Store.text(o, "orderType"))
                && keyID.equals(Store.text(o, "keyID")) && "1".equals(Store.text(o, "orderState")) && valid(o)).isEmpty();
    }

    private boolean bought(String userID, String orderType, String keyID) {
        return !filter(s.find(UNIT_ORDERS, "userID", userID), o -> orderType.equals(Store.text(o, "orderType"))
                && keyID.equals(Store.text(o, "keyID")) && "1".equals(Store.text(o, "orderState"))).isEmpty();
    }

    private boolean marked(String userID, String keyType, String keyID, String mark) {
        return !filter(s.find(markTable(mark), "userID", userID), m -> keyType.equals(Store.text(m, "keyType"))
                && keyID.equals(Store.text(m, "keyID"))).isEmpty();
    }

    /** The user centre's table of collections or praises */
    private static String markTable(String mark) {
        return "collect".equals(mark) ? "usercollections" : "userpraises";
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /** "1" when the owner is this (logged-in) user */
    private static String same(String owner, String userID) {
        return flag(!userID.isEmpty() && !"0".equals(userID) && owner.equals(userID));
    }

    private JsonObject column(JsonObject column, String userID) {
        JsonObject row = column.deepCopy();
        row.addProperty("isSubscribe", flag(subscribed(userID, "4", Store.text(column, "columnID"))));
        return row;
    }

    /** An article or data row with its column's title, image, prices and this user's flags */
    private JsonObject withColumn(JsonObject item, String userID) {
        JsonObject row = item.deepCopy();
        JsonObject column = s.first(COLUMNS, "columnID", Store.text(item, "columnID"));
        for (String field : new String[]{"columnTitle", "columnImg", "monthPrice", "quarterPrice", "yearPrice"}) {
            row.addProperty(field, column == null ? "" : Store.text(column, field));
        }
        String keyType = item.has("articleID") ? "3" : "4";
        String keyID = Store.text(item, item.has("articleID") ? "articleID" : "dataID");
        row.addProperty("isMeColumn", same(column == null ? "" : Store.text(column, "userID"), userID));
        row.addProperty("isSubscribe", flag(subscribed(userID, "4", Store.text(item, "columnID"))));
        row.addProperty("isCollection", flag(marked(userID, keyType, keyID, "collect")));
        row.addProperty("isPraise", flag(marked(userID, keyType, keyID, "praise")));
        return row;
    }

    /** 未解锁的付费文章不给正文 */
    private JsonObject article(JsonObject article, String userID) {
        JsonObject row = withColumn(article, userID);
        row.addProperty("isMeArticle", same(Store.text(article, "userID"), userID));
        row.addProperty("isBuy", flag(bought(userID, "2", Store.text(article, "articleID"))));
        boolean open = "0".equals(Store.text(article, "isCharge")) || "1".equals(Store.text(row, "isMeColumn"))
                || "1".equals(Store.text(row, "isMeArticle")) || "1".equals(Store.text(row, "isSubscribe")) || "1".equals(Store.text(row, "isBuy"));
        if (!open) {
            row.addProperty("articleContent", "");
        }
        return row;
    }

    /** A new unpaid order of the user, numbered prefix + id */
    private JsonObject order(Request req, String prefix, String table) {
        JsonObject order = new JsonObject();
        for (String field : new String[]{"userID", "keyID", "orderType", "userCouponID"}) {
            order.addProperty(field, req.param(field));
        }
        order.addProperty("orderState", "0");
        order.addProperty("paymentType", "");
        order.addProperty("payTime", "");
        order.addProperty("couponAmount", "0.00");
        order.addProperty("addTime", now());
        s.insert(table, "orderID", order);
        order.addProperty("orderSN", prefix + String.format("%06d", Integer.parseInt(Store.text(order, "orderID"))));
        return order;
    }

    /** 应付金额：订单金额减去用户这张优惠券的面额，不低于0 */
    private void discount(JsonObject order) {
        JsonObject coupon = s.first("usercoupons", "userCouponID", Store.text(order, "userCouponID"));
        BigDecimal off = coupon == null || !Store.text(coupon, "userID").equals(Store.text(order, "userID"))
                ? BigDecimal.ZERO : new BigDecimal(Store.text(coupon, "couponAmount"));
        String amount = Store.text(order, "orderAmount");
        order.addProperty("couponAmount", money(off));
        order.addProperty("payAmount", amount.isEmpty() ? "" : money(new BigDecimal(amount).subtract(off).max(BigDecimal.ZERO)));
    }

    private static Answer created(JsonObject order) {
        JsonObject result = new JsonObject();
        result.addProperty("orderSN", Store.text(order, "orderSN"));
        return Answer.ok("下单成功", result);
    }

    private static String title(JsonObject order) {
        for (String field : new String[]{"keyName", "keyTitle", "newsTitle"}) {
            if (!Store.text(order, field).isEmpty()) {
                return Store.text(order, field);
            }
        }
        return "";
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
