/*
 * Loads the short programme guide for the activity's current stream and keeps only the listings
 * that have an archive. It then splits them into runs of consecutive listings that share a start
 * date. Those runs go to groupEpgByDay on the main thread, and only that step switches dispatcher.
 * Any failure is swallowed by the outer catch, so no pages appear; this covers a missing playlist,
 * a failed request, a bad parse or an exception thrown by groupEpgByDay.
 */
package app.catchup.ui

import app.network.ApiClient
import app.network.ApiConfig
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import com.evrevo.xtreamplayeranddownloader.catchup.ProgramsCatchupActivity
import com.evrevo.xtreamplayeranddownloader.catchup.ShortEpg
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProgramsCatchupActivity.fetchShortEpg() {
    try {
        val url = playlist!!.getCatchupUrl(item.streamId.toString())

        val gson = ApiConfig.gson
        val response = ApiClient.service().getString(url).execute()

        if (response!!.isSuccessful && response.body() != null) {
            val epg = Gson().fromJson(response.body().toString(), ShortEpg::class.java)
            val filteredList = ArrayList<Epg_listings>(4)
            val now = System.currentTimeMillis()

            /**
             * Add listing if archive available
             */
            for (listing in epg!!.epg_listings) {
                // A missing has_archive counts as 0, so the listing is dropped.
                val hasArchive = listing.has_archive ?: 0;
                if(hasArchive > 0) {
                    filteredList.add(listing)
                }
            }

            // Locate boundaries between days
            val changedDays = arrayListOf<Int>()
            // Compares the first ten characters of each start with those of the next listing, and
            // records index+1 where they differ. For example, starts on days 01, 01, 02 give
            // boundaries [2]. The last listing has no successor, so its lookup throws and is
            // ignored.
            for((index, listing) in filteredList.withIndex()) {
                try {
                    val nextlisting = filteredList[index+1]

                    val day = listing.start!!.substring(0, 10)
                    val nextDay = nextlisting.start!!.substring(0, 10);

                    if(day != nextDay) {
                        changedDays.add(index+1)
                    }
                } catch (ex: Throwable) {

                }
            }

            // Add the end of list to day marks
            val epgGroups = ArrayList<List<Epg_listings>>()

            // Index of list that is end boundary of the sublist
            changedDays.add(filteredList.size)

            // Each boundary closes the sublist that began at the previous one. With boundaries [2,
            // 3] over three listings this gives [0,2) and [2,3). An empty filtered list gives one
            // empty group, which groupEpgByDay skips.
            var i = 0
            for(index in changedDays) {
                val epgGroup = filteredList.subList(i, index)
                epgGroups.add(epgGroup);
                i = index
            }

            withContext(Dispatchers.Main) {
                groupEpgByDay(epgGroups)
            }
        }
    } catch (ignored: Throwable) {
    }
}
