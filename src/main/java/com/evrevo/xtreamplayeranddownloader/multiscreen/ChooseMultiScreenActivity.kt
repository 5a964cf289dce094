/*
 * Shows five image choices. A click on each image creates a ChoiceClickListener with that image's
 * index, from 0 to 4. openMultiScreen starts MultiScreenActivity with the chosen value in the
 * "choice" extra and then closes this chooser.
 */
package com.evrevo.xtreamplayeranddownloader.multiscreen

import items.PlaylistItemBinding

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import app.media.util.BaseActivity

import handlers.ChoiceClickListener

import utils.ViewLookup

class ChooseMultiScreenActivity : BaseActivity() {
    lateinit var binding: PlaylistItemBinding

    /**
     * The value is passed unchanged as the int extra "choice". finish() removes this chooser, so
     * going back from MultiScreenActivity skips it.
     */
    fun openMultiScreen(choice: Int) {
        val intent = Intent(this@ChooseMultiScreenActivity, MultiScreenActivity::class.java)
        intent.putExtra("choice", choice)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is later cast to FrameLayout.
        val view = layoutInflater.inflate(2131558439, null, false)
        // Each required view is looked up in turn; the first missing one is reported below.
        var missingId = 2131361991
        val firstChoice = ViewLookup.findChild(2131361991, view) as ImageView?
        if (firstChoice != null) {
            missingId = 2131361992
            val secondChoice = ViewLookup.findChild(2131361992, view) as ImageView?
            if (secondChoice != null) {
                missingId = 2131361993
                val thirdChoice = ViewLookup.findChild(2131361993, view) as ImageView?
                if (thirdChoice != null) {
                    missingId = 2131361994
                    val fourthChoice = ViewLookup.findChild(2131361994, view) as ImageView?
                    if (fourthChoice != null) {
                        missingId = 2131361995
                        val fifthChoice = ViewLookup.findChild(2131361995, view) as ImageView?
                        if (fifthChoice != null) {
                            missingId = 2131362123
                            // The CardView is only checked for presence and is not passed to the
                            // binding.
                            if ((ViewLookup.findChild(2131362123, view) as CardView?) != null) {
                                // Built only after all six lookups succeed; the trailing 2 is
                                // passed through unchanged.
                                binding = PlaylistItemBinding(view as FrameLayout, firstChoice, secondChoice, thirdChoice, fourthChoice, fifthChoice, 2)
                                setContentView(binding.rootView as FrameLayout)
                                (binding.firstImage as ImageView).setOnClickListener(ChoiceClickListener(this, 0))
                                (binding.secondImage as ImageView).setOnClickListener(ChoiceClickListener(this, 1))
                                (binding.thirdImage as ImageView).setOnClickListener(ChoiceClickListener(this, 2))
                                (binding.fourthImage as ImageView).setOnClickListener(ChoiceClickListener(this, 3))
                                (binding.fifthImage as ImageView).setOnClickListener(ChoiceClickListener(this, 4))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first view that was
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
