/*
 * Keeps the Fragment it was created for in a final field for the object's whole lifetime.
 */
package com.welnotix.base.manager;

import androidx.fragment.app.Fragment;

/**
 * 免onActivityResult跳转的帮助类，绑定到发起跳转的Fragment
 */
public class AvoidResultManager {

    private final Fragment fragment;

    public AvoidResultManager(Fragment fragment) {
        this.fragment = fragment;
    }
}
