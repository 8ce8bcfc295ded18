/*
 * Models a response with a top-level list of recipes, each giving an id, a name, an image id and a
 * nested user object that carries only a nickname.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 菜谱搜索结果，也是相关菜谱列表
 */
public class SearchRecipeBean extends BaseResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String imageid;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }

        /**
         * Like the other object fields it starts as null, so check it before calling getNickname.
         */
        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
