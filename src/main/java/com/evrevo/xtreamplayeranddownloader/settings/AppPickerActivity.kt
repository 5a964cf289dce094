package com.evrevo.xtreamplayeranddownloader.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.util.AppUtils
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity

/**
 * Lists the installed apps that play video (ACTION_VIEW of a video type) and this app's own player;
 * the one picked becomes the player of the kind given in the "pickerType" extra (1 movies,
 * 2 series, 3 live TV, 4 downloads).
 */
class AppPickerActivity : BaseActivity() {

    var pickerType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerType = intent.getIntExtra("pickerType", 0)
        val players = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1/video.mp4"), "video/*"), 0
        ).toMutableList()
        // This app's own player comes first (its launcher entry stands for it).
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), 0)
            .firstOrNull()?.takeIf { players.none { it.activityInfo.packageName == packageName } }
            ?.let { players.add(0, it) }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = AppAdapter(players, packageManager) { pkg -> onAppPicked(pkg) }
        setContentView(list)
    }

    /**
     * Branch 26 of unnamed.DispatchClickListener (the picker row's click), which waits out of the
     * build on the other branches: a choice is saved only for premium users, users with any pack,
     * or when the picked package is this app itself; anyone else is sent to PacksActivity and the
     * picker stays open.
     */
    fun onAppPicked(pkg: String) {
        if (preferences().isPremium() || preferences().hasAnyPack() || pkg == "com.evrevo.xtreamplayeranddownloader") {
            when (pickerType) {
                1 -> preferences().moviesPlayerPackage = pkg
                2 -> preferences().seriesPlayerPackage = pkg
                3 -> preferences().tvsPlayerPackage = pkg
                4 -> preferences().downloadsPackage = pkg
                else -> finish()
            }
            finish()
        } else {
            AppUtils.startActivity(this, PacksActivity::class.java)
        }
    }
}
