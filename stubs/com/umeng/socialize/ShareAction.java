// Stand-in for the Umeng share SDK: hands the text and the media's address to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private String text = "";
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    /** The share sheet lists the apps; the first platform given is the one reported. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.platform = list.length > 0 ? list[0] : null;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (media != null) {
            text = text == null ? media.toUrl() : text + "\n" + media.toUrl();
            send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (callback != null) callback.onStart(platform);
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(platform, e);
            return;
        }
        // The listener hears onResult as soon as the chooser opens, whether or not anything is
        // shared, and onCancel is never called here, whereas the Umeng SDK reports the outcome of
        // the share itself.
        if (callback != null) callback.onResult(platform);
    }
}
