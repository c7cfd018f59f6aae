/*
 * Base screen for fuzzy search. It inflates a shared search layout and makes cancel finish the
 * screen. Each query from the search field goes to the subclass's search, and an empty-state view
 * is attached to the list.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.QueryEditText

/**
 * 模糊查询基类
 */
abstract class QueryActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the findViewById calls below, because they look their views up in
        // this layout.
        setContentView(R.layout.activity_query)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
        // Subclasses never handle the text field directly; they only receive its query through
        // search.
        findViewById<QueryEditText>(R.id.searchEt).setQueryListener(object :
            QueryEditText.QueryListener {
            override fun doSearch(content: String) {
                search(content)
            }
        })
        findViewById<EmptyRecyclerView>(R.id.rcv).setEmptyView(findViewById<ConstraintLayout>(R.id.empty))
    }

    /**
     * Receives the text QueryEditText passes to doSearch; implementations run the query and fill
     * the list.
     */
    abstract fun search(content: String)
}
