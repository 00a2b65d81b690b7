package com.zaldelor.okhttps.builder;

import com.zaldelor.okhttps.request.RequestCall;

import java.util.Map;

/**
 * Collects a request's url and params (and tag, headers and id); build() turns them into a RequestCall.
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, Object> params;
    protected int id;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public abstract RequestCall build();
}
