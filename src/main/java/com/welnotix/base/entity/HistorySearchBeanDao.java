/*
 * Maps HistorySearchBean to the HISTORY_SEARCH_BEAN table, with name as a text primary key in
 * column 0 and updateTime as an integer in column 1. bindValues writes an entity into an insert or
 * update statement, readEntity fills an entity from a cursor row, and the key methods let greenDAO
 * find rows by name. Because the key is the name string rather than a rowid, inserting never
 * assigns a key.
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
 * DAO for table "HISTORY_SEARCH_BEAN", written in greenDAO's generated style.
 */
public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, String> {

    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    /**
     * Properties of entity HistorySearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets in
         * readEntity; changing one means changing all three.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property UpdateTime = new Property(1, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public HistorySearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_BEAN\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 1: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // bindNullable skips nulls, so this clear is what makes a skipped parameter NULL instead
        // of the previous entity's value on a reused statement.
        stmt.clearBindings();
        // Statement parameters are 1-based, so column 0 binds at index 1; a null name stays NULL,
        // which the NOT NULL primary key refuses.
        RecipeCollectBeanDao.bindNullable(stmt, 1, entity.getName());
        stmt.bindLong(2, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; it is 0 for a plain query on
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HistorySearchBean readEntity(Cursor cursor, int offset) {
        HistorySearchBean entity = new HistorySearchBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        // The key is the name the entity already holds, so the SQLite rowId is ignored.
        return entity.getName();
    }

    @Override
    public String getKey(HistorySearchBean entity) {
        return entity != null ? entity.getName() : null;
    }

    @Override
    public boolean hasKey(HistorySearchBean entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
