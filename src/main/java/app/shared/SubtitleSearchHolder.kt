package app.shared

import app.media.util.BaseActivity

/** The online subtitle search's owner screen, for its language spinner (LanguageItemSelectedListener's last kind). */
class SubtitleSearchHolder(val activity: BaseActivity)
