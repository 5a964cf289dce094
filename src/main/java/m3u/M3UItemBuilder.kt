package m3u

import android.os.Bundle
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem

/** Fills an M3U item from a stream's fields, for the M3U item page (its bundle carries the item under "data"). */
class M3UItemBuilder {
    var name: String? = null
    var url: String? = null
    var icon: String? = null
    var categoryId: String? = null
    var type: Int = -1

    fun toBundle(): Bundle = M3UItem(null, name, url, icon, categoryId, type).toBundle()
}
