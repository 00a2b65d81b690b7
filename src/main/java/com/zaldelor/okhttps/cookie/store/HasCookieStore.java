/*
 * Marks a type that exposes a CookieStore for reading or managing cookies.
 */
package com.zaldelor.okhttps.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
