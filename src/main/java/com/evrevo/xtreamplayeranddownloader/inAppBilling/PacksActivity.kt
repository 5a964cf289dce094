/*
 * Shows the purchase options screen: a list of Pack entries is built, handed to a
 * SeasonPackAdapter, and a shared PackBillingSession is connected with a PackDetailsLoader bound
 * to that adapter. Which list is built depends on prefs().hasPlans(): four plan entries, or two
 * entries labelled restore purchases and go to Google Play. When prefs report an active
 * subscription or lifetime purchase, the list and title are hidden in favour of the empty layout.
 * The two flags captured in onCreate are compared in onPurchaseStateChanged, so a later change to
 * either rebuilds the activity.
 */
package com.evrevo.xtreamplayeranddownloader.inAppBilling

import app.adapters.SeasonPackAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import billing.PackBillingSession
import com.evrevo.xtreamplayeranddownloader.R
import listener.ActivityClickListener
import app.billing.ui.PackDetailsLoader
import app.media.util.ActionHandler
import app.media.util.BaseActivity
import viewbinding.PlaylistItemBinding

class PacksActivity : BaseActivity() {

    lateinit var binding: PlaylistItemBinding
    lateinit var list: ArrayList<Pack>
    /**
     * Snapshot of prefs().isSubscribed() as the screen was drawn; lifetime below holds the same
     * for isLifetime().
     */
    private var subscribed = false
    private var lifetime = false

    override fun onPurchaseStateChanged() {
        // Recreates only when a flag differs from its snapshot. The new onCreate takes fresh
        // snapshots, so a repeated notification with unchanged prefs does not recreate again.
        if (prefs().isSubscribed() != subscribed ||
            prefs().isLifetime() != lifetime
        ) recreate()
    }

    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout()
        )
        // Edge-to-edge drawing is enabled in onCreate, so without this padding the content would
        // sit under the system bars and cutout. Returning CONSUMED stops child views from
        // receiving the insets again.
        binding.rootView.setPadding(b.left, b.top, b.right, b.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before setContentView, because onApplyWindowInsets reads it and would
        // throw on an uninitialized lateinit.
        binding = PlaylistItemBinding.inflate(layoutInflater)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        setContentView(binding.rootView)
        binding.backButton.setOnClickListener(ActivityClickListener(this, 14))

        // The three renewing plans carry 30, 180 and 365 in the seventh argument, matching their
        // described monthly, six-month and yearly renewal. The one-time entry carries -1.
        list =
            if (prefs().hasPlans())
                arrayListOf(
                    Pack(1, "xtream.monthly", 1, "", getString(R.string.price_monthly), "⦿ Auto renews every month \n⦿ Cancel anytime in your subscriptions", 30, 0f, "", 1),
                    Pack(1, "xtream.semi_annual", 5, "", getString(R.string.price_semi_annual), "⦿ Auto renews every 6-months \n⦿ Cancel anytime in your subscriptions", 180, 0f, "", 1),
                    Pack(1, "xtream.yearly", 10, "", getString(R.string.price_yearly), "⦿ Auto renews every year \n⦿ Cancel anytime in your subscriptions", 365, 0f, "", 1),
                    Pack(1, "xtream.onetime", 0, "", getString(R.string.price_one_time), "", -1, 0f, "", 2)
                )
            else
                arrayListOf(
                    Pack(1, "", 0, "", getString(R.string.restore_purchases), "", 0, 0f, "", 4),
                    Pack(1, "", 0, "", getString(R.string.go_to_google_play), "", 0, 0f, "", 3)
                )

        // The adapter is filled before visibility is decided, so it still holds the list when the
        // empty layout replaces it.
        SeasonPackAdapter().also { a ->
            binding.recyclerView.adapter = a
            a.setOnItemClickListener(ActionHandler(this, 9))
            a.addItems(list)

            if (prefs().isSubscribed() || prefs().isLifetime()) {
                binding.recyclerView.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                // The thanks message formats prefs().getPrice() into the string only when there
                // are no plans; otherwise the layout's own message text stays.
                if (!prefs().hasPlans()) binding.messageText.text = getString(R.string.thanks_for_using_pro_version_you_are_now_subscribed_to_the_sku_plan, prefs().getPrice())
            }

            // Taken after the UI has been set from the same prefs, so the snapshots match what the
            // screen shows.
            subscribed = prefs().isSubscribed()
            lifetime = prefs().isLifetime()

            // Create the shared billing session on first use
            if (PackBillingSession.instance == null) PackBillingSession.instance = PackBillingSession(this)
            // Every onCreate, including after recreate, points the shared session at a loader for
            // this activity's new adapter before connect() is called.
            PackBillingSession.instance!!.let { s ->
                s.detailsLoader = PackDetailsLoader(this,s,a)
                s.connect()
            }
        }
        // Asks the store (or the vendor, on other installs) whether this user paid; a change
        // rebuilds the screen through onPurchaseStateChanged.
        checkActivation()
        checkLifetimeActivation()
    }

    companion object { const val ZERO = 0x0 }
}
