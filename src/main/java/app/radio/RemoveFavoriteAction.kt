package app.radio

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.radio.RadioFavoritesManager
import com.evrevo.xtreamplayeranddownloader.radio.RadioStation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * The stored half of removing a favourite (the caller has already cleared isFavorite): the first
 * stored entry with the same stationuuid and name is removed; without one nothing is written.
 */
class RemoveFavoriteAction(
    val context: Context,
    val station: RadioStation,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RadioFavoritesManager.favoritesMutex.withLock {
            val favoriteRadios = RadioFavoritesManager.retrieveAllFavorites(context)
            val index = favoriteRadios.indexOfFirst { it.stationuuid == station.stationuuid && it.name == station.name }
            if (index != -1) {
                favoriteRadios.removeAt(index)
                RadioFavoritesManager.storeAllFavorites(context, favoriteRadios)
            }
        }
    }
}
