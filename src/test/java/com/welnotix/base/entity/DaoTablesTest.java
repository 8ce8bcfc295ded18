/*
 * Exercises the DAOs from DataCacheManager's DaoSession as the app's collection, browsing-history
 * and search-history tables. Each test writes rows with insertOrReplace, calls detachAll so the
 * session's cached entities are dropped and reads hit the table, then checks the stored values.
 * Both tests expect a repeated key to leave one row holding the latest values.
 */
package com.welnotix.base.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.manager.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The local tables as the collection and history models use them: one row per recipe id,
 * queries by property, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DaoTablesTest {

    /**
     * Builds a collect row with a fixed author, video flag and time, and an image id derived from
     * the recipe id ("r1" gives "img-r1"), so each field can be checked after the round trip.
     */
    private static RecipeCollectBean collect(String recipeId, String title) {
        RecipeCollectBean bean = new RecipeCollectBean();
        bean.setRecipeId(recipeId);
        bean.setRecipeTitle(title);
        bean.setAuthor("小厨");
        bean.setImageId("img-" + recipeId);
        bean.setIsHasVideo(true);
        bean.setUpdateTime(1000L);
        return bean;
    }

    @Test
    public void collectTableReplacesByRecipeIdQueriesAndDeletes() {
        RecipeCollectBeanDao dao = DataCacheManager.getInstance().getDaoSession().getRecipeCollectBeanDao();
        dao.insertOrReplace(collect("r1", "番茄炒蛋"));
        dao.insertOrReplace(collect("r2", "红烧肉"));
        // Same recipe id "r1" with a new title: the test expects this to replace the first r1 row,
        // leaving 2 rows rather than 3.
        dao.insertOrReplace(collect("r1", "西红柿炒蛋"));
        // Read back from the table, not from the session's cache.
        dao.detachAll();

        assertEquals(2, dao.queryBuilder().list().size());
        // unique() fails if more than one row matches, so this also checks that a single r1 row is
        // left.
        RecipeCollectBean r1 = dao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq("r1")).unique();
        assertEquals("西红柿炒蛋", r1.getRecipeTitle());
        assertEquals("小厨", r1.getAuthor());
        assertEquals("img-r1", r1.getImageId());
        assertTrue(r1.getIsHasVideo());
        assertEquals(1000L, r1.getUpdateTime());

        // With r1 gone only r2 should remain, so the unordered list has one row and get(0) must be
        // r2.
        dao.delete(r1);
        assertNull(dao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq("r1")).unique());
        assertEquals("r2", dao.queryBuilder().list().get(0).getRecipeId());
    }

    @Test
    public void historyTablesKeepOneRowPerKeyNewestFirst() {
        DaoSession session = DataCacheManager.getInstance().getDaoSession();
        RecipeBrowserHistoryBeanDao browserDao = session.getRecipeBrowserHistoryBeanDao();
        // Rows are {recipeId, updateTime}: r1 at 1, r2 at 2, then r1 again at 3, which should
        // overwrite the first r1 so that r1 ends up newest.
        for (String[] row : new String[][]{{"r1", "1"}, {"r2", "2"}, {"r1", "3"}}) {
            RecipeBrowserHistoryBean bean = new RecipeBrowserHistoryBean();
            bean.setRecipeId(row[0]);
            bean.setTitle("菜" + row[0]);
            bean.setCollectedNum(12);
            bean.setPraiseNum(34);
            bean.setUpdateTime(Long.parseLong(row[1]));
            browserDao.insertOrReplace(bean);
        }
        HistorySearchBean keyword = new HistorySearchBean();
        keyword.setName("鸡蛋");
        session.getHistorySearchBeanDao().insertOrReplace(keyword);
        // The same keyword is inserted twice, and the test expects one search-history row at the
        // end.
        session.getHistorySearchBeanDao().insertOrReplace(keyword);
        browserDao.detachAll();

        // Descending by UpdateTime, r1 (3) sorts before r2 (2); had the second r1 been added as a
        // new row, the list would hold three rows.
        List<RecipeBrowserHistoryBean> list = browserDao.queryBuilder()
                .orderDesc(RecipeBrowserHistoryBeanDao.Properties.UpdateTime).list();
        assertEquals(2, list.size());
        assertEquals("r1", list.get(0).getRecipeId());
        assertEquals(3L, list.get(0).getUpdateTime());
        assertEquals(12, list.get(0).getCollectedNum());
        assertEquals(34, list.get(0).getPraiseNum());
        assertEquals(1, session.getHistorySearchBeanDao().queryBuilder().list().size());
    }
}
