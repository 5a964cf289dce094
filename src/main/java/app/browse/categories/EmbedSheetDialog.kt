package app.browse.categories

/** The series grid's name for the category switcher sheet. */
typealias EmbedSheetDialog = com.evrevo.xtreamplayeranddownloader.home.EmbedSheet
