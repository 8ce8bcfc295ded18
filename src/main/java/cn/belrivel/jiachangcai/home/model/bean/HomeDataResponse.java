/*
 * Models a response holding a top-level list of albums, each with an id, a name, a recipe count
 * and an image id, all read-only.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 首页精选图集列表，以最后一个图集的id翻页
 */
public class HomeDataResponse extends BaseResponse {

    /**
     * Starts as null and has no setter here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int recipeCount;
        private String imageid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRecipeCount() {
            return recipeCount;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
