/*
 * Passes a radio-station list through an Android Bundle as one JSON string under the key ep_list.
 * toBundle writes that key and fromBundle reads it back.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import com.evrevo.xtreamplayeranddownloader.radio.RadioStation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class StationsSerializer {
	companion object {
		/**
		 * Yields null for a null bundle, an absent key or unparsable JSON.
		 */
		fun fromBundle(bundle: Bundle?): ArrayList<RadioStation>?{
			var epl: ArrayList<RadioStation>? = null
			try {
				val type = object : TypeToken<ArrayList<RadioStation>>() {}.type
				val gson = Gson()
				epl = gson.fromJson(bundle?.getString("ep_list"), type)
			}
			catch (_: Exception) {}

			return epl
		}
		
		fun toBundle(list: ArrayList<RadioStation>): Bundle {
			val epl = Gson().toJson(list)
			val bundle = Bundle()
			bundle.putString("ep_list", epl)
			return bundle
		}
	}
}
