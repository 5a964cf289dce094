/*
 * Inflates a layout, checks six child views, and binds the root, two TextViews and an EditText
 * into a FormBinding. Once the screen is shown, the stored "parentPass" preference is read and
 * passed, with this activity, to the ChannelListener on the action text. The footer text is shown
 * only when parentControlMode() returns a non-empty string. When the stored password is empty, the
 * activity opens ParentAddPasswordActivity and finishes itself. If a child view is missing,
 * onCreate throws a NullPointerException that names its resource.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.binding.FormBinding
import listeners.ParentAuthenticateClickListener
import unnamed.ChannelListener
import views.ViewFinder

class ParentAuthenticateActivity : BaseActivity() {

    lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558714, null, false)
        // Each required child view is checked; the first missing one is reported by its resource name
        var id = 2131361853
        // As in the password-adding screen, id tracks the lookup in progress, so the thrown
        // message names the view that was not found.
        if (ViewFinder.findChildViewById(2131361853, view) as LinearLayout? != null) {
            id = 2131361999
            val view1 = ViewFinder.findChildViewById(2131361999, view) as TextView?
            if (view1 != null) {
                id = 2131362011
                val view2 = ViewFinder.findChildViewById(2131362011, view) as TextView?
                if (view2 != null) {
                    id = 2131362123
                    if (ViewFinder.findChildViewById(2131362123, view) as CardView? != null) {
                        id = 2131362254
                        val text = ViewFinder.findChildViewById(2131362254, view) as EditText?
                        if (text != null) {
                            id = 2131363074
                            if (ViewFinder.findChildViewById(2131363074, view) as TextView? != null) {
                                binding = FormBinding(view as RelativeLayout, view1, view2, text, 11)
                                setContentView(binding.root as RelativeLayout)
                                setupToolbar()

                                // getString returns the "" default when the key is absent, but its
                                // result is a platform type, so the null check below turns any
                                // null into "" before the listener and isEmpty see it.
                                var pass = sharedPrefs().preferences.getString("parentPass", "")
                                if (pass == null) {
                                    pass = ""
                                }

                                (binding.actionText as TextView).setOnClickListener(ChannelListener(23, this, pass))
                                (binding.footerText as TextView).setVisibility(if (sharedPrefs().parentControlMode() != "") View.VISIBLE else View.GONE)
                                (binding.footerText as TextView).setOnClickListener(ParentAuthenticateClickListener(this, 17))

                                // The listeners are attached before this check, but when it passes
                                // the activity finishes right after starting
                                // ParentAddPasswordActivity, so this screen does not stay in the
                                // back stack.
                                if (TextUtils.isEmpty(pass)) {
                                    AppUtils.openActivity(this, ParentAddPasswordActivity::class.java)
                                    finish()
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
