/*
 * A singleton, injected class that turns gateway, electric-meter and network-device requests into
 * ApiService or UploadService calls. Every call's response is unwrapped with the inherited parseR.
 * Some endpoints get nullable ids unchanged, while others get an empty string in place of null.
 * The upload and the deprecated meter change first build multipart parts from local file paths. No
 * state is kept beyond the two injected services, so the methods can be called in any order.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.UploadService

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class DeviceBuz @Inject constructor(private val apiService: ApiService, private val uploadService: UploadService) : BaseBuz() {
    /**
     * A null deviceId is sent as an empty string, but password is passed through even when null.
     */
    suspend fun appBreakGate(deviceId: String?, open: Boolean, password: String?) = apiService.appBreadGate(deviceId ?: "", open, password).parseR { it }

    suspend fun appBeNormal(deviceId: String?, password: String?) =
        apiService.appBeNormal(deviceId ?: "", password).parseR { it }

    /**
     * pageSize defaults to 20 while pageNum defaults to null, so a caller that omits both still
     * sends a size of 20 with no page number.
     */
    suspend fun gatewaylist(
        communityId: String?,
        communityRegionId: String?,
        buildingId: String?,
        onlineState: String?,
        state: String?,
        search: String?,
        propertyCompanyId: String? = null,
        pageNum: Int? = null,
        pageSize: Int? = 20
    ) = apiService.appGatewayList(communityId, communityRegionId, buildingId, onlineState, state, search, propertyCompanyId, pageNum, pageSize)
        .parseR { it }

    suspend fun electirclist(
        communityId: String?,
        communityRegionId: String?,
        buildingId: String?,
        onlineState: String?,
        state: String?,
        search: String?,
        gatewayId: String?,
        propertyCompanyId: String? = null,
        pageNum: Int? = null,
        pageSize: Int? = 20
    ) = apiService.appElectricmaterList(communityId, communityRegionId, buildingId, onlineState, state, search, gatewayId, propertyCompanyId, pageNum, pageSize)
        .parseR { it }

    suspend fun electricDetail(id: String?) = apiService.appElectricmaterDetail(id).parseR { it }

    suspend fun gatewayDetail(id: String?) = apiService.appGatewayDetail(id).parseR { it }

    /**
     * Each string is wrapped as a RequestBody and null stays null. The parseR lambda yields Unit,
     * so the response payload is dropped.
     */
    suspend fun changeGateway(oldCode: String?, newCode: String?, newName: String?) {
        apiService.appMaintainChangeGateway(oldCode?.toRequestBody(), newCode?.toRequestBody(), newName?.toRequestBody()).parseR { }
    }

    /**
     * Builds a "file" form part from the file at the local path, using only its last path
     * component as the filename. For example, "/sdcard/a/b.jpg" is sent as "b.jpg" with type
     * application/octet-stream. A null path builds no part and passes null to uploadImg. The
     * parsed payload is returned as a String.
     */
    suspend fun uploadImg(img: String?): String {
        val rb = img?.let { File(it).asRequestBody("application/octet-stream".toMediaTypeOrNull()) }
        val imgPart = rb?.let { MultipartBody.Part.createFormData("file", img?.let { File(it).name }, it) }
        return uploadService.uploadImg(imgPart).parseR { it }
    }

    @Deprecated("被抛弃了，因为采取了下面那个方法")
    suspend fun changeElectricMeter(oldCode: String?, newCode: String?, newName: String?, lastReading: String?, oldImg: String?, newImg: String?) {
        // These bodies are created with no media type, unlike uploadImg, which sets
        // application/octet-stream.
        val oldImgRB = oldImg?.let { File(it).asRequestBody() }
        val newImgRB = newImg?.let { File(it).asRequestBody() }
        val oldImgPart = oldImgRB?.let { MultipartBody.Part.createFormData("oldImg", oldImg?.let { File(it).name }, it) }

        val newImgPart = newImgRB?.let { MultipartBody.Part.createFormData("newImg", newImg?.let { File(it).name }, it) }

        apiService.appMaintainChangeElectricMater(
            oldCode?.toRequestBody(), newCode?.toRequestBody(), newName?.toRequestBody(), lastReading?.toRequestBody(), oldImgPart, newImgPart
        ).parseR {
        }
    }

    /**
     * Unlike the deprecated variant, the image arguments are forwarded as plain strings rather
     * than read from disk as file parts.
     */
    suspend fun replaceElectricMeter(
        oldCode: String?,
        newCode: String?,
        newName: String?,
        lastReading: String?,
        oldImg: String?,
        newImg: String?,
        electric1: String?,
        electric2: String?,
        electric3: String?,
        electric4: String?
    ) {

        apiService.appMaintainChangeElectricMater2(
            oldCode, newCode, newName, lastReading, oldImg, newImg, electric1, electric2, electric3, electric4
        ).parseR {
        }
    }

    /**
     * The parsed result is discarded, so the caller only learns of failure through whatever parseR
     * does on an error response.
     */
    suspend fun delElemeter(elemeterId: String?) {
        apiService.appDelElectricmater(elemeterId).parseR { it }
    }

    suspend fun delGateway(gatewayId: String?) {
        apiService.appDelGateway(gatewayId).parseR { it }
    }

    suspend fun clearElemeter(code: String?, lastReading: String?, img: String?, password: String?) {
        apiService.appMaintainResetElectricmater(code, lastReading, img, password).parseR { it }
    }

    /**
     * Null deviceId and type are both sent as empty strings.
     */
    suspend fun electricUsed(deviceId: String?, type: String?) = apiService.appElectricUsed(deviceId ?: "", type ?: "").parseR { it }

    /**
     * pageNum must be given here, unlike the nullable page numbers of the list methods, and the
     * page size defaults to 20.
     */
    suspend fun transactionInfo(deviceId: String?, year: String?, pageNum: Int, pageSize: Int = 20) =
        apiService.appDeviceTransaction(deviceId ?: "", year ?: "", pageNum, pageSize).parseR { it }

    suspend fun electricTopCount(communityId: String?, gatewayId: String? = null, propertyCompanyId: String? = null) =
        apiService.appElectricmaterCount(communityId, gatewayId, propertyCompanyId).parseR { it }

    suspend fun gatewayTopCount(communityId: String?, propertyCompanyId: String? = null) =
        apiService.appGatewayCount(communityId, propertyCompanyId).parseR { it }

    suspend fun appGatewaySync(gatewayId: String?, password: String?) = apiService.appGatewaySync(gatewayId, password).parseR { it }

    suspend fun netDetail(id: String?) = apiService.netDetail(id).parseR { it }

    suspend fun addNet(name: String?, deviceCode: String?, ssid: String?, mac: String?) = apiService.addNet(name, deviceCode, ssid, mac).parseR { it }

}
