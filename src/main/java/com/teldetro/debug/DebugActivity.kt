/*
 * Runs a debug screen that opens two option dialogs: one builds plain-text diagnostic reports and
 * one prepares a restart. Reports are assembled from cached init JSON, values read through
 * networkFactory.utils, package info, Build constants and the sticky battery broadcast, then
 * passed to ReportDetailActivity as a string extra. Restart choices write an attribute and a
 * restart flag to the "AresDebug" cache, then call the device endpoint. On success the first-run
 * flags are stored and the activity finishes with a "restart" result. The device token comes in
 * through the builder's "token" extra and is read in onCreate before any click can use it.
 */
package com.teldetro.debug

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.toast
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.InitResponse
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.debug.databinding.ActivityShakeDetectorBinding
import okhttp3.Response
import org.koin.android.ext.android.inject

class DebugActivity : AresActivity<ActivityShakeDetectorBinding>() {
    /**
     * Returns the same layout that onCreate also passes to setContentView; initViews looks up its
     * click targets by id in that layout.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_debug
    }

    /**
     * Sets the shared flag on every resume, so it stays true while the screen is paused or stopped
     * until onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()
        isAlive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isAlive = false
    }

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every DebugActivity instance,
         * and whichever instance calls onResume or onDestroy last decides it.
         */
        var isAlive :Boolean =false
    }


    private val networkFactory: NetworkFactory by inject()
    /**
     * Stays empty until onCreate reads the "token" extra; getString with a default keeps it empty
     * when the extra is absent, and every request path is built from it.
     */
    private var deviceToken: String=""

    enum class ReportType {
        DEVICE, ARES_APPLICATON, LOCAL_STORAGE, REFFERALS_MANAGER, PLAYSTORE_MANAGER, AD_MANAGER, FULL
    }

    enum class RestartType {
        ADJUST_FACEBOOK, ADJUST_GOOGLE, ADJUST_TWITTER, ADJUST_INSTAGRAM, FACEBOOK, GOOGLE
    }

    /**
     * Puts the token under the key "token", the same key onCreate reads, so this builder is how
     * callers hand the device token to the screen.
     */
    class DebugActivityBuilder(val deviceToken: String) {
        fun build(context: Context): Intent {
            val intent = Intent(context, DebugActivity::class.java)
            intent.putExtra("token", deviceToken)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)

        // When the intent has no extras, apply is skipped and deviceToken keeps its empty initial
        // value.
        intent.extras?.apply {
            deviceToken = getString("token", "")
        }

        initViews()
        supportActionBar?.title = "Ares Debug"
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes the activity, but the call still falls through to super and
            // returns its result.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires the three click targets: two open option dialogs and one sends the device request at
     * once, with no confirmation step.
     */
    private fun initViews() {
        findViewById<LinearLayout>(R.id.reportsLL).setOnClickListener {
            showReportOptions()
        }
        findViewById<LinearLayout>(R.id.restartLL).setOnClickListener {
            showRestartOptions()
        }
        findViewById<RelativeLayout>(R.id.deleteDeviceRL).setOnClickListener {
            deleteDeviceFromService(deviceToken)
        }
    }

    private fun showRestartOptions() {
        // Each choice writes to the cache first and only then calls the network, so those writes
        // stay even if the request later fails; an ADJUST_ choice and its plain counterpart write
        // identical values, for example GOOGLE and ADJUST_GOOGLE both write "google".
        RestartOptionsFragment.newInstance().apply {
            onrestartOptionsClickedListenet = object : RestartOptionsFragment.RestartOptionsClickedListenet {
                override fun onRestartOptionsClicked(type: RestartType) {
                    // A new CacheManager named "AresDebug" is created on every click; the values
                    // it writes are the ones a restart is meant to pick up.
                    val cache = CacheManager(applicationContext, "AresDebug")
                    when (type) {
                        RestartType.ADJUST_FACEBOOK -> {
                            cache.write("adjust_attribute", "facebook")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }
                        RestartType.ADJUST_GOOGLE -> {
                            cache.write("adjust_attribute", "google")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }

                        RestartType.ADJUST_TWITTER -> {
                            cache.write("adjust_attribute", "twitter")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }

                        RestartType.ADJUST_INSTAGRAM -> {
                            cache.write("adjust_attribute", "instagram")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }

                        RestartType.FACEBOOK -> {
                            cache.write("adjust_attribute", "facebook")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }

                        RestartType.GOOGLE -> {
                            cache.write("adjust_attribute", "google")
                            cache.write("isDeeplinkRestart", true)
                            callForgetAndCloseApp(deviceToken)
                        }

                    }

                }

            }
        }.show(supportFragmentManager, "RestartOptionsFragment")


    }

    /**
     * Sends a GET to "devices/<token>" with an empty body. On success it marks the next launch as
     * a first run in two places (utils.storeIsFirst and the "isFirst" key of the "AresNetwork"
     * cache) and then returns RESULT_OK with "restart"=true, so a caller that started this screen
     * for a result can restart the app. Network errors and API failures are only logged and the
     * screen stays open.
     */
    private fun callForgetAndCloseApp(deviceToken: String) {
        networkFactory.call("devices/$deviceToken", NetworkFactory.RequestType.GET, bodyParams = hashMapOf<String, String>(),
                callBack = object : AresNetworkResponseListener {
                    override fun OnSuccess(response: Response) {
                        super.OnSuccess(response)
                        networkFactory.utils.storeIsFirst(true)
                        CacheManager(applicationContext, "AresNetwork").write("isFirst", true)
                        val intent = Intent()
                        intent.putExtra("restart", true)
                        // setResult has to come before finish, because finish delivers the result
                        // set at that moment to the caller.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun OnNetworkError() {
                        super.OnNetworkError()
                        Log.e("error", "fail")
                    }

                    override fun OnFail(aresApiCallException: AresApiCallException) {
                        super.OnFail(aresApiCallException)
                        Log.e("error", "fail")
                    }
                })
    }

    /**
     * Makes the same request and the same first-run writes as callForgetAndCloseApp, but only
     * shows a toast instead of setting a result and finishing. Failures are logged and give the
     * user no feedback.
     */
    private fun deleteDeviceFromService(deviceToken: String) {
        networkFactory.call("devices/$deviceToken", NetworkFactory.RequestType.GET, bodyParams = hashMapOf<String, String>(),
                callBack = object : AresNetworkResponseListener {
                    override fun OnSuccess(response: Response) {
                        super.OnSuccess(response)
                        networkFactory.utils.storeIsFirst(true)
                        CacheManager(applicationContext, "AresNetwork").write("isFirst", true)
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread whichever thread delivers the callback.
                        runOnUiThread { toast(this@DebugActivity, "Device deleted") }
                    }

                    override fun OnNetworkError() {
                        super.OnNetworkError()
                        Log.e("error", "fail")
                    }

                    override fun OnFail(aresApiCallException: AresApiCallException) {
                        super.OnFail(aresApiCallException)
                        Log.e("error", "fail")
                    }
                })
    }

    private fun showReportOptions() {
        // Maps each ReportType to its builder method. The chosen report is built in full as a
        // string before ReportDetailActivity is started with it.
        ReportOptionsFragment.newInstance().apply {
            setReportOptionsClickedListener(object : ReportOptionsFragment.ReportOptionsClickedListener {
                override fun reportOptionClicked(type: ReportType) {
                    when (type) {
                        ReportType.DEVICE -> {
                            startReportDetailActivityWithReport(buildDeviceReport())
                        }

                        ReportType.ARES_APPLICATON -> {
                            startReportDetailActivityWithReport(buildAresApplicationReport())
                        }

                        ReportType.LOCAL_STORAGE -> {
                            startReportDetailActivityWithReport(buildLocalStorageReport())
                        }

                        ReportType.REFFERALS_MANAGER -> {
                            startReportDetailActivityWithReport(buildRefferalsManagerReport())
                        }

                        ReportType.PLAYSTORE_MANAGER -> {
                            startReportDetailActivityWithReport(buildPlayStoreManagerReport())
                        }

                        ReportType.AD_MANAGER -> {
                            startReportDetailActivityWithReport(buildAdManagerReport())
                        }

                        ReportType.FULL -> {
                            startReportDetailActivityWithReport(buildFullReport())
                        }
                    }
                }
            })
        }.show(supportFragmentManager, "ReportOptionsFragment")

    }

    /**
     * Joins the sections in a fixed order: ads, application, device, local storage, play store,
     * referrals. This is a different order from the enum. Each section starts with three newlines,
     * which keeps the sections apart.
     */
    private fun buildFullReport(): String {
        return "" + buildAdManagerReport() + buildAresApplicationReport() + buildDeviceReport() + buildLocalStorageReport() +
                buildPlayStoreManagerReport() + buildRefferalsManagerReport()
    }

    /**
     * Reads no state: every value is a literal (true or "-"), so this section is the same on every
     * device.
     */
    private fun buildAdManagerReport(): String {

        return  "\n\n\nShow Ads :\n" +
                "${true}" + "\n---------------------------\n" +
                "Advertising Identifier : \n${"-"}" + "\n---------------------------\n" +

                "Interstatial Ads provider : \n${"-"}" + "\n" + "---------------------------\n" +
                "Native Ads provider : \n${"-"}" + "\n" + "---------------------------\n" +
                "Ads Interval : \n${"-"}\n" + "---------------------------\n"

    }

    /**
     * Parses the cached init response with Gson on each call. When the cache is empty, initModel
     * stays null and the elvis operator prints false for enable_ads.
     */
    private fun buildPlayStoreManagerReport(): String {
        val initResponse = networkFactory.utils.readInitResponse()
        var initModel: InitResponse? = null
        if (initResponse.isNotEmpty()) {
            initModel = Gson().fromJson(initResponse, InitResponse::class.java)
        }

        return  "\n\n\nShow Ads :\n" +
                "${initModel?.let { initModel.meta.enable_ads }
                        ?: false}" + "\n---------------------------\n" +

                "Advertising Identifier : \n${"-"}" + "\n---------------------------\n" +

                "Interstatial Ads provider : \n${"-"}" + "\n" + "---------------------------\n" +
                "Native Ads provider : \n${"-"}" + "\n" + "---------------------------\n" +
                "Ads Interval : \n${"-"}\n" + "---------------------------\n"

    }

    /**
     * Uses the same empty-cache rule for adjust_enabled, which prints false when nothing is
     * cached. The Adjust ids and attributes are read through utils, with the attributes printed by
     * toString(); all other rows are fixed dashes.
     */
    private fun buildRefferalsManagerReport(): String {
        val initResponse = networkFactory.utils.readInitResponse()
        var initModel: InitResponse? = null
        if (initResponse.isNotEmpty()) {
            initModel = Gson().fromJson(initResponse, InitResponse::class.java)
        }

        return  "\n\n\nIs Adjust enabled :\n" +
                "${initModel?.let { initModel.meta.adjust_enabled }
                        ?: false}" + "  \n---------------------------\n" +

                "Adjust Ad ID : \n${networkFactory.utils.readAdjustId()}" + "\n---------------------------\n" +


                "Adjust Idfa ID : \n${networkFactory.utils.readAdjustIdfaId()}" + "\n" + "---------------------------\n" +
                "Adjust Attributes : \n${networkFactory.utils.readAdjustAttrs().toString()}" + "\n" + "---------------------------\n" +
                "Facebook deeplink : \n${"-"}" + "\n" + "---------------------------\n" +
                "Google Ad Events : \n${"-"}" + "\n" + "---------------------------\n" +
                "Google Ad Events Queries : \n${"-"}" + "\n" + "---------------------------\n" +
                "Google Ad Events Headers : \n${"-"}" + "\n" + "---------------------------\n" +
                "Google Ad Events Response : \n${"-"}" + "\n" + "---------------------------\n" +
                "Landing Configuration : \n${"-"}" + "\n" + "---------------------------\n" +
                "Default Landing Configurations : \n${"-"}\n" + "---------------------------\n"

    }

    /**
     * Serializes data and meta back to JSON separately and pretty-prints each one. With an empty
     * cache both strings stay "", and formatString("") returns "", so only the headings appear.
     */
    private fun buildLocalStorageReport(): String {
        val initResponse = networkFactory.utils.readInitResponse()
        var initModelJson = ""
        var initMetaJson = ""
        if (initResponse.isNotEmpty()) {
            val gson = Gson()
            val initModel = gson.fromJson(initResponse, InitResponse::class.java)
            initModelJson = gson.toJson(initModel.data)
            initMetaJson = gson.toJson(initModel.meta)
        }

        return "\n\n\nCached Inıt data :\n" +
                "---------------------------\n" +
                "${formatString(initModelJson)}" + "\n \n \n" + "Cached Inıt meta :\n" + "---------------------------\n" +
                "${formatString(initMetaJson)}\n \n \n"

    }

    /**
     * Reads the package name, version name and version code from PackageManager for this app's own
     * package, which is installed, so getPackageInfo is not expected to throw here. The
     * environment, is_verified and SDK setup rows are literals, not checks.
     */
    private fun buildAresApplicationReport(): String {
        val premiumState = networkFactory.utils.readIsPremium()

        return  "\n\n\nPackage Name :\n" +
                "${applicationContext.packageName}" + "\n" + "---------------------------\n" +

                "Application Version :\n${applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName}" + "\n" + "---------------------------\n" +
                "Application Build Number :\n${applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode}" + "\n" + "---------------------------\n" +
                "Current Networking Enviroment :\n${"Test"}" + "  \n---------------------------\n" +

                "Ares SDK Version :\n${"  " + Utils.aresVersion}" + " \n" + "---------------------------\n" +
                "Stores :" + "\n" +
                "  Device id : ${networkFactory.utils.readDeviceUDID()} \n  Secret : ${networkFactory.utils.getDeviceSecret()}" + " \n  Hash : -" + " \n Hash verification : -" + " \n  Premium state : ${premiumState}" + " \n  Push Token : ${networkFactory.utils.readUserToken()}\n" +

                "---------------------------\n" +
                "Current is_verified state :" + "\n" + "${false}" + " :\n" +

                "SDK setup status :\n" +
                "Adjust : ${true} \n" +
                " Facebook : ${true} \n" +
                " Fabric : ${true} \n" +
                " Firebase : ${true} \n"
    }

    private fun buildDeviceReport(): String {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns its last
        // Intent right away; the receiver itself does nothing, and only the returned Intent is
        // read.
        val intent = registerReceiver(dummyReciever(), intentFilter)
        val display = windowManager.defaultDisplay
        val realSize = Point()
        // Uses getSize rather than getRealSize, so the width and height exclude areas taken by
        // system decorations even though the variable is named realSize.
        display.getSize(realSize)
        val width = realSize.x
        val height = realSize.y

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionCode = packageInfo.versionCode
        val versionName = packageInfo.versionName

        // A null battery Intent gives -1, which matches neither status, so the device is then
        // reported as not charging; a full battery counts as charging.
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

        val batteryLevel = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val batteryScale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Float division gives a percentage: a level of 45 on a scale of 100 gives 45.0, printed
        // after a '%'. When the Intent is null, both values fall back to -1 and the result is
        // 100.0.
        val batteryLevelPercentage = (batteryLevel / batteryScale.toFloat() * 100)
        // getInt without a default throws Settings.SettingNotFoundException when the setting is
        // missing; the stored brightness is normally 0–255.
        val scrBrightness = Settings.System.getInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        val processSignal = Build.VERSION.RELEASE
        // Each iteration reads the field with a fresh Any() as receiver; for static fields the
        // receiver is ignored. The field whose value is this SDK level names the OS version, and
        // the exceptions are only printed, so a failing field never stops the loop.
        var osName = ""
        for (field in Build.VERSION_CODES::class.java.fields) {
            val codeName: String = field.name
            try {
                if (field.getInt(Any()) == Build.VERSION.SDK_INT) osName = codeName
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }

       // MANUFACTURER and MODEL are joined with no separator, and osName stays "" when no
       // VERSION_CODES field matched SDK_INT.
       return  "\n\n\nDevice Name : \n${Build.MANUFACTURER + Build.MODEL}" + "\n" + "---------------------------\n" +
                "Screen Size: \nwidht :" + "$width" + " \n height : $height \n" + "---------------------------\n" +
                "Os version: \n${Build.VERSION.SDK_INT}  $osName  ${Build.VERSION.RELEASE}  \n" + "---------------------------\n" +
                "Battery state: \nBattery Level :     %${batteryLevelPercentage}" + "  isCharing : ${isCharging}" + " \n" + "---------------------------\n" +
                "Screen Bightness: " + "\n" + " $scrBrightness \n"

    }

    /**
     * Starts ReportDetailActivity with the text under the key "report"; a call with no argument
     * sends an empty string.
     */
    fun startReportDetailActivityWithReport(report: String = "") {
        val intent = Intent(this, ReportDetailActivity::class.java)
        intent.putExtra("report", report)
        startActivity(intent)

    }

    // pretty-prints JSON text by breaking lines and indenting
    // with tabs around brackets, braces and commas
    fun formatString(text: String): String {

        // Builds the output in one pass over the characters, carrying the current indent as a
        // string of tabs.
        val json = StringBuilder()
        var indentString = ""

        // Traced on {"a":1,"b":[2]} this gives "\n{\n\t\"a\":1,\n\t\"b\":\n\t[\n\t\t2\n\t]\n}":
        // every opener starts on its own line, and its contents are indented one tab deeper.
        for (i in 0 until text.length) {
            val letter = text[i]
            when (letter) {
                '{', '[' -> {
                    // An opener is printed at the outer indent, then the indent grows and the next
                    // line starts at the new depth.
                    json.append(
                            "\n" + indentString + letter + "\n")
                    indentString += "\t"
                    json.append(indentString)
                }
                '}', ']' -> {
                    // The indent shrinks before the closer is printed, so a closer lines up with
                    // its opener; with no tab left, replaceFirst leaves the indent empty and the
                    // loop carries on.
                    indentString = indentString.replaceFirst("\t".toRegex(), "")
                    json.append("\n" + indentString + letter)
                }
                ',' -> {
                    // After a comma a new line starts at the current depth, so the next entry
                    // lines up with the previous one.
                    json.append(("" + letter + "\n"))
                    json.append(indentString)
                }

                else -> json.append(letter)
            }
        }
        return json.toString()
    }

    /**
     * Exists only so registerReceiver has a receiver when buildDeviceReport fetches the sticky
     * battery Intent; it ignores every broadcast it receives.
     */
    class dummyReciever : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
        }
    }
}
