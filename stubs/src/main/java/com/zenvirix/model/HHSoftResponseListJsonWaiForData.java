// Stand-in for the maker's Gson envelope of a www list answer: {"data":[...]}.
package com.zenvirix.model;

import java.util.List;

public class HHSoftResponseListJsonWaiForData<T> {
    public List<T> data;
}
