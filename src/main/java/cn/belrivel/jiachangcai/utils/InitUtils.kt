/*
 * Performs one-time startup wiring of the app's SDKs from an Application, through a process-wide
 * singleton reached via instance or get(). init stores the Application and then, only when
 * AppUtils.isCurrentProcess reports true, runs a fixed sequence. That sequence covers the data
 * cache, hot-fix and updater setup, analytics and push through UmUtils, tracking, a
 * login-dependent account binding call, the operating, analytics, payment and feedback SDKs, and
 * finally recipe search and ads. The recipe-search callbacks send user actions back into the app
 * as activity starts, EventBus events and TrackHelper calls, and they share the lazily created
 * history model held by the singleton.
 */
package cn.belrivel.jiachangcai.utils

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.belrivel.jiachangcai.ad.AppRestartAdManager
import cn.belrivel.jiachangcai.classify.activity.RecipeClassifyListActivity
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity
import cn.belrivel.jiachangcai.home.fragment.SearchRecordFragment
import cn.belrivel.jiachangcai.home.model.HistorySearchModel
import cn.belrivel.jiachangcai.support.api.CollectionApi
import cn.belrivel.jiachangcai.support.event.SearchMaskClickEvent
import cn.belrivel.jiachangcai.support.event.SearchRecipeEvent
import cn.belrivel.jiachangcai.support.utils.AppUtils
import cn.belrivel.jiachangcai.track.TrackHelper
import cn.belrivel.xcsufeedback.XCSUFeedbackSDK
import cn.belrivel.xcsufeedback.support.XCUSConfig
import cn.brisafen.adadapter_controller.support.AdManager

import com.admob.admobevwindow.ADMobEv
import com.dalletia.app.updater.utils.AppUpdaterAction
import com.dalletia.operating.OperatingConfig
import com.dalletia.operating.OperatingSdk
import com.dalletia.operating.adapter.CustomClickAdapter
import com.dalletia.operating.loader.ImageLoader
import com.bumptech.glide.Glide
import com.belrivel.adsdk.adsuyi.information.AdSuyiInformationConfig
import com.belrivel.adsdk.support.entity.AdConfig
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig
import com.belrivel.adsdk.support.utils.image_loader.BaseImageLoader
import com.belrivel.adsdk.support.utils.image_loader.BelrivelImageLoaderManager
import com.belrivel.recipesearch.RecipeSearchConfig
import com.belrivel.recipesearch.RecipeSearchSdk
import com.belrivel.recipesearch.callback.RecipeSearchCallback
import com.belrivel.recipesearch.config.TrackConfig
import com.belrivel.recipesearch.entity.Course
import com.belrivel.recipesearch.entity.Recipe
import com.belrivel.recipesearch.entity.RecipeCategory
import com.brisafen.payadapter.support.PayHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnotix.base.manager.DataCacheManager
import com.welnotix.base.manager.MachineManager
import com.welnotix.base.manager.UserManager
import com.welnotix.base.util.GlideUtil

import org.greenrobot.eventbus.EventBus

class InitUtils private constructor() {
    /**
     * Set by init before any helper runs; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application

    /**
     * Created on the first search keyword in onStartSearch and reused afterwards, so every keyword
     * goes through one HistorySearchModel instance.
     */
    private var mHistorySearchDao: HistorySearchModel? = null

    fun init(application: Application) {

        this.mApplication = application

        // Guards everything below: in any other process of the same app only the Application
        // reference is stored, and none of these SDKs is set up there.
        if (AppUtils.isCurrentProcess(this.mApplication)) {
            DataCacheManager.getInstance().init(mApplication)

            HotFixHelper.init(mApplication, "YOUR_HOTFIX_APP_ID")
            AppUpdaterAction.create().init(mApplication)
            //初始化友盟
            UmUtils.init(mApplication)
            //初始化统计SDK
            initTrack(mApplication)
            //请求一些初始化数据
            initStartData()

            // Image display and click handling are handed back to the app: GlideUtil renders
            // images, and SchemeUtil turns a clicked url into an in-app navigation.
            OperatingSdk.getInstance().init(
                mApplication, OperatingConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .imageLoader(ImageLoader { context, url, imageView ->
                        GlideUtil.display(context, url, imageView)
                    })
                    .customClickAdapter(CustomClickAdapter { context, url ->
                        SchemeUtil.jumpToActivity(url, context)
                    })
                    .build()
            )

            SensorsDataAPI.init(mApplication)

            PayHelper.init(mApplication)


            // Feedback reports are tagged with the device's machine id from MachineManager and the
            // app's version name.
            XCSUFeedbackSDK.instance().init(
                mApplication, XCUSConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .provider(".fileprovider")
                    .machine(MachineManager.instance().getMachine(mApplication))
                    .version(AppUtils.getAppVersionName())
                    .build()
            )

            // Receives the original application argument, which is the same object already stored
            // in mApplication.
            initRecipeSearchSdk(application)

            initADSuyiSdk(mApplication);

        }
    }

