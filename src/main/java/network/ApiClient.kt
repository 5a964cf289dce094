package network

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.EpgResponse
import com.evrevo.xtreamplayeranddownloader.retrofit.Hosts
import com.evrevo.xtreamplayeranddownloader.retrofit.NullOnEmptyConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The newer screens' Retrofit client (the panel, the playlist service, TMDB; also named app.network.ApiClient and api.ApiClient); built once, every caller but TMDB's passes the full URL. */
object ApiClient {

    private val instance: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            // The named hosts (playlist-service.example, ...) go to the stand-in when one is set.
            .addInterceptor(Hosts.interceptor)
            .build()
        Retrofit.Builder()
            .baseUrl("https://api.themoviedb.org/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
            // Answers reach the screens on the main thread (Retrofit's default on a device).
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getService(): ApiService = instance

    @JvmStatic
    fun getApi(): ApiService = instance

    @JvmStatic
    fun service(): ApiService = instance

    /**
     * The panel's short EPG of one channel (get_short_epg), as programmes, handed to [onResult] on
     * the main thread; a failed call gives an empty list.
     */
    @JvmStatic
    fun fetchEpg(context: Context, url: String, onResult: (List<EPGProgram>) -> Any?) {
        com.evrevo.xtreamplayeranddownloader.enqueue(instance.getString(url)) { response, _ ->
            val programs = runCatching {
                Gson().fromJson(response?.body() as String?, EpgResponse::class.java).epg_listings.map { it.convertToEPGProgram() }
            }.getOrNull().orEmpty()
            onResult(programs)
        }
    }
}
