/*
 * Callback carrying one string result, small enough to pass as a lambda.
 */
package com.wellano.ppt.callback;

/**
 * 通用回调
 */
public interface CommonCallBack {
    void onSuccess(String data);
}
