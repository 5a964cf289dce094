package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The Gson that parses the panel's answers, lenient as network.ApiClient's converter. */
object ApiConfig {
    @JvmStatic
    val gson: Gson = GsonBuilder().setLenient().create()
}
