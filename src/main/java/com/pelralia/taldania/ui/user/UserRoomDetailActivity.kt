/*
 * Shows the detail screen for one room: meter state, gateway, summary figures, the electricity
 * price table and the guaranteed-power plan. The screen is started through open() with a room id
 * and room type, which later steps read back from the intent. onCreate wires the views and
 * registers observers once. Every onResume asks UserRoomDetailVM for fresh data, and each
 * roomDetailLiveData emission redraws the whole screen, including the price table rows. Unbinding
 * asks for confirmation, calls the view model, and finishes the activity once unBindEventLiveData
 * reports success.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UserUnBindEvent
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillTypeDetailVo
import com.pelralia.taldania.model.vo.user.UserBuyElecTypeDetailVo
import com.pelralia.taldania.model.vo.user.UserChargeTypeDetailVo
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.IOSDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_room_detail.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hilt injects this activity through the generated Hilt_UserRoomDetailActivity base, so the
 * viewModels() delegate below can build a Hilt-provided UserRoomDetailVM.
 */
@AndroidEntryPoint
class UserRoomDetailActivity : Hilt_UserRoomDetailActivity() {

    companion object {
        /**
         * Intent extra key for the room id; initData and showUnBindDialog read it back and use an
         * empty string when it is absent.
         */
        const val ROOM_ID = "room_id"
        /**
         * Intent extra key for the room type; initView uses it to choose the property section, and
         * both view model calls send it with the room id.
         */
        const val ROOM_TYPE = "room_type"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String) {
            val intent = Intent(context, UserRoomDetailActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            context.startActivity(intent)
        }
    }

    /**
     * Returns a colour resource id rather than a colour value; the base activity applies it
     * because needSetStatusBarColor returns true.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance survives rotation and serves
     * every onResume reload and the unbind call.
     */
    val vm: UserRoomDetailVM by viewModels()

    /**
     * setContentView must run before initView because the synthetic view properties resolve
     * against this layout. startObserver runs here and not in onResume, so each observer is
     * registered only once per activity instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_room_detail)
        initView()
        startObserver()
    }

    /**
     * Reloads on every return to the foreground, not only on first start, so figures refresh after
     * the user comes back from the bill and record screens. Each reload also drives
     * loadingLiveData and so shows the progress dialog.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Sets up wiring that never depends on server data: title, back button, listeners and the
     * starting visibility. Data-driven visibility is applied later in the roomDetailLiveData
     * observer.
     */
    private fun initView() {
        tv_title_bar.text = getString(R.string.detail)
        iv_back_bar.setOnClickListener {
            finish()
        }
        tv_right_bar.text = getString(R.string.unbind)
        // The right title-bar action is hidden. Its listener would open the unbind confirmation
        // dialog.
        tv_right_bar.visibility = View.GONE
        tv_right_bar.setOnClickListener {
            showUnBindDialog()
        }
        // Only the room type from the intent decides the property section and the electricity
        // number here, before any server data arrives.
        var roomType = intent.getStringExtra(ROOM_TYPE) ?: ""
        if (roomType == RoomType.PROPERTY.value) {
            property_cl.visibility = View.VISIBLE
            elec_code_tv.visibility = View.VISIBLE
        } else {
            property_cl.visibility = View.GONE
            elec_code_tv.visibility = View.GONE
        }

        // Starts hidden; the detail observer shows it only when the loaded room reports canUnbind.
        unbind_tv.visibility = View.GONE

        // The entries open their screens through the click listeners of this package, which
        // ignore clicks within 1000 ms of the last one and read the room from the intent.
        unbind_tv.setOnClickListener(UnBindClickListener(unbind_tv, 1000, this))
        // Each entry gets its own listener instance, built with the view it is attached to and the
        // same 1000 ms value.
        historical_bill_tv.setOnClickListener(UserElecBillClickListener(historical_bill_tv, 1000, this))
        bill_cl.setOnClickListener(UserElecBillLayoutClickListener(bill_cl, 1000, this))
        //物业
        property_cl.setOnClickListener(PropertyBillRecordClickListener(property_cl, 1000, this))

        //用能
        energy_cl.setOnClickListener(RoomElectricityAnalysisClickListener(energy_cl, 1000, this))

        //充值记录
        recharge_record_cl.setOnClickListener(RoomBalanceDetailClickListener(recharge_record_cl, 1000, this))

        //买电记录
        buy_record_cl.setOnClickListener(BuyElecRecordClickListener(buy_record_cl, 1000, this))

        associated_users_tv.setOnClickListener(RelatedUserClickListener(associated_users_tv, 1000, this))
    }

    /**
     * Missing extras are sent as empty strings instead of skipping the request, so the view model
     * always receives a call.
     */
    private fun initData() {
        vm.getRoomDetail(intent.getStringExtra(ROOM_ID) ?: "", intent.getStringExtra(ROOM_TYPE) ?: "")
    }

