package cn.dalletia.recipe.touristmode.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 请求回调（主线程）：响应按 T 解析后交给 onSuccess，网络错误、非 2xx 或解析失败交给 onFail
 */
abstract class HttpCallBack<T> {

    abstract fun onSuccess(result: T)

    abstract fun onFail(error: String?)

    /**
     * T as written where the callback is created, e.g. object : HttpCallBack<RecipeResult>()
     */
    val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
