/*
 * Receives either a success result or an error code with its message.
 */
package com.garvotor.epasswork.callback;

public interface RequestListener {

    void onSuccess(Object o);

    void onCodeError(String code, String msg);
}
