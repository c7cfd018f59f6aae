/*
 * Shows the engineer home screen by inflating a grid of icon tiles and binding each tile to a
 * click listener that starts another screen through that screen's static open(context) helper. It
 * keeps no state of its own. All navigation wiring happens in onViewCreated, which runs after
 * onCreateView has returned the inflated layout.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice
import com.pelralia.taldania.widget.IconTvView

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerHomeFragment : Hilt_EngineerHomeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent too early.
        return inflater.inflate(R.layout.fragment_engineer_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView() is non-null at this point because onCreateView returned a view.
        // requireContext() is evaluated only when a tile is clicked, so it uses whatever context
        // the fragment is attached to at that moment.
        getView()!!.findViewById<IconTvView>(R.id.itv_install_gateway_engineerhome).setOnClickListener {
            EngineerInstallGatewayActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_install_single_engineerhome).setOnClickListener {
            EngineerAddDevice.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_install_subdevice_engineerhome).setOnClickListener {
            EngineerInstallSubDeviceActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_clear_electricitymeter_engineerhome).setOnClickListener{
            EngineerClearActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_gatewayrecord_engineerhome).setOnClickListener {
            GatewayInstallRecordActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_electricitymeterrecord_engineerhome).setOnClickListener {
            ElectricityMeterInstallRecordActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_replace_gateway_engineerhome).setOnClickListener {
            ReplaceGatewayActivity.open(requireContext())
        }
        getView()!!.findViewById<IconTvView>(R.id.itv_replace_electricitymeter_engineerhome).setOnClickListener {
            ReplaceElectricityMeterActivity.open(requireContext())
        }
    }
}
