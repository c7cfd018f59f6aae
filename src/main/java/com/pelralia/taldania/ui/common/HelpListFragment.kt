/*
 * Lists the help questions of one category and opens the detail screen for a tapped question. The
 * category id lives in the fragment arguments, so it survives the system making the fragment
 * again. Each time the view is created, the list is set up, observers are bound to the view's
 * lifecycle and the view model is asked for the category's questions. Each returned question
 * becomes one row with an arrow icon, in the same order.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.ui.common.vm.HelpListVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpListFragment(categoryId: String = "") :
    Hilt_HelpListFragment() {
    // Kept in the arguments, which the system hands back to a fragment it makes again.
    init { arguments = bundleOf("category_id" to categoryId) }
    /**
     * Reads the id back from the arguments, and a missing key yields an empty string.
     */
    val categoryId: String get() = requireArguments().getString("category_id", "")

    private val vm: HelpListVM by viewModels()

    /**
     * Created on first use and kept for the fragment's life, so a remade view reuses the same
     * adapter.
     */
    private val adapter: FormAdapter by lazy {
        FormAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        //列表
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // The row position indexes the view model's list directly, because rows are built
                // one per question in the same order: tapping row 2 opens the question at index 2.
                // The list must already be loaded when a row is clicked.
                HelpDetailActivity.open(
                    requireContext(),
                    vm.questionListLiveData.value!![position].id
                )
            }

            override fun editFinish(position: Int, char: String) {}
        })
    }

    /**
     * 观察数据，更新ui
     * */
    private fun startObserver() {
        // Observers are bound to the fragment's view, which the pager destroys and makes again.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        // Only the question text is shown, and the remaining row fields are left null or false.
        vm.questionListLiveData.observe(viewLifecycleOwner) {
            val list = ArrayList<BaseFormVo>()
            it.forEach { vo ->
                list.add(
                    FormKeyEntryIconVo(
                        vo.question,
                        null,
                        null,
                        false,
                        R.mipmap.icon_arrow
                    )
                )
            }
            adapter.setDatas(list)
        }
    }

    private fun initData() {
        // Runs on every view creation, so a remade view asks for the list again while the view
        // model outlives the view.
        vm.getCategoryList(categoryId)
    }

}
