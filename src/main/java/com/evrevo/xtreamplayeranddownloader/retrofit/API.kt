package com.evrevo.xtreamplayeranddownloader.retrofit

import com.evrevo.xtreamplayeranddownloader.database.VersionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The calls RetrofitClient makes; every caller passes the full URL. */
interface API {

    @GET
    fun getString(@Url url: String): Call<String?>

    @GET
    fun getAvailableVersion(@Url url: String): Call<VersionResponse>
}
