// Working replacement for the channel SDK's request record, handed to HttpFactory's onError.
package com.qipa.okhttp3;

public class Request {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
