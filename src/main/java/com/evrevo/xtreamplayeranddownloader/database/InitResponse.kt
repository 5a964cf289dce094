package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep

/** The playlist service's pairing code, the URL to visit and the text of its QR image. */
@Keep
data class InitResponse(val code: String = "", val url_to_visit: String = "", val toQr: String = "")
