/*
 * Hosts the screen that sends a Wi-Fi SSID, password and BLE device name to a BleLinker so it can
 * configure a nearby device. BleLinker reports back through the OnLinkListener callbacks, which
 * update a scrolling message area, a progress dialog and an alert dialog. The callbacks also drive
 * the isFinish, isError and mac fields. Those fields decide the result Intent returned to the
 * caller, which always uses RESULT_OK and carries "res" ("OK" or "ERROR"), "mac" and "ssid"
 * extras. The link button is enabled only while Wi-Fi is connected and Bluetooth is on, and
 * permissions are rechecked in every onStart before the form is filled.
 */
package com.taldania.wifible

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.taldania.wifible.utils.EyeEditText
import com.taldania.wifible.utils.LinkedModule
import com.taldania.wifible.utils.LinkingError
import com.taldania.wifible.utils.LinkingProgress
import com.taldania.wifible.utils.OnLinkListener
import com.taldania.wifible.utils.PermissionsUtils
import com.taldania.wifible.v1.BleLinker

class BleActivity : Activity(), OnLinkListener {

    /**
     * Runtime permissions passed to PermissionsUtils on each onStart; the form is only populated
     * once its callback reports they were all granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);

    /**
     * SSID last reported by BleLinker, either through onWifiConnectivityChanged or read directly
     * after permissions pass; enableLinkUI copies it into the SSID field and uses it as the
     * password lookup key.
     */
    private var mWifiSsid: String? = null

    private lateinit var mSsidEditText: EditText
    private lateinit var mPasswordEditText: EyeEditText
    private lateinit var mBleNameEditText: EditText
    private lateinit var mMessageTextView: TextView
    private lateinit var mLinkButton: TextView
    /**
     * Set only by onFinished and reset on each link click. Together with isError, it picks the
     * "res" value returned to the caller.
     */
    private var isFinish: Boolean = false
    /**
     * Set by onError and by the cancel button of the progress dialog, so the following onFinished
     * reports "ERROR" instead of "OK".
     */
    private var isError: Boolean = false
    private lateinit var mSharedPreferences: SharedPreferences
    private var mWifiConnected: Boolean = false
    private var mProgressDialog: ProgressDialog? = null
    private var mAlertDialog: AlertDialog? = null
    private var mBluetoothEnabled: Boolean = false
    private lateinit var mBleLinker: BleLinker
    /**
     * MAC of the linked module, filled by onModuleLinked; it stays empty in the result Intent when
     * no module was linked.
     */
    private var mac: String = ""

