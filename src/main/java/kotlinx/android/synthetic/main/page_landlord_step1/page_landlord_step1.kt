// Stands in for the removed Kotlin Android Extensions synthetic properties of layout page_landlord_step1.
package kotlinx.android.synthetic.main.page_landlord_step1

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R

/**
 * Every getter in this set calls requireView() and then findViewById, so each works only while the
 * fragment's view exists and each access searches the whole tree again; read a view once into a
 * local when it is used several times in one step.
 */
val Fragment.bt_commit: Button get() = requireView().findViewById<Button>(R.id.bt_commit)
/**
 * cb_db1 to cb_db3 are separate CheckBox lookups; a missing id throws NullPointerException,
 * because findViewById's null meets a non-null return type.
 */
val Fragment.cb_db1: CheckBox get() = requireView().findViewById<CheckBox>(R.id.cb_db1)
val Fragment.cb_db2: CheckBox get() = requireView().findViewById<CheckBox>(R.id.cb_db2)
val Fragment.cb_db3: CheckBox get() = requireView().findViewById<CheckBox>(R.id.cb_db3)
/**
 * The et_ getters all expect EditText or a subclass at their ids; any other class throws
 * ClassCastException at the read.
 */
val Fragment.et_dbbm: EditText get() = requireView().findViewById<EditText>(R.id.et_dbbm)
val Fragment.et_dbmc1: EditText get() = requireView().findViewById<EditText>(R.id.et_dbmc1)
val Fragment.et_dbmc2: EditText get() = requireView().findViewById<EditText>(R.id.et_dbmc2)
val Fragment.et_dbmc3: EditText get() = requireView().findViewById<EditText>(R.id.et_dbmc3)
val Fragment.et_fjh: EditText get() = requireView().findViewById<EditText>(R.id.et_fjh)
val Fragment.et_fjh1: EditText get() = requireView().findViewById<EditText>(R.id.et_fjh1)
val Fragment.et_fjh2: EditText get() = requireView().findViewById<EditText>(R.id.et_fjh2)
val Fragment.et_fjh3: EditText get() = requireView().findViewById<EditText>(R.id.et_fjh3)
val Fragment.et_hgbl: EditText get() = requireView().findViewById<EditText>(R.id.et_hgbl)
val Fragment.et_mx1: EditText get() = requireView().findViewById<EditText>(R.id.et_mx1)
val Fragment.et_mx2: EditText get() = requireView().findViewById<EditText>(R.id.et_mx2)
val Fragment.et_mx3: EditText get() = requireView().findViewById<EditText>(R.id.et_mx3)
val Fragment.et_name: EditText get() = requireView().findViewById<EditText>(R.id.et_name)
val Fragment.et_wgbm: EditText get() = requireView().findViewById<EditText>(R.id.et_wgbm)
val Fragment.et_wgmc: EditText get() = requireView().findViewById<EditText>(R.id.et_wgmc)
/**
 * fl_mask1, fl_mask2 and fl_mask3 are cast to FrameLayout; a LinearLayout or ConstraintLayout at
 * those ids would fail the cast.
 */
val Fragment.fl_mask1: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_mask1)
val Fragment.fl_mask2: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_mask2)
val Fragment.fl_mask3: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_mask3)
/**
 * iv_scanner and iv_scanner_wg are two distinct ImageViews with their own ids.
 */
val Fragment.iv_scanner: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_scanner)
val Fragment.iv_scanner_wg: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_scanner_wg)
/**
 * The ll_ getters all cast to LinearLayout; LinearLayoutCompat does not extend LinearLayout, so
 * that class or any other container at these ids fails the cast.
 */
val Fragment.ll_db: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_db)
val Fragment.ll_dfl1: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_dfl1)
val Fragment.ll_dfl2: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_dfl2)
val Fragment.ll_dfl3: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_dfl3)
val Fragment.ll_fjh: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_fjh)
val Fragment.ll_gzlzmx: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_gzlzmx)
val Fragment.ll_mx1: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_mx1)
val Fragment.ll_mx2: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_mx2)
val Fragment.ll_mx3: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_mx3)
val Fragment.ll_wg: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_wg)
val Fragment.ll_xhbm: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_xhbm)
val Fragment.ll_zj: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_zj)
val Fragment.ll_zjcdyh: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_zjcdyh)
/**
 * rg_dblx is a RadioGroup; nothing in this set keeps state, so the checked button lives only in
 * the widget.
 */
