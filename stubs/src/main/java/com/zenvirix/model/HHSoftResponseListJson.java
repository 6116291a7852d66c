// Stand-in for the maker's Gson envelope of an api list answer: {"result":[...]}.
package com.zenvirix.model;

import java.util.List;

public class HHSoftResponseListJson<T> {
    public List<T> result;
}