    /**
     * Registers one global image loader for the ad SDK, then initializes AdManager with local
     * placement ids, and only after that initializes the restart-ad manager.
     */
    private fun initADSuyiSdk(application: Application) {
        //全局图片加载器
        BelrivelImageLoaderManager.getInstance().setImageLoader(object : BaseImageLoader {
            override fun load(
                context: Context,
                url: String,
                imageView: ImageView
            ) {
                // Both overloads ignore the passed context or fragment and bind Glide to the
                // ImageView's own context, so each load follows the view's host rather than the
                // caller.
                Glide.with(imageView.context).load(url).into(imageView)
            }

            override fun load(
                fragment: Fragment,
                url: String,
                imageView: ImageView
            ) {
                Glide.with(imageView.context).load(url).into(imageView)
            }
        })

        AdManager.init(
            application,
            AdConfig.Builder()
                .setDebug(true)
                .adLocalPlatformConfig(
                    AdLocalPlatformConfig.Builder("YOUR_ADSUYI_APP_ID", "adSuyi")
                        .defaultInformation(0, "YOUR_INFORMATION_POS_ID_0")
                        .defaultInformation(1, "YOUR_INFORMATION_POS_ID_1")
                        .defaultInformation(2, "YOUR_INFORMATION_POS_ID_2")
                        .defaultInformation(3, "YOUR_INFORMATION_POS_ID_3")
                        .defaultInformation(4, "YOUR_INFORMATION_POS_ID_4")
                        .defaultBanner(0, "YOUR_BANNER_POS_ID_0")
                        .defaultBanner(1, "YOUR_BANNER_POS_ID_1")
                        .defaultBanner(2, "YOUR_BANNER_POS_ID_2")
                        .defaultInterstitial(0, "YOUR_INTERSTITIAL_POS_ID_0")
                        .defaultInterstitial(1, "YOUR_INTERSTITIAL_POS_ID_1")
                        .defaultInterstitial(2, "YOUR_INTERSTITIAL_POS_ID_2")
                        .build()
                )
                .informationConfig(
                    AdSuyiInformationConfig.Builder()
                        .build()
                )
                .build(), true
        )
        AppRestartAdManager.getInstance().init(application);
    }

    /**
     * Gives RecipeSearchSdk a callback that supplies identity values from UserManager and
     * MachineManager, and turns search-screen actions into app navigation, events and tracking.
     */
    private fun initRecipeSearchSdk(application: Application) {
        RecipeSearchSdk.getInstance().init(
            application, RecipeSearchConfig.Builder()
                .setMaskIndex(1)
                .setRecipeSearchCallback(object : RecipeSearchCallback{
                    override fun getAuth(context: Context): String? {
                        return UserManager.getInstance().auth
                    }

                    override fun getUserId(context: Context): String? {
                        return UserManager.getInstance().userId
                    }

                    override fun getMachineId(context: Context): String? {
                        return MachineManager.instance().getMachine(context)
                    }

                    override fun getAppId(): String {
                        return "YOUR_APP_ID"
                    }

                    // Each search is persisted through saveKeyword before SearchRecipeEvent is
                    // posted, so subscribers run after saveKeyword has returned.
                    override fun onStartSearch(context: Context, keyword: String) {
                        if(mHistorySearchDao == null){
                            mHistorySearchDao = HistorySearchModel()
                        }
                        mHistorySearchDao!!.saveKeyword(keyword)

                        EventBus.getDefault().post(SearchRecipeEvent())
                    }

                    override fun onRecipeCategoryClick(
                        context: Context,
                        recipeCategory: RecipeCategory
                    ) {
                        // categoryId is passed in its string form, so an id of 12 reaches the
                        // activity as "12".
                        RecipeClassifyListActivity.start(
                            context, recipeCategory.categoryId.toString(),
                            recipeCategory.categoryName
                        )
                    }

                    override fun onRecipeClick(context: Context, recipe: Recipe) {
                        RecipeDetailActivity.start(context, recipe.id,"搜索菜谱")
                    }

                    override fun onImageLoader(imageView: ImageView, imageUrl: String) {
                        GlideUtil.display(imageView.context,imageUrl,imageView)
                    }

                    override fun onTrack(
                        context: Context,
                        trackConfig: TrackConfig,
                        moreValue: String?
                    ) {
                        // The extra property is sent only when both moreKey and moreValue are
                        // non-null. For example, moreKey "source" with moreValue "home" tracks the
                        // key with {source=home}, while a null on either side tracks the bare key.
                        if (trackConfig.moreKey != null && moreValue != null) {
                            val properties = HashMap<String, Any>()
                            properties[trackConfig.moreKey] = moreValue
                            TrackHelper.track(trackConfig.key,properties)
                        } else {
                            TrackHelper.track(trackConfig.key)
                        }
                    }

                    override fun getSearchHistoryFragment(): Fragment {
                        // Returns a new SearchRecordFragment on every call rather than a cached
                        // one.
                        return SearchRecordFragment()
                    }

                    // Only posts a SearchMaskClickEvent; the clicked view is not used.
                    override fun onMaskClick(view: View) {
                        EventBus.getDefault().post(SearchMaskClickEvent())
                    }

                    override fun onCourseClick(context: Context, course: Course) {

                    }
                })
                .build()
        )
    }

    private fun initTrack(context: Application) {
        ADMobEv.getInstance().init(context)
    }

    /**
     * Chooses between bind and unbind according to the login state read once at startup, passing
     * null as the argument in both branches.
     */
    private fun initStartData() {
        //检测当前账户是否登录，决定当前机器是否绑定云端数据
        if (UserManager.getInstance().isLogin) {
            CollectionApi.bindMachineIdWithAccount(null)
        } else {
            CollectionApi.unBindMachineIdWithAccount(null)
        }
    }

    companion object {

        /**
         * Created on first access under a lock, so concurrent first calls share one instance;
         * get() exposes the same object to Java callers as a static method.
         */
        val instance: InitUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InitUtils()
        }

        @JvmStatic
        fun get(): InitUtils {
            return instance
        }
    }
}
