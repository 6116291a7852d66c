package com.example.zhongyu.helper;

/**
 * 作用:手机号码验证
 */
public class PhoneValidator {

    /**
     * 检查手机号码的格式是否为 1 开头的 11 位全数字
     *
     * @param phone 手机号码
     * @return 手机号码格式是否正确
     */
    public static boolean isValid(String phone) {
        // 12345678901(正确)    22345678901(错误)
        return phone.matches("^1\\d{10}$");
    }
}
