package lists

import com.evrevo.xtreamplayeranddownloader.database.Category

/** The catch-up lists' name for a category with archive (DatabaseDAO.getCatchupCats: name and channel count). */
typealias CatchupItem = Category
