/*
 * Lets the user search points of interest by keyword within a chosen city and returns the tapped
 * one to the caller as result extras. Typing in the search box or pulling down calls refresh(),
 * which starts a new first-page search; pulling up calls loadMore(), which appends the next page.
 * Searches go either through AMap's PoiSearch into POIAdapter or through LocationTool, whose JSON
 * replies the two HttpResListener fields parse into TianMapPOIAdapter; a string comparison picks
 * the path. The city comes from the intent or from an address picker built when the view model's
 * addressLiveData emits, and pageNum, searchGen and city_Code are shared by all these callbacks.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.activity.viewModels
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.POIAdapter
import com.pelralia.taldania.adapter.TianMapPOIAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.Node
import com.pelralia.taldania.ui.property.vm.CommunityVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.createAddressPicker2
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.google.gson.Gson
import com.elremex.tianmaplocation.HttpResListener
import com.elremex.tianmaplocation.LocationTool
import com.elremex.tianmaplocation.TianMapPois
import com.elremex.tianmaplocation.TianMapResByKey
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_select_community.*

/**
 * 小区选择界面
 */
@AndroidEntryPoint
class SelectCommunityActivity : Hilt_SelectCommunityActivity() {
    // Stays null until addressLiveData first emits; after that the same picker is reused on every
    // city tap.
    var optionsPickerView: OptionsPickerView<Node>? = null

    // Intent extra keys shared by open() and the getStringExtra/getDoubleExtra reads below.
    companion object {
        const val city = "CITY"
        const val cityCode = "CITYCODE"
        const val lat = "LATITUDE"
        const val lon = "LONGITUDE"
        @JvmStatic
        fun open(context: Context, latitude: Double? = 0.0, longitude: Double? = 0.0, cityName: String? = "") {
            val intent = Intent(context, SelectCommunityActivity::class.java).apply {
                putExtra(lat, latitude)
                putExtra(lon, longitude)
                putExtra(city, cityName)
            }
            context.startActivity(intent)
        }
    }

    private val vm: CommunityVM by viewModels()
    // Passed only to LocationTool; the AMap query filters by the city label text instead.
    var city_Code: String = "156110000"
    private val adapter: POIAdapter by lazy {
        POIAdapter()
    }
    private val tianAdapter: TianMapPOIAdapter by lazy {
        TianMapPOIAdapter()
    }
    // First page is 1; the LocationTool path turns it into a row offset of (pageNum - 1) *
    // pageSize.
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    // Bumped by each AMap refresh so that a slower, older response is dropped instead of
    // overwriting newer results.
    private var searchGen: Int = 0
    // initView must run before initData, because refresh() reads the city label and search text
    // that initView sets up.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_community)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        //窗口标题
        tv_title_bar.text = getString(R.string.choose_village)

