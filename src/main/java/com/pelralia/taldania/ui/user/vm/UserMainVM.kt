/*
 * Holds the state of a user's main screen and loads it through UserBuz and AccountBuz. Each public
 * method except setFormData starts a block with launch, doLaunch or launchWithErrorfunc. That
 * block awaits one business call and stores the result in a matching MutableLiveData that the UI
 * observes. getOverviewData refreshes the overview and keeps currentRoom pointing at an object
 * from the latest room list. setFormData must run before getElecDetail, which fills two form
 * fields in place. Most calls set loadingLiveData to true before the request and back to false
 * after the result is stored.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.user.UserBillOverviewRoomDetailVo
import com.pelralia.taldania.model.vo.user.UserBillOverviewRoomInfoVo
import com.pelralia.taldania.model.vo.user.UserBillOverviewVo
import com.pelralia.taldania.model.vo.user.UserElectricMeterDetailVo
import com.pelralia.taldania.ui.user.WaterBindData
import com.pelralia.taldania.ui.user.WaterChargeInfoList
import com.google.gson.JsonElement
import javax.inject.Inject

class UserMainVM @Inject constructor(
    private val userBuz: UserBuz,
    private val accountBuz: AccountBuz
) :  BaseViewModel()  {

    /**
     * 总览数据
     */
    val overviewLiveData = MutableLiveData<UserBillOverviewVo>()

    /**
     * 探头停留详情
     */
    val overviewRoomLiveData = MutableLiveData<UserBillOverviewRoomDetailVo>()

    /**
     * 水电表绑定的表单数据
     */
    val formLiveData = MutableLiveData<ArrayList<BaseFormVo>>()

    /**
     * 绑定水电表的结果回调
     */
    val bindElecLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * 显示用户未登记户数的弹框
     */
    val showDialogEventLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * 提供给外部修改角色的接口
     */
    val changeRoleLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * 当前选中探头
     */
    var currentRoom: UserBillOverviewRoomInfoVo? = null
    /**
     * Electricity unit price for a room, filled by getUnitPrice, which always queries with
     * Role.USER.
     */
    var unitPrice = MutableLiveData<Double>()
    //打开多户服务类型
    var unitPriceJumpType:String = "buy"
   //get绑定水司用户列表
    var mobileBindinglist = MutableLiveData<ArrayList<WaterBindData>>()
  //post绑定水司用户
    var mobileBind = MutableLiveData<Any>()
     //分页获取水司绑定的表数据的余额等信息
    var mobileRecord = MutableLiveData<WaterChargeInfoList>()
    /**
     * Page number and page size that mobileRecord reads each time it runs, so change them before
     * calling it to request a different page.
     */
    var mobileRecordPageNum:Int = 0
    var mobileRecordPageSize:Int =10

    var userInfo= MutableLiveData<WaterBindData>()

    var getPayMethod = MutableLiveData<ArrayList<PayMethod>>()

    var payment = MutableLiveData<JsonElement>()

    fun getUnitPrice(roomId:String, roomType:String) {
        doLaunch {
            unitPrice.value = accountBuz.getEleUnitPrice(roomId, Role.USER,roomType)
        }
    }


    /**
     * 获取总览数据
     */
    fun getOverviewData(isDialog: Boolean = false) {

        launch {
            loadingLiveData.value = Event(true)
            // overviewVo may be null, in which case the null-safe chains below leave findRoom
            // false and set currentRoom to null.
            val overviewVo = userBuz.getUserOverview()

            overviewLiveData.value = overviewVo

            //判断当前选中是否存在
            var findRoom = false
            // Rooms are matched by id, not by reference, and currentRoom is replaced with the
            // fresh object so that its data comes from this response.
            overviewVo?.roomInfoList?.let { rooms ->
                for (room in rooms) {
                    if (currentRoom != null && currentRoom?.id == room.id) {
                        findRoom = true
                        //相等就更新对象
                        currentRoom = room
                        break
                    }
                }
            }

            //同步完列表之后,重置选中
            if (!findRoom) {
                // Fallback for when the selected room has disappeared or none was selected. For
                // example, if the old id 7 is absent from a new list [3, 5], room 3 is selected,
                // and an empty or null list gives null.
                currentRoom = if ((overviewVo?.roomInfoList?.size ?: 0) > 0) overviewVo?.roomInfoList?.get(0) else null
            }

            //显示未登记户数的弹框
            showDialogEventLiveData.value = Event(isDialog)


            loadingLiveData.value = Event(false)
        }

    }

    /**
     * 给表单赋值
     */
    fun setFormData(list: ArrayList<BaseFormVo>) {
        formLiveData.value = list
    }

    /**
     * 获取探头详情
     */
    fun getOverviewRoomDetail(roomId: String,roomType: String) {

        launchWithErrorfunc({
            bindElecLiveData.value = Event(false)
        },{
            loadingLiveData.value = Event(true)
            // The result replaces whatever room detail observers saw before.
            overviewRoomLiveData.value = userBuz.getUserRoomDetail(roomId,roomType)
            loadingLiveData.value = Event(false)
        })

    }

    /**
     * 获取水电表详情
     */
    fun getElecDetail(elec: String) {
        launch {
            loadingLiveData.value = Event(true)
            val detailVo: UserElectricMeterDetailVo? = userBuz.getElecDetail(elec)
            (formLiveData.value!![1] as FormKeyInputVo).value = detailVo?.communityName
            (formLiveData.value!![2] as FormKeyInputVo).value = detailVo?.tenant

            // Changing items inside the list does not notify observers, so the same list is
            // assigned again to dispatch it.
            formLiveData.value = formLiveData.value

            loadingLiveData.value = Event(false)
        }
    }


    /**
     * 用户绑定水电表
     */
    fun bindElec(elec: String) {
        launch {
            loadingLiveData.value = Event(true)
            userBuz.bindUserElec(elec)

            // Success is posted only once bindUserElec has returned.
            bindElecLiveData.value = Event(true)
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * 提供给外部修改角色的接口
     */
    fun changeRole() {
        doLaunch {
            // Emits a one-shot Event so that an observer outside this class can react to the role
            // change request.
            changeRoleLiveData.value = Event(true)
        }
    }
    /**
     * 請求绑定水司用户列表及余额等信息
     */
    fun mobileBindinglist(){
        doLaunch {
            mobileBindinglist.value =accountBuz.mobileBindinglist()
        }
    }

     /**
     *请求绑定
     */
    fun mobileBind(operationType:String,userCode:String,meterCode:String){
        doLaunch {
            loadingLiveData.value = Event(true)
            mobileBind.value = accountBuz.mobileBind(operationType, userCode, meterCode)
            loadingLiveData.value = Event(false)
        }
    }

      fun mobileRecord(operationType:String,userCode:String,meterCode:String,startDate:String,endDate:String){
          doLaunch {
              loadingLiveData.value = Event(true)
              // The page values come from mobileRecordPageNum and mobileRecordPageSize, which
              // default to 0 and 10.
              mobileRecord.value = accountBuz.mobileRecord(operationType, userCode, meterCode,mobileRecordPageNum,mobileRecordPageSize,startDate,endDate)
              loadingLiveData.value = Event(false)
          }
      }

    fun userInfo(userCode:String){
        doLaunch {
            userInfo.value = accountBuz.userInfo(userCode)
        }
    }

    fun getPayMethod(orgCode:String){
        doLaunch {
            loadingLiveData.value = Event(true)
            getPayMethod.value = accountBuz.getPayMethod(orgCode)
            loadingLiveData.value = Event(false)
        }
    }

    fun payment(payMethod:String, amount:String?, balance:String?, userCode:String?, meterCode:String?, orgCode:String){
        doLaunch {
            loadingLiveData.value = Event(true)
            // amount, balance, userCode and meterCode may be null and are passed through
            // unchanged. The raw JsonElement response is stored for the UI to interpret.
            payment.value = accountBuz.payment(payMethod, amount, balance, userCode, meterCode, orgCode)
            loadingLiveData.value = Event(false)
        }
    }



}
