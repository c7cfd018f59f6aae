/*
 * Base gateway detail screen that binds a GatewayDetailVM to its views. onCreate inflates the
 * layout, wires the back arrow and title, and registers the LiveData observers before any data is
 * requested. The fetch starts only in onFirstEnterAnimationComplete, so its results reach
 * observers that are already attached. The detail observer maps the online and state codes through
 * parseOnlineState and parseGatewayState to choose badge and indicator drawables. Subclasses can
 * skip that binding through needObserve.
 */
package com.pelralia.taldania.ui.common

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseGatewayState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.model.vo.GatewayShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import android.os.Bundle

abstract class GatewayDetailActivity: BaseActivity() {

    /**
     * Activity-scoped view model from viewModels, created lazily on first access and kept across
     * configuration changes.
     */
    val vm by viewModels<GatewayDetailVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway_detail)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.gateway_detail)

        // Subclasses that return false skip the detail binding here, but they can still call
        // infoObserve themselves because it is protected.
        if (needObserve()) {
            infoObserve()
        }

        // Registered whatever needObserve returns; each emitted code replaces the tv_name text.
        vm.communicationCodeLiveData.observe(this) {
            findViewById<TextView>(R.id.tv_name).text = it
        }
    }

    /**
     * Defers loading until the enter transition finishes; both observers are lifecycle-bound to
     * this activity, so they receive the result once it is posted.
     */
    override fun onFirstEnterAnimationComplete() {
        vm.getGatewayDetail()
    }

    protected open fun needObserve() = true

    protected fun infoObserve() {
        // Each emission rewrites both badges: first the online badge background and text color,
        // then the state indicator icon, with the display names taken straight from the value.
        vm.gatewayDetailVoLiveData.observe(this) { value ->
            when (parseOnlineState(value.online)) {
                OnlineStateColor.RED -> {
                    findViewById<TextView>(R.id.tv_status).background =
                        AppCompatResources.getDrawable(this, R.drawable.shape_red_21b_8_circle2)
                    findViewById<TextView>(R.id.tv_status).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red_21b
                        )
                    )
                }
                OnlineStateColor.GREEN -> {
                    findViewById<TextView>(R.id.tv_status).background =
                        AppCompatResources.getDrawable(this, R.drawable.shape_green_d5e_8_circle2)

                    findViewById<TextView>(R.id.tv_status).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_d5e
                        )
                    )
                }
                OnlineStateColor.NULL -> {
                    // Only the background is cleared here; the text color set by an earlier RED or
                    // GREEN emission is left as it was.
                    findViewById<TextView>(R.id.tv_status).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                }
                else -> {}
            }

            findViewById<TextView>(R.id.tv_status).text = value.onlineName

            when (parseGatewayState(value.state)) {
                GatewayShowStateColor.ORANGE -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_orange), null, null, null
                    )
                }
                GatewayShowStateColor.RED -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_red_21b), null, null, null
                    )
                }
                GatewayShowStateColor.GREEN -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_green), null, null, null
                    )
                }
                GatewayShowStateColor.NULL -> {
                    // Removes any start drawable left by an earlier emission, while the state name
                    // is still shown.
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
                else -> {
                }
            }

            findViewById<TextView>(R.id.tv_switchflag).text = value.stateName
        }
    }
}
