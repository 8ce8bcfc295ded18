/*
 * Response holding one page of recipes for a category. Each entry carries an id, name and image
 * id, the author's nickname in a nested user object, and collection count, like count and video
 * flag in a nested infos object.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 某个分类下的菜谱列表（按页）
 */
public class RecipeClassifyListBean extends BaseResponse {

    /**
     * getList returns null when no list was set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String imageid;
        /**
         * user and infos are separate nested objects, and each getter returns null when its object
         * is absent.
         */
        private UserBean user;
        private InfosBean infos;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }

        public UserBean getUser() {
            return user;
        }

        public InfosBean getInfos() {
            return infos;
        }

        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        public static class InfosBean {
            /**
             * Counts are int here, so an absent value reads as 0 rather than null.
             */
            private int collectionCount;
            private int likeCount;
            private boolean hasVideo;

            public int getCollectionCount() {
                return collectionCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isHasVideo() {
                return hasVideo;
            }
        }
    }
}
