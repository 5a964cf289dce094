package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings

/** The panel's get_short_epg / get_simple_data_table answer. */
@Keep
data class EpgResponse(val epg_listings: List<Epg_listings> = emptyList())
