// Stand-in for the Umeng share SDK: shared media, known by its address.
package com.umeng.socialize.media;

public class BaseMediaObject {
    private final String url;
    protected String title;

    public BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
