package app.adapter

import android.view.View
import app.adapters.SeasonPackAdapter
import com.evrevo.xtreamplayeranddownloader.infos.PlaylistInfoActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.DateFormat
import java.util.Date
import retrofit2.Response

/**
 * Callbacks by [kind]; [target] is cast to what that kind expects. Kind 2 is a tap on a row of the
 * pack list (the row's position and view): the adapter's listener gets that row's item. Kind 3 fills
 * the account-info screen from the panel's account reply (its user_info object).
 */
class PackClickHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val adapter = target as SeasonPackAdapter
                adapter.listener?.invoke(adapter.items[first as Int])
            }
            3 -> {
                val response = first as Response<*>?
                val activity = target as PlaylistInfoActivity
                activity.binding.progressBar.visibility = View.GONE
                val body = response?.body() as String? ?: return
                val info = runCatching { JsonParser.parseString(body).asJsonObject.getAsJsonObject("user_info") }.getOrNull() ?: return
                with(activity.binding) {
                    statusText.text = info.text("status")
                    expirationText.text = info.date("exp_date")
                    trialText.text = info.text("is_trial")
                    activeConnectionsText.text = info.text("active_cons")
                    maxConnectionsText.text = info.text("max_connections")
                    createdText.text = info.date("created_at")
                    formatsText.text = info.get("allowed_output_formats")?.takeIf { it.isJsonArray }
                        ?.asJsonArray?.joinToString(", ") { it.asString } ?: ""
                }
            }
        }
    }

    private fun JsonObject.text(key: String): String =
        get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    /** A unix time in seconds as a date; anything else as it came. */
    private fun JsonObject.date(key: String): String {
        val value = text(key)
        val seconds = value.toLongOrNull() ?: return value
        return DateFormat.getDateInstance().format(Date(seconds * 1000))
    }
}
