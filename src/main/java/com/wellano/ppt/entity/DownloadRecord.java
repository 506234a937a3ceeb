/*
 * greenDAO entity for one downloaded item. Its fields map one-to-one onto DOWNLOAD_RECORD columns
 * through DownloadRecordDao. The full constructor is what the DAO uses to rebuild a record from a
 * cursor. The empty one builds a new record that gets its id when inserted.
 */
package com.wellano.ppt.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 下载记录
 */
@Entity
public class DownloadRecord {
    /**
     * Null until insert. The DAO then writes back the new row id, so a record is treated as saved
     * exactly when this is non-null.
     */
    @Id(autoincrement = true)
    private Long id;
    //来源ID
    private String sourceId;
    //封面
    private String coverImage;
    //来源URL
    private String sourceUrl;
    //标题
    private String sourceTitle;
    //描述
    private String sourceDesc;
    //关键字
    private String sourceKeyWords;
    /**
     * Stored as epoch milliseconds in CREATE_DATE. The history screen sorts on it, newest first.
     */
    private Date createDate;
    /**
     * Stored as epoch milliseconds in UPDATE_DATE. Null is kept as SQL NULL.
     */
    private Date updateDate;

    /**
     * Argument order matches column order 0 to 8, which readEntity relies on when passing cursor
     * values positionally.
     */
    public DownloadRecord(Long id, String sourceId, String coverImage, String sourceUrl,
            String sourceTitle, String sourceDesc, String sourceKeyWords, Date createDate,
            Date updateDate) {
        this.id = id;
        this.sourceId = sourceId;
        this.coverImage = coverImage;
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.sourceDesc = sourceDesc;
        this.sourceKeyWords = sourceKeyWords;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    /**
     * Used for new records, whose fields are then set one by one before insert.
     */
    public DownloadRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceTitle() {
        return this.sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceDesc() {
        return this.sourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public String getSourceKeyWords() {
        return this.sourceKeyWords;
    }

    public void setSourceKeyWords(String sourceKeyWords) {
        this.sourceKeyWords = sourceKeyWords;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
