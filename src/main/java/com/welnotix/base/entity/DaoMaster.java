/*
 * Sets up the greenDAO schema at version 1 for three entity tables. The constructor registers each
 * DAO class, and newSession builds a DaoSession from that registry. OpenHelper creates every table
 * the first time a database file is opened.
 */
package com.welnotix.base.entity;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, written in greenDAO's generated style.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // These three calls and the three registerDaoClass calls below cover the same DAOs; a new
        // entity must be added to both lists and to DaoSession.
        RecipeCollectBeanDao.createTable(db, ifNotExists);
        HistorySearchBeanDao.createTable(db, ifNotExists);
        RecipeBrowserHistoryBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RecipeCollectBeanDao.class);
        registerDaoClass(HistorySearchBeanDao.class);
        registerDaoClass(RecipeBrowserHistoryBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is first opened.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false issues CREATE TABLE without IF NOT EXISTS; this runs only for a
            // freshly created database, where no table exists yet.
            createAllTables(db, false);
        }
    }
}
