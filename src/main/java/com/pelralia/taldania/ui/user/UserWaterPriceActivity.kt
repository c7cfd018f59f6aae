/*
 * Shows a table of tiered water prices that arrives as JSON in the "priceInfo" intent extra.
 * onCreate parses the JSON with Gson into PriceInfo and fills a list of WaterPrice rows: a fixed
 * header row first, then up to four tier rows. It then gives that list to WaterPriceAdapter on a
 * vertical RecyclerView. The back button closes the screen and ignores repeated taps.
 */
package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class UserWaterPriceActivity : Hilt_UserWaterPriceActivity(), CoroutineScope by MainScope() {

    private val vm: UserMainVM by viewModels()

    lateinit var waterPriceAdapter: WaterPriceAdapter

    /**
     * Backs the adapter; it is filled only in onCreate, before the adapter is built, so the
     * adapter sees the complete rows at once.
     */
    val list = ArrayList<WaterPrice>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_water_price)

        findViewById<TextView>(R.id.tv_title_bar).text = "水价信息"

        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Only a tap more than 1000 ms after the last recorded tap, or any Checkable view,
                // closes the screen; e.g. a previous tap at 5000 and a new one at 5800 gives 800,
                // which is not above 1000, so it is ignored.
                if (currentTimeMillis - backView.getLastClickTime() > 1000L || backView is Checkable) {
                    backView.setLastClickTime(currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        var priceInfo = intent.getStringExtra("priceInfo")
        // The JSON is parsed again on every creation, including after configuration changes, so
        // the rows are always rebuilt from the intent.
        val priceInfoData = Gson().fromJson(priceInfo, PriceInfo::class.java)
        list.add(WaterPrice("分档", "户年用水量(m³)", "到户综合水价(元/m³)"))
        // A tier row is added only when both its ladder and its price are non-null, and each label
        // is fixed to its field; if only tiers 1 and 3 are present, the table shows the header,
        // the first tier and the third tier.
        if (priceInfoData.ladder1 != null && priceInfoData.price1 != null) {
            list.add(WaterPrice("第一档", priceInfoData.ladder1, priceInfoData.price1))
        }
        if (priceInfoData.ladder2 != null && priceInfoData.price2 != null) {
            list.add(WaterPrice("第二档", priceInfoData.ladder2, priceInfoData.price2))
        }
        if (priceInfoData.ladder3 != null && priceInfoData.price3 != null) {
            list.add(WaterPrice("第三档", priceInfoData.ladder3, priceInfoData.price3))
        }
        if (priceInfoData.ladder4 != null && priceInfoData.price4 != null) {
            list.add(WaterPrice("第四档", priceInfoData.ladder4, priceInfoData.price4))
        }
        findViewById<RecyclerView>(R.id.rv_water_price).layoutManager = LinearLayoutManager(this)
        // Created only after all rows are in the list, which is why no later update is needed for
        // the tier data.
        waterPriceAdapter = WaterPriceAdapter(list)
        findViewById<RecyclerView>(R.id.rv_water_price).adapter = waterPriceAdapter
        waterPriceAdapter.notifyDataSetChanged()


    }
}
