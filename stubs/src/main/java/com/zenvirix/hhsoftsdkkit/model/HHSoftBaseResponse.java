// Stand-in for the maker's parsed answer: server code, message, raw result text and parsed object.
package com.zenvirix.hhsoftsdkkit.model;

public class HHSoftBaseResponse<T> {
    public int code;
    public String msg;
    public String result;
    public T object;
}
