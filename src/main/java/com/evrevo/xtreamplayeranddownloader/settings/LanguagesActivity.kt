package com.evrevo.xtreamplayeranddownloader.settings

import actions.DialogAction
import alerts.AlertDialogBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import listeners.DialogListener
import java.util.Locale

/**
 * The app language picker (opened from the More tab and the TV settings grid). A pick is stored
 * through LocaleHelper and the refresh broadcast recreates the open screens, which then attach
 * with the new locale; "restore all" goes back to the device's language.
 */
class LanguagesActivity : BaseActivity(), LanguageListener {

    val adapter = LanguagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        adapter.languageListener = this
        adapter.setList(languages())
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<View>(R.id.restore_all).setOnClickListener {
            AlertDialogBuilder(this, 3).apply {
                setTitleText(getString(R.string.restore_all))
                setMessage(getString(R.string.are_you_sure))
                setPositiveButton(getString(R.string.yes))
                onPositiveClick = DialogAction(9, this@LanguagesActivity, DialogListener { applyLanguage("") })
                cancelEnabled = true
                show()
            }
        }
    }

    fun languages(): ArrayList<Language> {
        val current = LocaleHelper.getLanguage(this)
        return TAGS.mapTo(ArrayList()) { tag ->
            val locale = Locale.forLanguageTag(tag)
            Language(locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }, tag, tag == current)
        }
    }

    override fun onLanguageSelected(language: Language) = applyLanguage(language.tag)

    private fun applyLanguage(tag: String) {
        LocaleHelper.setLocale(this, tag)
        sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.refresh"))
    }

    companion object {
        val TAGS = arrayOf("en", "ar", "de", "es", "fr", "it", "pt", "ru", "tr")
    }
}
