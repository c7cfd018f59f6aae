// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_me.
package kotlinx.android.synthetic.main.fragment_me

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R

/**
 * Every read calls requireView(), so it works only while the fragment's view exists; a missing id
 * gives a NullPointerException at the read.
 */
val Fragment.iv_head_fg_me: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_head_fg_me)
/**
 * The rl_ rows are cast to RelativeLayout; a different container class at those ids throws
 * ClassCastException.
 */
val Fragment.rl_logoff: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_logoff)
val Fragment.rl_modifypwd: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_modifypwd)
val Fragment.rl_privacypolicy: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_privacypolicy)
val Fragment.rl_userpolicy: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_userpolicy)
val Fragment.rl_version: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_version)
/**
 * rv_bind_wx is typed RelativeLayout, not RecyclerView, so the layout must hold a RelativeLayout
 * or subclass at that id.
 */
val Fragment.rv_bind_wx: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rv_bind_wx)
val Fragment.tv_job_fg_me: TextView get() = requireView().findViewById<TextView>(R.id.tv_job_fg_me)
val Fragment.tv_loginout_me: TextView get() = requireView().findViewById<TextView>(R.id.tv_loginout_me)
val Fragment.tv_name_fg_me: TextView get() = requireView().findViewById<TextView>(R.id.tv_name_fg_me)
val Fragment.tv_num_fg_me: TextView get() = requireView().findViewById<TextView>(R.id.tv_num_fg_me)
/**
 * The TextViews above and this one are fetched again on every access, so one kept in a local goes
 * stale if the fragment's view is recreated.
 */
val Fragment.tv_version_me: TextView get() = requireView().findViewById<TextView>(R.id.tv_version_me)
