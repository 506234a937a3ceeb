// Stand-in for okhttputils' StringCallback: the answer of a content-server request, delivered on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** The request failed (no HTTP answer). */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of the server's HTTP answer. */
    public abstract void onResponse(String response, int id);
}
