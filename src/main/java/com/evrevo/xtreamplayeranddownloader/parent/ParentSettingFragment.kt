/*
 * Changes the stored parent password using three fields: the old password, the new one and its
 * confirmation. onCreateView inflates the binding before onViewCreated wires the button. Each
 * click runs its checks in a fixed order: all fields filled, the old password equal to
 * prefs.parentPass, then the new one equal to its confirmation. It stops with a toast at the first
 * check that fails. Only when all pass is prefs.parentPass overwritten and the fields cleared.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.ToastUtils
import com.evrevo.xtreamplayeranddownloader.business.BaseFragment
import com.evrevo.xtreamplayeranddownloader.databinding.SettingParentSettingBinding

class ParentSettingFragment : BaseFragment() {
    lateinit var binding: SettingParentSettingBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.btnPositive.setOnClickListener {

            // Read at click time rather than once, so after a successful change the old field must
            // hold the password saved by that change.
            val pre = prefs.parentPass
            val oldPass = binding.etOldPassword.text.toString()
            val pass = binding.etPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()
            // The blank check comes first, so a click with any empty field shows the
            // fill-all-fields toast and never compares passwords.
            if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.systemToast(it.context, R.string.please_fill_all_fields)
                return@setOnClickListener
            }
            if (pre != oldPass) {
                ToastUtils.systemToast(it.context, R.string.wrong_old_password)
                return@setOnClickListener
            }
            // Reached only when the old password matched, so a mismatch here leaves the stored
            // password untouched.
            if (pass != confirmPassword) {
                ToastUtils.systemToast(it.context, R.string.passwords_do_not_match)
                return@setOnClickListener
            }
            prefs.parentPass = pass
            ToastUtils.systemToast(it.context, R.string.updated)
            // The fields are cleared only after a successful save; a failed check leaves the typed
            // text in place for correction.
            binding.etOldPassword.text.clear()
            binding.etPassword.text.clear()
            binding.etConfirmPassword.text.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SettingParentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

}
