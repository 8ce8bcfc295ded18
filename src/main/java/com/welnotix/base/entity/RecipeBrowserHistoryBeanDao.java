/*
 * Maps RecipeBrowserHistoryBean to the RECIPE_BROWSER_HISTORY_BEAN table in eight columns, keyed
 * by the recipeId text. bindValues writes an entity's fields into a statement, readEntity reads
 * them back from a cursor row at a given offset, and the key methods identify rows by recipeId.
 * Text fields may be NULL, while the boolean and numeric fields are always stored as integers.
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
 * DAO for table "RECIPE_BROWSER_HISTORY_BEAN", written in greenDAO's generated style.
 */
public class RecipeBrowserHistoryBeanDao extends AbstractDao<RecipeBrowserHistoryBean, String> {

    public static final String TABLENAME = "RECIPE_BROWSER_HISTORY_BEAN";

    /**
     * Properties of entity RecipeBrowserHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the createTable column order and the readEntity offsets; the
         * bindValues indexes are the same positions plus one.
         */
        public final static Property RecipeId = new Property(0, String.class, "recipeId", true, "RECIPE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property RecipeImgId = new Property(3, String.class, "recipeImgId", false, "RECIPE_IMG_ID");
        public final static Property IsHasVideo = new Property(4, boolean.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property CollectedNum = new Property(5, int.class, "collectedNum", false, "COLLECTED_NUM");
        public final static Property PraiseNum = new Property(6, int.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public RecipeBrowserHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four text columns accept NULL, while the four primitive fields map to NOT NULL
        // INTEGER columns, since a primitive always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE_BROWSER_HISTORY_BEAN\" (" + //
                "\"RECIPE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: recipeId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"RECIPE_IMG_ID\" TEXT," + // 3: recipeImgId
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 4: isHasVideo
                "\"COLLECTED_NUM\" INTEGER NOT NULL ," + // 5: collectedNum
                "\"PRAISE_NUM\" INTEGER NOT NULL ," + // 6: praiseNum
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 7: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecipeBrowserHistoryBean entity) {
        // Resets every parameter to NULL first; the bindNullable calls below leave null strings
        // unbound, so they rely on this reset.
        stmt.clearBindings();
        // This uses the package-private helper from RecipeCollectBeanDao, which binds a string
        // only when it is non-null.
        RecipeCollectBeanDao.bindNullable(stmt, 1, entity.getRecipeId());
        RecipeCollectBeanDao.bindNullable(stmt, 2, entity.getTitle());
        RecipeCollectBeanDao.bindNullable(stmt, 3, entity.getAuthor());
        RecipeCollectBeanDao.bindNullable(stmt, 4, entity.getRecipeImgId());
        // The boolean becomes 1 or 0; readEntity turns any nonzero stored value back into true.
        stmt.bindLong(5, entity.getIsHasVideo() ? 1L : 0L);
        // The int counts are widened to long for binding and narrowed back by getInt when read.
        stmt.bindLong(6, entity.getCollectedNum());
        stmt.bindLong(7, entity.getPraiseNum());
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecipeBrowserHistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RecipeBrowserHistoryBean readEntity(Cursor cursor, int offset) {
        RecipeBrowserHistoryBean entity = new RecipeBrowserHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecipeBrowserHistoryBean entity, int offset) {
        entity.setRecipeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecipeImgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Reads the stored flag as a short and compares it with zero, so 1 gives true and 0 gives
        // false.
        entity.setIsHasVideo(cursor.getShort(offset + 4) != 0);
        entity.setCollectedNum(cursor.getInt(offset + 5));
        entity.setPraiseNum(cursor.getInt(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(RecipeBrowserHistoryBean entity, long rowId) {
        // The key is the recipeId already set on the entity, so the SQLite rowId is not used.
        return entity.getRecipeId();
    }

    @Override
    public String getKey(RecipeBrowserHistoryBean entity) {
        return entity != null ? entity.getRecipeId() : null;
    }

    @Override
    public boolean hasKey(RecipeBrowserHistoryBean entity) {
        // A record without a recipeId has no key, and greenDAO's save then inserts it instead of
        // updating.
        return entity.getRecipeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to rewrite an existing row found by its recipeId.
        return true;
    }
}
