// Stand-in backend: endpoints of the area "start": start page, token refresh, explain pages, device state, uploads.
package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.Answer;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class StartRoutes implements Routes {
    @Override
    public void register(Router r) {
        // 启动页图片，type：1普通屏，2长屏
        r.api("startpage", req -> Answer.one(r.store.first("startpage", "type", req.param("type"))));
        // 用refresh_token换一组新token，旧的两个随之作废
        r.api("refreshaccesstoken", req -> {
            JsonObject user = req.param("refresh_token").isEmpty() ? null : r.store.first("users", "refresh_token", req.param("refresh_token"));
            if (user == null) {
                return Answer.refuse(104, "登录已过期，请重新登录");
            }
            user.addProperty("access_token", UUID.randomUUID().toString());
            user.addProperty("refresh_token", UUID.randomUUID().toString());
            JsonObject result = new JsonObject();
            result.addProperty("access_token", Store.text(user, "access_token"));
            result.addProperty("expire_in", "7200");
            result.addProperty("refresh_token", Store.text(user, "refresh_token"));
            return Answer.ok("刷新成功", result);
        });
        // 协议、说明页的地址
        r.api("explainsettingurl", req -> {
            JsonObject explain = r.store.first("explain", "explainID", req.param("explainID"));
            return explain == null ? Answer.refuse(101, "暂无数据") : Answer.ok("获取成功", Store.text(explain, "explainUrl"));
        });
        // 说明内容（如客服电话），result为整条说明
        r.api("explainsettingcontent", req -> Answer.one(r.store.first("explain", "explainID", req.param("explainID"))));
        // 推送设备绑定到userID的用户，别的用户不再持有这个设备；userID为0时即解绑
        r.api("updatedevicestate", req -> {
            for (JsonObject user : r.store.table("users")) {
                if (Store.text(user, "user_id").equals(req.param("userID"))) {
                    user.addProperty("device_token", req.param("deviceToken"));
                } else if (Store.text(user, "device_token").equals(req.param("deviceToken"))) {
                    user.addProperty("device_token", "");
                }
            }
            return Answer.ok("操作成功", "");
        });
        // 最新版本信息（版本检查）
        r.api("appversion", req -> Answer.one(r.store.first("appversion", "deviceType", req.param("deviceType"))));
        // 上传图片（各模块共用）：每个文件原样保存，三种尺寸都给原图地址；没有文件时为空列表
        r.api("useruploadimgmultiplesheets", req -> {
            List<JsonObject> images = new ArrayList<>();
            for (String url : req.uploads.values()) {
                JsonObject image = new JsonObject();
                image.addProperty("thumbImgUrl", url);
                image.addProperty("bigImgUrl", url);
                image.addProperty("sourceImgUrl", url);
                images.add(image);
            }
            return Answer.list(images);
        });
    }
}