    /**
     * Finishes the activity on any message, whatever its content; onFinished posts one with a 3000
     * ms delay after a successful run.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            finish()
        }
    }


    override

    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The preferences file is named after TAG and holds one saved password per SSID plus the
        // last BLE name.
        mSharedPreferences = getSharedPreferences(TAG, Context.MODE_PRIVATE)
        mBleLinker = BleLinker.getInstance(this)
        // Returning before setContentView leaves the views unset; checkBleProvider has already
        // shown a dialog whose OK button finishes the activity.
        if (!checkBleProvider()) {
            return
        }
        setContentView(R.layout.activity_ble)
        setupViews()
        mBleLinker.init()
        // Registered after init so that connectivity, Bluetooth and linking callbacks all arrive
        // at this activity.
        mBleLinker.setOnLinkListener(this)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            // "OK" is returned only for a run that finished without an error or a cancel; every
            // other case, including leaving before any run, returns "ERROR".
            if (isFinish && !isError) {
                val intent = Intent()
                intent.putExtra("res", "OK")
                intent.putExtra("mac", mac)
                intent.putExtra("ssid", mSsidEditText.getText().toString())
                setResult(RESULT_OK, intent)
            } else {
                val intent = Intent()
                intent.putExtra("res", "ERROR")
                intent.putExtra("mac", mac)
                intent.putExtra("ssid", mSsidEditText.getText().toString())
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    override fun onBackPressed() {
        // Unlike the toolbar back button, this path checks only isFinish, so any finished run
        // returns "OK" here.
        if (isFinish) {
            val intent = Intent()
            intent.putExtra("res", "OK")
            intent.putExtra("mac", mac)
            intent.putExtra("ssid", mSsidEditText.getText().toString())
            setResult(RESULT_OK, intent)
        } else {
            val intent = Intent()
            intent.putExtra("res", "ERROR")
            intent.putExtra("mac", mac)
            intent.putExtra("ssid", mSsidEditText.getText().toString())
            setResult(RESULT_OK, intent)
        }

        finish();
        super.onBackPressed()
    }

    override

    fun onStart() {
        super.onStart()
        // Runs on every start, so returning from settings or from another app re-reads the SSID
        // and refreshes the form through permissionsResult.
        PermissionsUtils.getInstance()!!.checkPermissions(this, permissions, permissionsResult);
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
        mBleLinker.destroy()
    }

    private fun setupViews() {
        mSsidEditText = findViewById(R.id.ssid)
        mPasswordEditText = findViewById(R.id.password)
        mBleNameEditText = findViewById(R.id.ble_name)
        mMessageTextView = findViewById(R.id.message)
        mLinkButton = findViewById(R.id.link)

        setEditTextWithSharedPreferences()
        // One watcher is shared by all three fields. The password may be empty, but the SSID and
        // BLE name may not, and no link may already be running.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                mLinkButton.setEnabled(!mBleLinker.isLinking && mWifiConnected && mBluetoothEnabled
                        && mSsidEditText.getText().toString().length != 0
                        && mBleNameEditText.getText().toString().length != 0)
            }
        }
        mSsidEditText.addTextChangedListener(textWatcher)
        mPasswordEditText.addTextChangedListener(textWatcher)
        mBleNameEditText.addTextChangedListener(textWatcher)
        mLinkButton.setOnClickListener {
            // Clears the flags from the previous run so that its onError or cancel does not taint
            // the new result.
            isFinish = false
            isError = false
            val ssid = mSsidEditText.getText().toString()
            val password = mPasswordEditText.getText().toString()
            val bleName = mBleNameEditText.getText().toString()
            val editor = mSharedPreferences.edit()
            // Saves the password under a key built from the SSID, for example SSID Home gives key
            // BleLinker_ssid.Home, so each network remembers its own password.
            editor.putString(String.format(KEY_BLELINKER_SSID_FORMAT, ssid), password)
            editor.putString(KEY_BLELINKER_BLE_NAME, bleName)
            // commit writes synchronously, so the values are stored before the linker starts.
            editor.commit()
            mBleLinker.setSsid(ssid)
            mBleLinker.setPassword(password)
            mBleLinker.setBleName(bleName)
            try {
                // The button is disabled and the message area is reset only when start returns
                // normally; if it throws, the form stays as it was and an alert is shown.
                mBleLinker.start()
                mLinkButton.setEnabled(false)
                clearMessage()
                updateMessage(
                    String.format(
                        "开始配网 \n  wifi: \"%s\"\n  wifi密码: \"%s\"\n  直连电表名: \"%s\"",
                        ssid, password, bleName
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                showAlertDialog("启动配网失败!")
            }
        }
        // Built once here and never recreated; it is shown by the progress dialog's cancel button
        // and dismissed in onFinished.
        mCancelingDialog = ProgressDialog(this)
        mCancelingDialog!!.setMessage(getString(R.string.blelinker_canceling))
        mCancelingDialog!!.setCanceledOnTouchOutside(false)
        mCancelingDialog!!.setCancelable(false)
    }

    /**
     * Runs right after the views are found, so the password is looked up with whatever the SSID
     * field holds from the layout, and the BLE name falls back to "AZ".
     */
    private fun setEditTextWithSharedPreferences() {
        mPasswordEditText.setText(
            mSharedPreferences.getString(
                String.format(
                    KEY_BLELINKER_SSID_FORMAT,
                    mSsidEditText.getText().toString()
                ), null
            )
        )
        mBleNameEditText.setText(mSharedPreferences.getString(KEY_BLELINKER_BLE_NAME, "AZ"))
    }

