/*
 * Renders a form in a RecyclerView, choosing one of thirteen row layouts from the runtime class of
 * each BaseFormVo item. getItemViewType maps the item's class to an integer, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder repeats the class check to call a
 * per-type bind method. Those bind methods copy item fields into views and wire user actions back:
 * edits, switch toggles and button choices are written into the same item list and then reported
 * through optional listener interfaces. Data enters through setDatas or coverDatas, both of which
 * refresh the whole list.
 */
package com.pelralia.taldania.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormAddVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyTwoInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.FormKeyValueWithButtonVo
import com.pelralia.taldania.model.vo.FormPickPhotoVo
import com.pelralia.taldania.model.vo.FormSwitchVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.bumptech.glide.Glide

import java.math.BigDecimal
import java.text.DecimalFormat

class FormAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every adapter callback through datas. setDatas refills this same list
     * object in place, while coverDatas swaps in the caller's list, so after coverDatas the caller
     * and the adapter share one list, and values written back by the bind methods appear in the
     * caller's list too.
     */
    private var items: ArrayList<BaseFormVo> = ArrayList()
    // Both call forms: datas reads as getDatas() and assigns as setDatas(); JvmName keeps them apart on the JVM.
    var datas: ArrayList<BaseFormVo>
        @JvmName("datas") get() = items
        @JvmName("datas") set(value) = setDatas(value)

    /**
     * Each listener is optional; while one is null, the events that would go to it are dropped
     * without error. The bind methods read these fields when an event fires, not when they bind,
     * so a listener set after binding still receives later events.
     */
    var formClickListener: FormClickListener? = null
    var formEditListener: FormEditListener? = null
    var formSwitchListener: FormSwitchListener? = null
    var formSelectListener: FormSelectListener? = null
    var formAddListener: FormAddListener? = null
    var formFocusChangeListener: FormFocusChangeListener? = null
    var formPickListener: FormPickListener? = null
    var formBtnListener:FormBtnListener?=null
    // Callers use both the property and the setter form.
    @JvmName("setFormClickListenerKt") fun setFormClickListener(value: FormClickListener?) { formClickListener = value }
    @JvmName("setFormEditListenerKt") fun setFormEditListener(value: FormEditListener?) { formEditListener = value }
    @JvmName("setFormSwitchListenerKt") fun setFormSwitchListener(value: FormSwitchListener?) { formSwitchListener = value }
    @JvmName("setFormSelectListenerKt") fun setFormSelectListener(value: FormSelectListener?) { formSelectListener = value }
    @JvmName("setFormAddListenerKt") fun setFormAddListener(value: FormAddListener?) { formAddListener = value }
    @JvmName("setFormFocusChangeListenerKt") fun setFormFocusChangeListener(value: FormFocusChangeListener?) { formFocusChangeListener = value }
    @JvmName("setFormPickListenerKt") fun setFormPickListener(value: FormPickListener?) { formPickListener = value }
    @JvmName("setFormBtnListenerKt") fun setFormBtnListener(value: FormBtnListener?) { formBtnListener = value }

    /**
     * Replaces the content while keeping the same list object. The copy is taken first because the
     * argument may be the adapter's own list, for example the result of getDatas(); clearing
     * before copying would then empty the argument too and leave the form blank. With the copy,
     * setDatas(getDatas()) keeps every row.
     */
    fun setDatas(datas: ArrayList<BaseFormVo>){
        val copy = ArrayList(datas)
        this.datas.clear()
        this.datas.addAll(copy)
        notifyDataSetChanged()
    }

    /**
     * Adopts the given list itself instead of copying it. Later changes the caller makes to that
     * list reach the screen only after a notify call, since RecyclerView is not told of them.
     */
    fun coverDatas(datas: ArrayList<BaseFormVo>){
        this.items = datas
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy; rows edited on screen are already reflected here
     * because the bind methods write values back into these items.
     */
    fun getDatas(): ArrayList<BaseFormVo>{
        return datas
    }

    /**
     * Maps the item's runtime class to the view type that onCreateViewHolder and onBindViewHolder
     * expect, and the three must stay in step, since onBindViewHolder casts the holder by the
     * item's class. Checks run in order and the first match wins. An item of none of these classes
     * gets 0, so it is drawn with the head layout, but onBindViewHolder binds nothing into it.
     */
    override fun getItemViewType(position: Int): Int {
        val vo = datas[position]
        if(vo is FormHeadVo){
            return 0
        }
        if(vo is FormKeyValueVo){
            return 1
        }
        if (vo is FormKeyInputVo){
            return 2
        }
        if(vo is FormKeyEntryVo){
            return 3
        }
        if(vo is FormKeyEntryIconVo){
            return 4
        }
        if(vo is FormSwitchVo){
            return 5
        }
        if(vo is FormThreeButtonVo){
            return 6
        }
        if(vo is FormKeyInputUnitVo){
            return 7
        }
        if(vo is FormKeyTwoInputUnitVo){
            return 8
        }
        if(vo is FormAddVo){
            return 9
        }
        if (vo is FormKeyInputIconVo){
            return 10
        }
        if(vo is FormPickPhotoVo){
            return 11
        }
        // Star projection because the item's generic payload type does not matter for choosing the
        // layout.
        if(vo is FormKeyValueWithButtonVo<*>){
            return 12
        }
        return 0
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. An unknown
     * viewType falls back to the head row, matching the default of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_head, parent, false)
                FormHeadViewHolder(view)
            }
            1->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_keyvalue, parent, false)
                FormKeyValueViewHolder(view)
            }
            2->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_keyinput, parent, false)
                FormKeyInputViewHolder(view)
            }
            3->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_keyentry, parent, false)
                FormKeyEntryViewHolder(view)
            }
            4->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_keyentryicon, parent, false)
                FormKeyEntryIconViewHolder(view)
            }
            5->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_switch, parent, false)
                FormSwitchViewHolder(view)
            }
            6->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_select_three, parent, false)
                FormThreeButtonViewHolder(view)
            }
            7->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_input_unit, parent, false)
                FormKeyInputUnitViewHolder(view)
            }
            8->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_two_input_unit, parent, false)
                FormKeyTwoInputUnitViewHolder(view)
            }
            9->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add, parent, false)
                FormAddViewHolder(view)
            }
            10->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_input_icon, parent, false)
                FormKeyInputIconViewHolder(view)
            }
            11->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_picks, parent, false)
                FormPickPhotoViewHolder(view)
            }
            12->{
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_key_value_with_buttton, parent, false)
                FormKeyValueWithButtonViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_head, parent, false)
                FormHeadViewHolder(view)
            }
        }
    }

    /**
     * Dispatches by the item's class, not by holder type, so each cast below holds only while
     * getItemViewType gives that class the matching number; a mismatch throws ClassCastException
     * here. An item matching no check leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = datas[position]
        if(vo is FormHeadVo){
            bindHeadViewHolder(holder as FormHeadViewHolder, position, vo)
            return
        }
        if(vo is FormKeyValueVo){
            bindKeyValueViewHolder(holder as FormKeyValueViewHolder, position, vo)
            return
        }
        if(vo is FormKeyInputVo){
            bindKeyInputViewHolder(holder as FormKeyInputViewHolder, position, vo)
            return
        }
        if(vo is FormKeyEntryVo){
            bindKeyEntryViewHolder(holder as FormKeyEntryViewHolder, position, vo)
            return
        }
        if(vo is FormKeyEntryIconVo){
            bindKeyEntryIconViewHolder(holder as FormKeyEntryIconViewHolder, position, vo)
            return
        }
        if(vo is FormSwitchVo){
            bindSwitchViewHolder(holder as FormSwitchViewHolder, position, vo)
            return
        }
        if(vo is FormThreeButtonVo){
            bindThreeButtonViewHolder(holder as FormThreeButtonViewHolder, position, vo)
            return
        }
        if(vo is FormKeyInputUnitVo){
            bindKeyInputUnitViewHolder(holder as FormKeyInputUnitViewHolder, position, vo)
            return
        }
        if(vo is FormKeyTwoInputUnitVo){
            bindKeyTwoInputUnitViewHolder(holder as FormKeyTwoInputUnitViewHolder, position, vo)
            return
        }
        if(vo is FormAddVo){
            bindAddViewHolder(holder as FormAddViewHolder, position, vo)
            return
        }
        if(vo is FormKeyInputIconVo){
            bindKeyInputIconViewHolder(holder as FormKeyInputIconViewHolder, position, vo)
            return
        }
        if(vo is FormPickPhotoVo){
            bindFormPickPhotoViewHolder(holder as FormPickPhotoViewHolder, position, vo)
            return
        }
        if(vo is FormKeyValueWithButtonVo<*>){
            bindKeyValueWithButtonViewHolder(holder as FormKeyValueWithButtonViewHolder, position, vo)
            return
        }
    }

    private fun bindHeadViewHolder(holder: FormHeadViewHolder, position: Int, data: FormHeadVo){
        holder.tv_head.text = data.key
    }

    private fun bindKeyValueViewHolder(holder: FormKeyValueViewHolder, position: Int, data: FormKeyValueVo){
        holder.tv_key.text = data.key
        holder.tv_value.text = data.value
    }

    /**
     * Binds an editable text row and keeps the item's value in step with typing. Order matters:
     * the previous watcher is removed first so the setText calls below do not fire
     * afterTextChanged, write the bound text back and report an edit the user never made. Without
     * the removal, the watcher from a recycled holder's last bind would still be writing into the
     * row it was bound to.
     */
    private fun bindKeyInputViewHolder(holder: FormKeyInputViewHolder, position: Int, data: FormKeyInputVo){
        holder.textWatcher?.let { holder.et_input.removeTextChangedListener(it) }
        // Null and empty values both clear the field, so a recycled view never shows the previous
        // row's text.
        if(data.value.isNullOrEmpty()){
            holder.et_input.setText("")
        }else{
            holder.et_input.setText(data.value)
        }
        // Only "number" is recognised. Any other value restores the field's input type from the
        // layout.
        if(data.inputType != "number") holder.et_input.inputType = holder.defaultInputType
        // Together with the line above: inputType "number" gives TYPE_CLASS_NUMBER, while "" or
        // "text" leaves the input type captured from the layout.
        if(data.inputType.isNotEmpty()){
            when(data.inputType){
                "number" -> holder.et_input.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // maxSize must be non-null here, since a null throws. The length filter is set only for
        // positive values; otherwise the layout's filters are restored.
        if(data.maxSize!! > 0){
            holder.et_input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(data.maxSize!!))
        }else{
            holder.et_input.filters = holder.defaultFilters
        }
        if(data.hint.isNullOrEmpty()){
            holder.et_input.hint = ""
        }else{
            holder.et_input.hint = data.hint
        }
        holder.et_input.isEnabled = data.isEnable

        // Appends " *" to the label and colours only the last character, the asterisk. For key
        // "Name" the text is "Name *" of length 6, so the span runs from 5 to 6. The same block
        // appears in the other bind methods.
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }

        // Writes each change back into the item at the position captured during this bind, then
        // reports it. It is attached only while the field has focus, so the setText calls made
        // during binding do not trigger it.
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                (datas[position] as FormKeyInputVo).value = s.toString()
                formEditListener?.afterEdit(s.toString(), position)
            }
        }
        // Kept on the holder so the next bind of this holder can detach it first.
        holder.textWatcher = textWatcher
        // If the field already has focus when rebound, no focus change arrives to attach the
        // watcher, so it is attached here.
        if(holder.et_input.hasFocus()){
            holder.et_input.addTextChangedListener(textWatcher)
        }
        // Replaces any focus listener from an earlier bind of this holder, so only the newest
        // watcher is added or removed as focus changes.
        holder.et_input.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.et_input.addTextChangedListener(textWatcher)
            }else{
                holder.et_input.removeTextChangedListener(textWatcher)
            }

        }
    }

    /**
     * Read-only value row: tapping the value only reports the position captured at bind time, and
     * this method writes nothing back to the item.
     */
    private fun bindKeyEntryViewHolder(holder: FormKeyEntryViewHolder, position: Int, data: FormKeyEntryVo){
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        if(data.value.isNullOrEmpty()){
            holder.tv_value.text = ""
        }else{
            holder.tv_value.text = data.value
        }
        if(data.hint.isNullOrEmpty()){
            holder.tv_value.hint = ""
        }else{
            holder.tv_value.hint = data.hint
        }
        holder.tv_value.setOnClickListener {
            formClickListener?.clicked(position)
        }
    }

    /**
     * Three views report the same click, so a tap on the layout, on the value or on the icon each
     * gives one clicked(position) call. iconId goes straight to setImageResource, so it must name
     * a drawable resource.
     */
    private fun bindKeyEntryIconViewHolder(holder: FormKeyEntryIconViewHolder, position: Int, data: FormKeyEntryIconVo){
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        if(data.value.isNullOrEmpty()){
            holder.et_value.text = ""
        }else{
            holder.et_value.text = data.value
        }
        if(data.hint.isNullOrEmpty()){
            holder.et_value.hint = ""
        }else{
            holder.et_value.hint = data.hint
        }
        holder.iv_icon.setOnClickListener {
            formClickListener?.clicked(position)
        }
        holder.rl_item.setOnClickListener{
            formClickListener?.clicked(position)
        }
        holder.et_value.setOnClickListener{
            formClickListener?.clicked(position)
        }
        holder.iv_icon.setImageResource(data.iconId)
    }

    /**
     * The switch is a TextView whose selected state stands for on or off. A tap flips that state,
     * stores it in the item at the captured position and reports it; for example, selected false
     * becomes true and switched(position, true) is called.
     */
    private fun bindSwitchViewHolder(holder: FormSwitchViewHolder, position: Int, data: FormSwitchVo){
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        // Taken from the item on every bind, so a recycled view does not keep the previous row's
        // switch state.
        holder.tv_switch.isSelected = data.state
        holder.tv_switch.setOnClickListener {
            holder.tv_switch.isSelected = !holder.tv_switch.isSelected
            (datas[position] as FormSwitchVo).state = holder.tv_switch.isSelected
            formSwitchListener?.switched(position, holder.tv_switch.isSelected)
        }
    }

    /**
     * Shows up to three mutually exclusive buttons. selectedState 1, 2 or 3 marks the matching
     * one, and any other value changes no selection flags. A button whose text is null is hidden
     * and gets no click listener in this bind.
     */
    private fun bindThreeButtonViewHolder(holder: FormThreeButtonViewHolder, position: Int, data: FormThreeButtonVo){
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        when(data.selectedState){
            1->{
                holder.tv_one.isSelected = true
                holder.tv_two.isSelected = false
                holder.tv_three.isSelected = false
            }
            2->{
                holder.tv_one.isSelected = false
                holder.tv_two.isSelected = true
                holder.tv_three.isSelected = false
            }
            3->{
                holder.tv_one.isSelected = false
                holder.tv_two.isSelected = false
                holder.tv_three.isSelected = true
            }
        }
        // One enable flag covers all three buttons.
        holder.tv_one.isEnabled = data.enable
        holder.tv_two.isEnabled = data.enable
        holder.tv_three.isEnabled = data.enable
        holder.tv_one.let { tv ->
            if(data.oneText != null) {
                tv.setBackgroundResource(data.oneBackground)
                // A ColorStateList lets the text colour follow the selected and enabled states set
                // on this view.
                tv.setTextColor(tv.context.resources.getColorStateList(data.oneTextColor, null))
                tv.text = data.oneText
                tv.visibility = View.VISIBLE
                // A tap selects this button, clears the other two and stores 1 in the item. It
                // then calls clicked before selected, so both listeners see the new state in the
                // item.
                tv.setOnClickListener{
                    tv.isSelected = true
                    holder.tv_two.isSelected = false
                    holder.tv_three.isSelected = false
                    (datas[position] as FormThreeButtonVo).selectedState = 1
                    formClickListener?.clicked(position)
                    formSelectListener?.selected(position, 1)
                }
            }else{
                tv.visibility = View.GONE
            }
        }
        holder.tv_two.let { tv ->
            if(data.twoText != null){
                tv.setBackgroundResource(data.twoBackground)
                tv.setTextColor(tv.context.resources.getColorStateList(data.twoTextColor, null))
                tv.text = data.twoText
                tv.visibility = View.VISIBLE
                tv.setOnClickListener{
                    tv.isSelected = true
                    holder.tv_one.isSelected = false
                    holder.tv_three.isSelected = false
                    (datas[position] as FormThreeButtonVo).selectedState = 2
                    formClickListener?.clicked(position)
                    formSelectListener?.selected(position, 2)
                }
            }else{
                tv.visibility = View.GONE
            }
        }
        holder.tv_three.let { tv ->
            if(data.threeText != null){
                tv.setBackgroundResource(data.threeBackground)
                tv.setTextColor(tv.context.resources.getColorStateList(data.threeTextColor, null))
                tv.text = data.threeText
                tv.visibility = View.VISIBLE
                tv.setOnClickListener{
                    tv.isSelected = true
                    holder.tv_one.isSelected = false
                    holder.tv_two.isSelected = false
                    (datas[position] as FormThreeButtonVo).selectedState = 3
                    formClickListener?.clicked(position)
                    formSelectListener?.selected(position, 3)
                }
            }else{
                tv.visibility = View.GONE
            }
        }
    }

    /**
     * Same watcher lifecycle as bindKeyInputViewHolder: the old watcher is detached before
     * setText, and the new one is attached only while the field has focus.
     */
    private fun bindKeyInputUnitViewHolder(holder: FormKeyInputUnitViewHolder, position: Int, data: FormKeyInputUnitVo){
        holder.textWatcher?.let { holder.et_value.removeTextChangedListener(it) }
        // The length filter is applied only for a positive maxSize; otherwise the layout's filters
        // are restored.
        if(data.maxSize > 0){
            holder.et_value.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(data.maxSize))
        }else{
            holder.et_value.filters = holder.defaultFilters
        }
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        // With focusable false the field cannot take focus by touch, so the focus listener below
        // does not attach the watcher; taps still reach formClickListener.
        holder.et_value.isFocusable = data.focusable
        if(data.value.isNullOrEmpty()){
            holder.et_value.setText("")
        }else{
            // A format starting with "float" shows the value with at least two and at most three
            // decimals: "2" shows "2.00", "3.5" shows "3.50", "3.14159" shows "3.142". BigDecimal
            // throws NumberFormatException for text it cannot parse, such as "abc". The watcher is
            // detached at this point, so only the shown text changes and the item keeps its
            // original string.
            if(data.formate.startsWith("float")){
                val df = DecimalFormat("0.00#")
                val bd = BigDecimal(data.value)
                holder.et_value.setText(df.format(bd))
            }else{
                holder.et_value.setText(data.value)
            }

        }
        if(data.hint.isNullOrEmpty()){
            holder.et_value.hint = ""
        }else{
            holder.et_value.hint = data.hint
        }
        holder.tv_unit.text = data.unit
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                (datas[position] as FormKeyInputUnitVo).value = s.toString()
                formEditListener?.afterEdit(s.toString(), position)
            }
        }
        holder.textWatcher = textWatcher
        if(holder.et_value.hasFocus()){
            holder.et_value.addTextChangedListener(textWatcher)
        }
        // Taps report the position even when the field is not focusable.
        holder.et_value.setOnClickListener {
            formClickListener?.clicked(position)
        }
        holder.et_value.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.et_value.addTextChangedListener(textWatcher)
            }else{
                holder.et_value.removeTextChangedListener(textWatcher)
            }
        }
    }
    /**
     * Two inputs share one label and unit. While focused, each field writes into its own property,
     * value1 or value2, and no edit listener is called for this row. The watchers are not kept on
     * the holder; only the focus listeners below add and remove them.
     */
    private fun bindKeyTwoInputUnitViewHolder(holder: FormKeyTwoInputUnitViewHolder, position: Int, data: FormKeyTwoInputUnitVo){
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        if(data.value1.isNullOrEmpty()){
            holder.et_value1.setText("")
        }else{
            holder.et_value1.setText(data.value1)
        }
        if(data.hint1.isNullOrEmpty()){
            holder.et_value1.hint = ""
        }else{
            holder.et_value1.hint = data.hint1
        }
        if(data.value2.isNullOrEmpty()){
            holder.et_value2.setText("")
        }else{
            holder.et_value2.setText(data.value2)
        }
        if(data.hint2.isNullOrEmpty()){
            holder.et_value2.hint = ""
        }else{
            holder.et_value2.hint = data.hint2
        }
        holder.tv_unit.text = data.unit
        val textWatcher1 = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                (datas[position] as FormKeyTwoInputUnitVo).value1 = s.toString()
            }
        }
        val textWatcher2 = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                (datas[position] as FormKeyTwoInputUnitVo).value2 = s.toString()
            }
        }
        // Each bind replaces these focus listeners, so the watcher added on gaining focus is the
        // same one removed on losing it.
        holder.et_value1.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.et_value1.addTextChangedListener(textWatcher1)
            }else{
                holder.et_value1.removeTextChangedListener(textWatcher1)
            }
        }
        holder.et_value2.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.et_value2.addTextChangedListener(textWatcher2)
            }else{
                holder.et_value2.removeTextChangedListener(textWatcher2)
            }
        }
    }

    /**
     * Reports only the row position; what an add does is left to formAddListener.
     */
    private fun bindAddViewHolder(holder: FormAddViewHolder, position: Int, data: FormAddVo){
        holder.tv_key.text = data.key
        holder.tv_add.setOnClickListener {
            formAddListener?.add(position)
        }
    }

    /**
     * Editable row with an action icon. Watcher handling matches bindKeyInputViewHolder; in
     * addition it reports focus changes, the keyboard Done action and filtered icon taps.
     */
    private fun bindKeyInputIconViewHolder(holder: FormKeyInputIconViewHolder, position: Int, data: FormKeyInputIconVo){
        holder.textWatcher?.let { holder.et_value.removeTextChangedListener(it) }
        if(data.maxSize > 0){
            holder.et_value.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(data.maxSize))
        }else{
            holder.et_value.filters = holder.defaultFilters
        }
        if(data.redStarFlag){
            val keyStr = data.key + " *"
            val spannable = SpannableString(keyStr)
            val span = ForegroundColorSpan(holder.tv_key.context.getColor(R.color.red_21b))
            spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_key.text = spannable
        }else{
            holder.tv_key.text = data.key
        }
        if(data.value.isNullOrEmpty()){
            holder.et_value.setText("")
        }else{
            holder.et_value.setText(data.value)
        }
        if(data.hint.isNullOrEmpty()){
            holder.et_value.hint = ""
        }else{
            holder.et_value.hint = data.hint
        }
        // Display-only mode disables editing and hides the icon, so the icon's click callback
        // cannot be reached from this row.
        if(data.onlyShowContent){
            holder.et_value.isEnabled = false
            holder.iv_icon.visibility = View.GONE
        }else{
            holder.et_value.isEnabled = true
            holder.iv_icon.visibility = View.VISIBLE
        }
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                (datas[position] as FormKeyInputIconVo).value = s.toString()
                formEditListener?.afterEdit(s.toString(), position)
            }
        }
        holder.textWatcher = textWatcher
        if(holder.et_value.hasFocus()){
            holder.et_value.addTextChangedListener(textWatcher)
        }
        holder.et_value.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.et_value.addTextChangedListener(textWatcher)
            }else{
                holder.et_value.removeTextChangedListener(textWatcher)
            }
            // Called after the watcher is attached or detached, so a listener told of gained focus
            // can rely on later edits being written back.
            formFocusChangeListener?.focusChange(position, hasFocus)
        }

        // Only IME_ACTION_DONE is consumed by returning true, and it passes the current text; any
        // other action returns false so the default editor handling runs.
        holder.et_value.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                formClickListener?.editFinish(position, holder.et_value.text.toString())
                return@setOnEditorActionListener true
            }else{
                return@setOnEditorActionListener false
            }
        }

        // Ignore repeated clicks within one second
        val iconView: View = holder.iv_icon
        // A click passes when more than 1000 ms separate it from the time getLastClickTime returns
        // for this view, or whenever the view is Checkable. Taps at 0, 600 and 1200 ms: if 0
        // passed, 600 is dropped because 600 is not over 1000, and 1200 passes. Anything thrown
        // inside, including by the listener, is printed and swallowed.
        iconView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - iconView.getLastClickTime() > 1000L || iconView is Checkable) {
                    iconView.setLastClickTime(currentTimeMillis)
                    formClickListener?.clicked(position)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        holder.iv_icon.setImageResource(data.iconId)
    }

    /**
     * Two photo slots. A null URL shows the upload placeholder, otherwise Glide loads the URL into
     * the slot. Taps report the slot index: 0 for the first image, 1 for the second. When
     * rightVisiable is false the second slot is hidden and cannot be tapped.
     */
    private fun bindFormPickPhotoViewHolder(holder: FormPickPhotoViewHolder, position: Int, data: FormPickPhotoVo){
        holder.tv_title.text = data.key
        holder.tv_name1.text = data.name1
        holder.tv_name2.text = data.name2
        if(data.rightVisiable){holder.iv2.visibility = View.VISIBLE}else{holder.iv2.visibility = View.GONE}
        if(data.url1 == null){
            holder.iv1.setImageResource(R.mipmap.icon_upphoto_1)
        }else{
            Glide.with(holder.iv1).load(data.url1).into(holder.iv1)
        }
        if(data.url2 == null){
            holder.iv2.setImageResource(R.mipmap.icon_upphoto_1)
        }else{
            Glide.with(holder.iv2).load(data.url2).into(holder.iv2)
        }

        holder.iv1.setOnClickListener{
            formPickListener?.picked(position, 0)
        }
        holder.iv2.setOnClickListener{
            formPickListener?.picked(position, 1)
        }
    }

    /**
     * Passes the item's payload with the position; it is untyped here because of the star
     * projection. Taps on the button use the same 1000 ms filter as the icon in
     * bindKeyInputIconViewHolder.
     */
    private fun bindKeyValueWithButtonViewHolder(holder:FormKeyValueWithButtonViewHolder,position: Int,data:FormKeyValueWithButtonVo<*>){
        holder.tv_key.text = data.key
        holder.tv_value.text = data.value
        holder.tv_btn.text = data.buttonText
        // Ignore repeated clicks within one second
        val btnView: View = holder.tv_btn
        btnView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - btnView.getLastClickTime() > 1000L || btnView is Checkable) {
                    btnView.setLastClickTime(currentTimeMillis)
                    formBtnListener?.clicked(position,data.data)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the current backing list, so after coverDatas the count follows the shared list,
     * though RecyclerView learns of changes only through a notify call.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * clicked comes from taps in several row types; editFinish only from the Done key in the icon
     * input row.
     */
    interface FormClickListener{
        fun clicked(position: Int)
        fun editFinish(position: Int, value: String)
    }

    /**
     * Called on each text change of a focused single-input row, with the whole current text and
     * the row position.
     */
    interface FormEditListener{
        fun afterEdit(content: String, pos: Int)
    }

    /**
     * status is the selected state after the tap has flipped it.
     */
    interface FormSwitchListener{
        fun switched(pos: Int, status: Boolean)
    }

    /**
     * selected is 1, 2 or 3, matching the tapped button.
     */
    interface FormSelectListener{
        fun selected(position: Int, selected: Int)
    }

    interface FormAddListener{
        fun add(position: Int)
    }

    interface FormFocusChangeListener{
        fun focusChange(position: Int, isFocus: Boolean)
    }

    /**
     * left receives the slot index: 0 for the first image, 1 for the second.
     */
    interface FormPickListener{
        fun picked(pos: Int, left: Int)
    }

    /**
     * data is the row item's payload, typed Any? because the item class is generic.
     */
    interface FormBtnListener{
        fun clicked(position: Int, data: Any?)
    }

    class FormHeadViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_head: TextView = itemView.findViewById(R.id.tv_head_item)
    }

    class FormKeyValueViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val tv_value: TextView = itemView.findViewById(R.id.tv_value_item)
    }

    /**
     * defaultInputType and defaultFilters are read once from the freshly inflated layout, before
     * any bind changes them, so binds can restore the layout's settings on a recycled view.
     * textWatcher holds the watcher from the latest bind so the next bind can detach it.
     */
    class FormKeyInputViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val et_input: EditText = itemView.findViewById(R.id.et_value_item)
        val defaultInputType: Int = et_input.inputType
        val defaultFilters: Array<InputFilter> = et_input.filters
        var textWatcher: TextWatcher? = null
    }

    class FormKeyEntryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val tv_value: TextView = itemView.findViewById(R.id.tv_value_item)
    }

    class FormKeyEntryIconViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val rl_item: RelativeLayout = itemView.findViewById(R.id.item_rl)
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val et_value: TextView = itemView.findViewById(R.id.tv_value_item)
        val iv_icon: ImageView = itemView.findViewById(R.id.iv_icon_item)
    }

    class FormSwitchViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val tv_switch: TextView = itemView.findViewById(R.id.switch_tv)
    }

    class FormThreeButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val tv_one: TextView = itemView.findViewById(R.id.one_tv)
        val tv_two: TextView = itemView.findViewById(R.id.two_tv)
        val tv_three: TextView = itemView.findViewById(R.id.three_tv)
    }

    /**
     * Captures the layout's filters and keeps the last watcher, as FormKeyInputViewHolder does,
     * without an input type default.
     */
    class FormKeyInputUnitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val et_value: EditText = itemView.findViewById(R.id.et_value_item)
        val defaultFilters: Array<InputFilter> = et_value.filters
        var textWatcher: TextWatcher? = null
        val tv_unit: TextView = itemView.findViewById(R.id.unit_tv)
    }

    /**
     * Keeps no watcher reference; bindKeyTwoInputUnitViewHolder manages its watchers only through
     * focus listeners.
     */
    class FormKeyTwoInputUnitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val et_value1: EditText = itemView.findViewById(R.id.et_value_item1)
        val et_value2: EditText = itemView.findViewById(R.id.et_value_item2)
        val tv_unit: TextView = itemView.findViewById(R.id.unit_tv)
    }

    class FormAddViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv)
        val tv_add: TextView = itemView.findViewById(R.id.add)
    }

    /**
     * Same capture of default filters and the last watcher as FormKeyInputUnitViewHolder.
     */
    class FormKeyInputIconViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val et_value: EditText = itemView.findViewById(R.id.tv_value_item)
        val defaultFilters: Array<InputFilter> = et_value.filters
        var textWatcher: TextWatcher? = null
        val iv_icon: ImageView = itemView.findViewById(R.id.iv_icon_item)
    }

    class FormPickPhotoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_title: TextView = itemView.findViewById(R.id.tv_title_item)
        val iv1: ImageView = itemView.findViewById(R.id.iv_photo1_item)
        val iv2: ImageView = itemView.findViewById(R.id.iv_photo2_item)
        val tv_name1: TextView = itemView.findViewById(R.id.tv_name1_item)
        val tv_name2: TextView = itemView.findViewById(R.id.tv_name2_item)
    }

    class FormKeyValueWithButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tv_key: TextView = itemView.findViewById(R.id.tv_key_item)
        val tv_value: TextView = itemView.findViewById(R.id.tv_value_item)
        val tv_btn: TextView = itemView.findViewById(R.id.btn)
    }
}
