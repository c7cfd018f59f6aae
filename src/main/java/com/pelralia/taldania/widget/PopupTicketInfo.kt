/*
 * Shows a read-only centered popup with the invoice details of one TicketDetail. An invoiceType of
 * 0 fills the title and email, checks the first title-type radio, and hides the second radio and
 * the ll_qy block. Any other value checks the second radio, shows ll_qy, and also fills the tax
 * number, bank, account, enterprise address and phone fields. Nothing is written back to item.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.TicketDetail
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class PopupTicketInfo(
    val activity: Context,
    val item: TicketDetail,
) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        // Only exactly 0 takes this branch; 1, 2 or a negative value all fall to the else branch.
        if (item.invoiceType == 0) {
            findViewById<TextView>(R.id.tv_ticket_type).text = "普通发票"
            findViewById<RadioButton>(R.id.rb_title_type0).isChecked = true
            // Hiding the radio that is not checked leaves one visible choice, which shows the type
            // without offering a second option.
            findViewById<RadioButton>(R.id.rb_title_type1).visibility = View.GONE
            findViewById<TextView>(R.id.et_title_name).text = item.invoiceTitle
            // et_sh, et_khyh, et_yhzh, et_qydz and et_qydh are not set in this branch and keep
            // whatever the layout gives them.
            findViewById<LinearLayout>(R.id.ll_qy).visibility = View.GONE
            findViewById<TextView>(R.id.et_dzyx).text = item.emailAddress
        } else {
            findViewById<TextView>(R.id.tv_ticket_type).text = "专用发票"
            findViewById<RadioButton>(R.id.rb_title_type1).isChecked = true
            findViewById<RadioButton>(R.id.rb_title_type0).visibility = View.GONE
            // Both branches set the title and email the same way; they differ only in the label,
            // which radio is checked, ll_qy's visibility and the five extra fields.
            findViewById<TextView>(R.id.et_title_name).text = item.invoiceTitle
            findViewById<LinearLayout>(R.id.ll_qy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.et_dzyx).text = item.emailAddress
            findViewById<TextView>(R.id.et_sh).text = item.invoiceNumber
            findViewById<TextView>(R.id.et_khyh).text = item.openingBank
            findViewById<TextView>(R.id.et_yhzh).text = item.bankCard
            findViewById<TextView>(R.id.et_qydz).text =
                item.enterpriseAddress
            findViewById<TextView>(R.id.et_qydh).text = item.phone
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ticket_info
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    /**
     * Returning 0 sets no fixed size; the popup takes its size from popup_ticket_info, within the
     * max width and max height.
     */
    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }


}
