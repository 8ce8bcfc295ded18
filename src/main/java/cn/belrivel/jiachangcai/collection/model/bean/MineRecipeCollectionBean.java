/*
 * Models a response listing collected recipes, nested as data then list, where each item has an
 * id, name, author, image id and video flag. Unlike most response beans here it has setters, so
 * code can assemble such a response itself.
 */
package cn.belrivel.jiachangcai.collection.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 我收藏的菜谱（云端按页，或本地）
 */
public class MineRecipeCollectionBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Lets a caller fill the response without a server reply; getData returns null until something
     * sets it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String author;
            private String imageid;
            private boolean hasVideo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getImageid() {
                return imageid;
            }

            public void setImageid(String imageid) {
                this.imageid = imageid;
            }

            /**
             * hasVideo has no setter, so an item built through the setters above keeps the default
             * false.
             */
            public boolean isHasVideo() {
                return hasVideo;
            }
        }
    }
}
