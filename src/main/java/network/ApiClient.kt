package network

import com.evrevo.xtreamplayeranddownloader.retrofit.Hosts
import com.evrevo.xtreamplayeranddownloader.retrofit.NullOnEmptyConverterFactory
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
}
