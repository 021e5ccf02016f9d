/*
 * Listener that BaseDao calls on the main thread, once per request, with either the request code
 * or the error number and message.
 */
package com.norrolio.arad.base;

/**
 * 网络请求的回调，在主线程调用
 */
public interface INetResult {
    void onRequestSuccess(int requestCode);

    void onRequestFaild(String errorNo, String errorMessage);
}
