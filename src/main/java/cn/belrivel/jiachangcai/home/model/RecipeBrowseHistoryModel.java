/*
 * Keeps recipe browse history in a local table through a DAO from the shared cache session. It
 * writes with insertOrReplace and reads pages of twenty, ordered by update time, newest first.
 */
package cn.belrivel.jiachangcai.home.model;

import com.welnotix.base.entity.RecipeBrowserHistoryBean;
import com.welnotix.base.entity.RecipeBrowserHistoryBeanDao;
import com.welnotix.base.manager.DataCacheManager;

import java.util.List;

/**
 * 浏览历史存在本地表，同一菜谱只留一条（按菜谱id替换）
 */
public class RecipeBrowseHistoryModel implements IRecipeBrowseHistoryDao {

    private static final int PAGE_SIZE = 20;

    private RecipeBrowserHistoryBeanDao mDao;

    public RecipeBrowseHistoryModel() {
        mDao = DataCacheManager.getInstance().getDaoSession().getRecipeBrowserHistoryBeanDao();
    }

    @Override
    public void saveRecipeBrowseHistory(RecipeBrowserHistoryBean bean) {
        mDao.insertOrReplace(bean);
    }

    @Override
    public void clearRecipeBrowseHistory() {
        mDao.deleteAll();
    }

    @Override
    public List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page) {
        // Page n skips n*20 rows, so page 2 returns rows 41 to 60; a page past the end returns an
        // empty list.
        return mDao.queryBuilder().orderDesc(RecipeBrowserHistoryBeanDao.Properties.UpdateTime)
                .offset(page * PAGE_SIZE).limit(PAGE_SIZE).list();
    }
}
