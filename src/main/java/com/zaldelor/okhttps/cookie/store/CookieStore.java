/*
 * Stores cookies per URL, supports lookup by URL and listing all cookies, and removes one cookie
 * or all of them, each removal returning a boolean.
 */
package com.zaldelor.okhttps.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 注释：cookies持久接口
 */

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
