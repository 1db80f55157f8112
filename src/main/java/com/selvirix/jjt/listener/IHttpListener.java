/*
 * Callback with success and error branches, each receiving one string.
 */
package com.selvirix.jjt.listener;

public interface IHttpListener {

    void onSuccess(String result);

    void onError(String error);
}
