/*
 * Holds the ordered form rows for editing a landlord billing scheme, loads an existing scheme,
 * validates the rows and turns them into a LandlordBillSchemeUpdateParam that LandlordBuz adds or
 * updates. Rows are read only by position: row 0 is the name, row 1 the mode selector, then price
 * rows, then interval/fee pairs whose count is derived from the list size. setForm must run before
 * any method that reads formLiveData, because each of them dereferences its value with !!.
 * addBillScheme and updateBillScheme do not call checkBillSchemeData, so callers run the check
 * first.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.po.landlord.IntervalFee
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.landlord.StepFee
import com.pelralia.taldania.model.po.landlord.StepScheme
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyTwoInputUnitVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import javax.inject.Inject

/**
 * LandlordBuz is injected through the constructor and does every network or storage call. The view
 * model itself only maps rows to parameters.
 */
class LandlordEditPlanVM @Inject constructor(private val landlordBuz: LandlordBuz): BaseViewModel() {
    /**
     * Filled by getBillSchemeDetail. Its id is copied into every built param, so when nothing has
     * been loaded the id sent is null.
     */
    val billSchemeLiveData = MutableLiveData< LandlordBillSchemeUpdateParam>()
    val formLiveData = MutableLiveData< ArrayList<BaseFormVo>>()
    /**
     * Set to Event(true) only after the add or update call returns inside doLaunch.
     */
    val eventLiveData = MutableLiveData<Event<Boolean>>()
    // 初始化数据
    fun setForm(list: ArrayList<BaseFormVo>){
        formLiveData.value = list
    }
    // 去掉末尾三项后追加数据
    fun addForm(list: ArrayList<BaseFormVo>){
        // Each removeAt recomputes the last index from the shrinking size, so three calls drop the
        // final three rows. With fewer than three rows, removeAt gets a negative index and throws.
        formLiveData.value!!.removeAt(formLiveData.value!!.size-1)
        formLiveData.value!!.removeAt(formLiveData.value!!.size-1)
        formLiveData.value!!.removeAt(formLiveData.value!!.size-1)
        formLiveData.value!!.addAll(list)
        // Reassigning the same mutated list is what notifies observers, because changing the list
        // in place does not make LiveData emit.
        formLiveData.value = formLiveData.value
    }

    // 获取计费方案详情
    fun getBillSchemeDetail(id : String){
        doLaunch {
            // The loaded scheme replaces any earlier one, and later builds take their id from it.
            billSchemeLiveData.value = landlordBuz.getBillSchemeDetail(id)
        }
    }

    // 修改计费方案
    fun updateBillScheme() {
        doLaunch {
            // The param is built when the coroutine runs, from the rows as they are at that
            // moment.
            val param = getBillSchemeData()
            landlordBuz.billSchemeUpdate(param)
            eventLiveData.value = Event(true)
        }
    }

    // 添加计费方案
    fun addBillScheme() {
        doLaunch {
            val param = getBillSchemeData()
            // The param includes billSchemeLiveData's id, which is null unless a scheme was loaded
            // first.
            landlordBuz.billSchemeAdd(param)
            eventLiveData.value = Event(true)
        }
    }

