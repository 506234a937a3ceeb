/*
 * Holds nine string values in a mutable bean, each with a plain getter and setter; the class
 * comment says they come from data passed in an intent. There is no constructor logic, so every
 * field stays null until its setter runs. No setter checks, trims or converts what it stores.
 */
package com.wellano.ppt.bean;

/**
 * 获取intent中传递过来的数据
 */
public class IntentParamsBean {
    //作者名称
    private String authorName;
    //来源类型
    private String fromType;
    //来源URL
    private String sourceUrl;
    //封面
    private String coverImage;
    //标题
    private String sourceTitle;
    //观看量
    private String sourceViews;
    //时长
    private String sourceDuration;
    //来源条目ID
    private String sourceItemId;
    //来源条目名称
    private String sourceItemName;

    public void setAuthorName(String authorName){
        this.authorName = authorName;
    }

    public String getAuthorName(){
        return authorName;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    /**
     * Views and duration are kept as raw strings rather than numbers, so any parsing or formatting
     * is left to the caller.
     */
    public String getSourceViews() {
        return sourceViews;
    }

    public void setSourceViews(String sourceViews) {
        this.sourceViews = sourceViews;
    }

    public String getSourceDuration() {
        return sourceDuration;
    }

    public void setSourceDuration(String sourceDuration) {
        this.sourceDuration = sourceDuration;
    }

    public String getSourceItemId() {
        return sourceItemId;
    }

    public void setSourceItemId(String sourceItemId) {
        this.sourceItemId = sourceItemId;
    }

    public String getSourceItemName() {
        return sourceItemName;
    }

    public void setSourceItemName(String sourceItemName) {
        this.sourceItemName = sourceItemName;
    }
}
