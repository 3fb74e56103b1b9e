/*
 * Extension helpers that start navigation: back and forward moves in the Navigation component
 * graph, and implicit intents for the Play store listing, subscription management, an email
 * chooser and sharing a preset file. The intent helpers catch ActivityNotFoundException where a
 * target app may be absent, and the email and share helpers report some failures through an
 * onError callback instead of throwing.
 */
package com.dravitia.lightroom.core.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dravitia.lightroom.R
import java.io.File
import java.util.Locale

fun Fragment.navigateBack() = findNavController().popBackStack()

fun Fragment.navigateTo(directions: NavDirections) {
    return this.findNavController().navigate(directions)
}

/**
 * Tries the store app's market scheme first; if no activity handles it, falls back to the web
 * listing, and that second start is not wrapped in a try, so its failure propagates.
 */
fun Context.navigateToGooglePlayPage(packageName: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun Context.navigateToGooglePlayManageSubscriptions() {
    try {
        // Reads the app's own package name through the package manager; only
        // ActivityNotFoundException is caught, and it is only printed, so the caller is not told.
        val packageName = applicationContext.packageManager.getPackageInfo(
            applicationContext.packageName, 0
        ).packageName

        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Context.navigateToEmailClient(
    addresses: Array<String>,
    subject: String,
    text: String? = null,
    onError: () -> Unit
) {
    val emailIntent = Intent(Intent.ACTION_SEND)
    // The rfc822 MIME type limits the chooser to apps that handle mail messages.
    emailIntent.type = "message/rfc822"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses)
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

    // Only include text in the intent if the parameter is not null
    text?.let { emailIntent.putExtra(Intent.EXTRA_TEXT, it) }

    try {
        startActivity(
            Intent.createChooser(
                emailIntent,
                getString(R.string.select_email_client_to_use)
            )
        )
    } catch (exception: ActivityNotFoundException) {
        onError.invoke()
    }
}


fun Activity.sharePresetFile(
    fileName: String,
    fileType: String,
    onError: () -> Unit
) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    // Takes the first external files directory of type documents; the shared file is fileName, a
    // dot and fileType inside it, so "warm" and "dng" give warm.dng.
    val extPresetsDir: File? = ContextCompat.getExternalFilesDirs(
        applicationContext, "documents"
    ).firstOrNull()
    val file = File(extPresetsDir, "${fileName}.${fileType}")
    // FileProvider throws IllegalArgumentException for files outside its configured paths; the
    // error is logged and uri stays null.
    val uri: Uri? = try {
        FileProvider.getUriForFile(
            this, "com.dravitia.lightroom.fileprovider", file
        )
    } catch (e: IllegalArgumentException) {
        Log.e("File Selector", "The selected file can't be shared: $file")
        null
    }

    // If the file is missing or no activity accepts the DNG type, the method returns without
    // starting anything and without calling onError.
    if (file.exists()) {
        shareIntent.type = "image/x-adobe-dng"
        val resInfoList = packageManager.queryIntentActivities(shareIntent, 0)
        if (resInfoList.isNotEmpty()) {
            var appFound = false
            // Each match overwrites the stream and target package, so with several matches the
            // last one found decides where the chooser sends.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName.lowercase(Locale.getDefault()).contains("lrmobile") ||
                    resolveInfo.activityInfo.name.lowercase(Locale.getDefault())
                        .contains("lrmobile")
                ) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.setPackage(resolveInfo.activityInfo.packageName)
                    appFound = true
                }
            }

            if (!appFound)
                onError.invoke()
            else
                startActivity(Intent.createChooser(shareIntent, "Send files"))
        }
    }
}
