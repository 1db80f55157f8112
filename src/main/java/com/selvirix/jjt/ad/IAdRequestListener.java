/*
 * Adds onReqFail to IHttpListener, called when a reward ad fails to load.
 */
package com.selvirix.jjt.ad;

import com.selvirix.jjt.listener.IHttpListener;

public interface IAdRequestListener extends IHttpListener {
    void onReqFail();
}
