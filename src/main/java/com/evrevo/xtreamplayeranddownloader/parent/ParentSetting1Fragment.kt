/*
 * Shows the saved parent email and lets the user replace it. onCreateView inflates the binding,
 * and onViewCreated then fills the field from prefs and wires the save button. A click stores the
 * text only when MyUtils.isEmailValid accepts it and then shows a saved toast. Otherwise it puts
 * an error on the field and leaves prefs unchanged.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.ToastUtils
import com.evrevo.xtreamplayeranddownloader.business.BaseFragment
import com.evrevo.xtreamplayeranddownloader.databinding.SettingParentSetting1Binding

class ParentSetting1Fragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any use before that throws, because the property is lateinit.
     */
    lateinit var binding: SettingParentSetting1Binding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filled once when the view is created, so the field starts with the current stored value.
        binding.etEmail.setText(prefs.parentEmail)
        binding.btnPositive.setOnClickListener {
            val email = binding.etEmail.text.toString()
            val valid = MyUtils.isEmailValid(email)
            if (valid) {
                prefs.parentEmail = email
                ToastUtils.systemToast(context, R.string.saved)

            } else {
                binding.etEmail.setError(getString(R.string.enter_valid_email))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SettingParentSetting1Binding.inflate(inflater, container, false)
        return binding.root
    }

}
