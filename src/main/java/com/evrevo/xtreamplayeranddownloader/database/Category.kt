package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A category of movies (type 1), series (type 2) or live channels (type 3). count is filled by the
 * category queries. Negative ids are the virtual categories that DatabaseDAO.getCats adds. The
 * columns that getCatchupCats does not select are nullable, as Room requires; isLocked reads its
 * column as false when null.
 */
@Keep
@Entity(tableName = "categories")
class Category {
    @PrimaryKey(autoGenerate = true) var id: Int? = null
    @SerializedName("category_id") @ColumnInfo(name = "category_id") var categoryId: String = ""
    @SerializedName("category_name") @ColumnInfo(name = "category_name") var categoryName: String? = null
    @SerializedName("parent_id") @ColumnInfo(name = "parent_id") var parentId: Int? = null
    var sort: Int? = null
    var type: Int? = null
    @ColumnInfo(name = "isLocked") var lockedFlag: Boolean? = false
    var count: Int = 0

    var isLocked: Boolean
        get() = lockedFlag == true
        set(value) { lockedFlag = value }

    val isMyCategory: Boolean get() = categoryId.startsWith("-")

    fun toBundle() = Bundle().apply { putString("data", Gson().toJson(this@Category)) }

    companion object {
        fun new(categoryId: String, categoryName: String, type: Int) = Category().also {
            it.categoryId = categoryId
            it.categoryName = categoryName
            it.type = type
        }

        fun fromBundle(bundle: Bundle?): Category? = bundle?.getString("data")?.let { Gson().fromJson(it, Category::class.java) }

        fun getKeyForPrefsNamed(type: Int?, playlistKey: String, categoryId: String) = "cat_${playlistKey}_${type}_$categoryId"
    }
}
