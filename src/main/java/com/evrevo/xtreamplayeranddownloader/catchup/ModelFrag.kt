package com.evrevo.xtreamplayeranddownloader.catchup

import androidx.fragment.app.Fragment

/** One page of a tabbed pager: its tab title, icon and fragment. */
data class ModelFrag(val title: String, val icon: Int, val fragment: Fragment)
