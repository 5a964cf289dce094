package app.radio

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.radio.RadioFavoritesManager
import com.evrevo.xtreamplayeranddownloader.radio.RadioStation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * The stored half of adding a favourite (the caller has already set isFavorite): the station is
 * appended to the stored list.
 */
class AddFavoriteAction(
    val context: Context,
    val station: RadioStation,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RadioFavoritesManager.favoritesMutex.withLock {
            val favoriteRadios = RadioFavoritesManager.retrieveAllFavorites(context)
            favoriteRadios.add(station)
            RadioFavoritesManager.storeAllFavorites(context, favoriteRadios)
        }
    }
}
