/*
 * Derives a scaled size from an image name that carries its size, such as "img_232x127.jpg":
 * base_size times the second number over the first, so 464 gives 464 × 127 / 232 = 254. A name not
 * in that shape returns base_size unchanged.
 */
package com.example.zhongyu.helper;

import lib.base.utils.NumberUtils;

public class ImageSizeUtils {

    // 计算图片等比缩放之后的宽高
    public static int calculateSize(int base_size,String format) {
        //"img_232x127.jpg"
        if (format.split("_").length==2) {
            if (format.split("_")[1].split("\\.").length==2) {
                if (format.split("_")[1].split("\\.")[0].split("x").length==2) {
                    return (int) (base_size * 1.0 * NumberUtils.parseInt(format.split("_")[1].split("\\.")[0].split("x")[1], 1)/
                            NumberUtils.parseInt(format.split("_")[1].split("\\.")[0].split("x")[0], 1));
                }else {
                    return base_size;
                }
            }else {
                return base_size;
            }
        }else {
            return base_size;
        }
    }
}
