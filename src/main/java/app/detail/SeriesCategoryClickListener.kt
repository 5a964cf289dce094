/*
 * Runs one action per click on the series category screen, chosen by the type code fixed at
 * construction: 0 toggles the search field, 1 goes back, 2 shows an empty-list message, and any
 * other code opens the embed sheet set up from the activity's preferences and source.
 */
package app.detail

import android.view.View
import app.media.util.ActionHandler
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine2
import app.browse.categories.EmbedSheetDialog
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeriesCategoryClickListener(
    val activity: SeriesCategoryInfoActivity,
    private val type: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
       when(type){
           0->{
               // Toggle the search field; hiding it also clears the query and the keyboard
               activity.binding.editText.apply {
                   // Visibility is read once before it changes, so the icon and the clearing step
                   // follow the old state: a visible field becomes GONE, gets the refresh icon and
                   // is emptied.
                   val wasVisible = visibility == View.VISIBLE
                   visibility = if (wasVisible) View.GONE else View.VISIBLE
                   activity.binding.secondImageView.setImageResource(if (wasVisible) R.drawable.x_refresh else R.drawable.x_icon_circle_reverse)
                   if (wasVisible) {
                       setText("")
                       AppUtils.hideKeyboard(activity, this)
                   }
               }
           }
           1->{
               activity.onBackPressed()
           }
           2->{
               // Each click creates a new coroutine scope on the main dispatcher to run the
               // message.
               CoroutineScope(Dispatchers.Main).launch { ShowMessageCoroutine2(activity, R.string.empty_list).execute() }

           }
           else->{
               val sheet = EmbedSheetDialog()
               // The activity is held through a WeakReference, so the sheet does not keep it from
               // being collected.
               sheet.activityRef = WeakReference(activity)
               sheet.type = 2
               sheet.embedOption = activity.getPrefs().getEmbedOption()
               sheet.embedSource = activity.getEmbedSource()
               sheet.onAction = ActionHandler(activity, 11)
               AppUtils.showSheet(sheet, activity, "EmbedSheet")
           }
       }
    }
}
