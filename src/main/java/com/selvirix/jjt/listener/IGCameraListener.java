/*
 * Callback with a single confirm event carrying an int position.
 */
package com.selvirix.jjt.listener;

public interface IGCameraListener {

    void onConfirm(int position);

}
