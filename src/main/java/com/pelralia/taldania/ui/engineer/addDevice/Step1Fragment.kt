/*
 * Lets an engineer enter a device code by typing it or by scanning it with the camera, and passes
 * codes of 12 or 14 characters to the activity-scoped view model for recognition. The scan
 * launcher is registered in onCreateView and writes a scanned code into the same text field, so
 * scanned codes also reach the view model through the text watcher. A discern result of 0 opens
 * the single-install screen.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleActivity
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.utils.lastClickTime
import com.lws.permissionx.PermissionX

class Step1Fragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so every fragment there that uses activityViewModels for
     * this class shares the same instance and discern state.
     */
    private val activityVM: EngineerInstallElemeterVM by activityViewModels()

    /**
     * Assigned in onCreateView, which runs before onViewCreated sets up the click handler that
     * launches it.
     */
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    companion object {
        private const val ARG_STEP = "step"

        // The step title is kept in the arguments bundle under ARG_STEP, so it survives fragment
        // recreation.
        fun newInstance(stepText: String): Step1Fragment {
            val fragment = Step1Fragment()
            val args = Bundle().apply { putString(ARG_STEP, stepText) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null result or a null code leaves the field unchanged.
        scanLauncher = this.registerForActivityResult(ScanResultContract()) {
            it?.let { scan ->
                scan.code?.let { code ->
                    requireView().findViewById<EditText>(R.id.et_code).setText(code)
                }
            }
        }
        return inflater.inflate(R.layout.fragment_engineer_add_device_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scanner = requireView().findViewById<ImageView>(R.id.iv_scanner)
        scanner.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - scanner.lastClickTime > 1000L || scanner is Checkable) {
                    scanner.lastClickTime = currentTimeMillis
                    // The scanner is launched only when camera permission is fully granted, and a
                    // denial does nothing further.
                    PermissionX.with(requireActivity())
                        .permissions(Manifest.permission.CAMERA)
                        .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                        .request { result ->
                            if (result.isAllGranted) {
                                scanLauncher.launch(ScanInputBean(null, null, true))
                            }
                        }
                }
            } catch (e: Throwable) {
                // Exceptions thrown while starting the request are only logged, so they do not
                // propagate out of the click handler.
                e.printStackTrace()
            }
        }

        activityVM.discernLiveData.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                0 -> {
                    // 跳转至单台安装
                    EngineerInstallSingleActivity.open(requireContext())
                    toastUtils.show("前往原页面")
                }
                1 -> {
                }
                else -> {
                }
            }
        })

        val editText = requireView().findViewById<EditText>(R.id.et_code)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, typing a 14-character code calls discern twice, once at the 12th
                // character and again at the 14th, while a length of 13 triggers nothing.
                if (s.toString().length == 12 || s.toString().length == 14) {
                    activityVM.discern(s.toString(), "")
                }
            }

        })
    }
}
