/*
 * Builds the country list for RadioCatsActivity as a suspend function object. The list is fetched
 * and parsed with Gson in the caller's context, then the code switches to Dispatchers.Main to hide
 * the loading view and hand the same list to both pendingItems and countryAdapter. Exceptions are
 * caught and logged, so the main-thread step still runs after a failed request.
 */
package radiocontrol

import android.view.View
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.radio.Country
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.retrofit.Hosts
import com.evrevo.xtreamplayeranddownloader.retrofit.RetrofitClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the radio directory's countries (those whose name contains query; "" keeps all) and hands
 * them to the screen on the main thread. A failed request shows the empty view.
 */
class CountriesLoader(val query: String, val activity: RadioCatsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var countries: ArrayList<Country>? = null
        try {
            // execute() blocks until the response arrives, so this must run on a background
            // dispatcher. body() is null for an unsuccessful response.
            val body = RetrofitClient.getApi().getString(Hosts.RADIO + "/json/countries").execute().body()
            val type = object : TypeToken<ArrayList<Country>>() {}.type
            // Gson yields null for a null body, and the safe calls then leave countries null.
            // contains(query, true) ignores case, so query "ger" keeps "Germany".
            countries = Gson().fromJson<ArrayList<Country>>(body, type)
                ?.filter { it.name.contains(query, true) }?.let { ArrayList(it) }
        } catch (e: Exception) {
            MyUtils.log("radio countries: ${e.message}")
        }
        withContext(Dispatchers.Main) {
            activity.binding.loading.visibility = View.GONE
            activity.binding.conEmpty.visibility = if (countries.isNullOrEmpty()) View.VISIBLE else View.GONE
            activity.pendingItems = countries
            // A null list is shown as an empty adapter, while pendingItems keeps the null.
            activity.countryAdapter.setItems(countries ?: emptyList())
        }
    }
}
