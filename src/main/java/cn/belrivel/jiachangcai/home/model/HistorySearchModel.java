/*
 * Stores search keywords in a local table through a DAO taken once from the shared cache session.
 * Each save stamps the current time, and queries sort on that stamp, newest first, returning at
 * most ten rows.
 */
package cn.belrivel.jiachangcai.home.model;

import com.welnotix.base.entity.HistorySearchBean;
import com.welnotix.base.entity.HistorySearchBeanDao;
import com.welnotix.base.manager.DataCacheManager;

import java.util.List;

/**
 * Keeps the keyword history in the local table, newest first, at most MAX_COUNT keywords.
 */
public class HistorySearchModel implements IHistorySearchDao {

    private static final int MAX_COUNT = 10;

    private HistorySearchBeanDao mDao;

    public HistorySearchModel() {
        mDao = DataCacheManager.getInstance().getDaoSession().getHistorySearchBeanDao();
    }

    @Override
    public List<HistorySearchBean> querySearchHistoryKeyword() {
        return mDao.queryBuilder().orderDesc(HistorySearchBeanDao.Properties.UpdateTime).limit(MAX_COUNT).list();
    }

    @Override
    public void clearAllSearchHistory() {
        mDao.deleteAll();
    }

    @Override
    public void saveKeyword(String keyword) {
        HistorySearchBean bean = new HistorySearchBean();
        bean.setName(keyword);
        bean.setUpdateTime(System.currentTimeMillis());
        // insertOrReplace overwrites a row whose key matches instead of adding another; rows
        // beyond the newest ten stay stored but are never returned.
        mDao.insertOrReplace(bean);
    }
}
