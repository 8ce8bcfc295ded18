/*
 * Singleton that opens the greenDAO database lazily and caches one DaoSession. init stores a
 * fallback Application, and getDaoSession reopens the database when the Context in use changes.
 */
package com.welnotix.base.manager;

import android.app.Application;
import android.content.Context;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.entity.DaoMaster;
import com.welnotix.base.entity.DaoSession;

/**
 * 本地数据库（greenDAO），第一次使用时打开
 */
public class DataCacheManager {

    private static final String DB_NAME = "base_cache.db";

    private static final DataCacheManager INSTANCE = new DataCacheManager();

    private Application application;
    private Context openedWith;
    private DaoSession daoSession;

    private DataCacheManager() {
    }

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * 打开当前Application的数据库；Application换了（如每个测试一个）就重新打开
     */
    public synchronized DaoSession getDaoSession() {
        // BaseApplication.getInstance() is preferred; the Application from init is used only when
        // it is null, so in that case init must run first or the helper gets a null context.
        Context context = BaseApplication.getInstance() != null ? BaseApplication.getInstance() : application;
        // The Context is compared by identity, so a different Application object opens a new
        // session on the same file name; synchronized prevents two threads from opening at once.
        if (daoSession == null || openedWith != context) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
            openedWith = context;
        }
        return daoSession;
    }
}
