/*
 * Checks that each HomeApi call sends the expected request to the local recipe server that
 * RecipeServerRule starts, and that the parsed bean carries that server's data. Each test hands a
 * lambda to server.call, which passes in a subscriber and idles the main looper until onSuccess or
 * onFailed has filled an Outcome. The test then reads the matching log line with server.request to
 * check the method and query. Most calls use call's default success code of 200. The splash ad
 * config passes 0, and the unknown album shows the failure path ending in onFailed.
 */
package cn.belrivel.jiachangcai.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean;
import cn.belrivel.jiachangcai.home.model.bean.HomeDataResponse;
import cn.belrivel.jiachangcai.home.model.bean.RecipeAlbumDetailBean;
import cn.belrivel.jiachangcai.home.model.bean.RecipeHotSearchKeyBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchKeywordListBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchMaterialBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchRecipeBean;
import cn.belrivel.jiachangcai.support.adcontroller.AdControlBean;
import cn.belrivel.jiachangcai.support.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Test
    public void getHomeData_pagesAlbumsAfterTheLastId() {
        // The album id passed is a cursor, and the answer lists the albums that follow it.
        RecipeServerRule.Outcome<HomeDataResponse> out = server.call(s -> HomeApi.getHomeData("9004", s));
        // request returns the newest log line for this path, so it is read only after call has
        // returned with an answer.
        String request = server.request("/public/getRecommendContentsByType.shtml");
        // The whole request text is the assertion message, so a failure shows exactly what was
        // sent.
        assertTrue(request, request.startsWith("GET ") && request.contains("id=9004") && request.contains("type=collectionsort"));
        List<String> ids = new ArrayList<>();
        for (HomeDataResponse.ListBean album : out.bean.getList()) {
            ids.add(album.getId());
        }
        // With cursor 9004, the three albums after it come back in order: 9005, 9006 and 9007.
        assertEquals(Arrays.asList("9005", "9006", "9007"), ids);
        assertEquals("川菜入门", out.bean.getList().get(0).getName());
        assertEquals(5, out.bean.getList().get(0).getRecipeCount());
        assertEquals("album/9005", out.bean.getList().get(0).getImageid());
    }

    @Test
    public void getRecommendRecipeListByType_listsTheTypeAfterTheCursor() {
        RecipeServerRule.Outcome<RecommendRecipeListBean> out =
                server.call(s -> HomeApi.getRecommendRecipeListByType(HomeApi.TYPE_HOT_RECIPE, "265974610", s));
        String request = server.request("/public/getRecipeListByType.shtml");
        assertTrue(request, request.contains("type=hotest") && request.contains("id=265974610"));
        RecommendRecipeListBean.ListBean first = out.bean.getList().get(0);
        assertEquals("265974721", first.getId());
        assertEquals("酸辣土豆丝", first.getName());
        assertEquals("厨房小白", first.getAuthorname());
        assertEquals(4156, first.getCollectCount());
        assertEquals(3667, first.getLikeCount());
        // Eight recipes come back on this page.
        assertEquals(8, out.bean.getList().size());
    }

    @Test
    public void searchRecipeByType_findsRecipesByMaterialFromBegin() {
        RecipeServerRule.Outcome<SearchRecipeBean> out =
                server.call(s -> HomeApi.searchRecipeByType("鸡蛋", HomeApi.TYPE_SEARCH_BY_MATERIAL, 2, s));
        String request = server.request("/public/searchRecipe.shtml");
        // The Chinese keyword is sent percent-encoded as UTF-8 in queryString.
        assertTrue(request, request.contains("queryString=%E9%B8%A1%E8%9B%8B") && request.contains("begin=2")
                && request.contains("type=material"));
        // names reduces the beans to their titles, so both order and content are compared in one
        // assertion.
        assertEquals(Arrays.asList("扬州炒饭", "紫菜蛋花汤", "西红柿鸡蛋面", "鸡蛋羹", "韭菜盒子"), names(out.bean.getList()));
        assertEquals("淮扬小馆", out.bean.getList().get(0).getUser().getNickname());
    }

    @Test
    public void searchRecipeByTitleRelation_listsRecipesOfTheSameCategories() {
        RecipeServerRule.Outcome<SearchRecipeBean> out = server.call(s -> HomeApi.searchRecipeByTitleRelation("红烧肉", s));
        // Only the recipe title is sent; the server picks the related recipes itself.
        assertTrue(server.request("/public/searchRelationRecipe.shtml").contains("queryString=%E7%BA%A2%E7%83%A7%E8%82%89"));
        assertEquals(Arrays.asList("可乐鸡翅", "鱼香肉丝", "糖醋排骨", "番茄牛腩", "啤酒鸭", "土豆炖牛肉"), names(out.bean.getList()));
    }

    @Test
    public void searchMaterialsName_findsMaterialsContainingTheKeyword() {
        RecipeServerRule.Outcome<SearchMaterialBean> out = server.call(s -> HomeApi.searchMaterialsName("鸡", s));
        assertTrue(server.request("/public/getMaterialByKeyword.shtml").contains("queryString=%E9%B8%A1"));
        // For this endpoint the bean's list holds plain material names rather than nested beans.
        assertEquals(Arrays.asList("鸡蛋", "鸡翅", "鸡胸肉", "鸡腿"), out.bean.getList());
    }

    @Test
    public void getKeywordsList_promptsKeywordsAndRecipeNames() {
        RecipeServerRule.Outcome<SearchKeywordListBean> out = server.call(s -> HomeApi.getKeywordsList("鸡", s));
        assertTrue(server.request("/public/prompt.shtml").contains("queryString=%E9%B8%A1"));
        // Prompts mix bare keywords with full recipe names that contain the typed text.
        assertEquals(Arrays.asList("鸡翅", "可乐鸡翅", "宫保鸡丁", "西红柿鸡蛋面", "香菇滑鸡", "鸡蛋羹"), out.bean.getList());
    }

    @Test
    public void getRecipeAlbumDetail_givesTheAlbumWithItsRecipes() {
        RecipeServerRule.Outcome<RecipeAlbumDetailBean> out = server.call(s -> HomeApi.getRecipeAlbumDetail("9002", s));
        // The album id is sent as id.
        assertTrue(server.request("/public/getCollectionSortDetailById.shtml").contains("id=9002"));
        RecipeAlbumDetailBean.DetailsBean details = out.bean.getDetails();
        assertEquals("下饭神菜", details.getName());
        assertEquals("老王的厨房", details.getUsernickname());
        assertEquals("下饭神菜，收录5道菜。", details.getDescription());
        // The description says five recipes, and the recipe list holds five entries.
        assertEquals(5, details.getRecipeList().size());
        assertEquals("265974610", details.getRecipeList().get(0).getId());
        assertEquals("宫保鸡丁", details.getRecipeList().get(0).getName());
    }

    @Test
    public void getRecipeAlbumDetail_ofAnUnknownAlbumReachesOnFailed() {
        // The server knows no album with id 1, so the subscriber's onFailed runs instead of
        // onSuccess.
        RecipeServerRule.Outcome<RecipeAlbumDetailBean> out = server.call(s -> HomeApi.getRecipeAlbumDetail("1", s));
        // bean stays null because only onFailed wrote to the Outcome.
        assertNull(out.bean);
        // Outcome.code is an Integer, so the expected value is boxed for assertEquals to match.
        assertEquals(Integer.valueOf(404), out.code);
        assertEquals("图集不存在", out.message);
    }

    @Test
    public void getRecipeHotSearchKey_givesTheHotKeywords() {
        // A method reference fits here because this call takes only the subscriber.
        RecipeServerRule.Outcome<RecipeHotSearchKeyBean> out = server.call(HomeApi::getRecipeHotSearchKey);
        assertTrue(server.request("/public/getHotSearchKeywords.shtml").contains("type=recipe"));
        assertEquals(Arrays.asList("番茄炒蛋", "红烧肉", "鸡翅", "土豆", "排骨", "豆腐", "鱼"), out.bean.getList());
    }

    @Test
    public void getSplashAdConfig_givesTheAdSwitchExperimentWithStateZero() {
        // The subscriber is built with success code 0, the state this endpoint answers with,
        // instead of call's default of 200.
        RecipeServerRule.Outcome<AdControlBean> out = server.call(0, HomeApi::getSplashAdConfig);
        String request = server.request("/pub/experiment/version/v2");
        // The request carries the experiment tag, the platform and the app's own version name.
        assertTrue(request, request.contains("experimentTag=fm_ad_switch") && request.contains("sys=android")
                && request.contains("value=" + AppUtils.getAppVersionName()));
        assertEquals("0", out.bean.getState());
        assertEquals("dalletia", out.bean.getData().getExperiment_variable());
    }

    /**
     * Gathers recipe names in list order so a whole result can be compared against one expected
     * list.
     */
    private static List<String> names(List<SearchRecipeBean.ListBean> list) {
        List<String> names = new ArrayList<>();
        for (SearchRecipeBean.ListBean recipe : list) {
            names.add(recipe.getName());
        }
        return names;
    }
}
