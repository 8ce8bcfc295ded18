/*
 * Response with one info object holding collection and like counts as strings and whether the
 * current user has collected the recipe.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.welnotix.base.entity.BaseResponse;

/**
 * 菜谱详情的附加信息：收藏数、点赞数、当前用户是否已收藏
 */
public class RecipeDetailAttachBean extends BaseResponse {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * These counts are strings, unlike the int counts in the list beans, so arithmetic needs
         * parsing first.
         */
        private String collectionCount;
        private String likeCount;
        private boolean collected;

        public String getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public boolean isCollected() {
            return collected;
        }
    }
}
