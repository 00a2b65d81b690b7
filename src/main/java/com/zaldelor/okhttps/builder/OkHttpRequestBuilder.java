package com.zaldelor.okhttps.builder;

import com.zaldelor.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a request's url, tag, headers, params and id; build() turns them into a RequestCall.
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, Object> params;
    protected int id;

    public OkHttpRequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    public abstract RequestCall build();
}
