/*
 * Envelope of an API reply: a success flag, a code, a message and a payload.
 */
package com.dalletia.network.mvvm.net

/**
 * 接口返回的外层结构
 */
interface IBaseResponse<T> {
    fun isSuccess(): Boolean

    fun code(): Int

    fun msg(): String?

    fun data(): T
}
