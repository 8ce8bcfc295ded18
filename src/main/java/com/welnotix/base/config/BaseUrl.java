package com.welnotix.base.config;

/**
 * <p>describe：网络请求 接口类, 以及部分静态网址、图片地址，统一管理。</p>
 */
public class BaseUrl {

    /**
     * 外部分享
     */
    public static final String BASE_BELRIVEL_SHARE = "http://m.recipeapp.example";
    /**
     * 图片基地址
     */
    public static final String BASE_BELRIVEL_PIC_URL = "http://pic.imagehost.example/web/";

    /**
     * 菜谱基地址
     */
    public static final String BASE_BELRIVEL_URL = "https://api.recipeapp.example/";

    /**
     * 上传图片base64方法名
     */
    public static final String UPLOAD_IMAGE_BASE64 = "upload/image/base64";

    /**
     * 基地址
     */
    public static final String BASE_URL = "https://api.recipeapp.example/";
    /**
     * 微信登录方法名
     */
    public static final String LOGIN_WITH_WECHAT = "api/login/weixin";


    /**
     * 获取手机号登陆验证码
     */
    public static final String GET_LOGIN_VERIFICATION_CODE_WITH_MOBILE = "api/mobile/code/auth";
    /**
     * 手机号登录
     */
    public static final String LOGIN_WITH_MOBILE_AND_VERIFICATION_CODE = "api/login/mobile/auth";

    /**
     * 退出登陆
     */
    public static final String LOGOUT = "usr/logout";

    /**
     * 菜谱搜索
     */
    public static final String RECIPE_SEARCH = "https://api.recipeapp.example/public/searchRecipeSimple.shtml";


    /**
     * 根据二级分类id获取菜谱列表
     */
    public static final String GET_RECIPE_LIST_WITH_KIND_ID = "https://api.recipeapp.example/public/getContentsBySubClassid.shtml";

    /**
     * 获取菜谱分类数据
     */
    public static final String GET_RECIPE_ALL_KIND = "https://api.recipeapp.example/public/getRecipeHomeData.shtml";

    /**
     * 获取相关推荐菜谱列表
     */
    public static final String GET_ABOUT_RECIPES = "https://api.recipeapp.example/public/getRecipeRelatedList.shtml";
    /**
     * 课程二级分类
     */
    public static final String GET_COURSE_SUB_TAG_DATA = "api/category/sub/list";

    /**
     * 课程列表
     */
    public static final String GET_COURSE_LIST_WITH_CATEGORY = "api/category/course/list";

    /**
     * 课程列表 根据二级分类
     */
    public static final String GET_COURSE_LIST_WITH_SUB_CATEGORY = "api/category/sub/course/list";

    /**
     * 获取课程详情
     */
    public static final String GET_COURSE_DETAIL = "api/course/details";
    /**
     * 获取课程配方
     */
    public static final String GET_COURSE_FORMULA = "usr/course/formula";

    /**
     * 获取课程用户信息
     */
    public static final String GET_COURSE_USER_INFO = "usr/course/info";
    /**
     * 获取页面主要数据
     */
    public static final String GET_MAIN_COURSE_DATA = "api/home/data";

    /**
     * 绑定手机号获取验证码的接口
     */
    public static final String GET_BIND_VERIFICATION_CODE_WITH_MOBILE = "usr/mobile/code/Bind";

    /**
     * 绑定手机号
     */
    public static final String BIND_WITH_MOBILE_AND_VERIFICATION_CODE = "usr/mobile/Bind";
    /**
     * 课程收藏状态检测
     */
    public static final String CHECK_COURSE_IS_COLLECTED = "usr/course/hascollected";
    /**
     * 菜谱收藏状态检测
     */
    public static final String RECIPE_IS_COLLECTED = "usr/recipe/hascollected";
    /**
     * 获取课程视频详情
     */
    public static final String GET_COURSE_VIDEO_INFO = "usr/course/video";
    /**
     * 个人页面数据接口
     */
    public static final String GET_MINE_INFO = "usr/mine/data";
    /**
     * 获取课程收藏列表
     */
    public static final String GET_COURSE_COLLECTED_LIST = "usr/course/collection/list";

    /**
     * 增加课程收藏
     */
    public static final String ADD_COURSE_COLLECTED = "usr/course/collection/add";
    /**
     * 删除课程收藏
     */
    public static final String DELETED_COURSE_COLLECTED = "usr/course/collection/delete";
    /**
     * 获取钱包基本信息
     */
    public static final String GET_WALLET_NORMAL_DATA = "usr/wallet/page/data";
    /**
     * 获取钱包账单接口
     */
    public static final String GET_WALLET_LIST_DATA = "usr/wallet/bill/list";

    /**
     * 绑定支付宝账号
     */
    public static final String BIND_ALI_PAY_ACCOUNT = "usr/wallet/account/Bind";
    /**
     * 优惠券领取页面数据接口
     */
    public static final String GET_COUPON_DETAIL_DATA = "usr/code/page/data";
    /**
     * 优惠券领取接口
     */
    public static final String CHECK_COUPON_CODE = "usr/code/check";
    /**
     * 获取成为会员详情的接口（未登录）
     */
    public static final String GET_BECOME_MEMBER_DETAILS_WITHOUT_USER = "api/member/product";

    /**
     * 获取成为会员详情的接口
     */
    public static final String GET_BECOME_MEMBER_DETAILS = "usr/member/details";

    /**
     * 创建会员订单
     */
    public static final String CREATE_MEMBER_ORDER = "usr/membership/create";
    /**
     * 学生关系列表
     */
    public static final String STUDENT_RELATIONSHIP_LIST = "usr/relationship/list";
    /**
     * 学生关系详情
     */
    public static final String STUDENT_RELATIONSHIP_DETAIL = "usr/relationship/page/data";
    /**
     * 获取微信支付签名
     */
    public static final String GET_WEXHAT_SIGN = "api/pay/sign/weixin";
    /**
     * 添加菜谱收藏
     */
    public static final String ADD_RECIPE_COLLECT = "usr/recipe/collection/add";
    /**
     * 取消菜谱收藏
     */
    public static final String CANCEL_RECIPE_COLLECT = "usr/recipe/collection/delete";
    /**
     * 检查支付订单
     */
    public static final String CHECK_ORDER_STATUS = "api/pay/status";
    /**
     * 获取用户菜谱收藏 id列表
     */
    public static final String GET_RECIPE_COLLECTED_ID_LIST = "usr/recipe/collection/list";
    /**
     * 菜谱详情 http接口
     */
    public static final String GET_RECIPE_DETAIL = "https://api.recipeapp.example/public/getRecipeListByIds.shtml";
    /**********占位图片 图标***********/
    /**
     * 默认头像
     */
    public static final String BASE_TEST_AVATAR = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=82103826,2497975490&fm=26&gp=0.jpg";
    /**
     * 默认图片
     */
    public static final String BASE_TEST_FOOD = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3314782076,3148103398&fm=200&gp=0.jpg";
}
