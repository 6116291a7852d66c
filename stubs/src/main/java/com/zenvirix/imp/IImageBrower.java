// Stand-in for the maker's image item contract: what the image browser and banners read from an item.
package com.zenvirix.imp;

import java.util.Map;

public interface IImageBrower {

    String thumbImage();

    String bigImage();

    String sourceImage();

    String sourceImg();

    String videoPath();

    String imageType();

    Map<String, Integer> widthAndHeight();

    boolean isGif();
}
