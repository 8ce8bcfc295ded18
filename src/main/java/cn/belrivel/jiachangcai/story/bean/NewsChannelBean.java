/*
 * Models the news channel response: data holds a list of channels, each with a numeric id and a
 * name.
 */
package cn.belrivel.jiachangcai.story.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 资讯栏目列表；令牌无效时没有data
 */
public class NewsChannelBean extends BaseResponse {

    /**
     * Check this for null before reading channels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ChannelBean> channel;

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public static class ChannelBean {
            /**
             * This id is an int, while NewListFragment takes channel ids as strings.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
