// Stand-in for the content server's bean AdMaterialBean: an ad material.
package com.zsxf.framework.bean;

public class AdMaterialBean {
    private String title;
    private String coverImage;
    private String views;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
