// Stand-in for Fast Android Networking: a file download run by okhttp off the main thread, reporting on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike Fast Android Networking, where AndroidNetworking.download returns a DownloadBuilder whose
 * build() creates the ANRequest, this stub is its own builder, so build() returns the same object.
 */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final File part;
    private DownloadProgressListener progressListener;

    public ANRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.target = new File(dirPath, fileName);
        this.part = new File(dirPath, fileName + ".part");
    }

    /** Tag, priority and cancel threshold are accepted for the callers: nothing here cancels or queues. */
    public ANRequest setTag(Object tag) {
        return this;
    }

    public ANRequest setPriority(Priority priority) {
        return this;
    }

    public ANRequest setPercentageThresholdForCancelling(int percent) {
        return this;
    }

    public ANRequest build() {
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Writes the body to dirPath/fileName (creating dirPath) by way of a ".part" file. */
    public void startDownload(DownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail(listener, new ANError("bad url: " + url, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new ANError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(listener, new ANError("HTTP " + response.code(), null));
                        return;
                    }
                    part.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            final long soFar = done += n;
                            if (progressListener != null) {
                                main.post(() -> progressListener.onProgress(soFar, total));
                            }
                        }
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot rename to " + target);
                    }
                    main.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    fail(listener, new ANError(e.getMessage(), e));
                }
            }
        });
    }

    private void fail(DownloadListener listener, ANError error) {
        part.delete();
        main.post(() -> listener.onError(error));
    }
}
