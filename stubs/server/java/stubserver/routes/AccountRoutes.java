// Stand-in backend: endpoints of the area "account: register, log in, old-account login, passwords".
package stubserver.routes;

import com.google.gson.JsonObject;

import stubserver.Answer;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class AccountRoutes implements Routes {
    @Override
    public void register(Router r) {
        // 手机号+密码登录：密码为客户端变换后的值，与注册时保存的一致才放行
        r.api("userlogin", req -> {
            JsonObject user = r.store.first("users", "login_name", req.param("loginName"));
            if (user == null || !Store.text(user, "login_pwd").equals(req.param("loginPwd"))) {
                return Answer.refuse(103, "账号或密码错误");
            }
            user.addProperty("device_token", req.param("deviceToken"));
            return Answer.ok("登录成功", loginInfo(user));
        });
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
