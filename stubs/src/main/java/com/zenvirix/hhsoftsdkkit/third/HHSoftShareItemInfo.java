// Stand-in for the maker's share panel item: order, platform id, name and icon.
package com.zenvirix.hhsoftsdkkit.third;

public class HHSoftShareItemInfo {
    private final int order;
    private final int platformId;
    private final int nameRes;
    private final int iconRes;

    public HHSoftShareItemInfo(int order, int platformId, int nameRes, int iconRes) {
        this.order = order;
        this.platformId = platformId;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
