/*
 * Response with two levels of lists. Each ListBeanX is a named group, and its inner list holds
 * ListBean tags, each with an id, name and image id.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 菜谱分类标签：分组，每组下是分类
 */
public class RecipeTypeTagBean extends BaseResponse {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String name;
        /**
         * The inner list may be null for a group, so code that flattens groups into rows needs a
         * null check.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String imageid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageid() {
                return imageid;
            }
        }
    }
}