val Fragment.rg_dblx: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.rg_dblx)
/**
 * sw_dyh and sw_zj are cast to android.widget.Switch; SwitchCompat and the Material switch do not
 * extend it, so the layout must use the platform Switch or a subclass.
 */
val Fragment.sw_dyh: Switch get() = requireView().findViewById<Switch>(R.id.sw_dyh)
val Fragment.sw_zj: Switch get() = requireView().findViewById<Switch>(R.id.sw_zj)
/**
 * tv_dbbm1 to tv_dbbm3 are typed TextView, unlike the tv_ getters below that are typed EditText.
 */
val Fragment.tv_dbbm1: TextView get() = requireView().findViewById<TextView>(R.id.tv_dbbm1)
val Fragment.tv_dbbm2: TextView get() = requireView().findViewById<TextView>(R.id.tv_dbbm2)
val Fragment.tv_dbbm3: TextView get() = requireView().findViewById<TextView>(R.id.tv_dbbm3)
/**
 * tv_gzlzmx and its numbered variants are typed EditText despite the tv_ prefix, so the views at
 * those ids must be EditText or a subclass.
 */
val Fragment.tv_gzlzmx: EditText get() = requireView().findViewById<EditText>(R.id.tv_gzlzmx)
val Fragment.tv_gzlzmx1: EditText get() = requireView().findViewById<EditText>(R.id.tv_gzlzmx1)
val Fragment.tv_gzlzmx2: EditText get() = requireView().findViewById<EditText>(R.id.tv_gzlzmx2)
val Fragment.tv_gzlzmx3: EditText get() = requireView().findViewById<EditText>(R.id.tv_gzlzmx3)
/**
 * tv_hgbl1 to tv_hgbl3 are EditText as well, and et_hgbl above is a separate EditText with its own
 * id.
 */
val Fragment.tv_hgbl1: EditText get() = requireView().findViewById<EditText>(R.id.tv_hgbl1)
val Fragment.tv_hgbl2: EditText get() = requireView().findViewById<EditText>(R.id.tv_hgbl2)
val Fragment.tv_hgbl3: EditText get() = requireView().findViewById<EditText>(R.id.tv_hgbl3)
val Fragment.tv_hidden: TextView get() = requireView().findViewById<TextView>(R.id.tv_hidden)
val Fragment.tv_ssq: TextView get() = requireView().findViewById<TextView>(R.id.tv_ssq)
val Fragment.tv_tips: TextView get() = requireView().findViewById<TextView>(R.id.tv_tips)
val Fragment.tv_wgbm: TextView get() = requireView().findViewById<TextView>(R.id.tv_wgbm)
val Fragment.tv_wgxhbm: TextView get() = requireView().findViewById<TextView>(R.id.tv_wgxhbm)
val Fragment.tv_xhbm: TextView get() = requireView().findViewById<TextView>(R.id.tv_xhbm)
val Fragment.tv_xhmc: TextView get() = requireView().findViewById<TextView>(R.id.tv_xhmc)
/**
 * tv_xq is the last tv_ getter typed EditText; tv_ssq, tv_tips and the tv_wg and tv_xh getters
 * around it are plain TextViews.
 */
val Fragment.tv_xq: EditText get() = requireView().findViewById<EditText>(R.id.tv_xq)
/**
 * tv_yaz1 to tv_yaz3 end the list; like every getter here, they fail with IllegalStateException
 * from requireView() when read after the fragment's view is destroyed.
 */
val Fragment.tv_yaz1: TextView get() = requireView().findViewById<TextView>(R.id.tv_yaz1)
val Fragment.tv_yaz2: TextView get() = requireView().findViewById<TextView>(R.id.tv_yaz2)
val Fragment.tv_yaz3: TextView get() = requireView().findViewById<TextView>(R.id.tv_yaz3)
