// Stand-in for the maker's page framework: the callback a page's data hook answers with.
package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * List pages pass a page of rows, an empty list (no data / no more data) or null (failure).
 */
public interface ListLoadCallback {
    void onLoaded(Object object);
}
