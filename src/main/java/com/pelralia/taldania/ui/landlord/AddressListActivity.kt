/*
 * Lists addresses in a RecyclerView under a title bar with a back arrow and an add button.
 * onCreate inflates the layout and calls initView. initView throttles the add button, which opens
 * AddressAddActivity, then calls initTks to build the list and its empty view, then hands seven
 * generated AddressDetail rows to the adapter. The back arrow and the add button follow the same
 * rule: a click within 1000 ms of the last accepted one on that view is dropped. Other screens
 * start it through the companion open.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.AddressDetail
import com.pelralia.taldania.adapter.AddressItemAdapter
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.utils.lastClickTime
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class AddressListActivity : Hilt_AddressListActivity(), CoroutineScope by MainScope() {

    @Inject
    lateinit var accountBuz: AccountBuz

    /**
     * Assigned in initTks; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter : AddressItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).setText("地址列表")
        findViewById<TextView>(R.id.tv_right_bar_1).setText("新增")
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // 1000 毫秒内的重复点击忽略，Checkable 控件除外
                if (currentTimeMillis - backView.lastClickTime > 1000L || backView is Checkable) {
                    backView.lastClickTime = currentTimeMillis
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        val addView = findViewById<TextView>(R.id.tv_right_bar_1)
        addView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // 1000 毫秒内的重复点击忽略，Checkable 控件除外
                if (currentTimeMillis - addView.lastClickTime > 1000L || addView is Checkable) {
                    addView.lastClickTime = currentTimeMillis
                    AddressAddActivity.open(this)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Must run before adapter.setList below, because initTks is what assigns the lateinit
        // adapter.
        initTks()
        // The range 1..7 yields seven items, and both index and value are ignored. Each phone
        // number is 138 followed by two four-digit numbers, so 4821 and 1093 give 13848211093,
        // eleven digits.
        val v1 = (1..7).mapIndexed { _, _ ->
            AddressDetail(
                "Type${(1..5).random()}", // 随机生成 类型
                "INV-${(1000..9999).random()}", // 随机生成 发票号
                "Title${(1..10).random()}", // 随机生成 标题
                "138${(1000..9999).random()}${(1000..9999).random()}", // 随机生成 电话号码
                "user${(1..100).random()}@example.com", // 随机生成 邮箱
                "Address${(1..50).random()}, City${(1..10).random()}, Country" // 随机生成 地址
            )
        }

        adapter.setList(v1)
    }

    private fun initTks(){
        findViewById<RecyclerView>(R.id.rv_fk).layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 off-screen item views cached instead of rebinding them when they scroll
        // back into view.
        findViewById<RecyclerView>(R.id.rv_fk).setItemViewCacheSize(100)
        adapter = AddressItemAdapter(R.layout.item_address)
        findViewById<RecyclerView>(R.id.rv_fk).adapter = adapter

        // Passing the RecyclerView as parent with attachToRoot false lets the layout params
        // resolve without adding the view to it, so the adapter can show it as the empty view.
        val footerView = LayoutInflater.from(this).inflate(R.layout.no_data_view, findViewById<RecyclerView>(R.id.rv_fk), false)
        val footerTextView: TextView = footerView.findViewById(R.id.tv_empty_text)
        footerTextView.text = "无发票信息"

        adapter.setEmptyView(footerView)

        // 在适配器上禁用加载更多模块
        adapter.loadMoreModule.isEnableLoadMore = false
    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, AddressListActivity::class.java))
        }
    }
}
