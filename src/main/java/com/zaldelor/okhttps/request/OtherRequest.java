/*
 * Holds one request's parts and turns them into an OkHttp Request when RequestCall sends it: build
 * wraps this object in a RequestCall, and generateRequest runs only when execute is called.
 */
package com.zaldelor.okhttps.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of any method. The params go into the url's query; a body is sent as given. The
 * content and the id are the builders' and are not sent.
 */
public class OtherRequest {
    private final RequestBody requestBody;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, Object> params;
    private final Map<String, String> headers;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, Object> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest() {
        // HttpUrl.get throws IllegalArgumentException for a url OkHttp can't parse, so a bad url
        // fails when the call is made, not when it is built.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf, so a null value becomes the text "null";
                // OkHttp encodes each name and value.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp rejects a GET with a body and a POST without one, so the body must suit the
        // method.
        return builder.method(method, requestBody).build();
    }
}
