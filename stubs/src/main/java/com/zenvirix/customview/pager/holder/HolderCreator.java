// Stand-in for the maker's banner holder factory: one new holder per banner page.
package com.zenvirix.customview.pager.holder;

public interface HolderCreator {

    BannerHolder createViewHolder();
}
