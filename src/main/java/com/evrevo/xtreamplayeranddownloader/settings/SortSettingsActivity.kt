/*
 * Shows a screen of sort choices grouped as order, mode, view, type, field and date, and ties each
 * choice to shared listeners. During creation each option's checked state is copied from the
 * matching settings() value. Only after that does each option get a SortCheckedListener carrying
 * its own integer code. Window insets are split between the root, which takes the side and bottom
 * insets, and the content area, which takes the top. Destroying the screen broadcasts a refresh
 * action to any registered receiver.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import app.media.util.BaseActivity
import binding.SortSettingsBinding
import com.evrevo.xtreamplayeranddownloader.R
import listener.SortClickListener
import listeners.SortCheckedListener

class SortSettingsActivity : BaseActivity() {
    companion object {
        /**
         * The order options test only 1 to 3, so a stored order of 0 leaves all three unchecked.
         */
        const val DEFAULT_ORDER = 0
    }

    /**
     * Set in onCreate and read by onApplyWindowInsets, so an inset callback arriving before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: SortSettingsBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root is attached only later by setContentView.
        binding = SortSettingsBinding.bind(layoutInflater.inflate(R.layout.sort_settings, null))
        
        // The second listener argument selects which action the shared listener runs
        binding.apply {
            backButton.setOnClickListener(SortClickListener(this@SortSettingsActivity, 23))
            
            // An option is checked only when the stored value equals its number; a value outside 1
            // to 3 checks none of these.
            orderOption1.isChecked = settings().order() == 1
            orderOption2.isChecked = settings().order() == 2
            orderOption3.isChecked = settings().order() == 3
            
            modeOption1.isChecked = settings().mode() == 1
            modeOption2.isChecked = settings().mode() == 2
            modeOption3.isChecked = settings().mode() == 3
            
            viewOption1.isChecked = settings().view() == 1
            viewOption2.isChecked = settings().view() == 2
            viewOption3.isChecked = settings().view() == 3
            
            // Listeners are attached after all checked states are set, so restoring them fires no
            // callback. The code passed is not the option's value: orderOption1 matches order() 1
            // but sends 22.
            orderOption1.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 22))
            orderOption2.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 23))
            orderOption3.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 24))
            
            modeOption1.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 25))
            modeOption2.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 0))
            modeOption3.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 1))
            
            viewOption1.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 2))
            viewOption2.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 3))
            viewOption3.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 4))

            // Type values are 4, 7, 8, 9 and 10, and each option's name gives the value it tests.
            typeOption4.isChecked = settings().type() == 4
            typeOption7.isChecked = settings().type() == 7
            typeOption8.isChecked = settings().type() == 8
            typeOption9.isChecked = settings().type() == 9
            typeOption10.isChecked = settings().type() == 10

            typeOption4.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 10))
            typeOption7.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 18))
            typeOption8.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 19))
            typeOption9.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 20))
            typeOption10.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 21))

            // Field also uses 9 and 10 like type, but each group compares against its own
            // settings() getter.
            fieldOption5.isChecked = settings().field() == 5
            fieldOption11.isChecked = settings().field() == 11
            fieldOption12.isChecked = settings().field() == 12
            fieldOption9.isChecked = settings().field() == 9
            fieldOption10.isChecked = settings().field() == 10

            fieldOption5.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 5))
            fieldOption11.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 6))
            fieldOption12.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 7))
            fieldOption9.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 8))
            fieldOption10.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 9))
            
            // Sort by date options
            dateOption6.isChecked = settings().date() == 6
            dateOption13.isChecked = settings().date() == 13
            dateOption14.isChecked = settings().date() == 14
            dateOption7.isChecked = settings().date() == 7
            dateOption8.isChecked = settings().date() == 8
            dateOption9.isChecked = settings().date() == 9
            dateOption10.isChecked = settings().date() == 10
            
            // Codes follow the numeric order 6 to 14, so dateOption13 and dateOption14 get the
            // last codes 16 and 17 though they are checked second and third above.
            dateOption6.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 11))
            dateOption7.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 12))
            dateOption8.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 13))
            dateOption9.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 14))
            dateOption10.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 15))
            dateOption13.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 16))
            dateOption14.setOnCheckedChangeListener(SortCheckedListener(this@SortSettingsActivity, 17))
        }
        
        // Enable EdgeToEdge
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        
        // Content is set after edge-to-edge is enabled, so the layout draws under the transparent
        // dark bars and relies on the inset padding below.
        setContentView(binding.root)
        setupLabels()
    }

    override fun onDestroy() {
        // Sent on every destroy, whether or not any option changed, as a broadcast carrying only
        // the action string.
        this.sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.refresh"))
        super.onDestroy()
    }

    override fun onApplyWindowInsets(
        root: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Merging system bars with the display cutout gives each side the larger of the two
        // insets, keeping content clear of a notch.
        val statusBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout() // Notch safe
        )
        
        // Apply padding to our custom header/content area
        binding.root.setPadding(statusBars.left, 0, statusBars.right, statusBars.bottom)
        // The root gets zero top padding, so the top inset lands only here. For example, a 24 px
        // top inset gives 44 px, while the other sides keep their existing padding.
        binding.content.setPadding(
            binding.content.paddingLeft,
            statusBars.top + 20, // Top inset plus 20
            binding.content.paddingRight,
            binding.content.paddingBottom
        )
        
        // CONSUMED stops these insets from reaching child views, so no child pads for the bars a
        // second time.
        return WindowInsetsCompat.CONSUMED
    }
}
