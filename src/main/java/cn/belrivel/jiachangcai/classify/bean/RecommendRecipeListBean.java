/*
 * Response with one page of recipes, each with an id, name, author name, image id, a video flag,
 * and int collection and like counts.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 按类型（最新、最热、每日推荐……）的菜谱列表，以最后一条的id翻页
 */
public class RecommendRecipeListBean extends BaseResponse {

    /**
     * An empty or null list gives no last id, so no later page can be requested from it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String authorname;
        private String imageid;
        private boolean hasVideo;
        /**
         * This count is named collectCount here, while the category list bean calls the same kind
         * of count collectionCount.
         */
        private int collectCount;
        private int likeCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getImageid() {
            return imageid;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }
}
