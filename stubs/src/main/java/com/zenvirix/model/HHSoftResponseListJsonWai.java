// Stand-in for the maker's Gson envelope of a www list answer: {"list":[...]}.
package com.zenvirix.model;

import java.util.List;

public class HHSoftResponseListJsonWai<T> {
    public List<T> list;
}
