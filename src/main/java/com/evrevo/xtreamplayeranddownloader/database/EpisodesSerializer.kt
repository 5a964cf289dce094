package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** A season's episode list in a Bundle (JSON under "data"), for the player's next/previous. */
object EpisodesSerializer {
    @JvmStatic
    fun toBundle(list: ArrayList<*>): Bundle = Bundle().apply { putString("data", Gson().toJson(list)) }

    @JvmStatic
    fun fromBundle(bundle: Bundle?): ArrayList<Episode>? = bundle?.getString("data")?.let {
        Gson().fromJson<ArrayList<Episode>>(it, object : TypeToken<ArrayList<Episode>>() {}.type)
    }
}
