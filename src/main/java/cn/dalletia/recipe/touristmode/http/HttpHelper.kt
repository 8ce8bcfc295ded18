/*
 * Sends tourist-mode requests through one OkHttp client and parses each response into the
 * callback's type with Gson. get and postBody build a request and pass its url through toUrl.
 * enqueue runs it asynchronously and posts exactly one of onSuccess or onFail to the main thread.
 * Callers share the single instance from getInstance.
 */
package cn.dalletia.recipe.touristmode.http

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 游客模式的网络请求：get 把参数放进 query，postBody 把参数放进请求体；结果在主线程回调。
 * 设置了系统属性 recipe.server（如 http://127.0.0.1:8090）时，请求以同样的 path 和 query 发到那里。
 */
class HttpHelper private constructor() {

    /**
     * Connect and read each time out after 10 seconds, which ends in onFail.
     */
    private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> get(url: String, params: Map<String, Any?>, callBack: HttpCallBack<T>) {
        val builder = toUrl(url).newBuilder()
        for ((key, value) in params) {
            builder.addQueryParameter(key, value?.toString())
        }
        enqueue(Request.Builder().url(builder.build()).build(), callBack)
    }

    /**
     * @param isForm true 时参数以表单提交，false 时以 JSON 提交
     */
    fun <T> postBody(isForm: Boolean, url: String, params: Map<String, Any>, callBack: HttpCallBack<T>) {
        val body = if (isForm) {
            val form = FormBody.Builder()
            for ((key, value) in params) {
                form.add(key, value.toString())
            }
            form.build()
        } else {
            // The JSON body is the whole params map serialized by Gson, e.g. {"page":1} for
            // mapOf("page" to 1).
            RequestBody.create(MediaType.get("application/json; charset=utf-8"), gson.toJson(params))
        }
        enqueue(Request.Builder().url(toUrl(url)).post(body).build(), callBack)
    }

    private fun toUrl(url: String): HttpUrl {
        val parsed = HttpUrl.get(url)
        val server = System.getProperty("recipe.server")
        if (server.isNullOrEmpty()) {
            return parsed
        }
        val target = HttpUrl.get(server)
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()
    }

    private fun <T> enqueue(request: Request, callBack: HttpCallBack<T>) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callBack.onFail(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result: T? = try {
                    response.use {
                        // A non-2xx status becomes an IOException, so it reaches onFail as, for
                        // example, "Failed! Code is 404".
                        if (!it.isSuccessful) throw IOException("Failed! Code is " + it.code())
                        // Gson returns null for a missing or empty body, and that ends in the
                        // "empty response" failure below.
                        gson.fromJson<T>(it.body()?.string(), callBack.type)
                    }
                } catch (e: Exception) {
                    mainHandler.post { callBack.onFail(e.message) }
                    // Returning here keeps a failed request from also reaching the success post
                    // below.
                    return
                }
                mainHandler.post { if (result != null) callBack.onSuccess(result) else callBack.onFail("empty response") }
            }
        })
    }

    companion object {
        @Volatile
        private var instance: HttpHelper? = null

        @JvmStatic
        fun getInstance(context: Context): HttpHelper {
            // Once an instance exists, the volatile read skips the lock. The second check inside
            // the lock stops two first callers from each building a helper.
            return instance ?: synchronized(this) {
                instance ?: HttpHelper().also { instance = it }
            }
        }
    }
}
