package network

import com.evrevo.xtreamplayeranddownloader.database.InitResponse
import com.evrevo.xtreamplayeranddownloader.database.PlaylistData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** The calls ApiClient's callers make; each passes the full URL, except TMDB's (relative to the base). */
interface ApiService : api.TmdbService {

    @GET
    fun getString(@Url url: String): Call<String>

    /** The subtitle service's calls carry its id header. */
    @GET
    fun getStringWithHeaders(@Url url: String, @HeaderMap headers: Map<String, String>): Call<String>

    /** The playlist service's pairing code for the remote fill. */
    @GET
    fun getInitData(@Url url: String): Call<InitResponse>

    /** The playlist entered on another device for a pairing code. */
    @GET
    fun getPlaylistData(@Url url: String): Call<PlaylistData>
}
