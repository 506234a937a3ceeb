/*
 * Maps DownloadRecord objects to rows of DOWNLOAD_RECORD and back for greenDAO. Properties fixes
 * each field's ordinal and column name. createTable builds the columns in that order. The
 * bindValues pair writes fields into statement parameters at ordinal plus one, and the readEntity
 * methods read them from cursor positions at offset plus ordinal. All four places must agree on
 * order, or values land in the wrong columns or fields. After an insert, updateKeyAfterInsert
 * stores the row id back on the entity.
 */
package com.wellano.ppt.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "DOWNLOAD_RECORD".
 */
public class DownloadRecordDao extends AbstractDao<DownloadRecord, Long> {

    /**
     * Table name, shared with the quoted name in the SQL below.
     */
    public static final String TABLENAME = "DOWNLOAD_RECORD";

    /**
     * Properties of entity DownloadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and the cursor. The key column is
         * named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property CoverImage = new Property(2, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property SourceUrl = new Property(3, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property SourceTitle = new Property(4, String.class, "sourceTitle", false, "SOURCE_TITLE");
        public final static Property SourceDesc = new Property(5, String.class, "sourceDesc", false, "SOURCE_DESC");
        public final static Property SourceKeyWords = new Property(6, String.class, "sourceKeyWords", false, "SOURCE_KEY_WORDS");
        /**
         * Used by the history screen's orderDesc. Values are compared as stored millisecond
         * integers.
         */
        public final static Property CreateDate = new Property(7, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(8, Date.class, "updateDate", false, "UPDATE_DATE");
    }

    /**
     * Builds a DAO without a session. The session constructor below is the one DaoSession uses.
     */
    public DownloadRecordDao(DaoConfig config) {
        super(config);
    }

    public DownloadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so an existing table makes CREATE TABLE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. Dates are INTEGER
        // columns holding milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOURCE_ID\" TEXT," + // 1: sourceId
                "\"COVER_IMAGE\" TEXT," + // 2: coverImage
                "\"SOURCE_URL\" TEXT," + // 3: sourceUrl
                "\"SOURCE_TITLE\" TEXT," + // 4: sourceTitle
                "\"SOURCE_DESC\" TEXT," + // 5: sourceDesc
                "\"SOURCE_KEY_WORDS\" TEXT," + // 6: sourceKeyWords
                "\"CREATE_DATE\" INTEGER," + // 7: createDate
                "\"UPDATE_DATE\" INTEGER);"); // 8: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        // Bindings are cleared first, because statements are reused. A null field is then left
        // unbound, which SQLite reads as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unsaved record's id is null and stays unbound, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(2, sourceId);
        }
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(3, coverImage);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(4, sourceUrl);
        }
        String sourceTitle = entity.getSourceTitle();
        if (sourceTitle != null) {
            stmt.bindString(5, sourceTitle);
        }
        String sourceDesc = entity.getSourceDesc();
        if (sourceDesc != null) {
            stmt.bindString(6, sourceDesc);
        }
        String sourceKeyWords = entity.getSourceKeyWords();
        if (sourceKeyWords != null) {
            stmt.bindString(7, sourceKeyWords);
        }
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // A Date is stored as its millisecond count. readEntity rebuilds it with new Date of
            // the same number.
            stmt.bindLong(8, createDate.getTime());
        }
        Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(9, updateDate.getTime());
        }
    }

    /**
     * Same binding for the platform statement type. It must stay in step with the version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(2, sourceId);
        }
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(3, coverImage);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(4, sourceUrl);
        }
        String sourceTitle = entity.getSourceTitle();
        if (sourceTitle != null) {
            stmt.bindString(5, sourceTitle);
        }
        String sourceDesc = entity.getSourceDesc();
        if (sourceDesc != null) {
            stmt.bindString(6, sourceDesc);
        }
        String sourceKeyWords = entity.getSourceKeyWords();
        if (sourceKeyWords != null) {
            stmt.bindString(7, sourceKeyWords);
        }
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(8, createDate.getTime());
        }
        Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(9, updateDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity start at any column of a wider cursor. SQL NULL becomes a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. An isNull check turns SQL NULL back into
        // a null field instead of 0 or an empty string.
        DownloadRecord entity = new DownloadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sourceKeyWords
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // createDate
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // updateDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        // Refreshes an existing object in place, for example when the session's cache already
        // holds it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSourceKeyWords(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        // Writes the new row id back, so later update or delete calls on the same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadRecord entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecord entity) {
        // A null id means the record has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite an existing row by its id.
        return true;
    }

}
