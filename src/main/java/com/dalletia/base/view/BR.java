/*
 * Binding variable ids; screens return viewModel from getViewModelId.
 */
package com.dalletia.base.view;

/**
 * 布局变量的 id（数据绑定编译器生成的 BR，这里手写）
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
