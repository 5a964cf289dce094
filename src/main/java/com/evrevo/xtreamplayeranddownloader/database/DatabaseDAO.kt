/*
 * Room data access object for a local catalog of playlists, categories, movies, series, live TV
 * channels and EPG programs. Annotated methods run one SQL statement each, while default methods
 * marked @Transaction combine several of them inside one database transaction. getCats puts four
 * virtual categories ahead of the stored ones, with ids -30 (All), -27 (Continue Watching), -28
 * (Recently Added) and -29 (Favorite). getMovies, getSeries, getTvs and getTvsPaginated recognise
 * those ids and send them to the all, watched, recent and favorite queries, and pass every other
 * id to the per-category query. Category rows carry a type code, 1 for movies, 2 for series and 3
 * for TV, which the per-kind queries filter on.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.annotation.SuppressLint
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DatabaseDAO {

    /**
     * With REPLACE, an incoming row whose primary key already exists deletes the stored row and
     * inserts the new one. The other insert methods below behave the same way for each element of
     * their lists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: Playlist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(cat: List<Category>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovies(cat: List<MovieStream>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTvs(cat: List<LiveTvStream>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeries(cat: List<SeriesStream>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEPGPrograms(cat: List<EPGProgram>)

    @Update
    suspend fun update(playlist: Playlist)

    @Update
    suspend fun update(category: Category)

    @Update
    suspend fun update(movie: MovieStream)

    @Update
    suspend fun update(series: SeriesStream)

    @Update
    suspend fun update(tv: LiveTvStream)

    @Update
    suspend fun updatePlaylists(playlists: List<Playlist>)

    /**
     * Returns the number of rows removed, which is 0 when no stored playlist has the same primary
     * key.
     */
    @Delete
    suspend fun delete(playlist: Playlist): Int

    @Query("DELETE from movies")
    suspend fun deleteMovies()


    @Query("DELETE from tvs")
    suspend fun deleteTvs()

    @Query("DELETE from series")
    suspend fun deleteSeries()


    /**
     * Type 1 is the movie kind, as _getMovieCats and getCats(1, ...) show. Types 2 and 3 below are
     * series and TV.
     */
    @Query("DELETE from categories where type=1")
    suspend fun deleteMovieCats()

    @Query("DELETE from categories where type=2")
    suspend fun deleteSeriesCats()

    @Query("DELETE from categories where type=3")
    suspend fun deleteTvCats()

    @Query("DELETE from categories")
    suspend fun deleteAllCategories()

    @Query("DELETE from epg_programs")
    suspend fun deleteEPGPrograms()

    /**
     * Clears categories of every type and the three stream tables in one transaction, so a failure
     * part way rolls back all four deletes. Playlists and epg_programs are not touched.
     */
    @Transaction
    suspend fun nukeDb() {
        deleteAllCategories()
        deleteMovies()
        deleteSeries()
        deleteTvs()
    }

    /**
     * Returns every category with isLocked = 1, regardless of type.
     */
    @Query("Select * from categories where isLocked = 1")
    suspend fun getModifiedCategories(): List<Category>

    /**
     * Selects the rows that carry a favorite flag or a watched value. These are the same two
     * fields that updateMovie, updateSeries and updateTvs write.
     */
    @Query("Select * from movies where favorite = 1 OR watched > 0")
    suspend fun getModifiedMovies(): List<MovieStream>

    @Query("Select * from series where favorite = 1 OR watched > 0")
    suspend fun getModifiedSeries(): List<SeriesStream>

    @Query("Select * from tvs where favorite = 1 OR watched > 0")
    suspend fun getModifiedTVs(): List<LiveTvStream>

    /**
     * Matches by name and category_id, not by stream id, so every row sharing that pair is
     * updated. A null category_id compares as SQL NULL and matches no row. Being non-suspend, this
     * must run off the main thread unless the database allows main-thread queries.
     */
    @Query("UPDATE movies set favorite = :favorite, watched = :watched where name=:name AND category_id=:category_id")
    fun updateMovie(name: String, category_id: String?, favorite: Int, watched: Int)

    /**
     * All three of name, id and type must match. A null name or id matches nothing, because `=`
     * with NULL is never true in SQL.
     */
    @Query("UPDATE categories set isLocked = :isLocked where category_name=:categoryName AND category_id=:categoryId AND type =:type")
    fun updateCategory(categoryName: String?, categoryId: String?, isLocked: Int, type: Int)

    @Query("UPDATE series set favorite = :favorite, watched = :watched where name=:name AND category_id=:category_id")
    fun updateSeries(name: String, category_id: String?, favorite: Int, watched: Int)

    @Query("UPDATE tvs set favorite = :favorite, watched = :watched where name=:name AND category_id=:category_id")
    fun updateTvs(name: String, category_id: String?, favorite: Int, watched: Int)

    /**
     * Non-suspend, so it blocks the calling thread. Returns null when no playlist is flagged
     * current, and the first returned row if several are.
     */
    @Query("SELECT * FROM playlists where is_current = 1 ")
    fun  getCurrentPlaylist(): Playlist?

    @Query("Select (select category_name FROM categories where category_id=tvs.category_id) as category_name, category_id,epg_channel_id,COUNT(category_id) as count from tvs WHERE tv_archive !=0 GROUP BY category_id")
    suspend fun getCatchupCats():  List<Category>

    /**
     * Takes only channels whose tv_archive equals exactly 1 in the given category.
     */
    @Query("SELECT * FROM tvs where category_id=:catId AND tv_archive=1")
    suspend fun getCatchupTvs(catId: String): List<LiveTvStream>

    @Query("SELECT * FROM playlists")
    suspend fun getPlaylists(): List<Playlist>

    /**
     * Returns null when no playlist has this id.
     */
    @Query("SELECT * FROM playlists where id=:id limit 1")
    suspend fun getPlaylist(id: Int): Playlist?

    @Query("UPDATE playlists set is_current = 0 where is_current = 1")
    suspend fun _logoutAllPlaylists()

    /**
     * Runs nukeDb and then clears the current flag in one transaction. Afterwards
     * getCurrentPlaylist returns null, and the catalog tables are empty.
     */
    @Transaction
    suspend fun logoutAllPlaylists() {
        nukeDb()
        _logoutAllPlaylists()
    }

    /**
     * The virtual categories use fixed ids that getMovies, getSeries and getTvs switch on, so
     * those ids must stay in step with the when branches there.
     */
    @Transaction
    suspend fun getCats(type: Int, catSort: Int): List<Category> {
        val all = Category.new("-30", "All", type)
        val continueWatching = Category.new("-27", "Continue Watching", type)
        val favorite = Category.new("-29", "Favorite", type)
        val recentlyAdded = Category.new("-28", "Recently Added", type)

        val items = mutableListOf<Category>()
        // Any type other than 1, 2 or 3 yields no stored categories, but the four virtual ones are
        // still returned.
        val result = when (type) {
            1 -> {
                val cats = _getMovieCats(catSort)
                all.count = _getAllMoviesCount()
                favorite.count = _getFavMoviesCount()
                // The count is capped at 30 to match the 30 rows that the -27 branch of getMovies
                // returns. For example, 120 watched movies give a count of 30.
                continueWatching.count = _getRecentWatchMoviesCount().coerceAtMost(30)
                // Recently Added always reports 50, the fixed limit used by the -28 branches,
                // whatever the table actually holds.
                recentlyAdded.count = 50
                cats
            }

            2 -> {
                val cats = _getSeriesCats(catSort)
                all.count = _getAllSeriesCount()
                favorite.count = _getFavSeriesCount()
                continueWatching.count = _getRecentWatchSeriesCount().coerceAtMost(30)
                recentlyAdded.count = 50
                cats
            }


            3 -> {
                val cats = _getTvCats(catSort)
                all.count = _getAllTvsCount()
                favorite.count = _getFavTvsCount()
                continueWatching.count = _getRecentWatchTVsCount().coerceAtMost(30)
                recentlyAdded.count = 50
                cats
            }

            else
            -> mutableListOf()
        }
        // Fixes the display order: All, Continue Watching, Recently Added, Favorite, then the
        // stored categories in the order chosen by catSort.
        items.add(all)
        items.add(continueWatching)
        items.add(recentlyAdded)
        items.add(favorite)
        val x = mutableListOf<Category>()

        // The comparison `== true` treats a null isLocked as unlocked, so only rows explicitly
        // locked are hidden. This applies to the virtual categories as well as the stored ones.
        x += items.filterNot { category -> category.isLocked == true }
        x += result.filterNot { c -> c.isLocked == true }

        return x
    }

    @Transaction
    suspend fun getCatsParental(type: Int): List<Category> {
        val all = Category.new("-30", "All", type)
        val continueWatching = Category.new("-27", "Continue Watching", type)
        val recentlyAdded = Category.new("-28", "Recently Added", type)
        val favorite = Category.new("-29", "Favorite", type)

        val items = mutableListOf<Category>()
        val result = when (type) {

            1 -> {
                val cats = _getMovieCats()
                all.count = _getAllMoviesCount()
                favorite.count = _getFavMoviesCount()
                cats
            }

            2 -> {
                val cats = _getSeriesCats()
                all.count = _getAllSeriesCount()
                favorite.count = _getFavSeriesCount()
                cats
            }

            3 -> {
                val cats = _getTvCats()
                all.count = _getAllTvsCount()
                favorite.count = _getFavTvsCount()
                cats
            }

            else
            -> mutableListOf()
        }
        items.add(all)
        items.add(continueWatching)
        items.add(recentlyAdded)
        items.add(favorite)

        items.addAll(result)

        return items

    }

    @Transaction
    suspend fun getMovieCatsWithStreams(catSort: Int, streamSort:Int): List<Pair<Category, List<MovieStream>>> {
        val x = mutableListOf<Pair<Category, List<MovieStream>>>()
        val cats = getCats(1, catSort)
        cats.forEach { cat ->
            val streams = getMovies(cat.categoryId, streamSort, true)
            if (cat.count > 0)
                x.add(Pair(cat, streams))
        }
        return x
    }

    @Transaction
    suspend fun getSeriesCatsWithStreams(catSort: Int, streamSort:Int): List<Pair<Category, List<SeriesStream>>> {
        val x = mutableListOf<Pair<Category, List<SeriesStream>>>()
        val cats = getCats(2, catSort)
        cats.forEach { cat ->
            val streams = getSeries(cat.categoryId, streamSort, true)
            if (cat.count > 0)
                x.add(Pair(cat, streams))
        }
        return x
    }

    @Transaction
    suspend fun getTvCatsWithStreams(catSort: Int, streamSort:Int): List<Pair<Category, List<LiveTvStream>>> {
        val x = mutableListOf<Pair<Category, List<LiveTvStream>>>()
        val cats = getCats(3, catSort)
        cats.forEach { cat ->
            val streams = getTvs(cat.categoryId, streamSort, true)
            if (cat.count > 0)
                x.add(Pair(cat, streams))
        }
        return x
    }

    @Transaction
    suspend fun getContinueWatchForHome(): List<Any?> {
        val movies = _getRecentWatchMovies("15")
        val series = _getRecentWatchSeries("15")
        val sorted = mutableListOf<Pair<Int, Any?>>()
        movies.forEach { movie -> sorted.add(Pair(movie.watched, movie)) }
        series.forEach { item-> sorted.add(Pair(item.watched, item)) }
        val x = sorted.sortedByDescending { it.first }
        val items = x.take(15).map { it.second }
        return items
    }

    @Transaction
    suspend fun getMovies(categoryId: String, sort: Int, limited: Boolean =false): List<MovieStream> {
        // A limit of "-1" makes SQLite apply no limit. The per-category query runs first for every
        // id, but its result is used only in the else branch.
        val lim = if(limited) "15" else "-1"
        val x = _getMovies(categoryId, sort, lim)
        return when (categoryId) {
            "-30" -> {
                // All returns 50 rows when limited and every row otherwise. It goes through
                // _getAllMovies, which skips movies in locked or missing categories.
                val limit = if(limited) "50" else "-1"
                _getAllMovies(sort, limit)
            }
            "-29" -> {
                // Favorite ignores both sort and limited, and always orders by added, newest
                // first.
                _getFavMovies()
            }
            "-27" -> {
                _getRecentWatchMovies("30")
            }
            "-28" -> {
                // Recently Added ignores sort and excludes rows with is_adult = '1'.
                getRecentMovies("50")
            }
            else -> {
                x
            }
        }
    }

    @Transaction
    suspend fun getSeries(categoryId: String, sort: Int, limited: Boolean =false): List<SeriesStream> {
        val lim = if(limited) "15" else "-1"
        val x = _getSeries(categoryId, sort, lim)
        return when (categoryId) {
            "-30" -> {
                val limit = if(limited) "50" else "-1"
                // Same routing as getMovies. Recently Added here orders series by last_modified,
                // and Favorite ignores sort.
                _getAllSeries(sort, limit)
            }
            "-29" -> {
                _getFavSeries()
            }
            "-27" -> {
                _getRecentWatchSeries("30")
            }
            "-28" -> {
                getRecentSeries("50")
            }
            else -> {
                x
            }
        }
    }


    @Query("select COUNT(stream_id) from movies")
    suspend fun _getAllMoviesCount(): Int

    @Query("select COUNT(stream_id) from movies where favorite=1")
    suspend fun _getFavMoviesCount(): Int

    /**
     * Counts watched > 1, while the watched lists select watched > 0, so a row whose watched value
     * is exactly 1 is listed but not counted.
     */
    @Query("select COUNT(stream_id) from movies where watched > 1")
    suspend fun _getRecentWatchMoviesCount(): Int

    @Query("select COUNT(series_id) from series where watched > 1")
    suspend fun _getRecentWatchSeriesCount(): Int

    @Query("select COUNT(series_id) from series")
    suspend fun _getAllSeriesCount(): Int

    @Query("select COUNT(series_id) from series where favorite=1")
    suspend fun _getFavSeriesCount(): Int

    @Query("select COUNT(stream_id) from tvs where watched > 1")
    suspend fun _getRecentWatchTVsCount(): Int
    @Query("select COUNT(stream_id) from tvs")
    suspend fun _getAllTvsCount(): Int

    @Query("select COUNT(stream_id) from tvs where favorite=1")
    suspend fun _getFavTvsCount(): Int
    /**
     * Unsorted and unlimited. getTvs returns this for the Favorite id.
     */
    @Query("SELECT * FROM tvs where favorite=1")
    suspend fun _getFavTvs():List<LiveTvStream>

    @Query("SELECT * FROM tvs where favorite=1 LIMIT :limit OFFSET :offset")
    suspend fun _getFavTvsPaginated(limit: Int, offset: Int): List<LiveTvStream>

    /**
     * Rows with a null added value never appear, so fewer than limit rows may come back.
     */
    @Query("SELECT * FROM tvs WHERE added IS NOT NULL ORDER BY added DESC limit :limit")
    suspend fun getRecentTVs(limit: String): List<LiveTvStream>

    @Query("SELECT * FROM tvs WHERE added IS NOT NULL ORDER BY added DESC limit :limit OFFSET :offset")
    suspend fun getRecentTVsPaginated(limit: Int, offset: Int): List<LiveTvStream>

    @Query("SELECT * FROM tvs where watched > 0 ORDER BY watched DESC LIMIT :limit")
    suspend fun _getRecentWatchTVs(limit: String):List<LiveTvStream>

    @Query("SELECT * FROM tvs where watched > 0 ORDER BY watched DESC LIMIT :limit  OFFSET :offset")
    suspend fun _getRecentWatchTVsPaginated(limit: Int, offset: Int): List<LiveTvStream>

    @Query("SELECT * FROM movies where watched > 0 ORDER BY watched DESC LIMIT :limit")
    suspend fun _getRecentWatchMovies(limit: String):List<MovieStream>

    @Query("SELECT * FROM series where watched > 0 ORDER BY watched DESC LIMIT :limit")
    suspend fun _getRecentWatchSeries(limit: String):List<SeriesStream>

    @Query("SELECT * FROM movies where favorite=1 ORDER BY added DESC")
    suspend fun _getFavMovies(): List<MovieStream>

    @Query("SELECT * FROM movies WHERE (is_adult != '1' OR is_adult IS NULL) ORDER BY added DESC LIMIT :limit;")
    suspend fun getRecentMovies(limit: String): List<MovieStream>


    @Query("SELECT * FROM series  ORDER BY last_modified DESC limit :limit")
    suspend fun getRecentSeries(limit: String): List<SeriesStream>

    @Query("SELECT * FROM series where favorite=1 ORDER BY last_modified DESC")
    suspend fun _getFavSeries(): List<SeriesStream>



    /**
     * Writes the same watched value to every row. Passing 0 removes every channel from the watched
     * > 0 lists and counts.
     */
    @Query("UPDATE tvs set watched = :watched")
    fun clearWatchHistoryTVs(watched: Int)

    @Query("UPDATE movies set watched = :watched")
    fun clearWatchHistoryMovies(watched: Int)

    @Query("UPDATE series set watched = :watched")
    fun clearWatchHistorySeries(watched: Int)

    /**
     * Each CASE yields NULL for every row unless :sort picks it, so only the selected key orders
     * the result. Mode 1 uses the stored sort column, 2 uses name ascending and 3 uses name
     * descending. Any other value leaves the order undefined. count is a correlated subquery
     * giving the number of series in each category.
     */
    @Query(
        "Select id, category_id,category_name,sort,type,isLocked,  " +
                "(select COUNT(series_id) from series " +
                " where category_id=categories.category_id) AS count from categories where type=2" +
                " ORDER BY CASE WHEN :sort = 1 THEN sort END ASC, " +
                "CASE WHEN :sort = 2 THEN category_name END ASC,  " +
                "CASE WHEN :sort = 3 THEN category_name END DESC"
    )
    suspend fun _getSeriesCats(sort: Int = 1): List<Category>

    @Query(
        "Select id, category_id,category_name,sort,type,isLocked,  " +
                "(select COUNT(stream_id) from movies " +
                " where category_id=categories.category_id) AS count from categories where type=1" +
                " ORDER BY CASE WHEN :sort = 1 THEN sort END ASC, " +
                "CASE WHEN :sort = 2 THEN category_name END ASC,  " +
                "CASE WHEN :sort = 3 THEN category_name END DESC"

    )
    suspend fun _getMovieCats(sort: Int = 1): List<Category>

    @Query(
        "Select id, category_id,category_name,sort,type,isLocked,  " +
                "(select COUNT(stream_id) from tvs  where category_id=categories.category_id) AS count from categories where type=3" +
                " ORDER BY CASE WHEN :sort = 1 THEN sort END ASC, " +
                "CASE WHEN :sort = 2 THEN category_name END ASC,  " +
                "CASE WHEN :sort = 3 THEN category_name END DESC"

    )

    suspend fun _getTvCats(sort: Int = 1): List<Category>


    /**
     * num is compared as given, so it must match the stored value's form.
     */
    @Query("SELECT * FROM tvs where num =:num LIMIT 1")
    suspend fun  getTVByNum(num: String): LiveTvStream?

    @Query("SELECT * FROM tvs where category_id=:catId ORDER BY    CASE        WHEN :sort = 6 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name        WHEN :sort = 14 THEN num    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added        WHEN :sort = 13 THEN num    END ASC LIMIT :limit;")
     suspend fun _getTvs(catId: String, sort:Int, limit: String = "-1"): List<LiveTvStream>

    @SuppressLint("SuspiciousIndentation")
    @Transaction
    suspend fun getTvs( categoryId: String, sort: Int, limited: Boolean =false): List<LiveTvStream> {
            // Limited mode allows 30 rows for a stored category but 50 for All.
            val lim   = if(limited) "30" else "-1"
            val limit = if(limited) "50" else "-1"
        val x = _getTvs(categoryId, sort, lim)
           return  when (categoryId) {
                "-30" -> {
                    // Any error from the All query, including a cancellation that surfaces as
                    // Throwable, is turned into an empty list instead of being propagated.
                    try {
                        _getAllTvs(sort, limit)
                    }catch (e: Throwable){
                        emptyList()
                    }
                }
                "-29" -> {
                    _getFavTvs()
                }
                "-27" -> {
                    _getRecentWatchTVs("30")
                }
                "-28" -> {
                      getRecentTVs("50")
                }
                else -> {
                    x
                }
            }
    }

    @Transaction
    suspend fun getTvsPaginated(categoryId: String, sort: Int,limit: Int = -1, offset:Int = 0):  List<LiveTvStream>{

        // A limit of -1 means no limit in SQLite, so the defaults return the whole category from
        // the first row.
        val x = _getTvsPaginated(categoryId, sort,  limit, offset)
        val y = when (categoryId) {
            "-30" -> {
                _getAllTvsPaginated(sort, limit, offset)
            }
            "-29" -> {

                    _getFavTvsPaginated(limit, offset)

            }
            "-27" -> {
                // Continue Watching and Recently Added page through only their first 30 or 50
                // rows.
                val cap = 30 - offset
                // When the requested limit is negative or reaches past the cap, the cap is used
                // instead. For example, offset 20 with limit 20 gives cap 10, so rows 20–29 are
                // returned. With offset 30 the cap is 0, so the result is an empty list and no
                // query runs.
                if (cap <= 0) emptyList() else _getRecentWatchTVsPaginated(if (limit in 0 until cap) limit else cap, offset)
            }
            "-28" -> {
                val cap = 50 - offset
                // With offset 40 and limit -1, the cap is 10, so rows 40–49 are returned.
                if (cap <= 0) emptyList() else getRecentTVsPaginated(if (limit in 0 until cap) limit else cap, offset)
            }
            else -> {
                x
            }
        }

        return y
    }

    @Query("SELECT * FROM tvs where category_id=:catId ORDER BY    CASE        WHEN :sort = 6 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name        WHEN :sort = 14 THEN num    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added        WHEN :sort = 13 THEN num    END ASC LIMIT :limit OFFSET :offset;")
      suspend fun _getTvsPaginated(catId: String, sort:Int, limit: Int = -1, offset: Int = 0): List<LiveTvStream>

    @Query("SELECT * FROM series where category_id=:catId ORDER BY    CASE        WHEN :sort = 5 THEN last_modified        WHEN :sort = 11 THEN last_modified        WHEN :sort = 10 THEN name    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 12 THEN last_modified    END ASC LIMIT :limit;")
     suspend fun _getSeries(catId: String, sort:Int, limit: String = "-1"): List<SeriesStream>
    @Query("SELECT * FROM movies where category_id=:catId ORDER BY    CASE        WHEN :sort = 4 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added    END ASC LIMIT :limit;")
     suspend fun _getMovies(catId: String, sort:Int, limit: String = "-1"): List<MovieStream>

    /**
     * The inner join drops channels whose category is locked, not of type 3, or absent from
     * categories. The sort codes are the same as in _getTvs.
     */
    @Query("SELECT * FROM tvs JOIN categories ON tvs.category_id = categories.category_id WHERE categories.isLocked = 0 AND categories.type = 3  ORDER BY    CASE        WHEN :sort = 6 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name        WHEN :sort = 14 THEN num    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added        WHEN :sort = 13 THEN num    END ASC LIMIT :limit;")
      suspend fun _getAllTvs(sort: Int, limit: String = "-1" ): List<LiveTvStream>

    @Query("SELECT * FROM tvs JOIN categories ON tvs.category_id = categories.category_id WHERE categories.isLocked = 0 AND categories.type = 3  ORDER BY    CASE        WHEN :sort = 6 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name        WHEN :sort = 14 THEN num    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added        WHEN :sort = 13 THEN num    END ASC LIMIT :limit OFFSET :offset;")
    suspend fun _getAllTvsPaginated(sort: Int, limit: Int, offset: Int): List<LiveTvStream>

    @Query("SELECT * FROM movies JOIN categories ON movies.category_id = categories.category_id WHERE categories.isLocked = 0 AND categories.type = 1 ORDER BY    CASE        WHEN :sort = 4 THEN added        WHEN :sort = 7 THEN added        WHEN :sort = 10 THEN name    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 8 THEN added    END ASC LIMIT :limit;")
    suspend fun _getAllMovies(sort:Int, limit: String = "-1"): List<MovieStream>

    /**
     * The sort codes differ from movies: 5 and 11 order by last_modified descending and 12 by
     * last_modified ascending.
     */
    @Query("SELECT * FROM series  JOIN categories ON series.category_id = categories.category_id WHERE categories.isLocked = 0 AND categories.type = 2 ORDER BY    CASE        WHEN :sort = 5 THEN last_modified        WHEN :sort = 11 THEN last_modified        WHEN :sort = 10 THEN name    END DESC,    CASE        WHEN :sort = 9 THEN name        WHEN :sort = 12 THEN last_modified    END ASC LIMIT :limit;")
    suspend fun _getAllSeries(sort:Int, limit: String = "-1"): List<SeriesStream>

     /**
      * Returns programs not yet ended for the channel, in start order: a program with stop equal
      * to nowTime counts as ended.
      */
     @Query("Select * from epg_programs where (stop > :nowTime) AND channel_id = :channelIdHash order by start asc  limit :limit")
     suspend fun _getEPGPrograms(nowTime: Long, channelIdHash: Long, limit: Int): List<EPGProgram>

    @Transaction
    suspend fun getEPGProgram(nowTime: Long, channelId:String?): List<EPGProgram?>?{
        // The channel is looked up by its String.hashCode widened to Long, and a null channel id
        // searches for 0. Only the earliest matching program is returned, or null when none
        // remains.
        var channelIdHash = channelId?.hashCode()?.toLong() ?: 0
        val x = _getEPGPrograms(nowTime, channelIdHash, 1)
        return  if(x.isNotEmpty()) x.toList()   else null
    }

    @Transaction
    suspend fun getEPGPrograms(nowTime: Long, channelId:String?, count:Int): List<EPGProgram?>?{
        // Unlike getEPGProgram, this returns an empty list rather than null when no program
        // matches.
        val y = mutableListOf<EPGProgram?>()
        var channelIdHash = channelId?.hashCode()?.toLong() ?: 0
        val x = _getEPGPrograms(nowTime, channelIdHash, count)
        var previous: EPGProgram? = null
        x.forEach { prog ->
            val last = previous
            // skip a program when the one before it still runs a minute or more into it
            if (last == null || last.stop < prog.start + 60) {
                y.add(prog)
            }
            // previous advances even when a program is skipped, so a dropped row can still cause
            // the one after it to be dropped. The result can therefore hold fewer than count
            // programs.
            previous = prog
        }
        return y
    }


}
