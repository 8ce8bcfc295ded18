/*
 * Declares the account and recipe-collection endpoints as a Retrofit service and wraps each one in
 * a static helper. Each helper builds a small parameter map, creates the call through getService
 * and hands the Observable and the caller's subscriber to the inherited request method. The
 * endpoints cover phone verification-code login, one-key login, binding and unbinding the device
 * to the account, account deletion, adding and removing a collected recipe, paging the cloud
 * collection list and batch-uploading collected recipe ids.
 */
package cn.belrivel.jiachangcai.support.api;

import androidx.collection.ArrayMap;

import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.MineRecipeCollectionBean;
import cn.belrivel.jiachangcai.collection.model.bean.OneKeyLoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;
import cn.belrivel.jiachangcai.utils.MobileUtils;

import com.ciba.common.CommonClient;
import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.http.BaseApi;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.MachineManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 菜谱收藏/取消收藏相关的统一调配类
 */
public class CollectionApi extends BaseApi{
    /**
     * Full URLs are used as they are by Retrofit, while paths such as the verification-code and
     * machine-binding ones are resolved against the base URL of the Retrofit instance.
     */
    public static final String DELETE_ACCOUNT = "https://api.recipes.example/belrivel/deleteAccount.shtml";
    public static final String GET_VERIFY_CODE = "/pub/send/mobile/login/code";
    public static final String LOGIN_WITH_VERIFY_CODE = "/pub/user/register";
    public static final String LOGIN_WITH_VERIFY_ONEKEY = "https://api.recipes.example//pub/ad/mobile/login";
    public static final String BIND_MACHINE_ID_WITH_ACCOUNT = "/belrivel/checkMachineByUser.shtml";
    public static final String UNBIND_MACHINE_ID_WITH_ACCOUNT = "/public/clearMachineUser.shtml";
    /**
     * 收藏/取消收藏菜谱
     */
    public static final String RECIPE_ADD_COLLECTED = "https://api.recipes.example/belrivel/addCollection.shtml";
    public static final String RECIPE_CANCEL_COLLECTED = "https://api.recipes.example/belrivel/removeCollection.shtml";
    public static final String GET_COLLECTION_RECIPE_LIST_BY_USERID = "https://api.recipes.example/public/getCollectionRecipeListByUserid.shtml";
    /**
     * 批量上传收藏的菜谱的cid
     */
    public static final String RECIPE_BATCH_ADD_COLLECTED = "https://api.recipes.example/belrivel/addRecipesToCollection.shtml";

    /**
     * Each method returns Observable<Result<T>>, so HTTP and network errors arrive as Result
     * values rather than as Rx errors. FieldMap methods send a form-encoded body and QueryMap
     * methods send a query string.
     */
    public interface CollectionApiService {


        @FormUrlEncoded
        @POST(DELETE_ACCOUNT)
        Observable<Result<BaseResponse>> deleteAccount(@FieldMap Map<String, String> params);

        /**
         * 获取验证码
         * Title:getVerifyCode <br/>
         * @param params mobile 加密手机号码
         */
        @GET(GET_VERIFY_CODE)
        Observable<Result<VerifyCodeBean>> getVerifyCode(@QueryMap Map<String, String> params);

        /**
         * 校验一键登录
         */
        @FormUrlEncoded
        @POST(LOGIN_WITH_VERIFY_ONEKEY)
        Observable<Result<OneKeyLoginBean>> verifyOnekeyToken(@FieldMap Map<String, String> params);

        /**
         * 通过手机验证码登录（注册或者自动登录）
         * Title:loginWithVerifyCode <br/>
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST(LOGIN_WITH_VERIFY_CODE)
        Observable<Result<LoginBean>> loginWithVerifyCode(@Body RequestBody params);

        /**
         * 上传当前机器号
         * Title:bindMachineIdWithAccount <br/>
         */
        @FormUrlEncoded
        @POST(BIND_MACHINE_ID_WITH_ACCOUNT)
        Observable<Result<BaseResponse>> bindMachineIdWithAccount(@FieldMap Map<String, String> params);

        /**
         * 清除当前机器与当前登录账号的之间的绑定关系
         * Title:unBindMachineIdWithAccount <br/>
         */
        @FormUrlEncoded
        @POST(UNBIND_MACHINE_ID_WITH_ACCOUNT)
        Observable<Result<BaseResponse>> unBindMachineIdWithAccount(@FieldMap Map<String, String> params);

        /**
         * 收藏菜谱信息
         * Title:addRecipeCollection <br/>
         */
        @FormUrlEncoded
        @POST(RECIPE_ADD_COLLECTED)
        Observable<Result<BaseResponse>> addRecipeCollection(@FieldMap Map<String, String> params);
        /**
         * 取消收藏菜谱
         * Title:cancelRecipeCollection <br/>
         */
        @FormUrlEncoded
        @POST(RECIPE_CANCEL_COLLECTED)
        Observable<Result<BaseResponse>> cancelRecipeCollection(@FieldMap Map<String, String> params);
        /**
         * 获取云端收藏的菜谱列表
         * Title:getRecipeCollectionList <br/>
         */
        @GET(GET_COLLECTION_RECIPE_LIST_BY_USERID)
        Observable<Result<MineRecipeCollectionBean>> getRecipeCollectionList(@QueryMap Map<String, String> params);
        /**
         * 批量上传收藏的菜谱的cid
         * Title:batchUploadRecipeCollectionList <br/>
         */
        @FormUrlEncoded
        @POST(RECIPE_BATCH_ADD_COLLECTED)
        Observable<Result<BaseResponse>> batchUploadRecipeCollectionList(@FieldMap Map<String, String> params);
    }