        //返回
        iv_back_bar.setOnClickListener {
            finish()
        }
        city_tv.text = intent.getStringExtra(city) ?: "北京市"
        // Falls back to the default code when the launching intent carries no CITYCODE extra.
        city_Code = intent.getStringExtra(cityCode) ?: "156110000"
        clear_iv.setOnClickListener {
            // 防止重复点击（1秒内）
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Checkable views skip the one-second check and always pass.
                if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                    it.lastClickTime = currentTimeMillis
                    // Clearing the text fires the watcher below, which hides this icon and starts
                    // a refresh.
                    search_edit.setText("")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        refresh.setOnRefreshListener { refresh() }
        refresh.setOnLoadMoreListener { loadMore() }
        city_tv.setOnClickListener {
            // 防止重复点击（1秒内）
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                    it.lastClickTime = currentTimeMillis
                    // The first tap only asks the view model for address data; the observer in
                    // startObserver builds and shows the picker once it arrives.
                    if (optionsPickerView != null) {
                        optionsPickerView!!.show()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            city_tv.getWindowToken(),
                            0
                        )
                    }else{
                        vm.getAddressData()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        search_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 0) {
                    clear_iv.visibility = View.VISIBLE
                } else {
                    clear_iv.visibility = View.GONE
                }
                // Every edit, including clearing, restarts the search from page one; searchGen
                // discards replies from earlier keystrokes.
                refresh()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        recycler.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        adapter.listener = object : POIAdapter.ItemListener {

            override fun itemClick(pos: Int, item: PoiItem) {
                // The POI item lacks a formatted address, so one is fetched by reverse geocoding
                // before returning.
                val geocodeSearch = GeocodeSearch(this@SelectCommunityActivity)
                geocodeSearch.setOnGeocodeSearchListener(object :
                    GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {
                        // Only code 1000 with a non-null result sets the result and closes; any
                        // other outcome leaves the screen open without a message.
                        if (p1 == 1000) {
                            if (p0 != null) {
                                setResult(RESULT_OK, Intent().apply {
                                    putExtra("province", item.provinceName)
                                    putExtra("city", item.cityName)
                                    putExtra("district", item.adName)
                                    putExtra("address", p0.regeocodeAddress.formatAddress)
                                    putExtra("name", item.title)
                                    putExtra("latitude", item.latLonPoint.latitude)
                                    putExtra("longitude", item.latLonPoint.longitude)
                                })
                                finish()
                            }
                        }
                    }

                    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

                    }
                })
                // Looks up the address within 200 metres of the item's point, with the point given
                // in AMap coordinates.
                geocodeSearch.getFromLocationAsyn(
                    RegeocodeQuery(
                        item.latLonPoint,
                        200f,
                        GeocodeSearch.AMAP
                    )
                )

            }
        }
        tianAdapter.listener = object : TianMapPOIAdapter.ItemListener {

            override fun itemClick(pos: Int, item: TianMapPois) {
                setResult(RESULT_OK, Intent().apply {
                    // The TianMap item carries no province or district, so those are sent empty
                    // and the city is taken from the label.
                    putExtra("province", "")
                    putExtra("city", city_tv.text.toString())
                    putExtra("district", "")
                    putExtra("address", item.address)
                    putExtra("name", item.name)
                    // lonlat holds longitude first: "116.4,39.9" gives latitude 39.9 from index 1
                    // and longitude 116.4 from index 0.
                    putExtra("latitude", item.lonlat.split(",").get(1).toDouble())
                    putExtra("longitude", item.lonlat.split(",").get(0).toDouble())
                })
                finish()
            }
        }
        // Must match the same comparison in refresh() and loadMore(), so the adapter shown is the
        // one those searches fill.
        if ("AMAP" == "TIANMAP") {
            recycler.adapter = tianAdapter
        }else{
            recycler.adapter = adapter
        }
    }

    private fun initData() {
        refresh()
    }


    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it)
                showDialog()
            else
                dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            //捕获异常，并提示用户
            handleException(it, this@SelectCommunityActivity, toastUtils)
        })
        vm.addressLiveData.observe(this) {
           // The city label is set before the search text is cleared, so the refresh that clearing
           // triggers searches the new city.
           var picker= createAddressPicker2(this@SelectCommunityActivity, false,it) { options1, options2, options3, code ->
                city_tv.text = options2
                search_edit.setText("")
                city_Code = code!!
            }
            optionsPickerView=picker
            optionsPickerView!!.show()
        }


    }

    //下拉刷新
    private fun refresh() {
        if ("AMAP" == "TIANMAP") {
            // Offset 0 requests the first pageSize rows.
            pageNum = 1
            LocationTool.getLocationList(

                search_edit.text.toString(),
                0,
                city_Code,
                0,
                pageNum - 1,
                pageSize,httpResListenerRef

            )
        }else{
        // Keyword search with an empty type filter, limited to the city named on the label.
        val query = PoiSearch.Query(
            search_edit.text.toString(),
            "",
            city_tv.text.toString()
        )
        pageNum = 1
        // Captured per request and compared in the callback against the current searchGen.
        val gen = ++searchGen
        query.pageSize = pageSize
        query.pageNum = pageNum
        query.isDistanceSort = true
        // A location is attached only when both extras are non-zero; latitude 39.9 with longitude
        // 0.0 sends no location, so no distance anchor is set.
        if (intent.getDoubleExtra(lat, 0.0) != 0.0 && intent.getDoubleExtra(
                lon,
                0.0
            ) != 0.0
        ) {
            query.setLocation(
                LatLonPoint(
                    intent.getDoubleExtra(
                        lat,
                        0.0
                    ), intent.getDoubleExtra(lon, 0.0)
                )
            )
        }

        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(p0: PoiResult?, p1: Int) {
                // A stale reply returns before finishRefresh, leaving the spinner to the newest
                // request.
                if (gen != searchGen) return
                refresh.finishRefresh()
                if (p1 == 1000) {
                    if (p0 != null) {
                        adapter.setDatas(p0.pois)
                        // A short page means the end: 13 results against pageSize 20 turns load
                        // more off, while exactly 20 keeps it on.
                        if ((p0.pois.size < pageSize)) {
                            refresh.setEnableLoadMore(false)
                        } else {
                            refresh.setEnableLoadMore(true)
                        }
                    }
                }

            }

            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

            }
        })
        poiSearch.searchPOIAsyn()
    }
    }

    //上拉加载
    private fun loadMore() {
        if ("AMAP" == "TIANMAP") {
            // Here the page advances before the request: from pageNum 1 it becomes 2, so the
            // offset is (2 - 1) * 20 = 20.
            pageNum += 1
            val keyword = search_edit.text.toString()
            LocationTool.getLocationList(
                keyword,
                0,
                city_Code,
                0,
                (pageNum - 1) * pageSize,
                pageSize,
                httpResListenerAdd
            )
        }else{
        val query = PoiSearch.Query(
            search_edit.text.toString(),
            "",
            city_tv.text.toString()
        )
        // The page number advances only after the next page has loaded successfully.
        query.pageSize = pageSize
        query.pageNum = pageNum + 1
        query.isDistanceSort = true
        if (intent.getDoubleExtra(lat, 0.0) != 0.0 && intent.getDoubleExtra(
                lon,
                0.0
            ) != 0.0
        ) {
            query.setLocation(
                LatLonPoint(
                    intent.getDoubleExtra(
                        lat,
                        0.0
                    ), intent.getDoubleExtra(lon, 0.0)
                )
            )
        }

        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(p0: PoiResult?, p1: Int) {
                refresh.finishLoadMore()
                if (p1 == 1000) {
                    if (p0 != null) {
                        // A failed or empty reply leaves pageNum unchanged, so the next pull
                        // requests the same page again.
                        pageNum = query.pageNum
                        adapter.addDatas(p0.pois)
                        if ((p0.pois.size < pageSize)) {
                            refresh.setEnableLoadMore(false)
                        } else {
                            refresh.setEnableLoadMore(true)
                        }
                    }
                }

            }

            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

            }
        })
        poiSearch.searchPOIAsyn()
    }
    }

    // Appends a LocationTool page to the TianMap list; it is paired with loadMore, as
    // httpResListenerRef is paired with refresh.
    val httpResListenerAdd: HttpResListener = object : HttpResListener {
        override fun reqOk(msg: String) {
            try {
                refresh.finishLoadMore()
                var tianMapRes: TianMapResByKey = Gson().fromJson(msg, TianMapResByKey::class.java)
                if (tianMapRes.pois != null) {
                    tianAdapter.addDatas(tianMapRes.pois)
                }
                handler.sendEmptyMessage(0)
                // A null count throws here and is caught below, skipping the load-more toggle;
                // this listener has already posted the redraw.
                val total = tianMapRes.count!!
                // After one load more pageNum is 2, so the threshold is 20; a count of 15 disables
                // load more and a count of 40 keeps it on.
                if (total < (pageNum - 1) * pageSize) {
                    refresh.setEnableLoadMore(false)
                } else {
                    refresh.setEnableLoadMore(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun reqFailed(msg: String) {
            Log.e("AddressViewModel", "根据keyword查询失败")
        }

    }

    // Built during activity construction, so it binds to that thread's looper and redraws the
    // TianMap list there.
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            tianAdapter.notifyDataSetChanged()
        }
    }

    // Replaces the TianMap list with the first page.
    val httpResListenerRef: HttpResListener = object : HttpResListener {
        override fun reqOk(msg: String) {
            try {
                refresh.finishRefresh()
                var tianMapRes: TianMapResByKey = Gson().fromJson(msg, TianMapResByKey::class.java)
                if (tianMapRes.pois != null) {
                    tianAdapter.setDatas(tianMapRes.pois)
                }
                // If count is null the exception skips both the toggle and the redraw below. With
                // pageNum at 1 the threshold is 0, so any non-negative count leaves load more
                // enabled.
                val total = tianMapRes.count!!
                if (total < (pageNum - 1) * pageSize) {
                    refresh.setEnableLoadMore(false)
                } else {
                    refresh.setEnableLoadMore(true)
                }
                handler.sendEmptyMessage(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun reqFailed(msg: String) {
            Log.e("AddressViewModel", "根据keyword查询失败")
        }

    }
}
