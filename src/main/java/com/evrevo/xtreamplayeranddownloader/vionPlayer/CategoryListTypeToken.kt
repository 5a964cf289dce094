/*
 * Gives Gson the full generic type ArrayList<Category>, so a JSON array can be read back as a
 * typed list of categories.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import com.evrevo.xtreamplayeranddownloader.database.Category
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CategoryListTypeToken : TypeToken<ArrayList<Category>>() {
}
