package player

import app.player.VionPlayerUpdater
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

/** A LiveData observer of the movie player: kind picks the VionPlayerUpdater branch that shows the value. */
class VionObserverCallback(private val activity: VionPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        VionPlayerUpdater(activity, kind).invoke(value)
    }
}
