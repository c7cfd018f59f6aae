/*
 * Three checks of whether a package with a fixed name is installed. Each one asks
 * PackageManager.getPackageInfo for that name with no flags. It returns true when info comes back.
 * NameNotFoundException is printed and leaves the result false.
 */
package com.pelralia.taldania.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PaymentUtil {
    fun ysfCanUse(context: Context) : Boolean{
        val packageManager = context.packageManager
        var packageInfo : PackageInfo? = null
        try {
            // A package that is missing, or not visible to this app, raises NameNotFoundException.
            // In both cases the check returns false.
            packageInfo = packageManager.getPackageInfo("com.unionpay",0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun wxCanUse(context: Context) : Boolean{
        val packageManager = context.packageManager
        var packageInfo : PackageInfo? = null
        try {
            // This works the same way as ysfCanUse, differing only in the package name it looks
            // up.
            packageInfo = packageManager.getPackageInfo("com.tencent.mm",0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun zfbCanUse(context: Context) : Boolean{
        val packageManager = context.packageManager
        var packageInfo : PackageInfo? = null
        try {
            // This works the same way as ysfCanUse, differing only in the package name it looks
            // up.
            packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone",0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }
}
