/*
 * Builds the system install intent for a downloaded APK and starts it only when some activity can
 * handle it, reporting success as a Boolean.
 */
package com.pelralia.taldania.utils.appupdate

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File

fun installNormal(
    context: Context,
    appFile: File,
    activityLauncher: ActivityResultLauncher<Intent>? = null
): Boolean {
    try {
        val intent: Intent? = getInstallAppIntent(context, appFile)
        if (null == intent) return false
        val resolveInfo =
            context.packageManager.queryIntentActivities(intent, 0)
        // A launcher, when given, lets the caller receive the installer's result; no matching
        // activity or any exception returns false.
        if (resolveInfo.size > 0) {
            if (activityLauncher != null) {
                activityLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun getInstallAppIntent(context: Context, appFile: File?): Intent? {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // From Android N a file URI can't be shared with another app, so the installer gets
            // read access to a content URI instead.
            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            )
        }
        // Throws if appFile is null or outside the provider's configured paths, which the catch
        // turns into a null intent.
        val uri = FileProvider.getUriForFile(
            context,
            "com.taldania.dm.fileprovider",
            appFile!!
        )
        intent.setDataAndType(
            uri,
            "application/vnd.android.package-archive"
        )
        return intent
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
