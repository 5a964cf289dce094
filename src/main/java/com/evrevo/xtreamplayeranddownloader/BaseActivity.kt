/*
 * Base activity for the app's screens: it applies the saved theme and locale, keeps lifecycle
 * flags, listens for a refresh broadcast and for connectivity changes, and checks premium status
 * and app versions. onCreate sets up the handler, the dao, the subtitle folders, the refresh
 * receiver and the offline-sheet observer, and onDestroy unregisters that receiver. Preferences
 * and the current playlist are read lazily from App's shared fields and filled from storage on
 * first use. Activation checks use the billing utility on store installs and an HTTP status call
 * otherwise. Both paths end in onCheckedActivation, which subclasses hook directly or through
 * onPurchaseStateChanged.
 */
package com.evrevo.xtreamplayeranddownloader

import android.app.AlertDialog
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.DatabaseDAO
import com.evrevo.xtreamplayeranddownloader.database.DatabaseHelper
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.database.VersionResponse
import com.evrevo.xtreamplayeranddownloader.inAppBilling.MyInappBillingListener
import com.evrevo.xtreamplayeranddownloader.retrofit.RetrofitClient
import com.evrevo.xtreamplayeranddownloader.settings.LocaleHelper
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity
import com.briletra.inAppBilling.MyBillingUtility

import java.io.File

import kotlinx.coroutines.Job

import retrofit2.Response

open class BaseActivity : AppCompatActivity() {
    open lateinit var handler: Handler
    open lateinit var dao: DatabaseDAO
    /**
     * onResume, onPause and onStop set these three flags; isMyActivityRunning is true only between
     * onResume and the next onPause or onStop, and the store update dialog checks it before
     * showing.
     */
    var isStopped: Boolean = false
    var isPaused: Boolean = false
    var isMyActivityRunning: Boolean = false




    /**
     * Created at most once in onCreate and registered there; onDestroy unregisters it and sets it
     * back to null.
     */
    open var receiver1: BroadcastReceiver? = null
    var filterJob: Job? = null
    /**
     * Both are lateinit, so reading id or category (including through args and getEmbedSource)
     * before a subclass assigns them throws UninitializedPropertyAccessException.
     */
    open lateinit var id: String
    open lateinit var category: Category

    /**
     * Filled in onCreate from getExternalFilesDir, which returns null when shared storage is
     * unavailable, so both can stay null.
     */
    var movieSubsLang1Folder: File? = null
    var movieSubsLang2Folder: File? = null





    /**
     * While this is null, batteryRun neither updates the label nor reschedules itself.
     */
    open var bm: BatteryManager? = null
    open lateinit var controllerHandler: Handler

    open var tvBattery: TextView? = null
    open lateinit var batteryHandler: Handler
    /**
     * On touch devices it writes the capacity as a percentage (73 becomes "73%") and re-posts
     * itself every 10 seconds. On devices without touch it hides the label and stops repeating.
     */
    open val batteryRun: Runnable = object : Runnable {
        override fun run() {
            if (MyUtils.isTouchEnabled(this@BaseActivity)) {
                if (bm != null) {
                    val intProperty = bm!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    try {
                        if (tvBattery != null) tvBattery!!.text = intProperty.toString() + "%"
                        // This clears every pending callback on batteryHandler, not just this
                        // runnable, so only one repeat is ever queued.
                        batteryHandler.removeCallbacksAndMessages(null)
                        batteryHandler.postDelayed(this, 10000)
                    } catch (ignored: Throwable) {
                    }
                }
            } else {
                if (tvBattery != null) tvBattery!!.visibility = View.GONE
            }
        }
    }