    /**
     * Loading and error events go through EventObserver, while roomDetailLiveData is observed
     * directly. LiveData hands its latest value to an observer each time the lifecycle becomes
     * active again, so the last detail is redrawn then.
     */
    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                // showDialog and dismissDialog pair up on the true and false loading events from
                // the view model.
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.toastErrorLiveData.observe(this, EventObserver {
            // handleException decides how the error is shown, using the toastUtils that the
            // activity provides.
            handleException(it, this, toastUtils)
        })

        // Redraws the full screen from one room detail. Some views are only ever shown below
        // (meter_alarm_layout, two_tv) and some only ever hidden (threshold views, plan2,
        // recharge_record_cl in two branches). Their state from the layout or from an earlier
        // emission therefore carries over into later redraws.
        vm.roomDetailLiveData.observe(this) {
            address_tv.text = it.address
            electricity_meter_state.text = it.deviceStatusName
            // A plain ASCII colon follows the label here, while the resident line below uses a
            // full-width colon.
            elec_code_tv.text = getString(R.string.electricity_number) + ":" + it.electricNumber
            community_code_tv.text = getString(R.string.communication_address) + ":" + it.communicationCode
            // A null or empty tenant shows the no-tenant text. Otherwise the name and phone are
            // joined with one space.
            if (it.tenant.isNullOrEmpty()) {
                user_tv.text = getString(R.string.resident) + "：" + getString(R.string.no_tenant)
            } else {
                user_tv.text = getString(R.string.resident) + "：" + it.tenant + " " + it.phone
            }
            // The label and value views are shown or hidden as a pair, so a room without a gateway
            // shows neither.
            if (it.gatewayName.isNullOrEmpty()) {
                gateway_txt.visibility = View.GONE
                gateway_tv.visibility = View.GONE
            } else {
                gateway_txt.visibility = View.VISIBLE
                gateway_tv.visibility = View.VISIBLE
                gateway_tv.text = it.gatewayName
            }
            // The IMEI row follows the same pairing rule as the gateway row, keyed on gatewayImei.
            if (it.gatewayImei.isNullOrEmpty()) {
                imei_tv.visibility = View.GONE
                imei_txt.visibility = View.GONE
            } else {
                imei_tv.visibility = View.VISIBLE
                imei_txt.visibility = View.VISIBLE
                imei_tv.text = it.gatewayImei
            }
            meter_model_tv.text = it.deviceProductName
            transformer_tv.text = it.transformerRate
            // The overload row appears only when both conditions hold: a CHARGE room whose
            // supportBreakGate flag is exactly the string "Y". Any other value, including null,
            // hides it.
            if (it.roomChargeType == RoomChargeType.CHARGE && it.supportBreakGate == "Y") {
                overload1_txt.visibility = View.VISIBLE
                overload1_tv.visibility = View.VISIBLE
                overload1_tv.text = it.overload
            } else {
                overload1_txt.visibility = View.GONE
                overload1_tv.visibility = View.GONE
            }
            // Joins three parts with "、": gate state, online state, then overdue or not. For
            // example, breakGate=true, online=false, overdue=false gives the switchoff, offline
            // and no_guaranteed strings in that order.
            var statusValue: String =
                (if (it.breakGate) getString(R.string.switchoff) else getString(R.string.switchon)) + (
                        if (it.online)
                            "、" + getString(
                                R.string.online
                            ) else "、" + getString(R.string.offline)
                        ) + (if (it.overdue) "、" + getString(R.string.overdue) else "、" + getString(R.string.no_guaranteed))
            state_tv.text = statusValue
            if (it.deviceAlarm.isNullOrEmpty()) {
                alarm_content_txt.visibility = View.GONE
                alarm_content_tv.visibility = View.GONE
            } else {
                alarm_content_txt.visibility = View.VISIBLE
                alarm_content_tv.visibility = View.VISIBLE
                alarm_content_tv.text = it.deviceAlarm
            }
            // Formatted copies of the detail objects are kept locally and read below; the emitted
            // value stays as received. Null becomes "-", and a "-" value becomes the formatted zero.
            val chargeTypeDetail = formatUserChargeTypeDetailVo(it.chargeTypeDetail)
            val billTypeDetail = formatUserBillTypeDetailVo(it.billTypeDetail)
            val buyElecTypeDetail = formatUserBuyElecTypeDetailVo(it.buyElecTypeDetail)
            // Reads the formatted copy, so a null threshold shows "-" and a "-" from the server
            // shows the zero value "0.00".
            threshold_tv.text = chargeTypeDetail.alarmThreshold
            // The time is captured once and reused, so both formats below describe the same
            // moment.
            val date = Date(System.currentTimeMillis())
            // Shows today from midnight to now, as "yyyy/MM/dd 00:00-HH:mm" in the device's
            // default time zone. The POST_PAID/POST_PAID branch below replaces this with a full
            // timestamp.
            time_tv.text = SimpleDateFormat("yyyy/MM/dd").format(date) + " 00:00-" + SimpleDateFormat("HH:mm").format(date)
            unbind_tv.visibility = if (it.canUnbind) View.VISIBLE else View.GONE
            // Sets a coloured dot to the left of the status text. credit_alarm and overload_alarm
            // share the orange dot, and any other status leaves the previous drawable in place.
            when (it.deviceStatus) {
                DeviceStatus.normal -> {
                    electricity_meter_state.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.oval_green, null), null, null, null
                    )
                }

