/*
 * Shows one year of transactions and their totals in a list, reading its arguments into a
 * fragment-scoped view model and room details from a view model shared with the host activity.
 * onViewCreated sets the arguments, makes the current year the selected one and wires the
 * observers. Each room-detail emission sets the pay mode, attaches the adapter the first time and
 * calls vm.getInfo(). Picking a year also reloads, and tapping a row opens the payment screen.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.TransactionInfoAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.parseRoomPayMode
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.TransactionInfoVo
import com.pelralia.taldania.model.vo.property.PostPayParams
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM
import com.pelralia.taldania.ui.property.ToPayPostElePostRoomActivity
import com.pelralia.taldania.ui.property.vm.RoomDetailVM
import com.pelralia.taldania.widget.LineItemDecoration
import com.pelralia.taldania.widget.buildTimePicker
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class TransactionInfoFragment : Hilt_TransactionInfoFragment() {

    /**
     * Scoped to this fragment, so the selected year and the loaded list are its own.
     */
    internal val vm: TransactionInfoVM by viewModels()
    /**
     * Shared with the host activity, which supplies roomId and the room detail.
     */
    internal val activityVM: RoomDetailVM by activityViewModels()

    /**
     * The "yyyy" pattern keeps only the year, so yearLiveData always holds a four-digit year
     * string.
     */
    internal val dateFormater = SimpleDateFormat("yyyy")

    /**
     * Lazy, so requireContext() runs on first use in onViewCreated, when the fragment is attached.
     */
    private val adapter: TransactionInfoAdapter by lazy {
        TransactionInfoAdapter(context = requireContext()).also {
            it.listener = object : TransactionInfoAdapter.TransactionInfoListener {
                override fun clicked(data: TransactionInfoVo, pos: Int) {
                    // Passes the row id, the selected year, the row amount and a fixed true flag.
                    // The room name comes from the latest detail and is null if there is none.
                    ToPayPostElePostRoomActivity.open(
                        requireContext(),
                        activityVM.roomId,
                        PostPayParams(
                            data.id,
                            vm.yearLiveData.value,
                            data.amount,
                            true
                        ),
                        activityVM.detailVoListData.value?.name
                    )
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_transactioninfo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rcv)
            .addItemDecoration(
                LineItemDecoration(
                    requireContext(),
                    R.color.gray_eee,
                    R.dimen.dp_0_5
                )
            )
        requireView().findViewById<TextView>(R.id.tv_time).setOnClickListener {
            // A null result means nothing was picked, so the year and the list stay unchanged.
            buildTimePicker(
                requireActivity(),
                false,
                false
            ) {
                if (it != null) {
                    // The year is set before getInfo() so the reload queries the newly picked
                    // year.
                    vm.yearLiveData.value = dateFormater.format(it)
                    vm.getInfo()
                }
            }.show()
        }
        // getInt falls back to 0 when "type" is missing, and 0 makes the adapter treat the user as
        // landlord.
        if (arguments != null) vm.userType = arguments?.getInt("type")!!
        if (arguments != null) arguments?.getString("id")?.let { vm.id = it }
        // If the flag is missing, it defaults to false and the totals keep their layout
        // visibility.
        if (arguments != null) vm.isFromRoom = arguments?.getBoolean("isFromRoom", false)!!

        adapter.isLandlord = vm.userType == 0

        // Only sets the year; loading waits for the first room-detail emission.
        vm.yearLiveData.value = dateFormater.format(Date())
        vm.yearLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_time).text = it
        }
        // EventObserver delivers each error once, so it is not shown again on re-observation.
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) showDialog()
            else dismissDialog()
        })
        vm.infosLiveData.observe(viewLifecycleOwner) {
            adapter.setDatas(it)
        }
        vm.statLiveData.observe(viewLifecycleOwner) {
            // The text is built as label, then "：", then the amount, then the unit.
            requireView().findViewById<TextView>(R.id.total_money_tv)
                .text =
                getString(R.string.total_money) + "：" + it.totalAmount + getString(R.string.yuan1)
            requireView().findViewById<TextView>(R.id.total_elec_tv)
                .text =
                getString(R.string.total_elec_buyed) + "：" + it.totalElectric + getString(R.string.degree)
        }

        // Visibility and isBill change only when isFromRoom is set, but the adapter mode and the
        // reload run on every emission.
        activityVM.detailVoListData.observe(viewLifecycleOwner) {
            if (vm.isFromRoom) {
                requireView().findViewById<TextView>(R.id.total_money_tv).visibility =
                    View.VISIBLE
                val deviceType = parseRoomPayMode(
                    it.devicePaymentType.orEmpty(),
                    it.roomPaymentType.orEmpty()
                )
                // PAY turns on bill mode and hides the electricity total. BUY shows it, and CHARGE
                // hides it. Any other mode leaves both as they were. INVISIBLE keeps the space in
                // the layout.
                when (deviceType) {
                    RoomPayMode.PAY -> {
                        requireView().findViewById<TextView>(R.id.total_elec_tv).visibility =
                            View.INVISIBLE
                        vm.isBill = true
                    }

                    RoomPayMode.BUY -> {
                        requireView().findViewById<TextView>(R.id.total_elec_tv).visibility =
                            View.VISIBLE
                        vm.isBill = false
                    }

                    RoomPayMode.CHARGE -> {
                        requireView().findViewById<TextView>(R.id.total_elec_tv).visibility =
                            View.INVISIBLE
                        vm.isBill = false
                    }

                    else -> {}
                }
            }
            adapter.type = parseRoomPayMode(
                it.devicePaymentType.orEmpty(),
                it.roomPaymentType.orEmpty()
            )
            // The adapter is attached only on the first room-detail emission, after the type is set, so
            // the first bind already knows the pay mode. Later emissions reuse it.
            if (requireView().findViewById<RecyclerView>(R.id.rcv).adapter == null) requireView().findViewById<RecyclerView>(
                R.id.rcv
            )
                .setAdapter(
                    adapter
                )
            // Reloads on every detail emission, after isBill is set, so the query uses the current
            // pay mode.
            vm.getInfo()
        }


    }
}
