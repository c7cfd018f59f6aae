/*
 * Shows the second gateway-install step as a four-row form, handles scanning of the communication
 * code and enables the Next button once a code and a gateway name are both present. The form rows
 * live in a FormAdapter. Adapter listeners and the scan result push the code to the shared
 * activity view model through getProduct_type. The view model's LiveData then fills the product
 * type and gateway code rows. Next calls addGateway. Each add-gateway event opens a dialog that
 * either finishes the activity or navigates back to step one.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallGatewayTwoFragment : Hilt_EngineerInstallGatewayTwoFragment() {

    private val adapter by lazy { FormAdapter() }
    /**
     * Scoped to the activity, so its fields outlive this fragment's view and are shared with the
     * other install steps.
     */
    private val activityVM by activityViewModels<EngineerInstallGatewayVM>()

    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument counts as not landlord. This flag later decides whether the dialog's
        // continue button navigates back to step one.
        activityVM.isLandlord = arguments?.getBoolean("is_landlord") ?: false
        // Launchers must be registered before the fragment is started, which is why both are
        // created here and not in onViewCreated.
        scanLauncher = registerForActivityResult(ScanResultContract()) {
            it?.let {
                val content = it.code
                if (content != null) {
                    (adapter.datas[0] as FormKeyInputIconVo).value = content
                    adapter.notifyItemChanged(0)
                    // Requests the product type for the scanned code; the answer arrives through
                    // gatewayScanProductNameLiveData.
                    activityVM.getProduct_type(content)
                    isBtnEnable()
                }
            }
        }

        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // If permission is denied, nothing happens and the scanner is not opened.
            if (it) {// 如果用户授予权限，某个功能就可以继续正常使用
                scanLauncher.launch(ScanInputBean(null, null, true))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_engineerinstallgatewaytwo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll(view)
        // Clears values left in the shared view model by an earlier pass, because continuing from
        // the dialog goes back to step one and this step can be shown again.
        activityVM.gatewayScanGatewayCodeLiveData.value = null
        activityVM.gatewayScanProductNameLiveData.value = null
        activityVM.gatewayname = null
        // Writes to the product type row by its fixed index 3.
        activityVM.gatewayScanProductNameLiveData.observe(viewLifecycleOwner, Observer {
            (adapter.datas[3] as FormKeyEntryVo).value = it
            adapter.notifyItemChanged(3)
        })
        activityVM.gatewayScanGatewayCodeLiveData.observe(viewLifecycleOwner, Observer {
            // The gateway code row is found by its label, not by index. If no row matches, only
            // the button state is recomputed.
            adapter.datas.lastOrNull { it.key == getString(R.string.gateway_code) }?.let { baseFormVo ->
                (baseFormVo as FormKeyEntryVo).value = it
                adapter.notifyItemChanged(adapter.datas.indexOf(baseFormVo))
            }
            isBtnEnable()
        })

        // Each add-gateway event opens the continue dialog.
        activityVM.addGatewayEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showContinueDialog()
        })
    }

    private fun initAll(view: View) {
        val datas = arrayListOf<BaseFormVo>()
        // The add order fixes the indices used throughout this fragment: 0 communication code, 1
        // gateway name, 2 gateway code, 3 product type.
        datas.add(FormKeyInputIconVo(getString(R.string.communication_code), null, getString(R.string.please_scan_or_input), true, R.mipmap.navi_icon_scancode))
        datas.add(FormKeyInputVo(getString(R.string.gateway_name), null, getString(R.string.please_input), true))
        datas.add(FormKeyEntryVo(getString(R.string.gateway_code), null, getString(R.string.scan_auto_input)))
        datas.add(FormKeyEntryVo(getString(R.string.product_type), null, getString(R.string.scan_auto_input)))
        // A decoration is added each time initAll runs on a new view. It is attached to that
        // view's RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rcv_installgateway_two).addItemDecoration(
                LineItemExceptionHeadDecoration(
                    requireContext(),
                    R.color.gray_eee,
                    R.dimen.dp_0_5,
                    false
                )
            )
        requireView().findViewById<RecyclerView>(R.id.rcv_installgateway_two).adapter = adapter
        adapter.datas = datas
        adapter.formClickListener = object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Only the communication code row opens the scanner, and only after the camera
                // permission is granted.
                if (position == 0) {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            override fun editFinish(position: Int, content: String) {
                // A code typed into row 0 triggers the same product lookup as a scanned one.
                if (position == 0) {
                    activityVM.getProduct_type(content)
                }
            }
        }
        adapter.formEditListener = object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                // Only edits to the gateway name row are stored in the view model and re-check the
                // button.
                if (adapter.datas[pos].key == getString(R.string.gateway_name)) {
                    activityVM.gatewayname = content
                    isBtnEnable()
                }
            }
        }
        adapter.formFocusChangeListener = object : FormAdapter.FormFocusChangeListener {
            override fun focusChange(position: Int, isFocus: Boolean) {
                if (position == 0) {
                    if (!isFocus) {
                        // Losing focus on row 0 with a non-blank code triggers a lookup, passing
                        // false as the second argument.
                        if (!(adapter.datas[0] as FormKeyInputIconVo).value.isNullOrBlank()) {
                            activityVM.getProduct_type((adapter.datas[0] as FormKeyInputIconVo).value,false)
                        }
                    }
                }
            }
        }

        // Starts disabled; isBtnEnable turns it on once rows 0 and 1 are both non-empty.
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_two).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_two).setOnClickListener {
            // Submits the current communication code from row 0.
            activityVM.addGateway((adapter.datas[0] as FormKeyInputIconVo).value)
        }
    }

    private fun isBtnEnable() {
        // For example, code "A1" with an empty name gives false, and code "A1" with name "G" gives
        // true. Rows 2 and 3 are not checked.
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_two).isEnabled = !TextUtils.isEmpty((adapter.datas[0] as FormKeyInputIconVo).value) && !TextUtils.isEmpty((adapter.datas[1] as FormKeyInputVo).value)
    }

    private fun showContinueDialog() {
        IOSDialog(requireContext()).apply {
            title = getString(R.string.device_add_success)
            content = getString(R.string.if_continue_add)
            txt_left = getString(R.string.m_not_continue)
            txt_right = getString(R.string.m_continue)
            // The user must choose one of the two buttons, because back and outside touches do not
            // close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            listener = object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    // Left means "do not continue" and closes the whole activity.
                    if (isLeft){
                        requireActivity().finish()
                    }else{
                        // For landlords, the continue button performs no navigation from this
                        // listener.
                        if (!activityVM.isLandlord) {
                            Navigation.findNavController(requireView()).navigate(R.id.action_installgateway_2_backto_1)
                        }
                    }
                }
            }
            show()
        }
    }

}