    /**
     * Both flags must be true for the form to be usable, so each callback combines its own new
     * value with the other stored flag.
     */
    override fun onWifiConnectivityChanged(connected: Boolean, ssid: String?, wifiInfo: WifiInfo?) {
        Log.d(TAG, String.format("onWifiConnectivityChanged: connected-%s ssid-%s", connected, ssid))
        mWifiConnected = connected
        mWifiSsid = ssid
        enableLinkUI(connected && mBluetoothEnabled)
    }

    override fun onBluetoothEnabledChanged(enabled: Boolean) {
        Log.d(TAG, "onBluetoothEnabledChanged: $enabled")
        mBluetoothEnabled = enabled
        enableLinkUI(mWifiConnected && enabled)
    }

    /**
     * The MAC is kept for the result Intent. A null module throws at the first !! before anything
     * is recorded.
     */
    override fun onModuleLinked(linkedModule: LinkedModule?) {
        Log.i(TAG, "onModuleLinked: $linkedModule")
        updateMessage("连接模块: " + linkedModule!!.getMac())
        mac = linkedModule!!.getMac().toString()
        showAlertDialog("配网成功，本页面将在3S后关闭")
    }

    // 当蓝牙配网结束（成功或者失败）的时候，该方法会被调用。
    override fun onFinished() {
        // Marks the run as done before any dialog handling, so a later back press returns a result
        // based on this run.
        isFinish = true
        Log.i(TAG, "onFinished")
        dismissProgressDialog()
        // Closes the "canceling" dialog opened by the progress dialog's cancel button, which waits
        // for this callback after stop.
        if (mCancelingDialog!!.isShowing)
            mCancelingDialog!!.dismiss()
        // isError is true here if onError fired or the user canceled. In both cases the activity
        // stays open and the button is re-enabled so the user can retry.
        if (isError) {
            Toast.makeText(
                BleActivity@ this, "配网失败（请检查WIFI密码是否正确！）！",
                Toast.LENGTH_SHORT
            ).show()
            updateMessage("配网失败！")
            val intent = Intent()
            intent.putExtra("res", "ERROR")
            intent.putExtra("ssid", mSsidEditText.getText().toString())
            intent.putExtra("mac", mac)
            // The result is set before the activity closes, so finishing later by any route still
            // returns this run's outcome.
            setResult(RESULT_OK, intent)
            mLinkButton.setEnabled(true)
        } else {
            val intent = Intent()
            intent.putExtra("res", "OK")
            intent.putExtra("ssid", mSsidEditText.getText().toString())
            intent.putExtra("mac", mac)
            setResult(RESULT_OK, intent)
            mLinkButton.setEnabled(true)
            Toast.makeText(
                BleActivity@ this,
                "配网成功，配网页面3S将自动关闭",
                Toast.LENGTH_LONG
            ).show()
            // Closes the screen after 3000 ms through mHandler, matching the delay stated in the
            // toast.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * A timeout does not set isError, so unless onError also fires, a following onFinished reports
     * "OK".
     */
    override fun onModuleLinkTimeOut() {
        Log.i(TAG, "onModuleLinkTimeOut")
        updateMessage("模块连接超时")
        showAlertDialog("超时")

    }

    override fun onError(error: LinkingError?) {
        // Recorded first so the onFinished that ends this run returns "ERROR".
        isError = true
        Log.i(TAG, "onError: $error")
        // Matches on toString, which is expected to be the enum constant name; any unknown value
        // is printed as it is.
        when (error.toString()) {
            "CONNECT_BLE_FAILED" -> {
                updateMessage("连接直连电表失败...")
            }

            "BLUETOOTH_DISABLED" -> {
                updateMessage("蓝牙不可用...")
            }

            "BLE_NOT_FOUND" -> {
                updateMessage("未扫描到直连电表...")
            }

            "CONNECT_BLE" -> {
                updateMessage("连接直连电表...")
            }

            "SCAN_BLE" -> {
                updateMessage("搜索附近直连电表...")
            }

            "FIND_DEVICE_FAILED" -> {
                updateMessage("未发现直连电表...")
            }

            "FIND_DEVICE" -> {
                updateMessage("发现直连电表...")
            }

            "CONFIG_BLE" -> {
                updateMessage("配置直连电表...")
            }

            "CONFIG_BLE_FAILED" -> {
                updateMessage("配置直连电表失败...")
            }

            "NO_VALID_WIFI_CONNECTION" -> {
                updateMessage("WIFI不可用...")
            }

            else -> {
                updateMessage(error.toString())
            }
        }
        dismissProgressDialog()

        // Passes the raw constant name; showAlertDialog maps the known names to the same display
        // text used above.
        showAlertDialog(error!!.name)

    }

    override fun onProgress(progress: LinkingProgress?) {
        Log.i(TAG, "onProgress: $progress")
        // Uses the same name-to-text mapping as onError, appending each step to the message area.
        when (progress.toString()) {
            "CONNECT_BLE_FAILED" -> {
                updateMessage("连接直连电表失败...")
            }

            "BLUETOOTH_DISABLED" -> {
                updateMessage("蓝牙不可用...")
            }

            "BLE_NOT_FOUND" -> {
                updateMessage("未扫描到直连电表...")
            }

            "CONNECT_BLE" -> {
                updateMessage("连接直连电表...")
            }

            "SCAN_BLE" -> {
                updateMessage("搜索附近直连电表...")
            }

            "FIND_DEVICE_FAILED" -> {
                updateMessage("未发现直连电表...")
            }

            "FIND_DEVICE" -> {
                updateMessage("发现直连电表...")
            }

            "CONFIG_BLE" -> {
                updateMessage("配置直连电表...")
            }

            "CONFIG_BLE_FAILED" -> {
                updateMessage("配置直连电表失败...")
            }

            "NO_VALID_WIFI_CONNECTION" -> {
                updateMessage("WIFI不可用...")
            }

            else -> {
                updateMessage(progress.toString())
            }
        }
        // The dialog is created on the first progress event and only has its text replaced on
        // later events.
        showProgressDialog(progress!!.name)
    }
 

    /**
     * Setting the field texts also fires the shared TextWatcher; the explicit setEnabled after
     * them then decides the button state from the SSID and the trimmed BLE name.
     */
    private fun enableLinkUI(enabled: Boolean) {
        if (enabled) {
            mSsidEditText.setText(mWifiSsid)
            // Looks up the saved password for the current network, so switching Wi-Fi fills in
            // that network's password or clears the field when none is stored.
            mPasswordEditText.setText(
                mSharedPreferences.getString(
                    String.format(
                        KEY_BLELINKER_SSID_FORMAT,
                        mWifiSsid
                    ), null
                )
            )
            mBleNameEditText.setText(mSharedPreferences.getString(KEY_BLELINKER_BLE_NAME, "AZ"))
            mPasswordEditText.setEnabled(true)
            mBleNameEditText.setEnabled(true)
            mLinkButton.setEnabled(mSsidEditText.getText().toString().length != 0
                    && mBleNameEditText.getText().toString().trim { it <= ' ' }
                    .length != 0)
        } else {
            // Clearing the fields means a connectivity or Bluetooth loss discards anything the
            // user had typed.
            mSsidEditText.setText(null)
            mPasswordEditText.setText(null)
            mBleNameEditText.setText(null)
            mPasswordEditText.setEnabled(false)
            mBleNameEditText.setEnabled(false)
            mLinkButton.setEnabled(false)
        }
        // The message area is left alone during a run so that progress lines are not wiped by
        // connectivity events; if both Wi-Fi and Bluetooth are unavailable, both reasons are
        // appended.
        if (!mBleLinker.isLinking) {
            clearMessage()
            if (!enabled) {
                if (!mWifiConnected) {
                    updateMessage(getString(R.string.blelinker_no_valid_wifi_connection))
                }
                if (!mBluetoothEnabled) {
                    updateMessage(getString(R.string.blelinker_bluetooth_disabled))
                }
            }
        }
    }

    /**
     * Non-cancelable dialog shown while a user-requested stop is in progress.
     */
    private var mCancelingDialog: ProgressDialog? = null

    /**
     * Takes an enum constant name or free text; known names get display text and anything else is
     * shown as it is.
     */
    private fun showProgressDialog(messageId: String) {

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setTitle(R.string.app_name)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
            mProgressDialog!!.setCancelable(false)
            // Canceling marks the run as an error, asks the linker to stop, and shows the
            // canceling dialog until onFinished arrives.
            mProgressDialog!!.setButton(
                DialogInterface.BUTTON_NEGATIVE, "取消配网"
            )
            { dialog, which ->
                isError = true
                mBleLinker.stop()
                mCancelingDialog!!.show()

            }
        }

        when (messageId) {
            "CONNECT_BLE_FAILED" -> {
                mProgressDialog!!.setMessage("连接直连电表失败...")
            }

            "BLUETOOTH_DISABLED" -> {
                mProgressDialog!!.setMessage("蓝牙不可用...")
            }

            "BLE_NOT_FOUND" -> {
                mProgressDialog!!.setMessage("未扫描到直连电表...")
            }

            "CONNECT_BLE" -> {
                mProgressDialog!!.setMessage("连接直连电表...")
            }

            "SCAN_BLE" -> {
                mProgressDialog!!.setMessage("搜索附近直连电表...")
            }

            "FIND_DEVICE_FAILED" -> {
                mProgressDialog!!.setMessage("未发现直连电表...")
            }

            "FIND_DEVICE" -> {
                mProgressDialog!!.setMessage("发现直连电表...")
            }

            "CONFIG_BLE" -> {
                mProgressDialog!!.setMessage("配置直连电表...")
            }

            "CONFIG_BLE_FAILED" -> {
                mProgressDialog!!.setMessage("配置直连电表失败...")
            }

            "NO_VALID_WIFI_CONNECTION" -> {
                mProgressDialog!!.setMessage("WIFI不可用...")
            }

            else -> mProgressDialog!!.setMessage(messageId)

        }

        // The same dialog instance is reused, so it is shown once and its text is updated in
        // place.
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
    }

    /**
     * A single lazily built alert is shared by all callers; a later call replaces the message of
     * one still on screen instead of stacking a new dialog.
     */
    private fun showAlertDialog(messageId: String) {

        if (mAlertDialog == null) {

            // The OK button has no listener, so pressing it only dismisses the alert.
            mAlertDialog = AlertDialog.Builder(this).setTitle(R.string.app_name).setPositiveButton(
                android.R.string.ok, null
            ).create()

        }
        when (messageId) {
            "CONNECT_BLE_FAILED" -> {
                mAlertDialog?.setMessage("连接直连电表失败...")
            }

            "BLUETOOTH_DISABLED" -> {
                mAlertDialog?.setMessage("蓝牙不可用...")
            }

            "BLE_NOT_FOUND" -> {
                mAlertDialog?.setMessage("未扫描到直连电表...")
            }

            "CONNECT_BLE" -> {
                mAlertDialog?.setMessage("连接直连电表...")
            }

            "SCAN_BLE" -> {
                mAlertDialog?.setMessage("搜索附近直连电表...")
            }

            "FIND_DEVICE_FAILED" -> {
                mAlertDialog?.setMessage("未发现直连电表...")
            }

            "FIND_DEVICE" -> {
                mAlertDialog?.setMessage("发现直连电表...")
            }

            "CONFIG_BLE" -> {
                mAlertDialog?.setMessage("配置直连电表...")
            }

            "CONFIG_BLE_FAILED" -> {
                mAlertDialog?.setMessage("配置直连电表失败...")
            }

            "NO_VALID_WIFI_CONNECTION" -> {
                mAlertDialog?.setMessage("WIFI不可用...")
            }

            else -> mAlertDialog?.setMessage(messageId)

        }
        if (!mAlertDialog!!.isShowing) {
            mAlertDialog?.show()
        }
    }

    /**
     * Dismisses only if showing, so calling it when no dialog is open does nothing.
     */
    private fun dismissProgressDialog() {
        if (mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    private fun clearMessage() {
        mMessageTextView.setText(null)
    }

    /**
     * Appends the message on a new line below the current text. The old text is interpolated
     * before trimIndent runs, so the indent it strips is measured across the old text's lines as
     * well.
     */
    private fun updateMessage(message: String) {
        mMessageTextView.setText(
            """
            ${mMessageTextView.getText()}
            $message
            """.trimIndent()
        )
    }

    /**
     * Returns false when BLE is unsupported and shows a non-cancelable dialog whose OK button
     * finishes the activity.
     */
    private fun checkBleProvider(): Boolean {
        var isValid = true
        if (!mBleLinker.isBleSupported) {
            isValid = false
            showSimpleDialog(R.string.blelinker_ble_not_supported) { dialog, which -> finish() }
        }
        return isValid
    }

    private fun checkLocationProvider() {
        // Checks if location is enabled.
        if (Build.VERSION.SDK_INT >= 23) {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; if it is off, the dialog's OK button opens the
            // system location settings.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Log.w(
                    TAG, String.format(
                        "The android version sdk is %s and its location provider is disabled!",
                        Build.VERSION.SDK_INT
                    )
                )
                AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.blelinker_location_prodiver_disabled)
                    .setPositiveButton(android.R.string.ok) { dialog, which ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }
                    .create().show()
            }
        }
    }


