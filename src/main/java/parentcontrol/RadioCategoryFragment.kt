package parentcontrol

/** The parent-control screen's fifth tab (titled Email, icon ic_email): the recovery e-mail page. */
typealias RadioCategoryFragment = com.evrevo.xtreamplayeranddownloader.parent.ParentSetting1Fragment
