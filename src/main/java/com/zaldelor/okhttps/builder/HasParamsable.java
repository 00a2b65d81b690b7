/*
 * Declares the two ways a request builder accepts parameters, both returning the builder.
 */
package com.zaldelor.okhttps.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, Object> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
