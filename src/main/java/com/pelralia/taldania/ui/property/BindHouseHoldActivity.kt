/*
 * Shows a form for binding a household to a room or modifying one, and routes its edits into
 * BindVM. Intent extras set the room, the type and the bind/modify mode on the view model.
 * initData then builds rows for phone, name and nickname, plus a check-in time row when type is 1,
 * and prefills them from extras. Edits and the date picker write into both the rows and the view
 * model, and every change re-runs isBtnEnable. Nickname lookups come back through nicknameLiveData
 * into row 2, and a successful submit shows a toast and closes the screen. All rows are addressed
 * by fixed index, so their order in initData must stay phone, name, nickname, time.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.ui.property.vm.BindVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.buildTimePicker
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint
class BindHouseHoldActivity : Hilt_BindHouseHoldActivity(){

    private val adapter:FormAdapter by lazy { FormAdapter() }
    private val vm:BindVM by viewModels()

    /**
     * Produces zero-padded year-month-day strings, which are stored in both the time row and
     * vm.time.
     */
    private val formater=SimpleDateFormat("yyyy-MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_property_bind_house_hold)

        // These must be set before initData, which reads type and mode. A missing TYPE defaults to
        // 1, which adds the time row. A missing mode defaults to 0, which means bind.
        vm.roomId=intent.getStringExtra(ROOM_ID)
        vm.type=intent.getIntExtra(TYPE,1)
        vm.isModifyOrBindType=intent.getIntExtra(ISBINDORMODIFY,0)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text=if(vm.isModifyOrBindType==0) getString(R.string.bind_household) else getString(R.string.modify_household)
        findViewById<TextView>(R.id.tv_confirmbind).text=if(vm.isModifyOrBindType==0) getString(R.string.confirm_bind) else getString(R.string.confirm_modify)
        findViewById<RecyclerView>(R.id.rcv_bindhousehold).adapter=adapter
        findViewById<RecyclerView>(R.id.rcv_bindhousehold).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        adapter.formClickListener=object : FormAdapter.FormClickListener{
            override fun clicked(position: Int) {
                // Index 3 is the check-in time row, which only exists when type is 1.
                if (position==3){
                    buildTimePicker(this@BindHouseHoldActivity,true,true,false){
                        // A null result from the picker leaves the row and vm.time unchanged.
                        it?.apply {
                            val dateStr=formater.format(this)
                            (adapter.datas[3] as FormKeyEntryVo).value=dateStr
                            // Kept in step with the row because isBtnEnable reads the row while
                            // submitUser reads the view model.
                            vm.time=dateStr
                            adapter.notifyItemChanged(3)
                            isBtnEnable()
                        }
                    }.show()
                }
            }

            override fun editFinish(position: Int, content: String) {

            }

        }
        adapter.formEditListener=object : FormAdapter.FormEditListener{
            override fun afterEdit(content: String, pos: Int) {
                // A new phone clears the name and nickname rows, and the range (1,2) redraws
                // exactly those two rows.
                if (pos==0){
                    vm.phone=content
                    (adapter.datas[1] as FormKeyInputVo).value=""
                    (adapter.datas[2] as FormKeyEntryVo).value=null
                    adapter.notifyItemRangeChanged(1,2)
                }else if (pos==1){
                    vm.name=content
                    // The lookup result arrives asynchronously through nicknameLiveData below.
                    vm.checkNickName()
                }
                isBtnEnable()
            }
        }
        initData()

        findViewById<TextView>(R.id.tv_confirmbind).setOnClickListener {
            vm.submitUser()
        }
        vm.bindUserEventLiveData.observe(this, EventObserver{
            val txt=getString(if (vm.isModifyOrBindType==0) R.string.bind_success else R.string.update_success)
            toastUtils.show(txt)
            finish()
        })
        vm.toastErrorLiveData.observe(this, EventObserver{
            handleException(it,this,toastUtils)
        })
        vm.loadingLiveData.observe(this, EventObserver{
            if (it) showDialog() else dismissDialog()
        })
        // In bind mode a null nickname shows the not-registered text and reveals the hint. In
        // modify mode a null value simply clears row 2.
        vm.nicknameLiveData.observe(this){
            if (it==null&&vm.isModifyOrBindType==0){
                (adapter.datas[2] as FormKeyEntryVo).value=getString(R.string.user_not_regsiter)
                findViewById<TextView>(R.id.tv_hint).visibility=View.VISIBLE
            }else{
                (adapter.datas[2] as FormKeyEntryVo).value=it
                findViewById<TextView>(R.id.tv_hint).visibility=View.INVISIBLE
            }
            adapter.notifyItemChanged(2)
        }
    }

    /**
     * The button is enabled only when rows 0 and 1 are non-empty and, for type 1, row 3 is also
     * non-empty. TextUtils.isEmpty treats both null and "" as empty. For example, type 2 with a
     * phone and a name is enabled, but type 1 with no time is not.
     */
    fun isBtnEnable(){
        var enable=true
        if (vm.type==1){
            // The cast is only reached when type is 1, where initData added row 3.
            val checkTime=(adapter.datas[3] as FormKeyEntryVo).value
            if (TextUtils.isEmpty(checkTime)) enable=false
        }
        enable=enable&&!TextUtils.isEmpty((adapter.datas[0] as FormKeyInputVo).value)&&!TextUtils.isEmpty((adapter.datas[1] as FormKeyInputVo).value)
        findViewById<TextView>(R.id.tv_confirmbind).isEnabled=enable
    }

    private fun initData(){

        // The fifth argument is true only in bind mode.
        val item0= FormKeyInputVo(getString(R.string.household_phone), null, getString(R.string.please_input), true, vm.isModifyOrBindType==0)
        val item1=FormKeyInputVo(getString(R.string.name), null, getString(R.string.please_input), true)
        val item2=FormKeyEntryVo(getString(R.string.nickname), null, getString(R.string.auto_input), false)

        val list= arrayListOf<BaseFormVo>(item0,item1,item2)
        if (vm.type==1){
            list.add(FormKeyEntryVo(getString(R.string.check_in_time), null, getString(R.string.please_choose), true))

        }
        // The list must be assigned before the prefills below, because they index into
        // adapter.datas.
        adapter.datas=list

        val phone=intent.getStringExtra(PHONE)
        // A prefilled phone also triggers a nickname lookup so the nickname row fills in. A
        // prefilled name does not trigger one.
        phone?.apply {
            (adapter.datas[0] as FormKeyInputVo).value=this
            adapter.notifyItemChanged(0)
            vm.phone=this
            vm.checkNickName()
        }
        val name=intent.getStringExtra(NAME)
        name?.apply {
            (adapter.datas[1] as FormKeyInputVo).value=this
            adapter.notifyItemChanged(1)
            vm.name=this
        }
        // A check-in time extra is ignored unless the time row exists.
        if (vm.type==1){
            val checkintime=intent.getStringExtra(CHECKINTIME)
            checkintime?.apply {
                (adapter.datas[3] as FormKeyEntryVo).value=this
                adapter.notifyItemChanged(3)
                vm.time=this
            }
        }
        // Sets the initial button state once the prefills have run.
        isBtnEnable()
    }

    companion object{

        const val ROOM_ID="room_Id"
        const val TYPE="type"
        const val ISBINDORMODIFY="isBindOrModify"
        const val PHONE="phone"
        const val NAME="name"
        /**
         * type=1
         */
        const val CHECKINTIME="checkintime"

        /**
         * Omitted phone, name or check-in time are stored as null extras, so getStringExtra
         * returns null and initData skips that prefill.
         */
        @JvmStatic
        fun open(
            context: Context,
            roomId:String?,
            type: Int,
            isBindOrModifyUser:Int,
            phone:String?=null,
            name:String?=null,
            checkInTime:String?=null
        ){
            val intent=Intent(context,BindHouseHoldActivity::class.java)
            intent.putExtra(ROOM_ID,roomId)
            intent.putExtra(TYPE,type)
            intent.putExtra(ISBINDORMODIFY,isBindOrModifyUser)
            intent.putExtra(PHONE,phone)
            intent.putExtra(NAME,name)
            intent.putExtra(CHECKINTIME,checkInTime)
            context.startActivity(intent)
        }
    }
}
