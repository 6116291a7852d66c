// Stand-in for the maker's WeChat Pay order: the fields of the server's pay-cashier answer (WeChat APP-pay keys).
package com.zenvirix.hhsoftsdkkit.third.wechat;

import com.google.gson.annotations.SerializedName;

public class HHSoftWeChatPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
