// Stand-in backend: endpoints of the area "user centre".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.Answer;
import stubserver.Request;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

/**
 * 个人资料（昵称、头像等，按userID）、系统消息、资讯的收藏与点赞、打赏记录、优惠券、意见反馈、App分享。
 * 资料表里没有某个用户时，按users里的昵称和头像建一条。
 */
public class UserCentreRoutes implements Routes {
    @Override
    public void register(Router r) {
        // 个人中心与会员资料
        r.api("usercenter", req -> {
            JsonObject user = user(r, req);
            if (user == null) {
                return Answer.one(null);
            }
            JsonObject info = profile(r, user).deepCopy();
            info.addProperty("loginName", Store.text(user, "login_name"));
            info.addProperty("accountID", Store.text(user, "account_id"));
            int notRead = 0;
            for (JsonObject message : r.store.find("usermessages", "userID", req.param("userID"))) {
                notRead += "0".equals(Store.text(message, "isRead")) ? 1 : 0;
            }
            info.addProperty("notReadNum", String.valueOf(notRead));
            // 企业、创作者、发票：取各自区的记录
            JsonObject company = r.store.first("companies", "userID", req.param("userID"));
            info.addProperty("companyID", company == null ? "0" : Store.text(company, "companyID"));
            info.addProperty("companyAuditState", company == null ? "0" : Store.text(company, "auditState"));
            JsonObject creator = r.store.first("creator_applies", "userID", req.param("userID"));
            info.addProperty("authorAuditState", creator == null ? "0" : Store.text(creator, "dealState"));
            JsonObject wallet = r.store.first("wallet", "userID", req.param("userID"));
            info.addProperty("totalInvoiceAmount", wallet == null ? "0.00" : Store.text(wallet, "totalInvoiceAmount"));
            info.addProperty("alreadyInvoiceAmount", wallet == null ? "0.00" : Store.text(wallet, "alreadyInvoiceAmount"));
            return Answer.ok("获取成功", info);
        });
        // 编辑资料，markType：1昵称，2头像，3注销账号
        r.api("edituserinfo", req -> {
            JsonObject user = user(r, req);
            if (user == null) {
                return Answer.refuse(103, "用户不存在");
            }
            String content = req.param("content").trim();
            switch (req.param("markType")) {
                case "1":
                    if (content.isEmpty()) {
                        return Answer.refuse(103, "请输入昵称");
                    }
                    profile(r, user).addProperty("nickName", content);
                    return Answer.ok("修改成功", "");
                case "2":
                    if (content.isEmpty()) {
                        return Answer.refuse(103, "请上传头像");
                    }
                    profile(r, user).addProperty("headImg", content);
                    return Answer.ok("修改成功", "");
                case "3":
                    r.store.delete("userprofile", "userID", req.param("userID"));
                    r.store.delete("users", "user_id", req.param("userID"));
                    return Answer.ok("账号已注销", "");
                default:
                    return Answer.refuse(103, "参数错误");
            }
        });
        // 意见反馈
        r.api("addfeedbackinfo", req -> {
            if (req.param("feedBackContent").trim().isEmpty()) {
                return Answer.refuse(103, "请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"userID", "feedBackContent", "feedBackType", "telPhone", "feedBackImgStr"}) {
                row.addProperty(field, req.param(field));
            }
            row.addProperty("addTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            r.store.insert("userfeedback", "feedBackID", row);
            return Answer.ok("提交成功，感谢您的反馈", "");
        });
        // 系统消息：列表、标为已读（infoID为0时全部已读）、删除
        r.api("systemlist", req -> Answer.list(page(r.store.find("usermessages", "userID", req.param("userID")), req)));
        r.api("editsystemread", req -> {
            List<JsonObject> rows = r.store.find("usermessages", "userID", req.param("userID"));
            if (!"0".equals(req.param("infoID"))) {
                rows.removeIf(row -> !Store.text(row, "infoID").equals(req.param("infoID")));
                if (rows.isEmpty()) {
                    return Answer.refuse(103, "消息不存在");
                }
            }
            rows.forEach(row -> row.addProperty("isRead", "1"));
            return Answer.ok("操作成功", "");
        });
        r.api("delsinglesystemusermsg", req -> {
            JsonObject message = r.store.first("usermessages", "infoID", req.param("infoID"));
            if (message == null || !Store.text(message, "userID").equals(req.param("userID"))) {
                return Answer.refuse(103, "消息不存在");
            }
            r.store.table("usermessages").remove(message);
            return Answer.ok("删除成功", "");
        });
        // 收藏、点赞的资讯，keyType：1快讯，2产品资讯
        r.api("userexpressnewscollectionlist", req -> Answer.list(page(keyRows(r, "usercollections", req, "1"), req)));
        r.api("userproductnewscollectionlist", req -> Answer.list(page(keyRows(r, "usercollections", req, "2"), req)));
        r.api("userexpressnewspraiselist", req -> Answer.list(page(keyRows(r, "userpraises", req, "1"), req)));
        r.api("userproductnewspraiselist", req -> Answer.list(page(keyRows(r, "userpraises", req, "2"), req)));
        // 我的打赏：总额和一页记录
        r.api("rewardrecordlist", req -> {
            if (user(r, req) == null) {
                return Answer.one(null);
            }
            List<JsonObject> rows = r.store.find("userrewards", "userID", req.param("userID"));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject row : rows) {
                total = total.add(new BigDecimal(Store.text(row, "rewardAmount")));
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalRewardAmount", total.setScale(2).toPlainString());
            result.add("rewardRecordList", array(page(rows, req)));
            return Answer.ok("获取成功", result);
        });
        // 我的优惠券，markType：1未使用，2已使用，3已过期（未使用且结束日期已过）；三种数量和一页券
        r.api("usercouponlist", req -> {
            if (user(r, req) == null) {
                return Answer.one(null);
            }
            List<List<JsonObject>> states = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                states.add(new ArrayList<>());
            }
            String today = LocalDate.now().toString();
            for (JsonObject row : r.store.find("usercoupons", "userID", req.param("userID"))) {
                boolean used = "1".equals(Store.text(row, "isUse"));
                states.get(used ? 1 : Store.text(row, "endTime").compareTo(today) < 0 ? 2 : 0).add(row);
            }
            int mark = req.intParam("markType", 1);
            JsonObject result = new JsonObject();
            result.addProperty("noUseNum", String.valueOf(states.get(0).size()));
            result.addProperty("useNum", String.valueOf(states.get(1).size()));
            result.addProperty("expireNum", String.valueOf(states.get(2).size()));
            result.add("userCouponList", array(page(mark >= 1 && mark <= 3 ? states.get(mark - 1) : new ArrayList<>(), req)));
            return Answer.ok("获取成功", result);
        });
        // 分享App：分享图、二维码、下载地址
        r.api("softshare", req -> Answer.one(r.store.first("softshare", "shareType", req.param("shareType"))));
    }

    /** 请求的userID对应的账号，没有时为null */
    private static JsonObject user(Router r, Request req) {
        return r.store.first("users", "user_id", req.param("userID"));
    }

    /** 用户的资料行，没有时按users建一条 */
    private static JsonObject profile(Router r, JsonObject user) {
        String userID = Store.text(user, "user_id");
        JsonObject profile = r.store.first("userprofile", "userID", userID);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("userID", userID);
            r.store.table("userprofile").add(profile);
        }
        if (!profile.has("nickName")) {
            profile.addProperty("nickName", Store.text(user, "nick_name"));
        }
        if (Store.text(profile, "headImg").isEmpty()) {
            profile.addProperty("headImg", Store.text(user, "head_img"));
        }
        return profile;
    }

    private static List<JsonObject> keyRows(Router r, String table, Request req, String keyType) {
        List<JsonObject> rows = r.store.find(table, "userID", req.param("userID"));
        rows.removeIf(row -> !keyType.equals(Store.text(row, "keyType")));
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) {
        return Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
