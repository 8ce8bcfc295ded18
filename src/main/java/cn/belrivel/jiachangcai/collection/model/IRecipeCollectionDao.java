/*
 * Contract for recipe collections, with local and remote variants of add, cancel and list plus
 * unprefixed versions of each. Most results come back through BaseSubscriber callbacks.
 */
package cn.belrivel.jiachangcai.collection.model;

import cn.belrivel.jiachangcai.collection.model.bean.MineRecipeCollectionBean;

import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.RecipeCollectBean;
import com.welnotix.base.http.BaseSubscriber;

import java.util.List;

/**
 * 菜谱收藏：远程（已登录）和本地表两种存储
 */
public interface IRecipeCollectionDao {

    void getRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber);

    void addCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber);

    void cancelCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber);

    void addLocalCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber);

    /**
     * The list overloads add several collections in one call.
     */
    void addLocalCollection(List<RecipeCollectBean> collectBeanList, BaseSubscriber<BaseResponse> subscriber);

    void cancelLocalCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber);

    void addRemoteCollection(RecipeCollectBean collectBean, BaseSubscriber<BaseResponse> subscriber);

    void addRemoteCollection(List<RecipeCollectBean> collectBeanList, BaseSubscriber<BaseResponse> subscriber);

    void cancelRemoteCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber);

    /**
     * Returns the local collected state directly instead of through a subscriber.
     */
    boolean getLocalRecipeCollectedState(String recipeId);

    /**
     * Returns the page as a list and also takes a subscriber, so a caller may receive the result
     * both ways.
     */
    List<RecipeCollectBean> getLocalRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber);

    /**
     * The remote list takes the user id explicitly, while the local one needs only the page.
     */
    void getRemoteRecipeCollectionList(int page, String userId, BaseSubscriber<MineRecipeCollectionBean> subscriber);
}
