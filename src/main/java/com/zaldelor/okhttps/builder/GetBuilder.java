/*
 * Builds GET requests: params collect in insertion order, and build hands them, with no body, to
 * an OtherRequest that returns a RequestCall.
 */
package com.zaldelor.okhttps.builder;

import com.zaldelor.okhttps.request.OtherRequest;
import com.zaldelor.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET请求类型: the params go into the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public OkHttpRequestBuilder params(Map<String, Object> params) {
        // Keeps the caller's map itself, so later addParams calls write into that map.
        this.params = params;
        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {
        if (params == null) {
            // Created on first use as a LinkedHashMap, so the query keeps the order in which the
            // params were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
