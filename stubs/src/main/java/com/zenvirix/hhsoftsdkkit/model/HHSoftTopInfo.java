// Stand-in for the maker's page framework: the style of the default top bar.
package com.zenvirix.hhsoftsdkkit.model;

public class HHSoftTopInfo {
    /** sp */
    public int titleSize = 18;
    public String titleColor = "#1A1A1A";
    public String dividerColor = "#F7F7F7";
    /** dp; 0 hides the divider */
    public int dividerHeight = 0;
    /** drawable id of the back icon; 0 = none */
    public int backDrawable = 0;
    public String backgroundColor = "#FFFFFF";
}
