/*
 * Models an album detail response: the album's name, its user's nickname, a description, and the
 * recipes it contains. Each recipe has an id, name, image id and video flag, nested as details
 * then recipeList, and all of it is read-only.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 图集详情及其中的菜谱
 */
public class RecipeAlbumDetailBean extends BaseResponse {

    /**
     * Starts as null and has no setter here, so getDetails returns null if nothing has filled it.
     */
    private DetailsBean details;

    public DetailsBean getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String name;
        private String usernickname;
        private String description;
        private List<RecipeListBean> recipeList;

        public String getName() {
            return name;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public String getDescription() {
            return description;
        }

        public List<RecipeListBean> getRecipeList() {
            return recipeList;
        }

        public static class RecipeListBean {
            private String id;
            private String name;
            private String imageid;
            /**
             * A primitive, so it defaults to false when unset.
             */
            private boolean hasVideo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageid() {
                return imageid;
            }

            public boolean isHasVideo() {
                return hasVideo;
            }
        }
    }
}
