/*
 * Builds one DAO per entity for a given database and identity scope, then registers each under its
 * entity class. The generic session calls such as insert or delete on an entity use that
 * registration to find the right DAO. The config map comes from DaoMaster, and each DAO gets its
 * own clone, so sessions do not share identity scopes.
 */
package com.welnotix.base.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one database, written in greenDAO's generated style.
 */
public class DaoSession extends AbstractDaoSession {

    private final RecipeCollectBeanDao recipeCollectBeanDao;
    private final HistorySearchBeanDao historySearchBeanDao;
    private final RecipeBrowserHistoryBeanDao recipeBrowserHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        recipeCollectBeanDao = new RecipeCollectBeanDao(config(daoConfigMap, RecipeCollectBeanDao.class, type), this);
        historySearchBeanDao = new HistorySearchBeanDao(config(daoConfigMap, HistorySearchBeanDao.class, type), this);
        recipeBrowserHistoryBeanDao = new RecipeBrowserHistoryBeanDao(config(daoConfigMap, RecipeBrowserHistoryBeanDao.class, type), this);

        // Without these mappings, the entity-based methods inherited from AbstractDaoSession could
        // not find a DAO for these classes.
        registerDao(RecipeCollectBean.class, recipeCollectBeanDao);
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(RecipeBrowserHistoryBean.class, recipeBrowserHistoryBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared DaoConfig untouched, so this session's identity scope
        // is its own. If the DAO class was never registered in DaoMaster, get returns null and
        // this line throws NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public RecipeCollectBeanDao getRecipeCollectBeanDao() {
        return recipeCollectBeanDao;
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public RecipeBrowserHistoryBeanDao getRecipeBrowserHistoryBeanDao() {
        return recipeBrowserHistoryBeanDao;
    }
}
