/*
 * Declares the Retrofit GET calls for movie and TV credits, movie videos, and a person's details
 * and images. Each method substitutes its id argument into the {id} path segment and appends
 * apiKey as the api_key query parameter. For example, getCredits("12", "k") requests
 * 3/movie/12/credits?api_key=k. The returned Call sends nothing until the caller executes or
 * enqueues it.
 */
package api

import com.evrevo.xtreamplayeranddownloader.database.Credits
import com.evrevo.xtreamplayeranddownloader.database.TMDBVideos
import com.evrevo.xtreamplayeranddownloader.database.TMImages
import com.evrevo.xtreamplayeranddownloader.database.TmPerson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** TMDB v3 calls, relative to the client's base https://api.themoviedb.org/; the key is a placeholder. */
interface TmdbService {

    @GET("3/movie/{id}/credits")
    fun getCredits(@Path("id") id: String, @Query("api_key") apiKey: String): Call<Credits>

    /**
     * Returns the same Credits shape as the movie call, but under the tv path, so a series id
     * belongs here.
     */
    @GET("3/tv/{id}/credits")
    fun getTvCredits(@Path("id") id: String, @Query("api_key") apiKey: String): Call<Credits>

    @GET("3/movie/{id}/videos")
    fun getVideos(@Path("id") id: String, @Query("api_key") apiKey: String): Call<TMDBVideos>

    @GET("3/person/{id}")
    fun getPerson(@Path("id") id: String, @Query("api_key") apiKey: String): Call<TmPerson>

    @GET("3/person/{id}/images")
    fun getImages(@Path("id") id: String, @Query("api_key") apiKey: String): Call<TMImages>
}
