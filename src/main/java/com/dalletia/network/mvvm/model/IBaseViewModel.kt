package com.dalletia.network.mvvm.model

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 感知页面生命周期的 ViewModel
 */
interface IBaseViewModel : DefaultLifecycleObserver
