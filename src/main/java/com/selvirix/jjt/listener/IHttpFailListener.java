/*
 * Single-method callback that receives a failure message as a string.
 */
package com.selvirix.jjt.listener;

public interface IHttpFailListener {

    void onFail(String fail);

}
