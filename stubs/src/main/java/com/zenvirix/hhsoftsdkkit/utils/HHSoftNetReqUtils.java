// Stand-in for the maker's network request constants: the request method and body kinds.
package com.zenvirix.hhsoftsdkkit.utils;

public class HHSoftNetReqUtils {

    public enum RequestType {
        GET, POST, PUT, DELETE
    }

    public enum RequestBodyType {
        MULTIPART
    }
}
