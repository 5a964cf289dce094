package parentcontrol

/**
 * The parent-control screen's fourth tab (titled Settings, icon ic_settings): the change-password
 * page.
 */
typealias TvCategoryFragment = com.evrevo.xtreamplayeranddownloader.parent.ParentSettingFragment
