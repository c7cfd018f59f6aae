/*
 * Shows one water meter binding at a time from the list that the shared view model loads, and
 * sends button taps to other screens with that binding's fields. onResume asks vm to reload the
 * list. The observer in onViewCreated copies the list into waterList, makes the first entry
 * waterBindData and calls showView, or hides both layout blocks when the list is empty. Each
 * navigation handler does nothing while waterBindData is null, and tapping the property name lets
 * the user switch to another entry of waterList.
 */
package com.pelralia.taldania.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.SelectDialog
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode

@AndroidEntryPoint
class UserShuibiaoFragment : Hilt_UserShuibiaoFragment() {

    /**
     * Scoped to the host activity, so the binding list is shared with any other fragment of that
     * activity that uses UserMainVM.
     */
    private val vm: UserMainVM by activityViewModels()

    /**
     * The binding on screen; it stays null until the first non-empty list arrives, and each click
     * handler checks it before starting an activity.
     */
    var waterBindData: WaterBindData? = null
    /**
     * Holds the latest non-empty list and is the only source of options for the selection dialog.
     */
    var waterList = mutableListOf<WaterBindData>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_shuibiao, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so a binding added or removed in a launched activity appears on
        // return.
        vm.mobileBindinglist()
    }

    /**
     * Falls back to placeholder text for null fields; it needs the view to exist, because
     * requireView throws otherwise.
     */
    fun showView(waterData: WaterBindData) {
        requireView().findViewById<TextView>(R.id.tv_propertyFullName).text =
            waterData.propertyFullName ?: "暂无物业信息"
        requireView().findViewById<TextView>(R.id.tv_username).text = waterData.userName ?: "未知用户"
        requireView().findViewById<TextView>(R.id.tv_usercode).text = waterData.userCode ?: ""
        requireView().findViewById<TextView>(R.id.tv_meterCode).text = waterData.meterCode ?: "未绑定水表"
        // A null or unparsable balance becomes zero, so "12.345" shows as ¥12.35 after HALF_UP
        // rounding to two places and "abc" shows as ¥0.00.
        val balance = (waterData.balance ?: "0.00").toBigDecimalOrNull() ?: BigDecimal.ZERO
        requireView().findViewById<TextView>(R.id.tv_balance).text =
            "¥${balance.setScale(2, RoundingMode.HALF_UP)}"
        requireView().findViewById<TextView>(R.id.tv_read_time).text =
            waterData.recentReadTime?.let { "抄表时间：$it" } ?: "暂无读数时间"
        requireView().findViewById<TextView>(R.id.tv_recentReadNum).text =
            waterData.recentReadNum ?: "0.00"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.mobileBindinglist.observe(requireActivity()) {
            // An empty list leaves waterList and waterBindData unchanged, so the previous
            // selection stays in place while the blocks are hidden.
            if (it.isNotEmpty()) {
                waterList.clear()
                waterList.addAll(it)
                // Each new list resets the selection to the first entry and drops any choice made
                // in the dialog.
                waterBindData = it[0]
                showView(waterBindData!!)
                requireView().findViewById<LinearLayout>(R.id.ll_base).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_bt).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_base).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_bt).visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.tv_bind_shuibiao).singleClick {
            startActivity(
                Intent(
                    requireContext(),
                    UserWaterBindActivity::class.java
                )
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_sjxx).singleClick {
            val intent = Intent(
                requireContext(),
                UserWaterPriceActivity::class.java
            )
            if (waterBindData != null) {
                // The price screen receives only the price info, serialized to JSON.
                intent.putExtra("priceInfo", Gson().toJson(waterBindData!!.priceInfo))
                startActivity(intent)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_jfjl).singleClick {
            val intent = Intent(
                requireContext(),
                UserWaterChargeHisListActivity::class.java
            )
            if (waterBindData != null) {
                intent.putExtra("meterCode", waterBindData!!.meterCode)
                intent.putExtra("userCode", waterBindData!!.userCode)
                startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_jiaofei).singleClick {
            val intent = Intent(
                requireContext(),
                UserPayWaterActivity::class.java
            )
            if (waterBindData != null) {
                intent.putExtra("meterCode", waterBindData!!.meterCode)
                intent.putExtra("userCode", waterBindData!!.userCode)
                intent.putExtra("balance", waterBindData!!.balance)
                intent.putExtra("orgCode", waterBindData!!.orgCode)
                startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_detail).singleClick {
            val intent = Intent(
                requireContext(),
                UserWaterUnBindActivity::class.java
            )
            if (waterBindData != null) {
                intent.putExtra("userCode", waterBindData!!.userCode)
                // The unbind screen receives the whole binding as JSON as well as the user code.
                intent.putExtra("waterInfo", Gson().toJson(waterBindData!!))
                startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_propertyFullName).singleClick {
            val dialog = SelectDialog(requireContext(), R.string.no_data)
            dialog.setTitle("水表选择")
            val temp = mutableListOf<SelectVo>()
            waterList.forEach {
                // Each option carries meterCode as its code and propertyFullName as its name, and
                // the click handler matches the chosen option back on both fields.
                temp.add(SelectVo(it.meterCode, it.propertyFullName))
            }
            dialog.coverDatas(temp)
            dialog.show()
            dialog.setListener(object: SelectAdapter.SelectDialogListener{
                override fun clicked(pos: Int, data: SelectVo) {
                    try {
                        // When no entry matches both fields, firstOrNull returns null and the next
                        // !! throws. The catch prints the error, the dialog stays open and
                        // waterBindData is left null.
                        waterBindData = waterList.firstOrNull {
                            it.meterCode == data.code && it.propertyFullName == data.name
                        }
                        showView(waterBindData!!)
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
        }
    }
}
