package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.os.Bundle
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityObsoleteBinding
import unnamed.DispatchClickListener

/**
 * Shown instead of the app when the vendor made this version obsolete: the reason, and a button
 * that opens the vendor's link (versionObsoleteAction).
 */
class ObsoleteActivity : BaseActivity() {

    lateinit var binding: ActivityObsoleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityObsoleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvObsoleteMsg.text = prefs().versionObsoleteReason
        binding.btnAction.setOnClickListener(DispatchClickListener(19, prefs(), this))
    }
}
