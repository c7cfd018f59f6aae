/*
 * Handles a payment-mode choice from a select dialog by rewriting the view model's form3 rows and
 * refreshing the fragment's adapter. Row 0 shows the chosen name, row 1's value is cleared for
 * choices 0 and 1, and row 2 is the optional guaranteed power plan row. Choice 0 sets prepaid and
 * adds or relabels row 2 unless the product's preparePay is Y. Choice 1 sets post-paid and drops
 * the last row when there are at least three. Every choice ends by re-evaluating the fragment's
 * button state.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.SelectVo

/**
 * datas is indexed by the clicked position, so it must be in the same order as the dialog's items.
 */
class LandlordSecondSelectListener(private val fragment: LandlordSecondFragment, private val datas: ArrayList<SelectVo>): SelectAdapter.SelectDialogListener {
    /**
     * form3 must be non-null, and row 0 must be a FormKeyEntryIconVo, or the !! and the cast
     * throw.
     */
    override fun clicked(p: Int, data: SelectVo) {
        (fragment.vm.form3LiveData.value!![0] as FormKeyEntryIconVo).value = datas[p].name
        fragment.adapter.notifyItemChanged(0)
        when(p) {
            0->{
                // Prepaid always resets the overdue type to NONE, which decides the row 2 label
                // below.
                fragment.vm.paidTypeLiveData.value = PaidType.PREPAID
                fragment.vm.overdueTypeLiveData.value = OverdueType.NONE
                fragment.vm.form3LiveData.value?.run {
                    // A size of 2 or less means the plan row is absent; it is added only when the
                    // product's preparePay is not Y.
                    if (size <= 2 && fragment.vm.productLiveData.value!!.preparePay != PreparePay.Y) {
                        add(
                            FormKeyEntryIconVo(
                                fragment.getString(R.string.guaranteed_power_plan),
                                null,
                                fragment.getString(R.string.please_choose),
                                false,
                                R.mipmap.icon_arrow
                            )
                        )
                        // Reassigning the same list sets the LiveData again, because adding in
                        // place does not notify observers.
                        fragment.vm.form3LiveData.value = this
                        fragment.vm.overdueValueLiveData.value = ""
                        // The type was set to NONE above, so this branch always resolves to
                        // not_guaranteed. For example, two rows become three, and row 2 reads
                        // not_guaranteed.
                        when(fragment.vm.overdueTypeLiveData.value) {
                            OverdueType.DAY->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.by_day)
                            OverdueType.ELECTRIC->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.by_degree)
                            OverdueType.SUSTAIN->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.overdue)
                            OverdueType.NONE->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.not_guaranteed)
                            else -> {}
                        }
                        fragment.adapter.notifyItemChanged(2)
                    } else if (size == 3 && fragment.vm.productLiveData.value!!.preparePay != PreparePay.Y) {
                        when(fragment.vm.overdueTypeLiveData.value) {
                            OverdueType.DAY->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.by_day)
                            OverdueType.ELECTRIC->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.by_degree)
                            OverdueType.SUSTAIN->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.overdue)
                            OverdueType.NONE->(fragment.vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = fragment.getString(R.string.not_guaranteed)
                            else -> {}
                        }
                        fragment.adapter.notifyItemChanged(2)
                    }
                }
                // A new instance is assigned instead of clearing the value, so observers of the
                // old one get no further updates.
                fragment.vm.selectBillSchemeLiveData = MutableLiveData()
                (fragment.vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value = null
                // The self-assignment sets the LiveData again after row 1 is cleared.
                fragment.vm.form3LiveData.value = fragment.vm.form3LiveData.value
            }
            1->{
                fragment.vm.paidTypeLiveData.value = PaidType.POST_PAID
                fragment.vm.form3LiveData.value?.run {
                    // With three rows, the plan row is removed, so 3 becomes 2; with fewer rows,
                    // nothing here changes.
                    if (size >= 3) {
                        removeAt(size - 1)
                        fragment.vm.form3LiveData.value = this
                        // Fresh, empty overdue LiveData instances leave post-paid with no overdue
                        // type or value.
                        fragment.vm.overdueTypeLiveData = MutableLiveData<OverdueType>()
                        fragment.vm.overdueValueLiveData = MutableLiveData<String>()
                        fragment.vm.selectBillSchemeLiveData = MutableLiveData()
                        (fragment.vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value = null
                        fragment.vm.form3LiveData.value = fragment.vm.form3LiveData.value
                    }
                }
            }
        }
        // This runs for any index; indexes other than 0 and 1 change only row 0.
        fragment.isBtnEnable()
    }
}
