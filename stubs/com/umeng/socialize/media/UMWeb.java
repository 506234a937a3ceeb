// Stand-in for the Umeng share SDK: a web link to share; the title becomes the share subject.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A plain-text share has no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    /** A plain-text share carries the ShareAction text instead. */
    public void setDescription(String description) {
    }
}
