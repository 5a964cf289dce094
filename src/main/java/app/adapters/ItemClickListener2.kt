/*
 * Routes a click to one of three actions chosen by type. 0 opens the full-screen image viewer over
 * a CastListAdapter's items, 1 starts radio playback from a StationsActivity, and any other value
 * acts on an h_2. source must be of the class matching type, since each branch casts it without a
 * check.
 */
package app.adapters

import app.media.util.AppUtils

import android.view.View

import androidx.media3.ui.PlayerControlView

import com.evrevo.xtreamplayeranddownloader.database.Profiles
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity
import com.evrevo.xtreamplayeranddownloader.radio.RadioPlayerActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity

import v1.h_2

class ItemClickListener2(val position: Int, val type:Int, val source:Any) : View.OnClickListener {
    /**
     * Short form for the adapter case, with type fixed to 0.
     */
    constructor(position: Int, adapter: CastListAdapter) : this(position, 0, adapter)

    override fun onClick(v: View) {
        when(type){
            0->{
                source as CastListAdapter
                AppUtils.openActivity(v.context, FullscreenImageActivity::class.java, "position" to position, "bundle" to Profiles.listToBundle(source.items as ArrayList<String>))
            }
            1->{
                source as StationsActivity
                val list=source.K
                // Nothing happens when K is null. Otherwise the list and position are stored in
                // StationsActivity's static O and P before the player activity is launched.
                if (list != null) {
                    StationsActivity.O=list
                    StationsActivity.P=position
                    AppUtils.launchActivity(source, RadioPlayerActivity::class.java, "launchingWithIntentToPlay" to true)
                }
            }
            else->{
                source as h_2
                val player=source.g
                val previousIndex=source.f
                // PlayerControlView.b is called only when the clicked position differs from f,
                // while y is dismissed in both cases.
                if (position != previousIndex) {
                    PlayerControlView.b(player, source.d[position])
                }
                player.y.dismiss()
            }
        }
    }
}
