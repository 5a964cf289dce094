package com.evrevo.xtreamplayeranddownloader.catchup

import com.evrevo.xtreamplayeranddownloader.exoplayer.ExoPlayerActivity

/** Catch-up, last step: the media3 player on a past programme's timeshift link (extras "title", "link"). */
class CatchupExoPlayerActivity : ExoPlayerActivity()
