/*
 * Read-only Gson model of a server's address, ports, protocol and clock details. Every field is a
 * nullable string except process, a non-null Boolean.
 */
package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so the serialized names still bind.
 */
@Keep
data class ServerInfo (@SerializedName("url") val url:String?,
    @SerializedName("port") val port:String?,
    @SerializedName("https_port") val https_port:String?,
    @SerializedName("server_protocol") val server_protocol:String?,
    @SerializedName("rtmp_port") val rtmp_port:String?,
    @SerializedName("timezone") val timezone:String?,
    @SerializedName("timestamp_now") val timestamp_now:String?,
    @SerializedName("time_now") val time_now:String?,
    @SerializedName("process") val process:Boolean
)
