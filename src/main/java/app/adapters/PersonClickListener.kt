/*
 * Opens the person info screen for a Cast item (type 0) or a Crew item (any other type), passing
 * its id as the "id" extra with an empty fallback when the id is null. item must match type, since
 * each branch casts it without a check.
 */
package app.adapters

import app.media.util.AppUtils

import android.view.View

import com.evrevo.xtreamplayeranddownloader.database.Cast
import com.evrevo.xtreamplayeranddownloader.database.Crew
import com.evrevo.xtreamplayeranddownloader.infos.PersonInfoActivity

class PersonClickListener(val item: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0-> {
                val cast = item as Cast
                AppUtils.openActivity(v.context, PersonInfoActivity::class.java, "id" to (cast.id ?: ""))
            }
            else-> {
                val crew = item as Crew
                AppUtils.openActivity(v.context, PersonInfoActivity::class.java, "id" to (crew.id ?: ""))
            }
        }
    }
}
