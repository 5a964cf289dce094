/*
 * Keeps the user's favorite radio stations as one Gson JSON string under a single key in the
 * default SharedPreferences. addToFavorites and removeFromFavorites set or clear the station's
 * isFavorite flag at once on the caller's thread. Each then launches an IO coroutine that reads
 * the whole list, changes it and writes it back while holding favoritesMutex, so these updates run
 * one at a time. retrieveAllFavorites and storeAllFavorites do the raw read and write and take no
 * lock themselves.
 */
package com.evrevo.xtreamplayeranddownloader.radio

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RadioFavoritesManager {

    companion object {
        private val FAVORITES_KEY = "my_favorite_radios"
        /** Held while the stored list is read, changed and written back. */
        val favoritesMutex = Mutex()

        fun addToFavorites(context: Context, radioStation: RadioStation) {
            // The in-memory flag is the guard: calling again with a station object already marked
            // favorite does nothing and adds no second entry.
            if (!radioStation.isFavorite) {
                radioStation.isFavorite = true
                // The coroutine is not awaited, so this method returns before the stored list has
                // changed.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    favoritesMutex.withLock {
                        val favoriteRadios: ArrayList<RadioStation> = retrieveAllFavorites(context)
                        favoriteRadios.add(radioStation)
                        storeAllFavorites(context, favoriteRadios)
                    }
                }
            }
        }

        fun removeFromFavorites(context: Context, radioStation: RadioStation) {
            // A station not flagged as favorite is skipped without reading storage.
            if (!radioStation.isFavorite) {
                return
            }
            radioStation.isFavorite = false
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                favoritesMutex.withLock {
                    val favoriteRadios: ArrayList<RadioStation> = retrieveAllFavorites(context)
                    var index = -1
                    for (i in favoriteRadios.indices) {
                        val favoriteRadio = favoriteRadios[i]
                        // A stored entry matches only when both stationuuid and name are equal,
                        // and only the first match is removed.
                        if (favoriteRadio.stationuuid == radioStation.stationuuid && favoriteRadio.name == radioStation.name) {
                            index = i
                            break
                        }
                    }

                    // When nothing matches, index stays -1 and the list is not written back.
                    if (index != -1 && index < favoriteRadios.size) {
                        favoriteRadios.removeAt(index)
                        storeAllFavorites(context, favoriteRadios)
                    }
                }
            }
        }

        suspend fun retrieveAllFavorites(context: Context): ArrayList<RadioStation> {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key yields null, which produces an empty list below.
            val favoriteRadiosJson = sharedPref.getString(FAVORITES_KEY, null)

            return if (favoriteRadiosJson != null) {
                // The TypeToken keeps the element type, so Gson builds RadioStation objects
                // instead of generic maps.
                val type = object : TypeToken<ArrayList<RadioStation>>() {}.type
                Gson().fromJson<Any>(favoriteRadiosJson, type) as ArrayList<RadioStation>
            } else {
                ArrayList()
            }
        }


        suspend fun storeAllFavorites(context: Context, favoriteRadios: ArrayList<RadioStation>) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPref.edit()
            editor.putString(FAVORITES_KEY, Gson().toJson(favoriteRadios))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read inside the next locked block already sees this list.
            editor.apply()
        }


    }
}
