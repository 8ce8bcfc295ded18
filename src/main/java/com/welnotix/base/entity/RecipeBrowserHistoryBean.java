/*
 * Persistent record of one viewed recipe, with its title, author, image id, video flag, collected
 * and praise counts, and updateTime. recipeId is the primary key, so each recipe has at most one
 * row.
 */
package com.welnotix.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 菜谱浏览记录，每个菜谱id一行
 */
@Entity
public class RecipeBrowserHistoryBean {

    @Id
    private String recipeId;
    private String title;
    private String author;
    private String recipeImgId;
    /**
     * The accessors are named getIsHasVideo and setIsHasVideo, and the DAO calls them by those
     * names. The value is stored as 0 or 1 in IS_HAS_VIDEO.
     */
    private boolean isHasVideo;
    private int collectedNum;
    private int praiseNum;
    /**
     * Primitive fields always hold a value, so their columns are NOT NULL; an unset updateTime is
     * stored as 0.
     */
    private long updateTime;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRecipeImgId() {
        return recipeImgId;
    }

    public void setRecipeImgId(String recipeImgId) {
        this.recipeImgId = recipeImgId;
    }

    public boolean getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(boolean isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public void setCollectedNum(int collectedNum) {
        this.collectedNum = collectedNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
