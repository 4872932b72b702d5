/*
 * Turns a response body string into an instance of a requested class.
 */
package com.braralor.at.callback;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);
}
