// Stand-in for the maker's money check.
package common.frame.utils;

import lib.base.utils.NumberUtils;

public class MoneyUtils {
    /**
     * 是数字且大于 0
     */
    public static boolean isValidMoney(String money) {
        return NumberUtils.stringToDouble(money, 0) > 0;
    }
}
