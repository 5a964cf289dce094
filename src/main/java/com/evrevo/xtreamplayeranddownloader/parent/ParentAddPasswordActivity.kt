/*
 * Inflates a layout, confirms that seven child views exist, and wraps the root with four of them
 * in an ItemBinding before showing it and setting up the toolbar. Two of the bound TextViews get
 * ParentPasswordClickListener instances that differ only in their second argument, 0 or 1. A null
 * lookup ends in a NullPointerException that names the missing resource.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.media.util.BaseActivity
import app.binding.ItemBinding
import parentcontrol.ParentPasswordClickListener
import views.ViewFinder

class ParentAddPasswordActivity : BaseActivity() {

    lateinit var binding: ItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and attachToRoot false, so the returned view is the
        // layout's own root, which must be a RelativeLayout for the binding below.
        val view = layoutInflater.inflate(2131558713, null, false)
        // Each required child view is checked; the first missing one is reported by its resource name
        var id = 2131361853
        // id is set before each lookup, so after a failure it still names the view that failed;
        // for example, a null third lookup leaves 2131362011 for the message.
        if (ViewFinder.findChildViewById(2131361853, view) as LinearLayout? != null) {
            id = 2131361999
            val view1 = ViewFinder.findChildViewById(2131361999, view) as TextView?
            if (view1 != null) {
                id = 2131362011
                val view2 = ViewFinder.findChildViewById(2131362011, view) as TextView?
                if (view2 != null) {
                    id = 2131362123
                    if (ViewFinder.findChildViewById(2131362123, view) as CardView? != null) {
                        id = 2131362249
                        val text = ViewFinder.findChildViewById(2131362249, view) as EditText?
                        if (text != null) {
                            id = 2131362254
                            val text1 = ViewFinder.findChildViewById(2131362254, view) as EditText?
                            if (text1 != null) {
                                id = 2131363074
                                if (ViewFinder.findChildViewById(2131363074, view) as TextView? != null) {
                                    // Only the two TextViews and the two EditTexts are kept; the
                                    // LinearLayout, the CardView and the last TextView are only
                                    // checked for presence.
                                    binding = ItemBinding(view as RelativeLayout, view1, view2, text, text1, 8)
                                    setContentView(binding.root as RelativeLayout)
                                    setupToolbar()
                                    (binding.textView as TextView).setOnClickListener(ParentPasswordClickListener(this, 0))
                                    (binding.imageView as TextView).setOnClickListener(ParentPasswordClickListener(this, 1))
                                    return
                                }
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
