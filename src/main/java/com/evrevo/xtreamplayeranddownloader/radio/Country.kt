/*
 * Holds a country's name, nullable ISO 3166-1 code and station count, and serializes itself with
 * Gson into a Bundle under "item".
 */
package com.evrevo.xtreamplayeranddownloader.radio

import android.os.Bundle
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class Country(
    var name: String,
    var iso_3166_1: String? = "",
    var stationcount: Int
) {
    companion object

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("item", Gson().toJson(this))
        return bundle
    }
}
