// Stand-in for the maker's picture-selector constants.
package com.zenvirix.hhsoftsdkkit.picture.config;

public final class PictureConfig {

    /**
     * 图片选择的默认请求码
     */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }

    /**
     * 只选图片
     */
    public static int ofImage() {
        return 1;
    }
}
