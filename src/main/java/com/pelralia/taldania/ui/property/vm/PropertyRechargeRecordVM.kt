/*
 * Drives a paged list of offline payment records, filtered by community, date range, area, payment
 * type and search text, plus a summary string from a separate stat call. firstLoad or getRecord
 * fetch page one and replace the list. loadmoreRecord fetches the next page and appends to that
 * same list object, so one of them must run first. Each fetch reads the mutable filter fields at
 * call time, so callers set those fields before calling.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.RechargeRecordVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertRechargeRecordPosToVos
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PropertyRechargeRecordVM @Inject constructor(private val propertyBuz: PropertyBuz,private val communitySelectBuz: CommunitySelectBuz) : BaseViewModel() {
    var communityId :String? =null
    var paymentType :String? =null
    val timeLiveData =MutableLiveData<String>()
    val areaLiveData=MutableLiveData<SelectVo>()
    var areaSelectPos:ArrayList<SelectVo>? =null
    val dataLiveData=MutableLiveData<ArrayList<RechargeRecordVo>>()

    val countLiveData =MutableLiveData<String>()
    var start="";
    var end="";
    var searchContent: String? = null

    fun firstLoad(){
        doLaunch{
            areaSelectPos = convertAreaSelectPosToVos(communitySelectBuz.areaList(communityId), true)
            // Keeps an area chosen earlier and picks the first entry only when nothing is selected
            // and the list is non-empty.
            if(areaLiveData.value == null && areaSelectPos?.size ?:0 >0){
                areaLiveData.value = areaSelectPos?.get(0)
            }
            // Resets paging so a later loadmoreRecord asks for page 2.
            currentPage =1
            val rv = propertyBuz.propertyofflinepayRecords(
                    communityId,
                    start,
                    end,
                areaLiveData.value?.code,
                paymentType,
                currentPage,
                PAGE_SIZE,searchContent )
            dataLiveData.value = convertRechargeRecordPosToVos(rv.list)
            // A null stat result is shown as an empty string.
            countLiveData.value = (propertyBuz.propertyofflinepayRecordsStat(communityId,start,end,areaLiveData.value?.code,paymentType,searchContent))?:""

        }
    }

    /**
     * Changed only by these methods, and advanced only after a successful load-more.
     */
    private var currentPage=1
    var PAGE_SIZE =20
    val refreshEventLiveData =MutableLiveData<Event<Unit>>()
    val loadmoreFinishLiveData =MutableLiveData<Event<LoadmoreVo>>()
    val loadmoreEndLiveData =MutableLiveData<Event<Unit>>()
    val areaSelectEventLiveData= MutableLiveData<Event<Unit>>()
    fun getAreaList(){
        doLaunch{
            areaSelectPos = convertAreaSelectPosToVos(communitySelectBuz.areaList(communityId), true)
            if(areaLiveData.value == null && areaSelectPos?.size ?:0 >0){
                areaLiveData.value = areaSelectPos?.get(0)
            }

           // Fired once areaSelectPos is filled, so observers can read it.
           areaSelectEventLiveData.value = Event(Unit)

        }
    }
    val dateFormater = SimpleDateFormat("yyyy")
    init {
        // Seeds the time label with the current four-digit year.
        timeLiveData.value = dateFormater.format(Date())
    }
    fun getRecord(){
        launchWithErrorfunc({

            // The refresh event fires on failure too, so the view is told the refresh ended either
            // way.
            refreshEventLiveData.value = Event(Unit)
        }) {
            currentPage =1
            val rv = propertyBuz.propertyofflinepayRecords(communityId,start,end,areaLiveData.value?.code,paymentType,currentPage, PAGE_SIZE,searchContent)
            dataLiveData.value = convertRechargeRecordPosToVos(rv.list)
            refreshEventLiveData.value = Event(Unit)
            // A missing total counts as 0, so it always marks the end. Total 15 with 15 rows
            // returned also ends paging.
            if((rv.total?:0)<=rv.list.size){
                loadmoreEndLiveData.value = Event(Unit)
            }
            countLiveData.value = (propertyBuz.propertyofflinepayRecordsStat(communityId,start,end,areaLiveData.value?.code,paymentType,searchContent))?:""
        }
    }
    fun loadmoreRecord(){
        launchWithErrorfunc({
            // On failure, reports zero new rows from position 0.
            loadmoreFinishLiveData.value = Event(LoadmoreVo(0,0))
        }) {
            val rv = propertyBuz.propertyofflinepayRecords(communityId,start,end,areaLiveData.value?.code,paymentType,currentPage+1, PAGE_SIZE,searchContent)
            val startPos =dataLiveData.value?.size?:0
            // Appends in place without reassigning value, so observers learn of new rows only
            // through loadmoreFinishLiveData. Nothing is added if no list exists yet.
            dataLiveData.value?.addAll(convertRechargeRecordPosToVos(rv.list))
            // With 20 rows held and 20 returned, this gives LoadmoreVo(20, 20), the insert start
            // and the count.
            loadmoreFinishLiveData.value = Event(LoadmoreVo(startPos,rv.list.size))
            // Ends paging only when the held count equals total exactly, so a null total never
            // matches.
            if(dataLiveData.value?.size ==rv.total){
                 loadmoreEndLiveData.value = Event(Unit)
            }
            // Incremented last, so a failed request leaves the page unchanged and the next
            // load-more asks for the same page again.
            currentPage ++
        }
    }
}
