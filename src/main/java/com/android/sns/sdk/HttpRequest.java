package com.android.sns.sdk;

import java.util.Map;

/**
 * What HttpRequester sends: the method is GET, POST or DOWNLOAD.
 */
public class HttpRequest {
    private String url;
    private final String method;
    private String body;
    private final Map<String, String> headers;
    private final boolean rawResponse;

    public HttpRequest(String url, String method, String body, Map<String, String> headers, boolean rawResponse) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.rawResponse = rawResponse;
    }

    /**
     * Called before each connection: a request with no body gets an empty one.
     */
    public void prepare() {
        if (body == null) {
            body = "";
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isRawResponse() {
        return rawResponse;
    }
}
