/*
 * Tests the recipe category and detail calls against the local recipe server through
 * RecipeServerRule. Each test runs one call to completion and checks the logged request's
 * parameters. It then checks fields of the parsed bean, down to nested lists such as steps,
 * materials and tips.
 */
package cn.belrivel.jiachangcai.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.belrivel.jiachangcai.classify.bean.RecipeClassifyListBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailAttachBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeTypeTagBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeTypeApiTest {

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Test
    public void getRecipeTypeTag_givesTheCategoryGroups() {
        // The category groups come from a request that takes no arguments besides the subscriber.
        RecipeServerRule.Outcome<RecipeTypeTagBean> out = server.call(RecipeTypeApi::getRecipeTypeTag);
        assertTrue(server.request("/public/getRecipeHomeData.shtml").startsWith("GET "));
        // Four groups come back, and the first one ("by ingredient") holds five categories.
        assertEquals(4, out.bean.getList().size());
        RecipeTypeTagBean.ListBeanX group = out.bean.getList().get(0);
        assertEquals("按食材", group.getName());
        assertEquals(5, group.getList().size());
        assertEquals("101", group.getList().get(0).getId());
        assertEquals("蛋类豆制品", group.getList().get(0).getName());
        assertEquals("cat/101", group.getList().get(0).getImageid());
    }

    @Test
    public void getRecipeClassifyList_givesAPageOfTheCategory() {
        // Asks for category 105, page 0.
        RecipeServerRule.Outcome<RecipeClassifyListBean> out = server.call(s -> RecipeTypeApi.getRecipeClassifyList("105", 0, s));
        String request = server.request("/public/getContentsBySubClassid.shtml");
        // Alongside id and page, the client sends a fixed version parameter, version=13.5.
        assertTrue(request, request.contains("id=105") && request.contains("page=0") && request.contains("version=13.5"));
        assertEquals(6, out.bean.getList().size());
        // The second entry on the page is checked, including its nested user and infos beans.
        RecipeClassifyListBean.ListBean second = out.bean.getList().get(1);
        assertEquals("265974758", second.getId());
        assertEquals("蒜蓉西兰花", second.getName());
        assertEquals("轻食主义", second.getUser().getNickname());
        // In this bean the counts are ints, while the attach-info bean below carries them as
        // strings.
        assertEquals(20659, second.getInfos().getCollectionCount());
        assertEquals(1023, second.getInfos().getLikeCount());
        assertTrue(second.getInfos().isHasVideo());
    }

    @Test
    public void getRecipeDetails_givesTheRecipeWithStepsAndMaterials() {
        RecipeServerRule.Outcome<RecipeDetailBean> out = server.call(s -> RecipeTypeApi.getRecipeDetails("265974425", s));
        // The detail comes from the list-by-ids endpoint, so the single recipe is the first
        // element of a list.
        assertTrue(server.request("/public/getRecipeListByIds.shtml").contains("ids=265974425"));
        RecipeDetailBean.ListBean recipe = out.bean.getList().get(0);
        assertEquals("番茄炒蛋", recipe.getName());
        assertEquals("小厨娘", recipe.getAuthorname());
        assertTrue(recipe.isHasVideo());
        assertEquals("http://video.recipeapp.example/265974425.mp4", recipe.getVideo().getUrl());
        assertEquals(3, recipe.getStepList().size());
        assertEquals("step/265974425-1", recipe.getStepList().get(0).getImageid());
        // The second material is checked so the order of the material list is confirmed too.
        assertEquals("鸡蛋", recipe.getMaterialList().get(1).getName());
        assertEquals("3个", recipe.getMaterialList().get(1).getDosage());
        assertEquals("火候要掌握好。", recipe.getTipList().get(0).getDetails());
    }

    @Test
    public void getRecipeDetailAttachInfo_givesCountsAndTheCollectedState() {
        RecipeServerRule.Outcome<RecipeDetailAttachBean> out = server.call(s -> RecipeTypeApi.getRecipeDetailAttachInfo("265974425", s));
        assertTrue(server.request("/public/getRecipeInfoById.shtml").contains("id=265974425"));
        // Collection and like counts are strings in this bean.
        assertEquals("10711", out.bean.getInfo().getCollectionCount());
        assertEquals("2481", out.bean.getInfo().getLikeCount());
        // The anonymous client has not collected this recipe.
        assertFalse(out.bean.getInfo().isCollected());
    }
}
