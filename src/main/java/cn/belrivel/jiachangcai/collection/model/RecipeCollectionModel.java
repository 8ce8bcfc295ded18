/*
 * Routes recipe-collection reads and writes either to a remote API or to a local greenDAO table,
 * depending on whether the user is logged in when the call is made. The list, add and cancel entry
 * points each check UserManager.isLogin. Local paths run synchronously and report one shared
 * success response with state "200". Remote paths pass the subscriber to CollectionApi, which
 * reports the result. Local rows are converted into the same MineRecipeCollectionBean shape the
 * remote list uses, so callers can handle both results the same way.
 */
package cn.belrivel.jiachangcai.collection.model;

import cn.belrivel.jiachangcai.collection.model.bean.MineRecipeCollectionBean;
import cn.belrivel.jiachangcai.support.api.CollectionApi;

import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.RecipeCollectBean;
import com.welnotix.base.entity.RecipeCollectBeanDao;
import com.welnotix.base.entity.User;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.DataCacheManager;
import com.welnotix.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RecipeCollectionModel implements IRecipeCollectionDao {
    private RecipeCollectBeanDao mDao;
    /**
     * A single instance, built once with state "200", is handed to every local success callback.
     */
    private BaseResponse mSuccessResponse;

    public RecipeCollectionModel() {
        mDao = DataCacheManager.getInstance().getDaoSession().getRecipeCollectBeanDao();
        mSuccessResponse = new BaseResponse();
        mSuccessResponse.setState(String.valueOf(200));
    }


    @Override
    public void getRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber) {
        // The user is read before the login check but is only used on the logged-in branch.
        User user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isLogin()) {
            getRemoteRecipeCollectionList(page, user.getUserId(), subscriber);
        } else {
            getLocalRecipeCollectionList(page, subscriber);
        }
    }

    @Override
    public void addCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber) {
        if (UserManager.getInstance().isLogin()) {
            addRemoteCollection(collectBean, subscriber);
        } else {
            addLocalCollection(collectBean, subscriber);
        }
    }

    @Override
    public void cancelCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber) {
        if (UserManager.getInstance().isLogin()) {
            cancelRemoteCollection(recipeId, subscriber);
        } else {
            cancelLocalCollection(recipeId, subscriber);
        }
    }

    @Override
    public void addLocalCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber) {
        // insertOrReplace overwrites a row that has the same primary key, so adding the same bean
        // twice does not create a duplicate.
        mDao.insertOrReplace(collectBean);
        // A null subscriber is allowed; the write still happens, but nothing is notified.
        if (subscriber != null)subscriber.onSuccess(mSuccessResponse);
    }

    @Override
    public void addLocalCollection(List<RecipeCollectBean> collectBeanList, BaseSubscriber<BaseResponse> subscriber) {
        // The whole list is written in one transaction, so a failure part-way leaves none of it
        // stored.
        mDao.insertOrReplaceInTx(collectBeanList);
        if (subscriber != null)subscriber.onSuccess(mSuccessResponse);
    }

    @Override
    public void cancelLocalCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber) {
        // The lookup and the delete share one transaction. finally always ends it, and it rolls
        // back if setTransactionSuccessful was not reached.
        mDao.getDatabase().beginTransaction();
        try {
            RecipeCollectBean collectBean = mDao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq(recipeId)).unique();
            // A recipe that was never collected is not an error, and the subscriber still gets
            // success.
            if (collectBean != null) mDao.delete(collectBean);
            mDao.getDatabase().setTransactionSuccessful();
        } finally {
            mDao.getDatabase().endTransaction();
        }
        if (subscriber != null)subscriber.onSuccess(mSuccessResponse);
    }

    @Override
    public void addRemoteCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber) {
        // true asks the API to add; the cancel path passes false to the same call.
        CollectionApi.cancelOrAddRecipeCollect(true, collectBean.getRecipeId(), subscriber);
    }

    @Override
    public void addRemoteCollection(List<RecipeCollectBean> collectBeanList, BaseSubscriber<BaseResponse> subscriber) {

    }

    @Override
    public void cancelRemoteCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber) {
        CollectionApi.cancelOrAddRecipeCollect(false, recipeId, subscriber);
    }

    @Override
    public boolean getLocalRecipeCollectedState(String recipeId) {
        // This is the same lookup by recipe id as cancel, so the local state is true only while
        // that row exists.
        RecipeCollectBean collectBean = mDao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq(recipeId)).unique();
        return collectBean != null;
    }

    @Override
    public List<RecipeCollectBean> getLocalRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber) {
        // The whole table is read; the page number is never used in the query.
        List<RecipeCollectBean> beanList = mDao.queryBuilder().list();
        List<MineRecipeCollectionBean.DataBean.ListBean> listBeanList = new ArrayList<>();
        if (beanList != null){
            for (RecipeCollectBean bean : beanList){
                MineRecipeCollectionBean.DataBean.ListBean listBean = new MineRecipeCollectionBean.DataBean.ListBean();
                listBean.setId(String.valueOf(bean.getRecipeId()));
                listBean.setImageid(bean.getImageId());
                listBean.setName(bean.getRecipeTitle());
                listBean.setAuthor(bean.getAuthor());
                listBeanList.add(listBean);
            }
        }
        MineRecipeCollectionBean response = new MineRecipeCollectionBean();
        MineRecipeCollectionBean.DataBean data = new MineRecipeCollectionBean.DataBean();
        data.setList(listBeanList);
        response.setData(data);
        response.setState(String.valueOf(200));
        // The response holds this same list, so clearing it here gives callers an empty list for
        // any page other than 0. For example, page 1 yields no items, which ends paging after the
        // first load.
        if (page != 0) listBeanList.clear();
        if (subscriber != null) subscriber.onSuccess(response);
        // The raw DAO rows are returned in full, whatever the page.
        return beanList;
    }

    @Override
    public void getRemoteRecipeCollectionList(int page, String userId, BaseSubscriber<MineRecipeCollectionBean> subscriber) {
        CollectionApi.getRecipeCollectionList(page, userId, subscriber);
    }
}