    /**
     * Non-cancelable, so the user must press OK; with the default null listener, OK only closes
     * the dialog.
     */
    private fun showSimpleDialog(
        messageResId: Int,
        onClickListener: DialogInterface.OnClickListener? = null
    ) {
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(messageResId)
            .setPositiveButton(android.R.string.ok, onClickListener)
            .setCancelable(false)
            .create().show()
    }

    private val permissionsResult = object : PermissionsUtils.IPermissionsResult {
        // The SSID is read from the linker only when Wi-Fi is already known to be connected; the
        // form is then enabled or cleared based on both flags.
        override fun passPermissons() {
            Log.d(TAG, "requestPermissions: ")
            if (mWifiConnected) {
                mWifiSsid = mBleLinker.getWifiSSID()
                Log.d(TAG, "requestPermissions: mWifiSsid=$mWifiSsid")
            }
            enableLinkUI(mWifiConnected && mBluetoothEnabled)
        }

        // The denied text is not a known constant name, so showAlertDialog shows it unchanged; a
        // toast is shown alongside it.
        override fun forbitPermissons() {
            val errorMessage = getString(R.string.blelinker_permission_denied)
            showAlertDialog(errorMessage)
            Toast.makeText(BleActivity@ this@BleActivity,"授权失败!",Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Also used as the name of the SharedPreferences file, so changing it orphans saved
         * passwords and BLE names.
         */
        private const val TAG = "BleLinker.MainActivity"
        /**
         * Formatted with the SSID to make one preference key per network.
         */
        private const val KEY_BLELINKER_SSID_FORMAT = "BleLinker_ssid.%s"
        private const val KEY_BLELINKER_BLE_NAME = "BleLinker_ble_name"
    }
}
