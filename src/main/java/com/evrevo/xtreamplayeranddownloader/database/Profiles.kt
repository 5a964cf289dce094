package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One image of TMDB person images; the companion carries image URL lists to the full-screen viewer. */
@Keep
data class Profiles(
    @SerializedName("file_path") var file_path: String? = null
) {
    companion object {
        @JvmStatic
        fun listToBundle(list: ArrayList<String>): Bundle = Bundle().apply { putStringArrayList("list", list) }

        @JvmStatic
        fun listFromBundle(bundle: Bundle?): List<String> = bundle?.getStringArrayList("list") ?: emptyList()
    }
}
