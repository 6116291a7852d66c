// Stand-in backend: endpoints of the area "account: register, log in, old-account login, passwords".
package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import stubserver.Answer;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class AccountRoutes implements Routes {
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router r) {
        // 登录：markType 1为手机号，2为老用户的用户名；密码为客户端变换后的值，与保存的一致才放行
        r.api("userlogin", req -> {
            JsonObject user = r.store.first("users", "2".equals(req.param("markType")) ? "user_name" : "login_name", req.param("loginName"));
            if (user == null || !Store.text(user, "login_pwd").equals(req.param("loginPwd"))) {
                return Answer.refuse(103, "账号或密码错误");
            }
            user.addProperty("device_token", req.param("deviceToken"));
            return Answer.ok("登录成功", loginInfo(user));
        });
        // 短信验证码，verifyCodeType：1注册，2支付密码，3找回密码，4换手机号，5老用户绑定手机号；每个号码每种类型保留最近一条
        r.api("verifycodebytel", req -> {
            String tel = req.param("userTel");
            String type = req.param("verifyCodeType");
            boolean registered = !tel.isEmpty() && r.store.first("users", "login_name", tel) != null;
            if (("1".equals(type) || "4".equals(type) || "5".equals(type)) && registered) {
                return Answer.refuse(103, "该手机号已注册");
            }
            if (("2".equals(type) || "3".equals(type)) && !registered) {
                return Answer.refuse(103, "该手机号未注册");
            }
            JsonObject row = sent(r.store, tel, type);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userTel", tel);
                row.addProperty("verifyCodeType", type);
                r.store.table("verify_codes").add(row);
            }
            row.addProperty("verifyCode", String.format("%06d", RANDOM.nextInt(1000000)));
            return Answer.ok("验证码已发送", "");
        });
        // 注册（oldUserID为0）或老用户绑定手机号（oldUserID为老账号），保存手机号和变换后的密码
        r.api("userregister", req -> {
            String tel = req.param("loginName");
            boolean bind = !"0".equals(req.param("oldUserID"));
            if (!codeMatches(r.store, tel, bind ? "5" : "1", req.param("verifyCode"))) {
                return Answer.refuse(103, "验证码错误");
            }
            if (r.store.first("users", "login_name", tel) != null) {
                return Answer.refuse(103, "该手机号已注册");
            }
            JsonObject user;
            if (bind) {
                user = r.store.first("users", "user_id", req.param("oldUserID"));
                if (user == null) {
                    return Answer.refuse(103, "账号不存在");
                }
            } else {
                user = new JsonObject();
                user.addProperty("nick_name", "用户" + tel.substring(tel.length() - 4));
                user.addProperty("head_img", "");
                user.addProperty("user_name", "");
                user.addProperty("pay_pwd", "");
                r.store.insert("users", "user_id", user);
                user.addProperty("account_id", String.valueOf(1000 + Integer.parseInt(Store.text(user, "user_id"))));
            }
            user.addProperty("login_name", tel);
            user.addProperty("login_pwd", req.param("loginPwd"));
            user.addProperty("device_token", req.param("deviceToken"));
            user.addProperty("access_token", UUID.randomUUID().toString());
            user.addProperty("refresh_token", UUID.randomUUID().toString());
            return Answer.ok(bind ? "绑定成功" : "注册成功", loginInfo(user));
        });
        // 找回密码：手机号+验证码设置新密码
        r.api("forgetloginpwd", req -> {
            JsonObject user = r.store.first("users", "login_name", req.param("loginName"));
            if (user == null) {
                return Answer.refuse(103, "该手机号未注册");
            }
            if (!codeMatches(r.store, req.param("loginName"), "3", req.param("verifyCode"))) {
                return Answer.refuse(103, "验证码错误");
            }
            user.addProperty("login_pwd", req.param("loginPwd"));
            return Answer.ok("密码重置成功", "");
        });
        // 修改登录密码：原密码对上才改
        r.api("editloginpwd", req -> {
            JsonObject user = r.store.first("users", "user_id", req.param("userID"));
            if (user == null || !Store.text(user, "login_pwd").equals(req.param("loginPwd"))) {
                return Answer.refuse(103, "原密码错误");
            }
            user.addProperty("login_pwd", req.param("newLoginPwd"));
            return Answer.ok("密码修改成功", "");
        });
        // 修改登录手机号：验证码发到新号码
        r.api("editloginname", req -> {
            JsonObject user = r.store.first("users", "user_id", req.param("userID"));
            String tel = req.param("loginName");
            if (user == null || !codeMatches(r.store, tel, "4", req.param("verifyCode"))) {
                return Answer.refuse(103, "验证码错误");
            }
            if (r.store.first("users", "login_name", tel) != null) {
                return Answer.refuse(103, "该手机号已注册");
            }
            user.addProperty("login_name", tel);
            return Answer.ok("手机号修改成功", "");
        });
        // 设置支付密码：验证码发到登录手机号，还要登录密码；支付密码原样保存
        r.api("edituserpaypwd", req -> {
            JsonObject user = r.store.first("users", "user_id", req.param("userID"));
            if (user == null || !codeMatches(r.store, Store.text(user, "login_name"), "2", req.param("verifyCode"))) {
                return Answer.refuse(103, "验证码错误");
            }
            if (!Store.text(user, "login_pwd").equals(req.param("loginPwd"))) {
                return Answer.refuse(103, "登录密码错误");
            }
            user.addProperty("pay_pwd", req.param("payPwd"));
            return Answer.ok("支付密码设置成功", "");
        });
        // 修改个人信息，markType：1昵称，2头像，3注销账号
        r.api("edituserinfo", req -> {
            String userID = req.param("userID");
            JsonObject user = r.store.first("users", "user_id", userID);
            if (user == null) {
                return Answer.refuse(103, "账号不存在");
            }
            switch (req.param("markType")) {
                case "1":
                    user.addProperty("nick_name", req.param("content"));
                    return Answer.ok("修改成功", "");
                case "2":
                    user.addProperty("head_img", req.param("content"));
                    return Answer.ok("修改成功", "");
                case "3":
                    r.store.delete("users", "user_id", userID);
                    return Answer.ok("账号已注销", "");
                default:
                    return Answer.refuse(103, "参数错误");
            }
        });
        // 注销须知
        r.api("cancellationexplainlist", req -> Answer.list(r.store.table("cancel_explain")));
    }

    /** 最近一次发给该号码、该类型的验证码记录（userTel, verifyCodeType, verifyCode），没有时为null */
    public static JsonObject sent(Store store, String tel, String type) {
        for (JsonObject row : store.find("verify_codes", "userTel", tel)) {
            if (type.equals(Store.text(row, "verifyCodeType"))) {
                return row;
            }
        }
        return null;
    }

    /** 验证码是否为最近一次发给该号码、该类型的那个 */
    public static boolean codeMatches(Store store, String tel, String type, String code) {
        JsonObject row = sent(store, tel, type);
        return row != null && !code.isEmpty() && code.equals(Store.text(row, "verifyCode"));
    }

    /** 登录后客户端保存的用户信息（UserLoginInfo的字段） */
    static JsonObject loginInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userID", Store.text(user, "user_id"));
        info.addProperty("loginName", Store.text(user, "login_name"));
        info.addProperty("nickName", Store.text(user, "nick_name"));
        info.addProperty("headImg", Store.text(user, "head_img"));
        info.addProperty("accountID", Store.text(user, "account_id"));
        info.addProperty("accessToken", Store.text(user, "access_token"));
        info.addProperty("refreshToken", Store.text(user, "refresh_token"));
        return info;
    }
}