    /**
     * 获取验证码
     * Title:getVerifyCode <br/>
     * @param phone 手机号码
     */
    public static void getVerifyCode(String phone, BaseSubscriber<VerifyCodeBean> subscriber) {
        // The capacity of 1 only sizes the map; the phone is encrypted before it is put under
        // "mobile", so the server never receives the plain number.
        Map<String, String> map = new ArrayMap<>(1);
        phone = MobileUtils.encryptPhone(phone);
        map.put("mobile", phone);
        request(getService(CollectionApiService.class).getVerifyCode(map), subscriber);
    }

    /**
     * 一键登录校验
     */
    public static void getVerifyOneKeyToken(String certificate, BaseSubscriber<OneKeyLoginBean> subscriber){
        Map<String, String> map = new ArrayMap<>(1);
        // The certificate is sent unchanged as the only form field.
        map.put("certificate",certificate);
        request(getService(CollectionApiService.class).verifyOnekeyToken(map), subscriber);
    }

    /**
     * 手机验证码登录
     * Title:loginWithVerifyCode <br/>
     * @param phone 手机号码
     * @param code 验证码
     */
    public static void loginWithVerifyCode(String phone,String code, BaseSubscriber<LoginBean> subscriber) {
        // A raw Map lets JSONObject take it directly; the body becomes a JSON object with "mobile"
        // (the encrypted phone) and "code", sent as a JSON body, not a form.
        Map map = new ArrayMap<>(2);
        phone = MobileUtils.encryptPhone(phone);
        map.put("mobile", phone);
        map.put("code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"),new JSONObject(map).toString());
        // The JSON content type of this call is also declared by the Headers annotation on
        // loginWithVerifyCode.
        request(getService(CollectionApiService.class).loginWithVerifyCode(requestBody), subscriber);
    }

    /**
     * 上传当前机器号
     * Title:bindMachineIdWithAccount <br/>
     */
    public static void bindMachineIdWithAccount(BaseSubscriber<BaseResponse> subscriber) {
        Map<String, String> map = new ArrayMap<>(1);
        // machineId stays an empty string when CommonClient has no ext function; otherwise the
        // value is converted with String.valueOf.
        String machineId = "";
        if (CommonClient.getInstance().getExtFunction() != null){
            machineId = String.valueOf(CommonClient.getInstance().getExtFunction().getMachineId());
        }
        // Two identifiers are sent: "machine" from MachineManager and "machineId" from
        // CommonClient.
        map.put("machine", MachineManager.instance().getMachine(BaseApplication.getInstance()));
        map.put("machineId", machineId);
        request(getService(CollectionApiService.class).bindMachineIdWithAccount(map), subscriber);
    }

    public static void deleteAccount(BaseSubscriber<BaseResponse> subscriber) {
        // No fields are added, so the form body carries nothing from this method.
        Map<String, String> map = new ArrayMap<>(1);
        request(getService(CollectionApiService.class).deleteAccount(map), subscriber);
    }
    /**
     * 清除当前机器与当前登录账号的之间的绑定关系
     * Title:unBindMachineIdWithAccount <br/>
     */
    public static void unBindMachineIdWithAccount(BaseSubscriber<BaseResponse> subscriber) {
        Map<String, String> map = new ArrayMap<>(1);
        // Unbinding sends only "machine"; the "machineId" used when binding is not sent.
        map.put("machine", MachineManager.instance().getMachine(BaseApplication.getInstance()));
        request(getService(CollectionApiService.class).unBindMachineIdWithAccount(map), subscriber);
    }

    /**
     * 添加或者取消收藏菜谱
     * @param isAdd true 收藏，false 取消收藏
     * @param cid 菜谱id
     */
    public static void cancelOrAddRecipeCollect(boolean isAdd, String cid, BaseSubscriber<BaseResponse> subscriber) {
        // Both endpoints receive the same single "cid" field; isAdd only picks the URL, for
        // example true posts to the add-collection endpoint.
        Map<String, String> params = new ArrayMap<>();
        params.put("cid",cid);
        if(isAdd){
            request(getService(CollectionApiService.class).addRecipeCollection(params), subscriber);
        }else {
            request(getService(CollectionApiService.class).cancelRecipeCollection(params), subscriber);
        }
    }

    public static void getRecipeCollectionList(int page, String userid, BaseSubscriber<MineRecipeCollectionBean> subscriber) {
        Map<String, String> params = new ArrayMap<>();
        // The page number is sent as decimal text, e.g. 2 becomes "2", together with the user id
        // and a fixed version value of "15.2".
        params.put("page", String.valueOf(page));
        params.put("userid",userid);
        params.put("version","15.2");
        request(getService(CollectionApiService.class).getRecipeCollectionList(params), subscriber);
    }

    /**
     * 批量上传收藏的菜谱的cid
     * Title:batchUploadRecipeCollectionList <br/>
     * @param cids 1,2,3,4... 以英文逗号隔开
     */
    public static void batchUploadRecipeCollectionList(String cids ,BaseSubscriber<BaseResponse> subscriber) {
        Map<String, String> params = new ArrayMap<>();
        // The comma-joined ids, e.g. "1,2,3", go under the same "cid" key as a single collect;
        // nothing here splits, trims or checks them.
        params.put("cid",cids);
        request(getService(CollectionApiService.class).batchUploadRecipeCollectionList(params), subscriber);
    }

}
