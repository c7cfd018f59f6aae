/*
 * Shows one room's electricity bill for a chosen month and lets the user step between months and
 * pay an unpaid bill. open() puts a room id and a yyyyMM month into the intent; initData parses
 * that month and setTime updates the month labels and asks the view model for that bill. The bill
 * observer then shows one of three layouts: paid, current month outstanding, or payable with a pay
 * button. Confirming payment calls payBill, and a successful payment reloads the same month. The
 * calendar field is shared by setTime, the month buttons and the bill observer, and each of them
 * moves it.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM
import com.pelralia.taldania.widget.IOSDialog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Hilt injects this activity, which supplies the view model obtained through viewModels.
 */
@AndroidEntryPoint
class LandlordBillDetailActivity : Hilt_LandlordBillDetailActivity() {

    companion object {
        const val ROOM_ID = "room_id"
        const val DATE = "date"

        /**
         * DATE must be a yyyyMM string, because initData parses it with that pattern.
         */
        @JvmStatic
        fun open(context: Context, roomId: String, date: String) {
            val intent = Intent(context, LandlordBillDetailActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(DATE, date)
            context.startActivity(intent)
        }
    }

    private val vm by viewModels<LandlordElecBillDetailVM>()
    /**
     * The calendar is the cursor for the shown month: setTime moves it to the requested date, the
     * bill observer moves it to the last day of that month, and the month buttons add or subtract
     * one month from wherever it is.
     */
    private val calendar = GregorianCalendar.getInstance()

    override fun getStatusBarColor(): Int {
        return R.color.red_21b
    }

    override fun getStatusBarDarkFont(): Boolean {
        return false
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    /**
     * The observers are registered before initData, so they are already attached when setTime
     * sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bill_detail)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.bill_detail)      //修改标题
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            this.finish()
        }
        findViewById<TextView>(R.id.next_month_tv).setOnClickListener {
            // The month stays correct even when the day is clamped, for example 2024-03-31 plus
            // one month gives 2024-04-30.
            calendar.add(Calendar.MONTH, +1)
            setTime(calendar.time)
        }
        findViewById<TextView>(R.id.last_month_tv).setOnClickListener {
            calendar.add(Calendar.MONTH, -1)
            setTime(calendar.time)
        }
        findViewById<TextView>(R.id.btn1).setOnClickListener {
            val dialog = IOSDialog(this)
            dialog.setTitle(getString(R.string.sure_to_pay))
            dialog.setContent(getString(R.string.sure_to_pay_message))
            dialog.setTxt_left(getString(R.string.cancel))
            dialog.setTxt_right(getString(R.string.confirm))
            dialog.setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(leftClicked: Boolean) {
                    // The right button confirms and the left one cancels. The id and year come
                    // from the bill most recently delivered, which is the one the pay button
                    // belongs to.
                    if (!leftClicked) {
                        vm.payBill(vm.electricBillDetailLiveData.value!!.id, vm.electricBillDetailLiveData.value!!.year)
                    }
                }
            })
            dialog.show()
        }
    }

    private fun startObserver() {
        // A true flag shows the loading dialog and false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // On an error the pay and state areas switch to the no-data view. Hiding the
        // previous-month button while the next-month one is visible leaves only forward
        // navigation.
        vm.toastErrorLiveData.observe(this, EventObserver {
            findViewById<View>(R.id.pay_layout).visibility = View.GONE
            findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.no_data_cl).visibility = View.VISIBLE
            if (findViewById<TextView>(R.id.next_month_tv).visibility != View.GONE) {               //下一个月可见时隐藏上一个月
                findViewById<TextView>(R.id.last_month_tv).visibility = View.GONE
            }
            handleException(it,this,toastUtils)
        })
        // Any bill that arrives brings back the previous-month button that the error path may have
        // hidden.
        vm.electricBillDetailLiveData.observe(this, Observer {
            findViewById<ConstraintLayout>(R.id.no_data_cl).visibility = View.GONE
            findViewById<TextView>(R.id.last_month_tv).visibility = View.VISIBLE
            //当前账单周期的起始时间
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val begin = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            calendar.add(Calendar.MONTH, 1)
            calendar.set(Calendar.DAY_OF_MONTH, 0)
            val end = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            findViewById<TextView>(R.id.billing_cycle_tv).text = "$begin - $end"               //账单周期
            findViewById<TextView>(R.id.billing_cycle_txt).visibility = View.VISIBLE               //账单周期
            findViewById<TextView>(R.id.billing_cycle_tv).visibility = View.VISIBLE               //账单周期
            findViewById<TextView>(R.id.bill_date_txt).visibility = View.VISIBLE               //账单生成日期
            findViewById<TextView>(R.id.bill_date_tv).visibility = View.VISIBLE               //账单生成日期
            findViewById<TextView>(R.id.bill_date_tv).text = it.updateTime
            findViewById<TextView>(R.id.payment_time_tv).text = it.paymentTime                          //支付时间

            val nowDate = Date(System.currentTimeMillis())
            // The bill's month string is parsed as yyyyMM and compared against today's year and
            // month.
            val customerDate = SimpleDateFormat("yyyyMM").parse(it.month)

            // The order of the checks matters: a paid bill always shows the paid state, even for
            // the current month. An unpaid bill for the current month shows as outstanding with no
            // pay button. Every other unpaid month falls to the pay layout.
            if (it.billStatus) {              //已支付
                findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.btn1).visibility = View.GONE
                findViewById<TextView>(R.id.state_tv).text = getString(R.string.paid)
                findViewById<TextView>(R.id.state_tv).setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_paid), null, null)
                findViewById<TextView>(R.id.bill_amount_tv).text = "${it.amount}${getString(R.string.yuan1)}"                 //账单总金额
                findViewById<View>(R.id.state_layout).findViewById<TextView>(R.id.electricity_used_tv).text = "${it.electricUsed}${getString(R.string.degree)}"
                findViewById<TextView>(R.id.address_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.address_tv).text = it.communityName+it.roomNumber                   //租户地址
                findViewById<TextView>(R.id.payment_time_txt).visibility = View.VISIBLE        //支付时间
                findViewById<TextView>(R.id.payment_time_tv).visibility = View.VISIBLE        //支付时间
            } else if (customerDate.year == nowDate.year && customerDate.month == nowDate.month) {        //待付款
                findViewById<View>(R.id.state_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.pay_layout).visibility = View.GONE
                findViewById<TextView>(R.id.btn1).visibility = View.GONE
                findViewById<TextView>(R.id.state_tv).text = getString(R.string.outstanding)
                findViewById<TextView>(R.id.state_tv).setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_outstanding), null, null)
                findViewById<TextView>(R.id.bill_amount_tv).text = "${it.amount}${getString(R.string.yuan1)}"                 //账单总金额
                findViewById<View>(R.id.state_layout).findViewById<TextView>(R.id.electricity_used_tv).text = "${it.electricUsed}${getString(R.string.degree)}"
                findViewById<TextView>(R.id.bill_date_txt).visibility = View.GONE
                findViewById<TextView>(R.id.bill_date_tv).visibility = View.GONE
                findViewById<TextView>(R.id.payment_time_txt).visibility = View.GONE        //支付时间
                findViewById<TextView>(R.id.payment_time_tv).visibility = View.GONE        //支付时间
                findViewById<TextView>(R.id.receipt_tv).visibility = View.GONE
            } else {              //支付
                findViewById<View>(R.id.state_layout).visibility = View.GONE
                findViewById<View>(R.id.pay_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn1).isEnabled = true
                findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn1).text = getString(R.string.paid2)
                findViewById<TextView>(R.id.amount_et).text = it.amount                            //账单总金额
                findViewById<View>(R.id.pay_layout).findViewById<TextView>(R.id.electricity_used_tv).text = getString(R.string.electricity_used)+"："+it.electricUsed+getString(R.string.degree)
                findViewById<TextView>(R.id.notice_tv).setTextColor(getColor(R.color.black_333))
                // The size is read in pixels from the dimension resource and applied with
                // COMPLEX_UNIT_PX, so it is not scaled a second time.
                findViewById<TextView>(R.id.notice_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_8))
                findViewById<TextView>(R.id.notice_tv).text = it.communityName+it.roomNumber                                        //租户地址
                findViewById<TextView>(R.id.payment_time_txt).visibility = View.GONE        //支付时间
                findViewById<TextView>(R.id.payment_time_tv).visibility = View.GONE        //支付时间
            }
        })
        vm.payLiveData.observe(this, EventObserver {
            // After a successful payment, setTime reloads the bill for the month the calendar is
            // on, so the page shows its new status.
            if (it) {               //支付成功
                setTime(calendar.time)
            }
        })
    }

    private fun initData() {
        // Parsing yyyyMM gives midnight on the first day of that month.
        val currentDate = SimpleDateFormat("yyyyMM").parse(intent.getStringExtra(DATE))
        calendar.time = currentDate
        setTime(currentDate)
    }

    private fun setTime(date: Date) {
        // The pattern places the localized year and month strings after yyyy and MM, so March 2024
        // shows as 2024, the year string, 03 and the month string.
        findViewById<TextView>(R.id.month_tv).text = SimpleDateFormat("yyyy"+getString(R.string.year)+"MM"+getString(R.string.month)).format(date)
        calendar.time = date
        val nowDate = Date(System.currentTimeMillis())
        // Date.year and Date.month use the same offsets on both sides, so comparing them is a
        // plain year-and-month match. Hiding next_month_tv at the current month stops forward
        // navigation there.
        if (date.year == nowDate.year && date.month == nowDate.month) {             //当前月无下一月份
            findViewById<TextView>(R.id.next_month_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.next_month_tv).visibility = View.VISIBLE
        }
        // The cursor is stepped +1, -2, then +1, so each neighbour label can be read and the
        // calendar ends on the same month. For March, +1 gives April and the label "4", -2 gives
        // February and "2", and +1 returns to March. The label adds 1 to the month because
        // Date.month is zero-based.
        calendar.add(Calendar.MONTH, +1)
        findViewById<TextView>(R.id.next_month_tv).text = "${calendar.time.month + 1}${getString(R.string.month)}"
        findViewById<TextView>(R.id.next_month_tv).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.arrow_right,null), null)
        calendar.add(Calendar.MONTH, -2)
        findViewById<TextView>(R.id.last_month_tv).text = "${calendar.time.month + 1}${getString(R.string.month)}"
        findViewById<TextView>(R.id.last_month_tv).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.arrow_left,null),null,null,null)
        calendar.add(Calendar.MONTH, +1)
        // If ROOM_ID is missing, an empty id is sent. The month is sent in the same yyyyMM form
        // that initData parsed.
        vm.getBillDetail((intent.getStringExtra(ROOM_ID)?:""),
                SimpleDateFormat("yyyyMM").format(date))
    }

}