                DeviceStatus.break_mater -> {
                    electricity_meter_state.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.oval_red_21b, null), null, null, null
                    )
                }

                DeviceStatus.credit_alarm -> {
                    electricity_meter_state.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.oval_orange, null), null, null, null
                    )
                }

                DeviceStatus.overload_alarm -> {
                    electricity_meter_state.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.oval_orange, null), null, null, null
                    )
                }

                DeviceStatus.offline -> {
                    electricity_meter_state.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.oval_gray, null), null, null, null
                    )
                }

                else -> {}
            }

            check_in_time_tv.text = it.checkInTime
            // The persons string resource takes tenantsCount as its format argument.
            associated_users_tv.text = getString(R.string.persons, it.tenantsCount)
            // The related-users row shows only for non-landlord rooms that cannot be unbound. This
            // makes it the reverse of unbind_tv within non-landlord rooms.
            if (it.roomType != RoomType.LANDLORD && !it.canUnbind) {
                associated_users_txt.visibility = View.VISIBLE
                associated_users_tv.visibility = View.VISIBLE
            } else {
                associated_users_txt.visibility = View.GONE
                associated_users_tv.visibility = View.GONE
            }
            // The device payment type is checked first. A POST_PAID device then branches on the
            // room payment type: both POST_PAID shows bill figures, and a PREPAID room shows
            // charge figures. A PREPAID device always shows bought-electricity figures, whatever
            // the room payment type. Any other combination leaves the labels and cards as they
            // were.
            when (it.devicePaymentType) {
                PaidType.POST_PAID -> {
                    when (it.roomPaymentType) {
                        PaidType.POST_PAID -> {
                            // A postpaid device with a postpaid room gets the bill entry and three
                            // metrics. The second metric pair is hidden, so one, three and four
                            // carry the bill data.
                            bill_cl.visibility = View.VISIBLE
                            recharge_record_cl.visibility = View.GONE
                            buy_record_cl.visibility = View.GONE
                            two_tv.visibility = View.GONE
                            two_txt.visibility = View.GONE
                            one_txt.text = getString(R.string.real_time_power)
                            three_txt.text = getString(R.string.number_of_outstanding_bills)
                            four_txt.text = getString(R.string.unpaid_electricity_bill)
                            one_tv.text = billTypeDetail.thisMonthElectricUsed
                            three_tv.text = billTypeDetail.unpaidBillCount
                            four_tv.text = billTypeDetail.fee
                            electricity_used_txt.text = getString(R.string.unbilled_electricity_bill)

                            // The yuan suffix comes from a string resource, while the prepaid
                            // branches append a literal "kWh".
                            electricity_amount_tv.text = billTypeDetail.thisMonthElectricFee + getString(R.string.yuan1)
                            // Replaces the midnight-to-now range set earlier with one full
                            // timestamp of the same captured moment.
                            time_tv.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                            // plan2 is hidden here. The overdue-type block further down only fills
                            // plan2's text and never makes it visible again.
                            plan2.visibility = View.GONE
                            if (it.roomType == RoomType.LANDLORD) {
                                threshold_txt.visibility = View.GONE
                                threshold_tv.visibility = View.GONE
                            }
                        }

                        // This branch does not touch recharge_record_cl, so the recharge record
                        // entry keeps its layout visibility or its state from an earlier redraw.
                        PaidType.PREPAID -> {
                            bill_cl.visibility = View.GONE
                            buy_record_cl.visibility = View.GONE
                            two_tv.visibility = View.VISIBLE
                            two_txt.visibility = View.VISIBLE
                            one_txt.text = getString(R.string.total_electricity_consumption)
                            two_txt.text = getString(R.string.last_recharge)
                            three_txt.text = getString(R.string.electricity_used_last_month)
                            four_txt.text = getString(R.string.last_month_cost)
                            one_tv.text = chargeTypeDetail.totalElectric
                            two_tv.text = chargeTypeDetail.charge
                            three_tv.text = chargeTypeDetail.lastMonthElectricUsed
                            four_tv.text = chargeTypeDetail.lastMonthElectricFee
                            electricity_amount_tv.text = chargeTypeDetail.todayElectricUsed + "kWh"
                            if (it.roomType == RoomType.LANDLORD) {
                                threshold_txt.visibility = View.GONE
                                threshold_tv.visibility = View.GONE
                            }
                        }

                        else -> {}
                    }
                }

                // A prepaid device uses the bought-electricity detail for all four metrics and the
                // alarm block. The threshold row is always hidden in this branch, whatever the
                // room type.
                PaidType.PREPAID -> {
                    bill_cl.visibility = View.GONE
                    recharge_record_cl.visibility = View.GONE
                    buy_record_cl.visibility = View.VISIBLE
                    two_tv.visibility = View.VISIBLE
                    two_txt.visibility = View.VISIBLE
                    one_txt.text = getString(R.string.rest_elec_amount)
                    two_txt.text = getString(R.string.total_electricity_consumption)
                    three_txt.text = getString(R.string.last_power_purchase)
                    four_txt.text = getString(R.string.total_purchased_electricity)
                    one_tv.text = buyElecTypeDetail.electricBalance
                    two_tv.text = buyElecTypeDetail.totalElectric
                    three_tv.text = buyElecTypeDetail.buy
                    four_tv.text = buyElecTypeDetail.totalBuy
                    meter_alarm_layout.visibility = View.VISIBLE
                    alarm1_tv.text = buyElecTypeDetail.alarm1
                    alarm2_tv.text = buyElecTypeDetail.alarm2
                    credit_tv.text = buyElecTypeDetail.credit
                    overload_tv.text = buyElecTypeDetail.overload
                    electricity_amount_tv.text = buyElecTypeDetail.todayElectricUsed + "kWh"
                    threshold_txt.visibility = View.GONE
                    threshold_tv.visibility = View.GONE
                }

                else -> {}
            }

            //第一个计划
            plan1.findViewById<TextView>(R.id.plan_name_tv).text = getString(R.string.electricity_plan)
            // The table is made visible on every redraw because its rows are rebuilt below
            // whatever the pricing mode.
            plan1.findViewById<TableLayout>(R.id.table_layout).visibility =
                View.VISIBLE
            // Default fee mode applies when serviceFee is null or empty. In that mode every price
            // below uses totalServiceFee instead, and several sums force it with !!, so it must be
            // non-null then or rendering stops with an exception.
            var isDefaultFee = false
            if (it.billScheme.serviceFee.isNullOrEmpty()) {
                isDefaultFee = true
            }
            // A null billMode falls back to FIXED. A name that matches no BillModel constant makes
            // valueOf throw IllegalArgumentException.
            val billModel = BillModel.valueOf(it.billScheme.billMode ?: BillModel.FIXED.name)
            if (it.billScheme.containStep == true) { //阶梯电价
                // The first column header only makes sense when step ranges exist. In non-step
                // mode the matching cell in the row is hidden too.
                plan1.findViewById<TextView>(R.id.title_one_tv).visibility = View.VISIBLE
            } else {
                plan1.findViewById<TextView>(R.id.title_one_tv).visibility = View.GONE
            }
            // The grey span starts right after the label, so only the bracketed unit is grey. For
            // a label of length 4, characters 4 to the end are grey.
            plan1.findViewById<TextView>(R.id.title_one_tv).text = SpannableString(getString(R.string.electricity_used) + "（" + getString(R.string.degree) + "）").apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.gray_999, null)),
                    getString(R.string.electricity_used).length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A LinkMovementMethod is required, or the ClickableSpan on the icon below would never
            // receive taps.
            plan1.findViewById<TextView>(R.id.title_two_tv).movementMethod =
                LinkMovementMethod.getInstance()
            // The last two characters of this text only serve as the anchor for the icon and click
            // spans below. The grey span also covers them, but the ImageSpan draws over them.
            plan1.findViewById<TextView>(R.id.title_two_tv).text = SpannableString(getString(R.string.electricity_price) + "（" + getString(R.string.electricity_price_unit) + "）22").apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.gray_999, null)),
                    getString(R.string.electricity_price).length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val drawable = resources.getDrawable(R.mipmap.icon_explain, null)
                // An ImageSpan needs drawable bounds to draw; here that is a fixed 38 by 38
                // pixels, not scaled by screen density.
                drawable.setBounds(0, 0, 38, 38)
                val bounds = ImageSpan(drawable)
                // The image replaces the final two characters on screen, so only the icon shows
                // after the unit.
                this.setSpan(bounds, this.length - 2, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 点击说明图标时弹出电价说明
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A one-button dialog: the left text is empty, and the right button
                            // labelled close triggers dismissDialog().
                            IOSDialog(this@UserRoomDetailActivity).apply {
                                title = getString(R.string.default_electricity_price)
                                content = getString(R.string.default_electricity_price_explain)
                                setTxt_left("")
                                setTxt_right(getString(R.string.close))
                                listener = object : IOSDialog.IOSDialogListener {
                                    override fun clicked(isLeft: Boolean) {
                                        if (!isLeft) {
                                            dismissDialog()
                                        }
                                    }
                                }
                                show()
                            }
                        }
                    },
                    length - 2,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // This header has no explanation icon, so it needs no movement method, only the grey
            // unit span.
            plan1.findViewById<TextView>(R.id.title_three_tv).text = SpannableString(
                getString(R.string.basic_electricity_price) + "（" + getString(R.string.electricity_price_unit) + "）"
            ).apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.gray_999, null)),
                    getString(R.string.basic_electricity_price).length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The same LinkMovementMethod setup as the price header, needed for the service-fee
            // icon tap.
            plan1.findViewById<TextView>(R.id.title_four_tv).movementMethod =
                LinkMovementMethod.getInstance()
            // Built the same way as the price header: a grey unit, then two trailing characters
            // that carry the icon and the click handler.
            plan1.findViewById<TextView>(R.id.title_four_tv).text = SpannableString(getString(R.string.service_charge) + "（" + getString(R.string.electricity_price_unit) + "）22").apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.gray_999, null)),
                    getString(R.string.service_charge).length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val drawable = resources.getDrawable(R.mipmap.icon_explain, null)
                drawable.setBounds(0, 0, 38, 38)
                val bounds = ImageSpan(drawable)
                this.setSpan(bounds, this.length - 2, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 点击说明图标时弹出服务费说明
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            IOSDialog(this@UserRoomDetailActivity).apply {
                                // The title and content are built at click time from the captured
                                // room detail. In step mode with the default fee, the title uses
                                // the step service-charge string.
                                title = if (isDefaultFee && it.billScheme.containStep == true) {
                                    getString(R.string.step_service_charge)
                                } else {
                                    getString(R.string.default_service_charge)
                                }
                                // The dialog shows the figure that the table uses: totalServiceFee
                                // as text in default fee mode, otherwise the raw serviceFee
                                // string.
                                content = getString(
                                    R.string.default_service_fee_explain1,
                                    if (isDefaultFee) it.billScheme.totalServiceFee.toString() else it.billScheme.serviceFee
                                )
                                setTxt_left("")
                                setTxt_right(getString(R.string.close))
                                listener = object : IOSDialog.IOSDialogListener {
                                    override fun clicked(isLeft: Boolean) {
                                        if (!isLeft) {
                                            dismissDialog()
                                        }
                                    }
                                }
                                show()
                            }
                        }
                    },
                    length - 2,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Keeps child 0, the header row, and removes every earlier data row, so repeated
            // emissions do not stack rows. The table must therefore hold at least the header row.
            plan1.findViewById<TableLayout>(R.id.table_layout).removeViews(
                1,
                plan1.findViewById<TableLayout>(R.id.table_layout).childCount - 1
            )
            if (it.billScheme.containStep == true) { //阶梯电价
                // Adds one table row per step fee. A null stepScheme or stepFees list adds no
                // rows, leaving only the header.
                it.billScheme.stepScheme?.stepFees?.forEach { fee ->
                    val row = TableRow(this)

                    val column0 = TextView(this)
                    column0.setPadding(6, 6, 6, 6)
                    column0.gravity = Gravity.CENTER
                    // An open-ended last step has a null end and shows as "begin~".
                    column0.text = "${fee.interval.begin}~${fee.interval.end ?: ""}"
                    column0.setTextColor(getColor(R.color.black_333))
                    column0.background = getDrawable(R.drawable.shape_gray_top_left)

                    val column = TextView(this)
                    column.setPadding(6, 6, 6, 6)
                    column.gravity = Gravity.CENTER

                    // The total price column adds the base fee, the step markup and the service
                    // fee. For FIXED with baseFee 0.5, step fee 0.1 and serviceFee "0.05", the
                    // Float sum formatted with "#.###" shows "0.65".
                    when (billModel) {
                        BillModel.FIXED -> {
                            if (isDefaultFee) {
                                // baseFee and totalServiceFee are forced non-null here. If either
                                // is null, the observer throws and stops drawing the rest of the
                                // screen.
                                column.text = DecimalFormat("#.###").format(it.billScheme.baseFee!! + fee.fee + it.billScheme.totalServiceFee!!)
                            } else {
                                column.text = DecimalFormat("#.###").format(it.billScheme.baseFee!! + fee.fee + it.billScheme.serviceFee!!.toFloat())
                            }
                        }

                        // TOU prints one line per period in the map's iteration order, after a
                        // leading newline. Keys other than the four listed periods are skipped.
                        BillModel.TOU -> {
                            var text = "\n"
                            it.billScheme.touFees?.forEach { tou ->
                                val key = tou.key
                                val value = tou.value
                                if (isDefaultFee) {
                                    when (key) {
                                        "PEAK" -> {
                                            text += getString(R.string.peak) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!! + fee.fee) + "\n"
                                        } // 高峰
                                        "OFF_PEAK" -> {
                                            text += getString(R.string.off_peak) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!! + fee.fee) + "\n"
                                        } // 低谷
                                        "SHARP" -> {
                                            text += getString(R.string.sharp) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!! + fee.fee) + "\n"
                                        } // 尖峰
                                        "SHOULDER" -> {
                                            text += getString(R.string.shoulder) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!! + fee.fee) + "\n"
                                        } // 平段
                                    }
                                } else {
                                    when (key) {
                                        "PEAK" -> {
                                            // In this mode serviceFee is a non-empty string, so it
                                            // is parsed with toFloat. A non-numeric value throws
                                            // NumberFormatException.
                                            text += getString(R.string.peak) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f) + fee.fee) + "\n"
                                        } // 高峰
                                        "OFF_PEAK" -> {
                                            text += getString(R.string.off_peak) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f) + fee.fee) + "\n"
                                        } // 低谷
                                        "SHARP" -> {
                                            text += getString(R.string.sharp) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f) + fee.fee) + "\n"
                                        } // 尖峰
                                        "SHOULDER" -> {
                                            text += getString(R.string.shoulder) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f) + fee.fee) + "\n"
                                        } // 平段
                                    }
                                }
                            }
                            // The cell text is assembled only after every period has been
                            // appended.
                            column.text = text
                        }

                        else -> {}
                    }
                    column.setTextColor(getColor(R.color.black_333))
                    column.background = getDrawable(R.drawable.shape_gray_top_left)

                    val column2 = TextView(this)
                    column2.setPadding(6, 6, 6, 6)
                    column2.gravity = Gravity.CENTER

                    // Base price column: the base fee plus the step markup for FIXED, or each
                    // period's price plus the step markup for TOU.
                    when (billModel) {
                        BillModel.FIXED -> {
                            column2.text = DecimalFormat("#.###").format(it.billScheme.baseFee!! + fee.fee)
                        }

                        BillModel.TOU -> {
                            var text = "\n"
                            it.billScheme.touFees?.forEach { tou ->
                                val key = tou.key
                                val value = tou.value
                                when (key) {
                                    "PEAK" -> { text += getString(R.string.peak) + ":" + (value + fee.fee) + "\n" } // 高峰
                                    "OFF_PEAK" -> { text += getString(R.string.off_peak) + ":" + (value + fee.fee) + "\n" } // 低谷
                                    "SHARP" -> { text += getString(R.string.sharp) + ":" + (value + fee.fee) + "\n" } // 尖峰
                                    "SHOULDER" -> { text += getString(R.string.shoulder) + ":" + (value + fee.fee) + "\n" } // 平段
                                }
                            }
                            column2.text = text
                        }

                        else -> {}
                    }
                    column2.setTextColor(getColor(R.color.black_333))
                    column2.background = getDrawable(R.drawable.shape_gray_top_left)

                    val column3 = TextView(this)
                    column3.setPadding(6, 6, 6, 6)
                    column3.gravity = Gravity.CENTER
                    // The service fee column shows totalServiceFee's toString in default mode, or
                    // serviceFee exactly as the server sent it, with no formatting.
                    if (isDefaultFee) {
                        column3.text = it.billScheme.totalServiceFee.toString()
                    } else {
                        column3.text = it.billScheme.serviceFee
                    }
                    column3.setTextColor(getColor(R.color.black_333))
                    column3.background = getDrawable(R.drawable.shape_gray_top_left)

                    // One LayoutParams object is shared by all four cells of the row.
                    val layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.width = 1
                    row.addView(column0, layoutParams)
                    row.addView(column, layoutParams)
                    row.addView(column2, layoutParams)
                    row.addView(column3, layoutParams)

                    // Rows are appended after the header in the same order as the step list.
                    plan1.findViewById<TableLayout>(R.id.table_layout).addView(
                        row,
                        TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            } else { //无阶梯电价
                // Without step pricing, one row is built. Its range cell gets placeholder text but
                // is hidden, matching the hidden first header.
                val row = TableRow(this)

                val column0 = TextView(this)
                column0.setPadding(6, 6, 6, 6)
                column0.gravity = Gravity.CENTER
                column0.text = "0~"
                column0.setTextColor(getColor(R.color.black_333))
                column0.background = getDrawable(R.drawable.shape_gray_top_left)
                column0.visibility = View.GONE

                val column = TextView(this)
                column.setPadding(6, 6, 6, 6)
                column.gravity = Gravity.CENTER

                when (billModel) {
                    BillModel.FIXED -> {
                        if (isDefaultFee) {
                            // This path formats with up to four decimals, not three. For example,
                            // baseFee 0.5 plus totalServiceFee 0.0625 shows "0.5625".
                            column.text = DecimalFormat("#.####").format(it.billScheme.baseFee!! + it.billScheme.totalServiceFee!!)
                        } else {
                            column.text = DecimalFormat("#.####").format(it.billScheme.baseFee!! + (it.billScheme.serviceFee?.toFloat() ?: 0f))
                        }
                    }

                    BillModel.TOU -> {
                        // The TOU total prices here add only the period price and the service fee,
                        // since there is no step markup without step ranges.
                        var text = "\n"
                        it.billScheme.touFees?.forEach { tou ->
                            val key = tou.key
                            val value = tou.value
                            if (isDefaultFee) {
                                when (key) {
                                    "PEAK" -> {
                                        text += getString(R.string.peak) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!!) + "\n"
                                    } // 高峰
                                    "OFF_PEAK" -> {
                                        text += getString(R.string.off_peak) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!!) + "\n"
                                    } // 低谷
                                    "SHARP" -> {
                                        text += getString(R.string.sharp) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!!) + "\n"
                                    } // 尖峰
                                    "SHOULDER" -> {
                                        text += getString(R.string.shoulder) + ":" + DecimalFormat("#.###").format(value + it.billScheme.totalServiceFee!!) + "\n"
                                    } // 平段
                                }
                            } else {
                                when (key) {
                                    "PEAK" -> {
                                        text += getString(R.string.peak) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f)) + "\n"
                                    } // 高峰
                                    "OFF_PEAK" -> {
                                        text += getString(R.string.off_peak) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f)) + "\n"
                                    } // 低谷
                                    "SHARP" -> {
                                        text += getString(R.string.sharp) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f)) + "\n"
                                    } // 尖峰
                                    "SHOULDER" -> {
                                        text += getString(R.string.shoulder) + ":" + DecimalFormat("#.###").format(value + (it.billScheme.serviceFee?.toFloat() ?: 0f)) + "\n"
                                    } // 平段
                                }
                            }
                        }
                        column.text = text
                    }

                    else -> {}
                }
                column.setTextColor(getColor(R.color.black_333))
                column.background = getDrawable(R.drawable.shape_gray_top_left)

                val column2 = TextView(this)
                column2.setPadding(6, 6, 6, 6)
                column2.gravity = Gravity.CENTER

                when (billModel) {
                    BillModel.FIXED -> {
                        // The base price cell shows baseFee alone, formatted with up to four
                        // decimals.
                        column2.text = DecimalFormat("#.####").format(it.billScheme.baseFee!!)
                    }

                    BillModel.TOU -> {
                        var text = "\n"
                        it.billScheme.touFees?.forEach { tou ->
                            val key = tou.key
                            val value = tou.value
                            // The period prices are shown as stored, concatenated without any
                            // DecimalFormat rounding.
                            when (key) {
                                "PEAK" -> { text += getString(R.string.peak) + ":" + (value) + "\n" } // 高峰
                                "OFF_PEAK" -> { text += getString(R.string.off_peak) + ":" + (value) + "\n" } // 低谷
                                "SHARP" -> { text += getString(R.string.sharp) + ":" + (value) + "\n" } // 尖峰
                                "SHOULDER" -> { text += getString(R.string.shoulder) + ":" + (value) + "\n" } // 平段
                            }
                        }
                        column2.text = text
                    }

                    else -> {}
                }
                column2.setTextColor(getColor(R.color.black_333))
                column2.background = getDrawable(R.drawable.shape_gray_top_left)

                val column3 = TextView(this)
                column3.setPadding(6, 6, 6, 6)
                column3.gravity = Gravity.CENTER
                if (isDefaultFee) {
                    // Unlike the step rows, the service fee here is formatted with up to four
                    // decimals in both modes. A null serviceFee counts as 0.
                    column3.text = DecimalFormat("#.####").format(it.billScheme.totalServiceFee)
                } else {
                    column3.text = DecimalFormat("#.####").format(it.billScheme.serviceFee?.toFloat() ?: 0f)
                }
                column3.setTextColor(getColor(R.color.black_333))
                column3.background = getDrawable(R.drawable.shape_gray_top_left)

                val layoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT
                )
                layoutParams.width = 1
                row.addView(column0, layoutParams)
                row.addView(column, layoutParams)
                row.addView(column2, layoutParams)
                row.addView(column3, layoutParams)

                plan1.findViewById<TableLayout>(R.id.table_layout).addView(
                    row,
                    TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // NONE and SUSTAIN hide plan2. ELECTRIC and DAY fill its name, title and content from
            // overdueElectric or overdueDay but do not change plan2's own visibility.
            when (it.overdueType) {
                OverdueType.NONE -> {
                    plan2.visibility = View.GONE
                }

                OverdueType.SUSTAIN -> { //持续供电
                    plan2.visibility = View.GONE
                }

                OverdueType.ELECTRIC -> { //透支电量
                    plan2.findViewById<TextView>(R.id.plan_name_tv).text = getString(R.string.guaranteed_power_plan)
                    plan2.findViewById<TextView>(R.id.plan_title_tv).visibility = View.VISIBLE
                    plan2.findViewById<TextView>(R.id.plan_content_tv).visibility = View.VISIBLE
                    plan2.findViewById<TextView>(R.id.plan_title_tv).text = getString(R.string.guaranteed_power_amount, it.overdueElectric)
                    plan2.findViewById<TextView>(R.id.plan_content_tv).text = getString(R.string.guaranteed_power_notice, it.overdueElectric)
                }

                OverdueType.DAY -> {
                    plan2.findViewById<TextView>(R.id.plan_name_tv).text = getString(R.string.guaranteed_power_plan)
                    plan2.findViewById<TextView>(R.id.plan_title_tv).visibility = View.VISIBLE
                    plan2.findViewById<TextView>(R.id.plan_content_tv).visibility = View.VISIBLE
                    // overdueDay is converted to text before being passed as the format argument,
                    // the same as the electric amount in the branch above.
                    plan2.findViewById<TextView>(R.id.plan_title_tv).text = getString(R.string.guaranteed_power_day, it.overdueDay.toString())
                    plan2.findViewById<TextView>(R.id.plan_content_tv).text = getString(R.string.guaranteed_power_day_notice, it.overdueDay.toString())
                }

                else -> {}
            }

            // Runs after the overdue-type block and overrides it, so a prepaid device never shows
            // plan2.
            if (it.devicePaymentType == PaidType.PREPAID) { // 预付费房间 不支持担保功能
                plan2.visibility = View.GONE
            }
        }

        // A false result is ignored. On success, UserUnBindEvent is posted before finish, so
        // subscribers can react while the screen closes.
        vm.unBindEventLiveData.observe(this, EventObserver {
            if (it) {
                EventBus.post(UserUnBindEvent(it))
                finish()
            }
        })
    }

    /**
     * Returns a new detail object with four display-ready fields. A null field becomes "-", except
     * unpaidBillCount, which becomes "0". A "-" value is treated as zero, and any other text is
     * parsed as BigDecimal, which throws on a non-numeric string. "0.00#" keeps two to three
     * decimals with DecimalFormat's default half-even rounding: "5" becomes "5.00" and "12.3456"
     * becomes "12.346".
     */
    fun formatUserBillTypeDetailVo(vo: UserBillTypeDetailVo): UserBillTypeDetailVo {
        return vo.run {
            UserBillTypeDetailVo(
                fee = fee?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                thisMonthElectricUsed = thisMonthElectricUsed?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                unpaidBillCount = unpaidBillCount?.let { DecimalFormat("#").format(BigDecimal(it.takeIf { it != "-" } ?: "0")) } ?: "0",
                thisMonthElectricFee = thisMonthElectricFee?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-"
            )
        }
    }

    /**
     * Applies the same null, "-" and "0.00#" rules to all nine prepaid-device fields used by the
     * PREPAID branch and the alarm block. For example, "0.1" becomes "0.10".
     */
    fun formatUserBuyElecTypeDetailVo(vo: UserBuyElecTypeDetailVo): UserBuyElecTypeDetailVo {
        return vo.run {
            UserBuyElecTypeDetailVo(
                electricBalance = electricBalance?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                totalElectric = totalElectric?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                buy = buy?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                totalBuy = totalBuy?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                alarm1 = alarm1?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                alarm2 = alarm2?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                credit = credit?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                overload = overload?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                todayElectricUsed = todayElectricUsed?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-"
            )
        }
    }

    /**
     * Applies the same rules to the seven charge fields. The observer reads alarmThreshold and the
     * four metrics from this copy, not from the raw detail.
     */
    fun formatUserChargeTypeDetailVo(vo: UserChargeTypeDetailVo): UserChargeTypeDetailVo {
        return vo.run {
            UserChargeTypeDetailVo(
                totalElectric = totalElectric?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                balance = balance?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                charge = charge?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                lastMonthElectricFee = lastMonthElectricFee?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                lastMonthElectricUsed = lastMonthElectricUsed?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                alarmThreshold = alarmThreshold?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-",
                todayElectricUsed = todayElectricUsed?.let { DecimalFormat("0.00#").format(BigDecimal(it.takeIf { it != "-" } ?: "0.00")) } ?: "-"
            )
        }
    }

    /**
     * The left button (cancel) calls dismissDialog(). The right button (confirm) sends the room id
     * and type from the intent to vm.unBindAccount. The result comes back through
     * unBindEventLiveData, handled in startObserver.
     */
    fun showUnBindDialog() {
        IOSDialog(this).apply {
            title = getString(R.string.unbind_account)
            content = getString(R.string.unbind_account_notice)
            setTxt_left(getString(R.string.cancel))
            setTxt_right(getString(R.string.confirm))
            listener = object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    if (isLeft) {
                        dismissDialog()
                    } else {
                        vm.unBindAccount(intent.getStringExtra(ROOM_ID) ?: "", intent.getStringExtra(ROOM_TYPE) ?: "")
                    }
                }
            }
            show()
        }
    }
}