    // 验证计费方案数据
    fun checkBillSchemeData(): String {
        // Stays empty when every check passes, so an empty result means the form is valid.
        var msg = ""
        // 转化参数
        val modelIndex = (formLiveData.value!![1] as FormThreeButtonVo).selectedState
        // selectedState 2 selects FIXED. 0, 1 or any other value falls through to TOU.
        val model = if (modelIndex == 2) BillModel.FIXED else BillModel.TOU
        // 验证信息
        when(model){
            BillModel.FIXED -> {
                val step = ArrayList<StepFee>()
                // FIXED layout: 0 name, 1 mode, 2 base price, 3 service charge, then one interval/fee
                // pair per step. Step count is (size - 6) / 2 with integer division. For size 10
                // that is 2 steps: i=1 reads items 5 and 6, i=2 reads items 7 and 8. With fewer
                // than 8 items the range is empty and no steps are built.
                for (i in 1..(formLiveData.value!!.size - 6) / 2){
                    val index = i*2
                    // The last step reads a single-input row as an open lower bound with a null
                    // upper bound. Earlier steps read a two-input row that gives both bounds. For
                    // size 10, step 1 casts row 5 as FormKeyTwoInputUnitVo, and step 2 casts row 7
                    // as FormKeyInputUnitVo. A row of the other type throws ClassCastException.
                    if (i == (formLiveData.value!!.size - 6) / 2){  // 最后一个
                        step.add(
                            StepFee(
                                fee =  (formLiveData.value!![index + 4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee( (formLiveData.value!![index+3] as FormKeyInputUnitVo).value?.toFloatOrNull(), null)
                            )
                        )
                    } else {
                        step.add(
                            StepFee(
                                fee = (formLiveData.value!![index + 4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee(
                                    (formLiveData.value!![index+3] as FormKeyTwoInputUnitVo).value1?.toFloatOrNull(), (formLiveData.value!![index+3] as FormKeyTwoInputUnitVo).value2?.toFloatOrNull()
                                )
                            )
                        )
                    }
                }
                // Empty, missing and unparseable text all become 0f here.
                val basePrice = (formLiveData.value!![2] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                // Only the base price is rejected. A negative value or an unchecked service charge
                // passes.
                if (basePrice == 0f) return "基础电价不能为0或者空!"
                msg = ""
            }
            BillModel.TOU -> {
                val step = ArrayList<StepFee>()
                // TOU layout: items 2..5 are the sharp, peak, shoulder and off-peak prices, and 6
                // is the service charge. Pairs start at 8. Step count is (size - 9) / 2, so size 13
                // gives 2 steps: items 8/9, then 10/11.
                for (i in 1..(formLiveData.value!!.size - 9) / 2){
                    val index = i*2
                    // Same last-step rule with offsets shifted by three. For size 13, step 2 reads
                    // row 10 as a single input and row 11 as its fee.
                    if (i == (formLiveData.value!!.size - 9) / 2){  // 最后一个
                        step.add(
                            StepFee(
                                fee =  (formLiveData.value!![index + 7] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee( (formLiveData.value!![index+6] as FormKeyInputUnitVo).value?.toFloatOrNull(), null)
                            )
                        )
                    } else {
                        step.add(
                            StepFee(
                                fee = (formLiveData.value!![index + 7] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee(
                                    (formLiveData.value!![index + 6] as FormKeyTwoInputUnitVo).value1?.toFloatOrNull(), (formLiveData.value!![index + 6] as FormKeyTwoInputUnitVo).value2?.toFloatOrNull()
                                )
                            )
                        )
                    }
                }
                val details = HashMap<String, Float>()  // 分时数据详情
                val sharpPrice = (formLiveData.value!![2] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["SHARP"] = sharpPrice
                val peakPrice = (formLiveData.value!![3] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["PEAK"] = peakPrice
                val shoulderPrice = (formLiveData.value!![4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["SHOULDER"] = shoulderPrice
                val offPeakPrice = (formLiveData.value!![5] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["OFF_PEAK"] = offPeakPrice

                // 验证信息
                if (((formLiveData.value!![2] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f) == 0f)  return "尖段电价不能为空!"
                // Together with the sharp check above, the four price checks run in row order, so
                // only the first zero or unparseable price is reported. Row 6, the service charge,
                // is not checked.
                if (((formLiveData.value!![3] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f) == 0f)  return "峰段电价不能为空!"
                if (((formLiveData.value!![4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f) == 0f)  return "平段电价不能为空!"
                if (((formLiveData.value!![5] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f) == 0f)  return "谷段电价不能为空!"
                msg = ""
            }
            else->{

            }
        }
        // Reached only after the FIXED or TOU branch finds no error.
        return msg
    }

    // 从界面上获取计费方案数据信息
    private fun getBillSchemeData() : LandlordBillSchemeUpdateParam{
        // 转化参数
        val modelIndex = (formLiveData.value!![1] as FormThreeButtonVo).selectedState
        // Must use the same mapping as checkBillSchemeData, or validation and submission would
        // read different layouts.
        val model = if (modelIndex == 2) BillModel.FIXED else BillModel.TOU
        return when(model){
            BillModel.FIXED -> {
                val step = ArrayList<StepFee>()
                // Duplicates the step decoding in checkBillSchemeData. A change to the row layout
                // has to be made in both places.
                for (i in 1..(formLiveData.value!!.size - 6) / 2){
                    val index = i*2
                    if (i == (formLiveData.value!!.size - 6) / 2){  // 最后一个
                        step.add(
                            StepFee(
                                fee =  (formLiveData.value!![index + 4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee( (formLiveData.value!![index+3] as FormKeyInputUnitVo).value?.toFloatOrNull(), null)
                            )
                        )
                    } else {
                        step.add(
                            StepFee(
                                fee = (formLiveData.value!![index + 4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee(
                                    (formLiveData.value!![index+3] as FormKeyTwoInputUnitVo).value1?.toFloatOrNull(), (formLiveData.value!![index+3] as FormKeyTwoInputUnitVo).value2?.toFloatOrNull()
                                )
                            )
                        )
                    }
                }
                // Here serviceFee is the raw text of item 3, passed without float parsing.
                // baseFee falls back to 0f when unparseable.
                LandlordBillSchemeUpdateParam(
                    id = billSchemeLiveData.value?.id, name = (formLiveData.value!![0] as FormKeyInputVo).value, billMode = model.value, baseFee = (formLiveData.value!![2] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f, serviceFee = (formLiveData.value!![3] as FormKeyInputUnitVo).value,
                    containStep = step.isNotEmpty(), stepScheme = StepScheme(null, null, step)
                )
            }
            // TOU sends no baseFee. Its four prices travel in touFees, and serviceFee is the raw
            // text of row 6.
            BillModel.TOU -> {
                val step = ArrayList<StepFee>()
                for (i in 1..(formLiveData.value!!.size - 9) / 2){
                    val index = i*2
                    if (i == (formLiveData.value!!.size - 9) / 2){  // 最后一个
                        step.add(
                            StepFee(
                                fee =  (formLiveData.value!![index + 7] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee( (formLiveData.value!![index+6] as FormKeyInputUnitVo).value?.toFloatOrNull(), null)
                            )
                        )
                    } else {
                        step.add(
                            StepFee(
                                fee = (formLiveData.value!![index + 7] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f,
                                interval = IntervalFee(
                                    (formLiveData.value!![index + 6] as FormKeyTwoInputUnitVo).value1?.toFloatOrNull(), (formLiveData.value!![index + 6] as FormKeyTwoInputUnitVo).value2?.toFloatOrNull()
                                )
                            )
                        )
                    }
                }
                // Keys SHARP, PEAK, SHOULDER and OFF_PEAK map to rows 2 through 5. Unparseable
                // prices are stored as 0f.
                val details = HashMap<String, Float>()  // 分时数据详情
                val sharpPrice = (formLiveData.value!![2] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["SHARP"] = sharpPrice
                val peakPrice = (formLiveData.value!![3] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["PEAK"] = peakPrice
                val shoulderPrice = (formLiveData.value!![4] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["SHOULDER"] = shoulderPrice
                val offPeakPrice = (formLiveData.value!![5] as FormKeyInputUnitVo).value?.toFloatOrNull() ?: 0f
                details["OFF_PEAK"] = offPeakPrice
                // containStep is true only if at least one step was built. For TOU that needs 11
                // or more rows, and for FIXED 8 or more. The StepScheme is given null for its
                // first two arguments.
                LandlordBillSchemeUpdateParam(
                    id = billSchemeLiveData.value?.id, name = (formLiveData.value!![0] as FormKeyInputVo).value, billMode = model.value, serviceFee = (formLiveData.value!![6] as FormKeyInputUnitVo).value, touFees = details,
                    containStep = step.isNotEmpty(), stepScheme = StepScheme(null, null, step)
                )
            }
        }
    }
}
