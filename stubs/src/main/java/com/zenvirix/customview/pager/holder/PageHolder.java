// Stand-in for the maker's pager page holder: the banner holder under the name the home banner uses.
package com.zenvirix.customview.pager.holder;

public interface PageHolder<T> extends BannerHolder<T> {
}
