/*
 * Reuses the url, tag, params, headers and id gathered by the GET builder but builds a request
 * with the HEAD method.
 */
package com.zaldelor.okhttps.builder;

import com.zaldelor.okhttps.request.OtherRequest;
import com.zaldelor.okhttps.request.RequestCall;

/**
 * HEAD请求类型
 */

public class HeadBuilder extends GetBuilder {


    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
