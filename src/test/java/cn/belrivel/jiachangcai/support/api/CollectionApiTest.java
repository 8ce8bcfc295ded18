/*
 * Robolectric tests of CollectionApi's calls against RecipeServerRule. server.call runs one API
 * method with the callback it passes in as s and returns an Outcome holding the parsed bean, or
 * the error code and message. server.request(path) gives the logged request for checking
 * parameters and bodies. The login helper signs in with a verify code and puts the user into the
 * UserManager singleton, and later calls in the same test are made with that user's auth. Each
 * test uses its own phone number, so its user starts with an empty collection.
 */
package cn.belrivel.jiachangcai.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.MineRecipeCollectionBean;
import cn.belrivel.jiachangcai.collection.model.bean.OneKeyLoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;

import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionApiTest {

    /**
     * Recipe ids as they appear in the server's answers and request bodies; the names only label
     * them in assertions.
     */
    private static final String TOMATO_EGGS = "265974425";
    private static final String BRAISED_PORK = "265974462";
    private static final String COLA_WINGS = "265974499";

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Test
    public void loginWithVerifyCode_signsInWithTheCodeTheServerIssued() {
        RecipeServerRule.Outcome<VerifyCodeBean> sent = server.call(s -> CollectionApi.getVerifyCode("13912345678", s));
        assertEquals("验证码已发送", sent.bean.getMessage());
        String codeRequest = server.request("/pub/send/mobile/login/code");
        // The code is asked for with GET and the number sent as mobile=.
        assertTrue(codeRequest, codeRequest.startsWith("GET ") && codeRequest.contains("mobile="));

        // A wrong code fails with HTTP 400 and the server's message; the bean is not checked.
        RecipeServerRule.Outcome<LoginBean> wrong = server.call(s -> CollectionApi.loginWithVerifyCode("13912345678", "x", s));
        assertEquals(Integer.valueOf(400), wrong.code);
        assertEquals("验证码错误", wrong.message);

        User user = login("13912345678");
        String request = server.request("/pub/user/register");
        // Signing in posts a JSON body that carries both code and mobile.
        assertTrue(request, request.startsWith("POST ") && request.contains("\"code\":\"") && request.contains("\"mobile\":\""));
        assertEquals("10001", user.getUserId());
        assertEquals("13912345678", user.getMobile());
        assertFalse(user.getAuth().isEmpty());
    }

    @Test
    public void getVerifyOneKeyToken_signsInTheCertificatesMobile() {
        RecipeServerRule.Outcome<OneKeyLoginBean> out = server.call(s -> CollectionApi.getVerifyOneKeyToken("carrier-cert-001", s));
        // The certificate is sent as a form body, not in the query.
        assertTrue(server.request("/pub/ad/mobile/login").contains("body=certificate=carrier-cert-001"));
        assertEquals("13800000001", out.bean.getData().getMobile());
        assertFalse(out.bean.getData().getAuth().isEmpty());
    }

    @Test
    public void cancelOrAddRecipeCollect_keepsTheSignedInUsersCollection() {
        RecipeServerRule.Outcome<BaseResponse> anonymous = server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, TOMATO_EGGS, s));
        // With no signed-in user the call is refused with 401.
        assertEquals(Integer.valueOf(401), anonymous.code);

        User user = login("13900000001");
        server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, TOMATO_EGGS, s));
        // The form body carries the recipe id as cid and the signed-in user's auth.
        assertTrue(server.request("/belrivel/addCollection.shtml").contains("body=cid=" + TOMATO_EGGS + " auth=" + user.getAuth()));
        server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, BRAISED_PORK, s));
        RecipeServerRule.Outcome<BaseResponse> cancelled = server.call(s -> CollectionApi.cancelOrAddRecipeCollect(false, TOMATO_EGGS, s));
        assertEquals("已取消收藏", cancelled.bean.getMessage());
        // After adding two and cancelling one, only BRAISED_PORK remains on page 0.
        assertEquals(Arrays.asList(BRAISED_PORK), collectionIds(user, 0));
    }

    @Test
    public void batchUploadRecipeCollectionList_addsEveryIdAndListsNewestFirst() {
        User user = login("13900000002");
        server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, TOMATO_EGGS, s));
        RecipeServerRule.Outcome<BaseResponse> out =
                server.call(s -> CollectionApi.batchUploadRecipeCollectionList(BRAISED_PORK + "," + COLA_WINGS, s));
        assertEquals("200", out.bean.getState());
        // The ids are joined with a comma, which is URL-encoded to %2C in the form body.
        assertTrue(server.request("/belrivel/addRecipesToCollection.shtml").contains("cid=" + BRAISED_PORK + "%2C" + COLA_WINGS));

        // Newest first: the batch's ids come ahead of the earlier single add, with the later batch
        // id first.
        assertEquals(Arrays.asList(COLA_WINGS, BRAISED_PORK, TOMATO_EGGS), collectionIds(user, 0));
        String request = server.request("/public/getCollectionRecipeListByUserid.shtml");
        assertTrue(request, request.contains("userid=" + user.getUserId()) && request.contains("page=0"));
        // Three ids fit on page 0, so page 1 is empty.
        assertEquals(new ArrayList<String>(), collectionIds(user, 1));
    }

    @Test
    public void getRecipeCollectionList_givesTheRecipesOfTheCollection() {
        User user = login("13900000003");
        server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, TOMATO_EGGS, s));
        RecipeServerRule.Outcome<MineRecipeCollectionBean> out =
                server.call(s -> CollectionApi.getRecipeCollectionList(0, user.getUserId(), s));
        MineRecipeCollectionBean.DataBean.ListBean recipe = out.bean.getData().getList().get(0);
        assertEquals("番茄炒蛋", recipe.getName());
        assertEquals("小厨娘", recipe.getAuthor());
        // The image id is "recipe/" followed by the recipe id.
        assertEquals("recipe/" + TOMATO_EGGS, recipe.getImageid());
        assertTrue(recipe.isHasVideo());
    }

    @Test
    public void bindAndUnbindMachineIdWithAccount() {
        User user = login("13900000004");
        // The method reference works because bindMachineIdWithAccount takes only the callback and
        // reads the user from UserManager.
        RecipeServerRule.Outcome<BaseResponse> bound = server.call(CollectionApi::bindMachineIdWithAccount);
        assertEquals("绑定成功", bound.bean.getMessage());
        String request = server.request("/belrivel/checkMachineByUser.shtml");
        assertTrue(request, request.contains("machine=") && request.contains("machineId=") && request.contains("auth=" + user.getAuth()));

        RecipeServerRule.Outcome<BaseResponse> unbound = server.call(1, CollectionApi::unBindMachineIdWithAccount);
        assertEquals("1", unbound.bean.getState());
        // Unbinding sends machine= in the body.
        assertTrue(server.request("/public/clearMachineUser.shtml").contains("body=machine="));
    }

    @Test
    public void deleteAccount_endsTheAccountsAuthorization() {
        login("13900000005");
        RecipeServerRule.Outcome<BaseResponse> deleted = server.call(CollectionApi::deleteAccount);
        assertEquals("账号已注销", deleted.bean.getMessage());
        RecipeServerRule.Outcome<BaseResponse> after = server.call(s -> CollectionApi.cancelOrAddRecipeCollect(true, TOMATO_EGGS, s));
        // After deletion the old auth is refused: no bean, and code 401.
        assertNull(after.bean);
        assertEquals(Integer.valueOf(401), after.code);
    }

    /** Signs in with a verify code, as the login screen does, and keeps the user in UserManager. */
    private User login(String phone) {
        // The result is discarded, so the call's type argument is given explicitly.
        server.<VerifyCodeBean>call(s -> CollectionApi.getVerifyCode(phone, s));
        // The code the server issued for the last request, which the real user would receive by
        // text message.
        String code = server.lastVerifyCode();
        RecipeServerRule.Outcome<LoginBean> out = server.call(s -> CollectionApi.loginWithVerifyCode(phone, code, s));
        LoginBean.DataBean data = out.bean.getData();
        User user = new User(data.getUserId(), data.getMobile(), data.getAuth());
        // From here on, CollectionApi calls in the test send this user's auth, which the
        // add-collection body check relies on.
        UserManager.getInstance().setUser(user);
        return user;
    }

    /**
     * Returns the ids of one page in the server's order, for example [COLA_WINGS, BRAISED_PORK,
     * TOMATO_EGGS] after the batch test's adds.
     */
    private List<String> collectionIds(User user, int page) {
        RecipeServerRule.Outcome<MineRecipeCollectionBean> out =
                server.call(s -> CollectionApi.getRecipeCollectionList(page, user.getUserId(), s));
        List<String> ids = new ArrayList<>();
        for (MineRecipeCollectionBean.DataBean.ListBean recipe : out.bean.getData().getList()) {
            ids.add(recipe.getId());
        }
        return ids;
    }
}
