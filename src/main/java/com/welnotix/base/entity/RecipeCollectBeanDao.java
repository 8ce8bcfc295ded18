/*
 * Maps RecipeCollectBean to the RECIPE_COLLECT_BEAN table in six columns keyed by the recipeId
 * text. It also provides bindNullable, which the other two DAOs in this package call when they
 * bind strings. Writes go through bindValues after the statement is cleared, and reads go through
 * readEntity at the cursor offset.
 */
package com.welnotix.base.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECIPE_COLLECT_BEAN", written in greenDAO's generated style.
 */
public class RecipeCollectBeanDao extends AbstractDao<RecipeCollectBean, String> {

    public static final String TABLENAME = "RECIPE_COLLECT_BEAN";

    /**
     * Properties of entity RecipeCollectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the createTable column order and the readEntity offsets; bind
         * indexes are one higher.
         */
        public final static Property RecipeId = new Property(0, String.class, "recipeId", true, "RECIPE_ID");
        public final static Property RecipeTitle = new Property(1, String.class, "recipeTitle", false, "RECIPE_TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ImageId = new Property(3, String.class, "imageId", false, "IMAGE_ID");
        public final static Property IsHasVideo = new Property(4, boolean.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public RecipeCollectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only RECIPE_ID and the two primitive-backed columns are NOT NULL; title, author and
        // image id may be missing.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE_COLLECT_BEAN\" (" + //
                "\"RECIPE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: recipeId
                "\"RECIPE_TITLE\" TEXT," + // 1: recipeTitle
                "\"AUTHOR\" TEXT," + // 2: author
                "\"IMAGE_ID\" TEXT," + // 3: imageId
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 4: isHasVideo
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecipeCollectBean entity) {
        // Clearing first lets bindNullable leave null fields out, so they are stored as NULL
        // rather than as leftovers from an earlier bind.
        stmt.clearBindings();
        bindNullable(stmt, 1, entity.getRecipeId());
        bindNullable(stmt, 2, entity.getRecipeTitle());
        bindNullable(stmt, 3, entity.getAuthor());
        bindNullable(stmt, 4, entity.getImageId());
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getIsHasVideo() ? 1L : 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecipeCollectBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Binds at the 1-based index only when the value is non-null. The caller must clear the
     * bindings first so that a skipped index reads as NULL. It is package-private so the other
     * DAOs here can share it.
     */
    static void bindNullable(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity in the row, read as null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RecipeCollectBean readEntity(Cursor cursor, int offset) {
        RecipeCollectBean entity = new RecipeCollectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecipeCollectBean entity, int offset) {
        // Text columns keep NULL as a Java null; the primitive columns below are read directly,
        // since the table forbids NULL there.
        entity.setRecipeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecipeTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads as true.
        entity.setIsHasVideo(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(RecipeCollectBean entity, long rowId) {
        // The key is the recipeId already on the entity, so rowId is ignored.
        return entity.getRecipeId();
    }

    @Override
    public String getKey(RecipeCollectBean entity) {
        return entity != null ? entity.getRecipeId() : null;
    }

    @Override
    public boolean hasKey(RecipeCollectBean entity) {
        // Returns false when recipeId is null, which greenDAO treats as an entity not yet stored.
        return entity.getRecipeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
