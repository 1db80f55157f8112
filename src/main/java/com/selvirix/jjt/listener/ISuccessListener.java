/*
 * Success-only callback receiving one result string, with no error branch.
 */
package com.selvirix.jjt.listener;

public interface ISuccessListener {

    void onSuccess(String result);

}
