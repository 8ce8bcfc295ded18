/*
 * Declares the local keyword history operations: read the recent keywords, add or refresh one, and
 * delete them all.
 */
package cn.belrivel.jiachangcai.home.model;

import com.welnotix.base.entity.HistorySearchBean;

import java.util.List;

/**
 * 搜索历史关键词（本地表）
 */
public interface IHistorySearchDao {

    /**
     * 历史关键词，最新的在前；没有时为空列表
     */
    List<HistorySearchBean> querySearchHistoryKeyword();

    void clearAllSearchHistory();

    /**
     * 记下关键词（同一关键词只留一行，更新时间）
     */
    void saveKeyword(String keyword);
}
