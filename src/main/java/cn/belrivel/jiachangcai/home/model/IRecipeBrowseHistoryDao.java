/*
 * Declares the local recipe browse history operations: save one entry, delete every entry, and
 * read one page of entries.
 */
package cn.belrivel.jiachangcai.home.model;

import com.welnotix.base.entity.RecipeBrowserHistoryBean;

import java.util.List;

/**
 * 菜谱浏览历史（本地表）
 */
public interface IRecipeBrowseHistoryDao {

    void saveRecipeBrowseHistory(RecipeBrowserHistoryBean bean);

    void clearRecipeBrowseHistory();

    /**
     * @param page 页码，从0开始，最近浏览的在前
     */
    List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page);
}
