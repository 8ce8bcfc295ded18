/*
 * Models one page of news for a channel. Data holds a list of items, each with an id, title,
 * source, image id, publish time text and URL. NewListFragment shows the title, the source with
 * the time, and the image, and opens the URL on click.
 */
package cn.belrivel.jiachangcai.story.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 某个栏目的资讯（按页）
 */
public class NewsListBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String source;
            private String imageid;
            /**
             * A string, shown as is after the source with no parsing.
             */
            private String publishTime;
            private String url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getImageid() {
                return imageid;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
