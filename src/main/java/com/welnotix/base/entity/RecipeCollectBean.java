/*
 * Persistent favourite recipe with title, author, image id, video flag and updateTime, keyed by
 * recipeId so each recipe is stored at most once.
 */
package com.welnotix.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 未登录时本地收藏的菜谱，每个菜谱id一行
 */
@Entity
public class RecipeCollectBean {

    @Id
    private String recipeId;
    /**
     * Named recipeTitle here but title in RecipeBrowserHistoryBean; the DAO maps it to the
     * RECIPE_TITLE column.
     */
    private String recipeTitle;
    private String author;
    /**
     * The DAO maps this field to IMAGE_ID, while the browsing record calls its image field
     * recipeImgId.
     */
    private String imageId;
    private boolean isHasVideo;
    private long updateTime;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public boolean getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(boolean isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
