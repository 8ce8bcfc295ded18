/*
 * Helpers that build an explicit Intent for a class, copy a non-null Bundle into its extras and
 * start it from a Context, Activity or Fragment, with or without a request code.
 */
package com.dalletia.base.view.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

fun startActivityForClass(context: Context, clz: Class<*>, bundle: Bundle?) {
    context.startActivity(Intent(context, clz).apply { bundle?.let { putExtras(it) } })
}

fun startActivityForClassResult(activity: Activity, clz: Class<*>, requestCode: Int, bundle: Bundle?) {
    activity.startActivityForResult(Intent(activity, clz).apply { bundle?.let { putExtras(it) } }, requestCode)
}

fun Fragment.startActivityForClass(clz: Class<*>, bundle: Bundle?) {
    startActivityForClass(requireContext(), clz, bundle)
}

fun Fragment.startActivityForClassResult(clz: Class<*>, requestCode: Int, bundle: Bundle?) {
    // The fragment's own startActivityForResult is used, so the result returns to this fragment.
    // requireContext throws if the fragment is not attached.
    startActivityForResult(Intent(requireContext(), clz).apply { bundle?.let { putExtras(it) } }, requestCode)
}
