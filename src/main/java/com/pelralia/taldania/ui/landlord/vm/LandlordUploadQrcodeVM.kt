/*
 * Holds a landlord's choice between a union-pay and a QR-code receive method, the uploaded QR
 * code, and whether the confirm button is enabled. getReceiveMethod loads the saved method and any
 * QR code. selectReceiveType toggles the choice, and uploadQrcode stores a newly uploaded QR code.
 * Each of these three then calls checkBtnEnable, so confirm availability follows the current
 * selection and QR code. updateReceiveMethod sends the chosen method and signals completion
 * through updateLiveData.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.ReceiveMethod
import com.pelralia.taldania.model.vo.landlord.convertReceiveMethodPoToVo
import java.io.File
import javax.inject.Inject

class LandlordUploadQrcodeVM @Inject constructor(private val landlordBuz: LandlordBuz): BaseViewModel() {

    val uploadLiveData = MutableLiveData<Event<Boolean >>()

    val qrcodeLiveData = MutableLiveData<String>()

    val selectStatusLiveData = MutableLiveData(SelectEnum.NOSELECT)

    val unionAvailableLiveData = MutableLiveData(false)

    val confirmAvailableLiveData = MutableLiveData(false)

    val updateLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Tapping the selected option clears it, and tapping the other option switches to it: for
     * example, UNIONSELECT plus QRCODE gives QRCODESELECT, while QRCODESELECT plus QRCODE gives
     * NOSELECT. A null selection hits the empty else branch and stays unchanged.
     */
    fun selectReceiveType(type:ReceiveTypeEnum){
        when(type){
            ReceiveTypeEnum.UNION->{
                when(selectStatusLiveData.value){
                    SelectEnum.NOSELECT,SelectEnum.QRCODESELECT->{
                        selectStatusLiveData.value = SelectEnum.UNIONSELECT
                    }
                    SelectEnum.UNIONSELECT->{
                        selectStatusLiveData.value = SelectEnum.NOSELECT
                    }
                    else->{}
                }
            }
            ReceiveTypeEnum.QRCODE->{
                when(selectStatusLiveData.value){
                    SelectEnum.NOSELECT,SelectEnum.UNIONSELECT->{
                        selectStatusLiveData.value = SelectEnum.QRCODESELECT
                    }
                    SelectEnum.QRCODESELECT->{
                        selectStatusLiveData.value = SelectEnum.NOSELECT
                    }
                    else->{}
                }
            }
        }
        checkBtnEnable()
    }

    /**
     * Union pay alone is enough to enable confirm, but the QR-code option also needs a QR code
     * value; NOSELECT always disables it.
     */
    fun checkBtnEnable() {
        if(selectStatusLiveData.value == SelectEnum.UNIONSELECT){
            confirmAvailableLiveData.value = true
        }else{
            confirmAvailableLiveData.value = selectStatusLiveData.value == SelectEnum.QRCODESELECT && qrcodeLiveData.value != null
        }
    }

    /**
     * uploadLiveData fires Event(true) even when the upload returns null, in which case the
     * previous QR code value is kept.
     */
    fun uploadQrcode(file: File){
        doLaunch {
            val result = landlordBuz.uploadQrcode(file)
            result?.let {
                qrcodeLiveData.value = result
            }
            uploadLiveData.value = Event(true)
            checkBtnEnable()
        }

    }

    /**
     * With NOSELECT or a null selection nothing is sent and updateLiveData does not fire.
     */
    fun updateReceiveMethod() {
        doLaunch {
            when(selectStatusLiveData.value){
                SelectEnum.QRCODESELECT ->{
                    landlordBuz.updatePaymentMethod(ReceiveMethod.ALIPAY_WECHAT.value)
                }
                SelectEnum.UNIONSELECT->{
                    landlordBuz.updatePaymentMethod(ReceiveMethod.UNION_PAY.value)
                }
                else->return@doLaunch
            }
            updateLiveData.value = Event(Unit)
        }
    }

    /**
     * An unrecognised payment method leaves the current selection as it was; checkBtnEnable runs
     * last so the selection and QR code are both set first.
     */
    fun getReceiveMethod(){
        doLaunch {
            val result = landlordBuz.getPaymentMethod()
            val vo = convertReceiveMethodPoToVo(result)
            unionAvailableLiveData.value = vo.supportUnion
            when(vo.paymentMethod){
                ReceiveMethod.ALIPAY_WECHAT.value->{
                    selectStatusLiveData.value = SelectEnum.QRCODESELECT
                }
                ReceiveMethod.UNION_PAY.value->{
                    selectStatusLiveData.value = SelectEnum.UNIONSELECT
                }
            }
            val url = landlordBuz.getUploadQrcode()
            url?.let { qrcodeLiveData.value = url }
            checkBtnEnable()
        }
    }

    /**
     * Unlike getReceiveMethod, a null result is assigned too, clearing the QR code, and the
     * confirm state is not rechecked.
     */
    fun getQrcode(){
        doLaunch {
            qrcodeLiveData.value = landlordBuz.getUploadQrcode()
        }
    }

    /**
     * The constructor value is not kept as a property, so only the constants themselves are
     * compared.
     */
    enum class SelectEnum(value: String){
        NOSELECT("NOSELECT"),UNIONSELECT("UNIONSELECT"),QRCODESELECT("QRCODESELECT")
    }

    enum class ReceiveTypeEnum(value: String){
        UNION("UNION"),QRCODE("QRCODE")
    }
}