    /**
     * The context returned by LocaleHelper.onAttach becomes the base, so this activity's resources
     * are resolved through it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Landscape sets App.isLand and hides the system bars. Portrait only clears the flag and does
     * not bring the bars back. Any other orientation value leaves App.isLand unchanged.
     */
    private fun adjustNavigationBarTransparency(newConfig: Configuration?) {
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            App.isLand = true
            hideSystemUI()
        } else if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            App.isLand = false
        }
    }

    /**
     * Without an immersive flag, the platform clears these hide flags on the next user touch, so
     * the bars can reappear.
     */
    open fun hideSystemUI() {
        drawStatus()
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Assigning LAYOUT_STABLE replaces the hide flags, but the translucent-status window flag set
     * by drawStatus stays; dontDrawStatus clears that flag.
     */
    open fun showSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Reads the live configuration on each access, unlike App.isLand, which only changes when
     * adjustNavigationBarTransparency runs.
     */
    val isLand: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * An undefined touchscreen type counts as touch here; only TOUCHSCREEN_NOTOUCH gives true.
     */
    val isNotTouch: Boolean
        get() = resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH


    fun drawStatus() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    fun dontDrawStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** The newer screens' name for [drawStatus]. */
    fun setTranslucentStatusBar() = drawStatus()

    /**
     * The mask keeps only the size bits, so both LARGE (3) and XLARGE (4) pass the >= LARGE test,
     * while NORMAL (2) fails.
     */
    fun isLargeScreen(): Boolean =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The colour a theme attribute resolves to in this activity's theme. */
    fun getThemeColor(attr: Int): Int {
        // resolveAttribute is called with resolveRefs true, so references are followed down to the
        // final value. If the attribute is missing, data keeps its default of 0.
        val value = android.util.TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** Called by MainActivity.onCreate; nothing in the tree says what they set up beyond the ads SDK. */
    open fun setupPlayer() {}
    /** What a screen hands the base to act for it; the player screens hand none. */
    open fun delegate(): base.ActivityDelegate? = null
    /** Tries the failed load or playback again. */
    open fun retry() {}
    /** The live player tries its stream again. */
    open fun retryPlayback() {}
    open fun setupSync() {}
    /**
     * The Mobile Ads SDK is initialised with this activity as its context.
     */
    open fun setupAds() {
        com.google.android.gms.ads.MobileAds.initialize(this)
    }

    /**
     * Only the View overload attaches the insets listener. Insets then flow through
     * onApplyWindowInsets to getRootView to onInsets, so a subclass overriding any link replaces
     * everything below it.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        if (view != null) ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { root: View, windowInset: WindowInsetsCompat
            -> onApplyWindowInsets(
                root,
                windowInset
            )
        }
    }

    /**
     * setTheme runs after super.onCreate but before any content is set, so views inflated later
     * use the chosen theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Values 1 to 7 pick the matching style and any other value falls back to Theme1; an
            // exception leaves the manifest theme in place.
            when (prefsX.appTheme) {
                1 -> setTheme(R.style.Theme1)
                2 -> setTheme(R.style.Theme2)
                3 -> setTheme(R.style.Theme3)
                4 -> setTheme(R.style.Theme4)
                5 -> setTheme(R.style.Theme5)
                6 -> setTheme(R.style.Theme6)
                7 -> setTheme(R.style.Theme7)
                else -> setTheme(R.style.Theme1)
            }
        } catch (ignored: Exception) {
        }


        // Passing the starting configuration means an activity created in landscape hides its bars
        // immediately.
        adjustNavigationBarTransparency(resources.configuration)


        movieSubsLang1Folder = getExternalFilesDir("movies_subs_lang1")
        movieSubsLang2Folder = getExternalFilesDir("movies_subs_lang2")


        // Bound to the main looper, so anything posted here runs on the UI thread; getUiHandler
        // and getMainHandler return this handler.
        handler = Handler(mainLooper)

        dao = LocalDb.dao(this)

        // A receiver that is already assigned is kept. Otherwise the new one recreates the
        // activity on the refresh action, which reruns onCreate and so reapplies the theme.
        if (receiver1 == null) {
            receiver1 = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "com.evrevo.xtreamplayeranddownloader.refresh") {
                        try {
                            this@BaseActivity.recreate()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.evrevo.xtreamplayeranddownloader.refresh")
        // From API 33 on, the not-exported flag keeps other apps' broadcasts for this action from
        // reaching the receiver; older versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver1, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(receiver1, intentFilter)
        }


        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed. Going offline shows the sheet and sets
        // wasOfflineOnce. The next true dismisses the sheet and calls networkReconnected once. A
        // first value of true only clears the flag.
        App.hasInternet?.observe(this) { b ->
            if (b){
                if (offlineSheet != null && offlineSheet.isAdded){
                    offlineSheet.dismiss()
                }
                if (wasOfflineOnce){
                    networkReconnected()
                }
                wasOfflineOnce = false
            } else {
                wasOfflineOnce = true
                if (!offlineSheet.isAdded){
                    offlineSheet.justShow(this@BaseActivity)
                }
            }
        }
        // Runs last, after the theme, the receiver and the observer are in place.
        checkStore()
    }

    /** The store/trial wall; screens that have one override it. */
    open fun checkStore() {}

    var wasOfflineOnce = false

    /**
     * The default refresh does nothing, so reconnecting only has an effect in screens that
     * override refresh or this method.
     */
    open fun networkReconnected() {
        MyUtils.log("networkReconnected()")
        refresh()
    }

    open fun refresh() {

    }
    

    /**
     * Computed once per activity, so later changes to App.playlist are not seen here. When neither
     * App nor the database has a playlist, it starts MyPlaylistsActivity and returns a placeholder
     * built from -1 and empty values.
     */
    open val playlist: Playlist by lazy {
        var playlist = App.playlist
        if (playlist == null) {
            MyUtils.log("Retriving playlist from DATABASE")
            val playlist1 = DatabaseHelper(this).retrieveCurrentPlaylist()
            if (playlist1 != null) {
                MyUtils.log("Retrieved playlist from DATABASE")
                App.playlist = playlist1
            } else {
                MyUtils.log("Retrieved playlist from DATABASE is null")
                startAct(MyPlaylistsActivity::class.java)
            }
            playlist = App.playlist
            if (playlist == null) {
                return@lazy Playlist(-1, "","", "", "", "", 0, true)
            }
        }
        playlist
    }


    /**
     * One sheet per activity; the isAdded checks in the observer keep it from being shown twice or
     * dismissed when it is not showing.
     */
    open val offlineSheet = OfflineSheet()






    /**
     * Only store installs check, at most once per 15 days (1_296_000_000 ms = 15 × 86_400_000).
     * The timestamp is saved before the request, so a failed request also waits the full period.
     */
    fun checkForVersionControl(){
        if (!prefsX.isInstalledFromPlaystore){
            return
        }

        val lastCheckForVersionControl = prefsX.lastCheckForVersionControl
        val currentTimeMillis = System.currentTimeMillis()

        if (currentTimeMillis - lastCheckForVersionControl >= 1_296_000_000/*15 days*/) {
            prefsX.lastCheckForVersionControl = currentTimeMillis

            MyUtils.log("Checking for checkForVersionControl...")

            val end_url = "https://vendor.example/api/get-available-version.php?type=android"
            MyUtils.log(end_url)
            // enqueue hands the callback either a response or a throwable; a null, failed or empty
            // response only logs t.
            enqueue(
                RetrofitClient.getApi().getAvailableVersion(end_url)
            ) {response: Response<VersionResponse>?, t: Throwable? ->
                if (response != null && response.isSuccessful && response.body() != null){
                    val body = response.body()!!
                    MyUtils.log("response successful.. getAvailableVersion")
                    MyUtils.log(body.toString())
                    // Only a reported current_version above 43 combined with
                    // make_smaller_versions_obsolete == 1 can mark this build obsolete.
                    if (body.current_version > 43){
                        if (body.make_smaller_versions_obsolete == 1){
                            // user_paid_state 0 applies to every user, -1 only to users without
                            // either premium flag, and 1 only to premium or lifetime users. Other
                            // values change nothing. The flag is only ever set to true here.
                            if (body.user_paid_state == 0){
                                prefsX.versionMadeObsolete =  true
                                prefsX.versionObsoleteReason = body.obsolete_reason
                                prefsX.versionObsoleteAction = body.action_url
                            }
                            if (body.user_paid_state == -1 && !prefsX.isPremiumUser && !prefsX.isLifetimePremiumUser){
                                prefsX.versionMadeObsolete =  true
                                prefsX.versionObsoleteReason = body.obsolete_reason
                                prefsX.versionObsoleteAction = body.action_url
                            }
                            if (body.user_paid_state == 1 && (prefsX.isPremiumUser || prefsX.isLifetimePremiumUser)){
                                prefsX.versionMadeObsolete =  true
                                prefsX.versionObsoleteReason = body.obsolete_reason
                                prefsX.versionObsoleteAction = body.action_url
                            }
                        }
                    }
                }else {
                    MyUtils.log("$t")
                }
            }
        }
    }


    /**
     * Store installs are throttled to once every 24 hours (86_400_000 ms), with the timestamp
     * saved before the check. The other branch has no throttle and queries on every call.
     */
    fun checkForUpdates(){

        if (prefsX.isInstalledFromPlaystore){
            val lastUpdateDialogShown = prefsX.lastUpdateDialogShown
            val currentTimeMillis = System.currentTimeMillis()

            if (currentTimeMillis - lastUpdateDialogShown >= 86_400_000/*24 hours*/) {
                MyUtils.log("Checking for updates....")
                prefsX.lastUpdateDialogShown = currentTimeMillis

                MyUtils.checkUpdates(this) {
                    // The dialog appears only if the activity is still resumed when
                    // MyUtils.checkUpdates invokes this lambda.
                    if (!this.isFinishing && !this.isDestroyed && this.isMyActivityRunning) {
                        val materialAlertDialogBuilder = AlertDialog.Builder(this).setCancelable(false)
                        materialAlertDialogBuilder.setTitle(getString(R.string.please_update))
                        materialAlertDialogBuilder.setMessage(getString(R.string.msg_update_available))
                        materialAlertDialogBuilder.setNegativeButton(getString(R.string.later)) { dialog, which -> dialog.dismiss() }
                        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok)) { _, _ -> MyUtils.rateNow(this) }
                        materialAlertDialogBuilder.create().show()
                    }
                }
            }

        }else {
            MyUtils.log("Checking for updates (custom)....")

            val end_url = "https://vendor.example/api/get-available-version.php?type=amazon"
            MyUtils.log(end_url)
            enqueue(
                RetrofitClient.getApi().getAvailableVersion(end_url)
            ) {response: Response<VersionResponse>?, t: Throwable? ->
                if (response != null && response.isSuccessful && response.body() != null){
                    MyUtils.log("response successful..")
                    val body = response.body()!!
                    // Showing a dialog on a finishing or destroyed activity fails, so a late
                    // response is dropped.
                    if (this.isFinishing || this.isDestroyed) return@enqueue
                    if (body.current_version > 43){
                        // With force_user 0 the dialog can be cancelled and gets a Later button.
                        // Any other value leaves only OK, and back cannot dismiss it.
                        val builder = AlertDialog.Builder(this)
                            .setCancelable(body.force_user == 0)
                            .setTitle(getString(R.string.please_update))
                            .setMessage(getString(R.string.msg_update_available))

                        if (body.force_user == 0){
                            builder.setNegativeButton(getString(R.string.later)) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }

                        // The OK button closes the update dialog and opens a second, cancellable
                        // message dialog.
                        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->

                            val moreInfoDialog = AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setMessage("Visit\n\nvendor.example\n\nfor details")
                                .create()
                            moreInfoDialog.show()


                        }
                        builder.create().show()
                    }else {
                        MyUtils.log("updates not avaialable")
                    }
                }else {
                    MyUtils.log("response NOT successful.." + response)
                }
            }
        }
    }


    /**
     * The default consumes all insets, so child views receive none unless a subclass overrides one
     * of the three hooks.
     */
    open fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    /** The newer screens' name for [onInsets]. */
    open fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat = getRootView(root, insets)

    /** The movie grid's name for [onInsets]. */
    open fun getRootView(root: View, insets: WindowInsetsCompat): WindowInsetsCompat = onInsets(root, insets)

    /**
     * Unregisters the receiver that onCreate registered, before the superclass tears the activity
     * down.
     */
    override fun onDestroy() {
        unregisterReceiver(receiver1)
        receiver1 = null
        super.onDestroy()
    }

    /**
     * replace removes whatever fragments are in the container. commit is asynchronous, and it
     * throws IllegalStateException after the state has been saved. A null fragment commits nothing
     * and returns false.
     */
    fun loadFragment(container: Int, fragment: Fragment?): Boolean {
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(container, fragment)
                .commit()
            return true
        }
        return false
    }

    /**
     * Store installs only, and skipped when the subscription flag is already set. The listener is
     * assigned on the instance from getInstance, replacing any listener it held. Connecting
     * triggers the in-app purchase query, whose result arrives in onPurchasesUpdated.
     */
    fun checkLifetimeActivation() {
        MyUtils.log("checkLifetimeActivation")
        if (prefsX.isInstalledFromPlaystore){
            MyUtils.log("print 1")
            if (prefsX.isPremiumUser) return
            MyUtils.log("print 2")
            val instance:MyBillingUtility = MyBillingUtility.getInstance(this)
            instance.myInappBillingListener = object: MyInappBillingListener(){
                override fun onConnectionReady() {
                    try {
                        MyUtils.log("checkLifetimeActivation onConnectionReady")
                        instance.queryPurchasesInAppsAsync()
                    } catch (ignored: Throwable) {
                    }
                }

                override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
                    MyUtils.log("checkLifetimeActivation onPurchasesUpdated list | isNull ${purchases == null} | size ${purchases?.size} | $purchases")
                    var activate = false
                    MyUtils.log("checkLifetimeActivation $purchases")
                    // Any purchase in PURCHASED state turns activation on, and unacknowledged ones
                    // are acknowledged. Pending purchases do not count, and a null or empty list
                    // clears the lifetime flag.
                    if (purchases != null && !purchases.isEmpty()){
                        for (i in purchases.indices){
                            if (purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED){
                                if (!purchases[i].isAcknowledged){
                                    //acknowledge
                                    instance.acknowledgePurchase(purchases[i])
                                }
                                activate = true
                            }
                        }
                    }
                    MyUtils.log("Allow Premium on lifetime = $activate")
                    prefsX.lifetimePremiumUser = activate
                    onCheckedActivation()
                }
            }
            try {
                instance.startConnection()
                MyUtils.log("checkLifetimeActivation starting connection")
            } catch (e: Throwable) {
                MyUtils.log("errrr " + e.message)
            }
        }
    }

    /**
     * Store installs query subscriptions through the same listener pattern and write premiumUser;
     * this is skipped for lifetime users. Other installs ask the server for a status code for this
     * device.
     */
    fun checkActivation() {
        MyUtils.log("checkActivation")
        if (prefsX.isInstalledFromPlaystore){
            if (prefsX.isLifetimePremiumUser) return
            val instance = MyBillingUtility.getInstance(this)
            instance.myInappBillingListener = object: MyInappBillingListener(){
                override fun onConnectionReady() {
                    try {
                        instance.queryPurchasesSubsAsync()
                    } catch (ignored: Throwable) {
                    }
                }

                override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
                    MyUtils.log("onPurchasesUpdated $purchases")
                    var activate = false
                    if (purchases != null && !purchases.isEmpty()){
                        for (i in purchases.indices){
                            if (purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED){
                                if (!purchases[i].isAcknowledged){
                                    //acknowledge
                                    instance.acknowledgePurchase(purchases[i])
                                }
                                activate = true
                            }
                        }
                    }
                    MyUtils.log("Allow Premium on Subscription = $activate")
                    prefsX.premiumUser = activate
                    onCheckedActivation()
                }
            }
            try {
                instance.startConnection()
            } catch (ignored: Throwable) {
            }
        }else {
            val device_info = MyUtils.getDeviceInfo()
            val end_url =
                "https://vendor.example/api/get-device-id-status-v2.php?device_id=" + prefsX.myDeviceID + "&device_info=" + device_info
            MyUtils.log(end_url)
            enqueue(
                RetrofitClient.getApi().getString(end_url)
            ) {body: Response<String?>?, t: Throwable? ->
                if (body != null && body.isSuccessful && body.body() != null){
                    MyUtils.log("body = " + body.body())
                    // Status 1 sets only premiumUser and 2 sets only lifetimePremiumUser, leaving
                    // the other flag as it was. Any other value, such as 0, clears both. A failed
                    // call changes nothing and skips onCheckedActivation.
                    val status = body.body()!!.toInt()
                    when (status){
                        1 -> {
                            MyUtils.log("isPremiumUser = true")
                            prefsX.premiumUser = true
                        }
                        2 -> {
                            MyUtils.log("isLifetimePremiumUser = true")
                            prefsX.lifetimePremiumUser = true
                        }
                        else -> {
                            MyUtils.log(" isPremiumUser = false  AND    isLifetimePremiumUser = false isOnTrial = true")
                            prefsX.lifetimePremiumUser = false
                            prefsX.premiumUser = false
                        }
                    }
                    onCheckedActivation()
                }else {
                    MyUtils.log("errrr in vendor $t")
                }
            }
        }
    }

    /**
     * Both activation paths end here; subclasses can override this or the onPurchaseStateChanged
     * hook it calls.
     */
    open fun onCheckedActivation() { onPurchaseStateChanged() }

    /** The newer screens' name for the hook after an activation check. */
    open fun onPurchaseStateChanged() {}


    override fun onResume() {
        super.onResume()
        //set the flage that it is running
        isMyActivityRunning = true
        isPaused = false
        isStopped = false

    }

    override fun onPause() {
        super.onPause()
        isMyActivityRunning = false
        isPaused = true
    }
    override fun onStop() {
        super.onStop()
        isMyActivityRunning = false
        isStopped = true
    }


    /**
     * The first activity to read this creates PrefsX and stores it in App.prefsX, and every later
     * activity reuses that shared instance.
     */
    open val prefsX: PrefsX by lazy {
        var prefs = App.prefsX
        if (prefs == null) {
            prefs = PrefsX(this)
            App.prefsX = prefs
            prefs = App.prefsX
        }
        prefs!!
    }


    // The newer screens' names for the preference store, the playlist and the UI handler.
    fun appPrefs(): PrefsX = prefsX
    fun prefs(): PrefsX = prefsX
    fun getPrefs(): PrefsX = prefsX
    fun prefStore(): PrefsX = prefsX
    fun preferenceStore(): PrefsX = prefsX
    fun preferences(): PrefsX = prefsX
    fun sharedPrefs(): PrefsX = prefsX
    fun settings(): PrefsX = prefsX
    val settings: PrefsX get() = prefsX
    val preferenceStore: PrefsX get() = prefsX
    // The parent-control screens' names for the preference store and the current playlist.
    val spm: PrefsX get() = prefsX
    val profile: Playlist get() = playlist

    /** The parent-control screens' call after setContentView: Up in the action bar, when the theme has one. */
    fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    fun playlist(): Playlist = playlist
    fun getCurrentPlaylist(): Playlist = playlist
    fun getUiHandler(): Handler = handler
    fun getMainHandler(): Handler = handler
    fun getAppPreferences(): PrefsX = prefsX
    val preferences: PrefsX get() = prefsX
    /**
     * Without this name, the getter would compile to getPrefs() and clash with the getPrefs
     * function above.
     */
    @get:JvmName("prefsValue")
    val prefs: PrefsX get() = prefsX

    /** The category screens' names for [category] (the intent's Category bundle). */
    val args: Category get() = category
    fun getEmbedSource(): Category = category

    /** Whether a screen runs its startup task (the playlist forms' remote fill): always. */
    open fun shouldRunStartupTask(): Boolean = true

    /** Hands the stored playlists to [onPlaylists] once the screen is laid out. */
    fun afterLayout(onPlaylists: (List<Playlist>) -> Unit) {
        // The post runs on the UI thread after the current frame's work; what getPlaylists does
        // with the callback is up to PlaylistDbHelper.
        window.decorView.post { PlaylistDbHelper.getPlaylists(this, onPlaylists) }
    }

    /** Screens that load their content from the network reload it here. */
    open fun loadContent() {}

    /** The series grid's name for [loadContent]. */
    open fun loadData() {}

    /** Run by the person page after its layout is set; nothing in the tree says it asks for any permission. */
    open fun permissions() {}

    /** A large screen lays the person page out in two panes (its image slider then cycles). */
    val dualPane: Boolean get() = isLargeScreen()

    /**
     * All five names call the same AppUtils.setupWindow(this); they differ only in name.
     */
    fun setupWindow() = app.media.util.AppUtils.setupWindow(this)
    fun setupViews() = app.media.util.AppUtils.setupWindow(this)
    fun setupContentView() = app.media.util.AppUtils.setupWindow(this)
    fun finishSetup() = app.media.util.AppUtils.setupWindow(this)
    fun setupLabels() = app.media.util.AppUtils.setupWindow(this)

    /**
     * Checks the UI mode type, not input hardware, so a television with touch input still returns
     * true, unlike isNotTouch.
     */
    fun isTvDevice(): Boolean =
        (getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

}
