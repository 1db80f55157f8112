// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), which is not served.
// The page calls
//     WebViewJavascriptBridge.callHandler("getUserToken", data, "onToken");
// the handler registered under that name runs on the main thread, and its answer comes back to
// the page as onToken("<answer>") through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsBridge(), "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Runs the handler registered under handlerName, as a call from the page does. An unknown
     * name gets no answer.
     */
    public void dispatch(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    /**
     * The object the page sees as WebViewJavascriptBridge. WebView calls it on a background
     * thread, so the call moves to the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackName) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String answer) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript(callbackName + "(" + JSONObject.quote(answer) + ");", null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
