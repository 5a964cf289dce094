/*
 * Turns each non-empty day group into a pager page. The tab label comes from the first listing's
 * start date. The group is copied into an EPG-mode adapter bound to the activity's current stream,
 * and that adapter is placed in a new page fragment. The pages become the view pager's adapter,
 * further setup is posted one second later, and the activity's dialog, if any, is dismissed.
 */
package app.catchup.ui

import app.core.PagerSetupRunnable
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import com.evrevo.xtreamplayeranddownloader.catchup.ModelFrag
import com.evrevo.xtreamplayeranddownloader.catchup.ProgramsCatchupActivity

suspend fun ProgramsCatchupActivity.groupEpgByDay(epgGroups: ArrayList<List<Epg_listings>>) {
    val modelFrags = ArrayList<ModelFrag>()
    for (group in epgGroups) {
        if(group.isNotEmpty()) {
            // A start shorter than ten characters throws here. The exception reaches
            // fetchShortEpg's catch, so no pages are installed.
            var key = group[0].start!!.substring(0,10)

            if(key.length == 10) {
                // Reorders a key like YYYY-03-05 into 05-Mar-YYYY. A month value outside 1 to 12
                // stays numeric, and a non-numeric one is kept as it is.
                val year = key.substring(0, 4);
                var month = key.substring(5, 7);
                try {
                    val monthValue = Integer.parseInt(month);
                    when (monthValue) {
                        1 -> month = "Jan"
                        2 -> month = "Feb"
                        3 -> month = "Mar"
                        4 -> month = "Apr"
                        5 -> month = "May"
                        6 -> month = "Jun"
                        7 -> month = "Jul"
                        8 -> month = "Aug"
                        9 -> month = "Sep"
                        10 -> month = "Oct"
                        11 -> month = "Nov"
                        12 -> month = "Dec"
                    }
                } catch (ex: Throwable) {
                }


                val day = key.substring(8);
                key = "$day-$month-$year"
            }

            val ad = MultiTypeAdapter(0)
            ad.items = arrayListOf()
            // Copies the group so the adapter gets its own list rather than a sublist view of the
            // filtered list.
            val list = ArrayList<Epg_listings>()
            list.addAll(group)

            ad.items = list
            ad.stream = this.item;
            ad.notifyDataSetChanged()

            val fr = CatchupPageFragment();
            fr.adapter = ad;
            modelFrags.add(
                ModelFrag(
                    key, R.drawable.ic_action_tv, fr
                )
            )
        }
    }

    val adapter = SubtitleLoadState(supportFragmentManager)
    adapter.pages = modelFrags
    binding.viewPager.adapter = adapter
    // Further pager setup runs one second after the adapter is set, not at once.
    binding.viewPager.postDelayed(PagerSetupRunnable(this, adapter), 1000)
    dialog?.dismiss();
}
