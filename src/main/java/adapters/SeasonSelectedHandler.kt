package adapters

import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity

/** The season picked in the season picker: the series page shows that season's episodes and the picker closes. */
class SeasonSelectedHandler(val kind: Int, val activity: SeriesInfoActivity, val dialog: DialogFragment) : (String) -> Unit {
    override fun invoke(season: String) {
        activity.showSeason(season)
        dialog.dismiss()
    }
}
