/*
 * Turns a response string into an instance of the requested class.
 */
package com.zaldelor.okhttps.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
