// Stand-in for the maker's page framework: the states of a page's load overlay.
package com.zenvirix.hhsoftsdkkit.proxy;

public enum HHSoftLoadStatus {
    LOADING, NODATA, FAILED, SUCCESS
}
