/*
 * Applies a choice from the product selection dialog: it stores the product in the view model,
 * copies its identifier, name, type and network into fields of the activity, and shows or hides
 * form sections to match. The prepaid flag decides the three ll_mx rows and the value put in
 * tv_gzlzmx, autoSwitch decides the ll_gzlzmx row and tip for products that are not prepaid, and
 * type decides the gateway row.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.vo.SelectVo

/**
 * @Description 产品列表选择监听器
 */
class ProductListSelectListener(private val products: ArrayList<ProductPo>, private val device: EngineerAddDevice) : SelectAdapter.SelectDialogListener {
    override fun clicked(pos: Int, data: SelectVo) {
        if (pos < products.size) {
            device.activityVM.productInfo=products[pos]
            device.findViewById<TextView>(R.id.tv_xhbm).text=device.activityVM.productInfo?.identifier
            // Calling toString on a null identifier gives the text "null", so productKey is never
            // null after a pick.
            device.productKey=device.activityVM.productInfo?.identifier.toString()
            device.findViewById<TextView>(R.id.tv_xhmc).text=device.activityVM.productInfo?.name
            device.productName=device.activityVM.productInfo?.name.toString()
            device.type=device.activityVM.productInfo?.type.toString()
            device.network=device.activityVM.productInfo?.network.toString()
            device.findViewById<LinearLayout>(R.id.ll_db).visibility= View.VISIBLE
            // Picking a product always resets isMut to false.
            device.isMut=false
            try{
                // If electricMeterPrepaid is null, the !! throws and the empty catch swallows it,
                // so every row in this block keeps its previous visibility and tv_gzlzmx keeps its
                // text.
                if(device.activityVM.productInfo?.electricMeterPrepaid!!){
                    device.findViewById<LinearLayout>(R.id.ll_mx1).visibility= View.VISIBLE
                    device.findViewById<LinearLayout>(R.id.ll_mx2).visibility= View.VISIBLE
                    device.findViewById<LinearLayout>(R.id.ll_mx3).visibility= View.VISIBLE
                    device.findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility= View.VISIBLE
                    device.findViewById<TextView>(R.id.tv_tips).visibility= View.VISIBLE
                    device.findViewById<EditText>(R.id.tv_gzlzmx).setText("13.2")
                }else{
                    device.findViewById<LinearLayout>(R.id.ll_mx1).visibility= View.GONE
                    device.findViewById<LinearLayout>(R.id.ll_mx2).visibility= View.GONE
                    device.findViewById<LinearLayout>(R.id.ll_mx3).visibility= View.GONE
                    // Products that are not prepaid get "0" in tv_gzlzmx even when the autoSwitch
                    // check below keeps that row visible.
                    device.findViewById<EditText>(R.id.tv_gzlzmx).setText("0")
                    if(device.activityVM.productInfo?.autoSwitch!="Y"){
                        device.findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility= View.GONE
                        device.findViewById<TextView>(R.id.tv_tips).visibility= View.GONE
                    }else{
                        device.findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility= View.VISIBLE
                        device.findViewById<TextView>(R.id.tv_tips).visibility= View.VISIBLE
                    }
                }
            }catch (e:Exception){}
            // Only type "direct" hides the gateway row, and any other value, including null, shows
            // it.
            if(device.activityVM.productInfo?.type=="direct"){
                device.findViewById<LinearLayout>(R.id.ll_wg).visibility= View.GONE
            }else{
                device.findViewById<LinearLayout>(R.id.ll_wg).visibility= View.VISIBLE
            }
        }
    }
}
