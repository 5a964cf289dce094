/*
 * Holds a lazily built Retrofit instance and API proxy that are shared across the app, plus a
 * helper that fetches an EPG listing. getApi calls getInstance on first use. That builds an OkHttp
 * client with fixed timeouts, no cache and Hosts.interceptor, then a Retrofit with three converter
 * factories. Both objects stay in companion fields and are reused. getEPGPrograms sends
 * getApi().getString(url) through enqueue, parses the body into EpgResponse and turns each listing
 * into an EPGProgram before calling onSuccess.
 */
package com.evrevo.xtreamplayeranddownloader.retrofit

import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.EpgResponse
import com.evrevo.xtreamplayeranddownloader.enqueue
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient {

    companion object {

        private var api: API? = null
        private var retrofit: Retrofit? = null


        /**
         * Lenient parsing lets the Gson converter accept loosely formed JSON that strict mode
         * would reject.
         */
        private var gson = GsonBuilder().setLenient().create()

        private fun getInstance(): Retrofit {
            // Built only on the first call; every later call returns the stored instance.
            if (retrofit == null) {
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .cache(null)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(Hosts.interceptor)
                    .build()
                // Retrofit tries converter factories in the order added, so String and primitive
                // types go to the scalars converter and other types reach Gson last.
                retrofit = Retrofit.Builder()
                    .baseUrl("https://api.themoviedb.org/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    // Answers reach the callers on the main thread (Retrofit's default on a device).
                    .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                    .build()
            }
            return retrofit!!
        }


        fun getApi(): API {
            if (api == null) {
                api = getInstance().create(API::class.java)
            }
            return api!!
        }


        fun getEPGPrograms(
            context: BaseActivity?,
            url: String,
            onSuccess: (List<EPGProgram>) -> Unit
        ) {
            // With a null activity the method returns at once, so no request is made and onSuccess
            // never runs.
            if (context == null) return
            // The throwable argument is not read; if response is null, the !! throws and the catch
            // below handles it.
            enqueue(getApi().getString(url)) { response, throwable ->
                try {
                    // A plain Gson instance is used here, not the lenient one configured above.
                    val epgGson = Gson()
                    val epgResponse: EpgResponse = epgGson.fromJson(
                        response!!.body(),
                        EpgResponse::class.java
                    )
                    val programs = mutableListOf<EPGProgram>()
                    // Each listing becomes one EPGProgram, kept in the order received.
                    epgResponse.epg_listings.forEach { item ->
                        programs.add(item.convertToEPGProgram())
                    }

                    // onSuccess runs inside the try, so an exception it throws is also caught and
                    // logged.
                    onSuccess(programs)
                } catch (ex: Throwable) {
                    // Any parse, null-body or conversion error is only logged, and onSuccess is
                    // not called, so the caller receives nothing on failure.
                    MyUtils.log("errr in Retrofitclient getEPGPrograms ${ex.message}")
                    return@enqueue
                }


            }
        }
    }
}
