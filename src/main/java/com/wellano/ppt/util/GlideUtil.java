/*
 * Wraps an image address string in a GlideUrl, the model Glide loads from.
 */
package com.wellano.ppt.util;

import com.bumptech.glide.load.model.GlideUrl;

public class GlideUtil {

    /**
     * Glide 加载图片地址所用的 model
     */
    public static GlideUrl getRequestUrl(String url) {
        return new GlideUrl(url);
    }
}
