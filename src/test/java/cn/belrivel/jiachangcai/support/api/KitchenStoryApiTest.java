/*
 * Tests the story API's news calls and how they depend on a saved token. Without a saved token,
 * the channel request carries no token parameter, and the answer has state "0" and no data. Once
 * getUcToken's result is stored with Config.saveUcToken, later channel and list requests send it
 * and get real content. The token must therefore be saved before those calls are made.
 */
package cn.belrivel.jiachangcai.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.belrivel.jiachangcai.story.bean.NewsChannelBean;
import cn.belrivel.jiachangcai.story.bean.NewsListBean;
import cn.belrivel.jiachangcai.story.bean.UCTokenBean;
import cn.belrivel.jiachangcai.support.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitchenStoryApiTest {

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Test
    public void getNewsChannel_withoutATokenGivesNoChannels() {
        // The channel endpoint answers with state "0", so the subscriber treats 0 as its success
        // code.
        RecipeServerRule.Outcome<NewsChannelBean> out = server.call(0, KitchenStoryApi::getNewsChannel);
        // No token has been saved in this test, so none is sent.
        assertFalse(server.request("/pub/news/channel").contains("token="));
        assertEquals("0", out.bean.getState());
        assertNull(out.bean.getData());
    }

    @Test
    public void getNewsChannel_withTheSavedTokenGivesTheChannels() {
        RecipeServerRule.Outcome<UCTokenBean> token = server.call(KitchenStoryApi::getUcToken);
        assertTrue(server.request("/pub/news/token").startsWith("GET "));
        // This must come before the channel call, because that request reads the saved token.
        Config.saveUcToken(token.bean.getData());

        RecipeServerRule.Outcome<NewsChannelBean> out = server.call(0, KitchenStoryApi::getNewsChannel);
        // The saved token is sent back verbatim in the query.
        assertTrue(server.request("/pub/news/channel").contains("token=" + token.bean.getData()));
        assertEquals(3, out.bean.getData().getChannel().size());
        assertEquals(1, out.bean.getData().getChannel().get(0).getId());
        assertEquals("美食", out.bean.getData().getChannel().get(0).getName());
    }

    @Test
    public void getNewsList_givesAPageOfTheChannelsNews() {
        // The news list also needs a saved token, so one is fetched and stored first; the explicit
        // type argument lets call infer the bean type.
        Config.saveUcToken(server.<UCTokenBean>call(KitchenStoryApi::getUcToken).bean.getData());
        // Asks for channel "1", page 1.
        RecipeServerRule.Outcome<NewsListBean> out = server.call(s -> KitchenStoryApi.getNewsList("1", 1, s));
        String request = server.request("/pub/news/list");
        assertTrue(request, request.contains("channelId=1") && request.contains("page=1") && request.contains("token="));
        assertEquals(2, out.bean.getData().getList().size());
        NewsListBean.DataBean.ListBean news = out.bean.getData().getList().get(0);
        assertEquals("夏天的凉拌菜", news.getTitle());
        assertEquals("厨房日报", news.getSource());
        // Only the end of the URL is checked, which keeps the host out of the assertion.
        assertTrue(news.getUrl(), news.getUrl().endsWith("/news/5006.html"));
    }
}
