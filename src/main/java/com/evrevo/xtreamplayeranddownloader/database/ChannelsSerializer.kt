package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The live players' name for a channel of the list they play. */
typealias Channel = LiveTvStream

/** A channel list in a Bundle (JSON under "data"), handed to the live player in the intent extras. */
object ChannelsSerializer {
    @JvmStatic
    fun toBundle(list: ArrayList<*>): Bundle = Bundle().apply { putString("data", Gson().toJson(list)) }

    @JvmStatic
    fun fromBundle(bundle: Bundle?): ArrayList<LiveTvStream>? = bundle?.getString("data")?.let {
        Gson().fromJson<ArrayList<LiveTvStream>>(it, object : TypeToken<ArrayList<LiveTvStream>>() {}.type)
    }
}
