/*
 * Shows the detail of one message. The activity reads a message id from its launch intent, hands
 * it to MsgDetailVM, and asks the view model to load once the enter animation has finished. A
 * single LiveData observer then fills the title, time, body and a type icon. For messages flagged
 * specialTreat, it also renders an attachment that compares an old and a new electricity pricing
 * scheme. Each scheme gets four header TextViews built from SpannableStrings, plus a TableLayout
 * whose data rows are rebuilt below a fixed header row. The shape of those rows depends on
 * containStep and billMode: either one row per step band or a single row, with price cells holding
 * either one number or a list of time-of-use periods.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.ui.common.vm.MsgDetailVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Hilt injects into this activity. Everything it shows comes from MsgDetailVM emissions, so the
 * views are rewritten on every messageLiveData value rather than built once.
 */
@AndroidEntryPoint
class MessageDetailActivity : Hilt_MessageDetailActivity() {
	/**
	 * Obtained lazily through viewModels, so this activity keeps the same MsgDetailVM instance
	 * across configuration changes. The activity only writes its id and calls msgDetail on it.
	 */
	private val vm by viewModels<MsgDetailVM>()

	/**
	 * Returns a color resource id (R.color.white), not a resolved ARGB color value.
	 */
	override fun getStatusBarColor(): Int {
		return R.color.white
	}

	override fun needSetStatusBarColor(): Boolean {
		return true
	}

	/**
	 * Intent extra keys shared by open and initView, so renaming a key means changing both the
	 * writer and the reader.
	 */
	companion object {
		const val TIME = "time"
		const val CONTENT = "content"
		const val ID = "id"

		/**
		 * Static helper that Java callers can use as well. It only packs the three strings into
		 * extras and starts the activity, leaving all loading to the activity itself.
		 */
		@JvmStatic
		fun open(context: Context, time: String, content: String, id: String) {
			var intent = Intent(context, MessageDetailActivity::class.java)
			intent.putExtra(TIME, time)
			intent.putExtra(CONTENT, content)
			intent.putExtra(ID, id)
			context.startActivity(intent)
		}
	}

	/**
	 * Order matters here. The layout must be inflated before initView and the observers call
	 * findViewById. vm.id is also set here, so it is already in place when
	 * onFirstEnterAnimationComplete later triggers the load.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_message_detail)
		initView()
		startObserver()
	}

	/**
	 * Sets the fixed title bar text and makes the back icon close the screen. It also copies the
	 * id extra into the view model; getStringExtra returns null when that extra is absent.
	 */
	private fun initView() {
		findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.msg_detail)
		findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
		vm.id = intent.getStringExtra(ID)
	}

	/**
	 * Registers three observers bound to this activity's lifecycle, so callbacks arrive only while
	 * it is at least started. Loading and error events go through EventObserver wrappers. The
	 * message uses a plain Observer, so the latest value is redelivered and repaints the screen
	 * after recreation.
	 */
	private fun startObserver() {
		vm.loadingLiveData.observe(this, EventObserver(MessageDetailActivityLoadingObserver(this)))
		vm.toastErrorLiveData.observe(this, EventObserver(MessageDetailActivityErrorObserver(this)))
		// Every emission rewrites all views from scratch, including both attachment tables. That
		// is why each table first drops the data rows left by an earlier emission.
		vm.messageLiveData.observe(this, Observer { vo ->
			findViewById<TextView>(R.id.message_title).text = vo.title
			findViewById<TextView>(R.id.time_tv).text = vo.pushTime
			findViewById<TextView>(R.id.content_tv).text = vo.content
			// Picks the header icon by message type: alarm and fault share icon_abnormal, pay uses
			// icon_money and property_announcement uses icon_notice. Both other and any remaining
			// type fall back to icon_fault.
			when (vo.type) {
				MessageType.alarm -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_abnormal,
							null
						)
					)

				}
				MessageType.fault -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_abnormal,
							null
						)
					)

				}
				MessageType.pay -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_money,
							null
						)
					)

				}
				MessageType.other -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_fault,
							null
						)
					)

				}
				MessageType.property_announcement -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_notice,
							null
						)
					)
				}
				else -> {
					findViewById<ImageView>(R.id.message_iv).setImageDrawable(
						resources.getDrawable(
							R.mipmap.icon_fault,
							null
						)
					)
				}
			}
			// The attachment block is only ever made visible here. When specialTreat is false,
			// this observer never touches it, so it keeps whatever visibility the layout declares.
			// Everything below reads vo.attachment and its schemes without null checks.
			if (vo.specialTreat) {
				findViewById<ConstraintLayout>(R.id.attachment_cl).visibility = View.VISIBLE
				// Decides which service fee goes into every price cell of both tables. PROPERTY
				// rooms use the numeric totalServiceFee; all others parse the serviceFee string,
				// with null counted as 0.
				var isProperty = false
				if (vo.attachment.roomType == RoomType.PROPERTY) {
					isProperty = true
				}
				// A null billMode defaults to FIXED. Any other string that is not a BillModel
				// constant name makes valueOf throw IllegalArgumentException, which aborts the
				// rest of this callback.
				var billModel = BillModel.valueOf(vo.attachment.oldScheme.billMode ?: "FIXED")
				// When containStep is null, the usage column header keeps its previous visibility,
				// and the table below is left untouched as well.
				if (vo.attachment.oldScheme.containStep != null) {
					if (vo.attachment.oldScheme.containStep == true) {
						findViewById<TextView>(R.id.title1_one_tv).visibility = View.VISIBLE
					} else {
						findViewById<TextView>(R.id.title1_one_tv).visibility = View.GONE
					}
				}
				// The gray span starts right after the label, so only the bracketed unit turns
				// gray. For example, with a label of length 4, indices 0 to 3 keep the default
				// color and index 4 to the end becomes gray_999.
				findViewById<TextView>(R.id.title1_one_tv).setText(
					SpannableString(getString(R.string.electricity_used) + "（" + getString(R.string.degree) + "）").apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.electricity_used).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
					}
				)
				// LinkMovementMethod makes the TextView forward taps to clickable spans in its
				// text. It is set on the two headers that carry the explain icon, and not on the
				// basic price header.
				findViewById<TextView>(R.id.title1_two_tv).movementMethod =
					LinkMovementMethod.getInstance()
				// Appending 22 always adds exactly two characters. So length - 2 below lands on
				// the first of them whatever length the translated label and unit have.
				findViewById<TextView>(R.id.title1_two_tv).setText(
					SpannableString(
						getString(R.string.electricity_price) + "（" + getString(
							R.string.electricity_price_unit
						) + "）22"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.electricity_price).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						// the trailing two placeholder characters are drawn as the explain icon
						var imageSpan = ImageSpan(resources.getDrawable(R.mipmap.icon_explain, null))
						// ImageSpan sizes itself from the drawable's bounds, and a freshly loaded
						// drawable can have empty bounds, so the icon is forced to 38 by 38. These
						// are raw pixels, not dp, so the icon's physical size changes with screen
						// density.
						imageSpan.drawable.setBounds(0, 0, 38, 38)
						setSpan(
							imageSpan,
							length - 2,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						// A second span covers the same two characters as the icon, so both apply
						// to the one icon glyph. It is constructed with only this activity as its
						// argument.
						setSpan(
							MessageDetailActivityOldFormulaSpan(this@MessageDetailActivity),
							length - 2,
							length,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE
						)
					}
				)
				// The basic price header has neither an icon nor an extra span. Its text ends at
				// the closing bracket and it needs no movement method.
				findViewById<TextView>(R.id.title1_three_tv).setText(
					SpannableString(
						getString(R.string.basic_electricity_price) + "（" + getString(
							R.string.electricity_price_unit
						) + "）"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.basic_electricity_price).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
					}
				)
				findViewById<TextView>(R.id.title1_four_tv).movementMethod =
					LinkMovementMethod.getInstance()
				// Built the same way as the electricity price header. The difference is the span
				// over the icon, which is built from the property flag, the whole message and the
				// activity.
				findViewById<TextView>(R.id.title1_four_tv).setText(
					SpannableString(
						getString(R.string.service_charge) + "（" + getString(
							R.string.electricity_price_unit
						) + "）22"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.service_charge).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						var imageSpan = ImageSpan(resources.getDrawable(R.mipmap.icon_explain, null))
						imageSpan.drawable.setBounds(0, 0, 38, 38)
						setSpan(
							imageSpan,
							length - 2,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						// The property flag is wrapped in a fresh Ref.BooleanRef whose element is
						// copied from isProperty at this moment. isProperty is not reassigned
						// after its initial check, so the copied value matches it.
						setSpan(
							MessageDetailActivityOldFeeSpan(
								Ref.BooleanRef().also { it.element = isProperty },
								vo,
								this@MessageDetailActivity
							),
							length - 2,
							length,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE
						)
					}
				)

				// Only a non-null containStep rebuilds table_layout1. When it is null, any rows
				// from a previous emission stay on screen unchanged.
				if (vo.attachment.oldScheme.containStep != null) {
					var isStep = vo.attachment.oldScheme.containStep
					// Inside apply the receiver is the TableLayout, so the removeViews and addView
					// calls below act on the table.
					findViewById<TableLayout>(R.id.table_layout1).apply {
						// keep the header row, rebuild the rest
						removeViews(1, childCount - 1)
						// true builds one row per step band. false builds exactly one row with the
						// band column hidden.
						if (isStep == true) {
							// If the step scheme or its fee list is null, the loop never runs and
							// the table ends up showing only its header row.
							vo.attachment.oldScheme.stepScheme?.stepFees?.let {
								it?.forEach { fee ->
									with(this@MessageDetailActivity) {
										// with switches the receiver back to the activity. That
										// way TableRow(this) and TextView(this) get the activity
										// as their Context, and getString, getColor and
										// getDrawable resolve against it. addView still reaches
										// the table through the outer apply.
										val tableRow = TableRow(this)
										val textView1 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											// The band cell shows begin~end, and a null end leaves
											// the range open. For example, begin 0 and end 200
											// give 0~200, while begin 200 with no end gives 200~.
											text = fee.interval.begin.toString() + "~" + (fee.interval.end
												?: "")
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										val textView2 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											// Column two is the full unit price: base or period
											// price, plus step fee, plus service fee. The !! reads
											// mean a missing baseFee, or a missing totalServiceFee
											// for property rooms, throws NullPointerException and
											// stops the rest of the rendering.
											when (billModel) {
												BillModel.FIXED -> {
													if (isProperty) {
														// Worked example: baseFee 0.5, step fee 0.1 and
														// totalServiceFee 0.05 sum to about 0.65.
														// DecimalFormat("#.###") prints 0.65, keeping at
														// most three decimals and dropping trailing zeros,
														// so a sum of exactly 1 prints as 1.
														text =
															DecimalFormat("#.###").format(vo.attachment.oldScheme.baseFee!! + fee.fee + vo.attachment.oldScheme.totalServiceFee!!)
													} else {
														// serviceFee is a string parsed with toFloat. A null
														// value counts as 0, but text that is not a number
														// throws NumberFormatException.
														text =
															DecimalFormat("#.###").format(vo.attachment.oldScheme.baseFee!! + fee.fee + (vo.attachment.oldScheme.serviceFee?.toFloat()
																?: 0F))
													}
												}
												// Time-of-use cells list one line per period, after
												// a leading newline, in the map's iteration order.
												// Example: PEAK 0.8, OFF_PEAK 0.3, step fee 0.1 and
												// service fee 0.05 give an empty first line, then
												// peak:0.95 and off-peak:0.45, each ending with a
												// newline.
												BillModel.TOU -> {
													var touText = "\n"
													vo.attachment.oldScheme.touFees?.forEach { entry ->
														if (isProperty) {
															// Only the keys PEAK, OFF_PEAK, SHARP and SHOULDER
															// produce a line; any other key is skipped without
															// output.
															when (entry.key) {
																"PEAK" -> {
																	touText += getString(R.string.peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.oldScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"OFF_PEAK" -> {
																	touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.oldScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"SHARP" -> {
																	touText += getString(R.string.sharp) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.oldScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"SHOULDER" -> {
																	touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.oldScheme.totalServiceFee!! + fee.fee) + "\n"
																}
															}
														} else {
															when (entry.key) {
																"PEAK" -> {
																	touText += getString(R.string.peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
																"OFF_PEAK" -> {
																	touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + ((vo.attachment.oldScheme.serviceFee?.toFloat()
																		?: 0F)) + fee.fee) + "\n"
																}
																"SHARP" -> {
																	touText += getString(R.string.sharp) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
																"SHOULDER" -> {
																	touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
															}
														}
													}
													// text is assigned once, after the loop. A null or
													// empty touFees map therefore leaves the cell
													// holding just the leading newline.
													text = touText
												}
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										// The third column shows the price without any service
										// fee. FIXED shows the base fee plus the step fee; TOU shows
										// each period price plus the step fee.
										val textView3 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											when (billModel) {
												BillModel.FIXED -> {
													text =
														DecimalFormat("#.###").format(vo.attachment.oldScheme.baseFee!! + fee.fee)
												}
												BillModel.TOU -> {
													var touText = "\n"
													vo.attachment.oldScheme.touFees?.forEach { entry ->
														when (entry.key) {
															"PEAK" -> {
																// This sum is concatenated using the number's own
																// toString instead of DecimalFormat, so no rounding
																// to three decimals is applied in this column.
																touText += getString(R.string.peak) + ":" + (entry.value + fee.fee) + "\n"
															}
															"OFF_PEAK" -> {
																touText += getString(R.string.off_peak) + ":" + (entry.value + fee.fee) + "\n"
															}
															"SHARP" -> {
																touText += getString(R.string.sharp) + ":" + (entry.value + fee.fee) + "\n"
															}
															"SHOULDER" -> {
																touText += getString(R.string.shoulder) + ":" + (entry.value + fee.fee) + "\n"
															}
														}
													}
													text = touText
												}
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										// Column four shows only the service fee: the numeric
										// total for property rooms, and the raw serviceFee string
										// for everyone else.
										val textView4 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											if (isProperty) {
												text =
													vo.attachment.oldScheme.totalServiceFee.toString()
											} else {
												text =
													vo.attachment.oldScheme.serviceFee
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										// One LayoutParams object is passed for all four cells.
										// addView keeps that reference, so changing it afterwards
										// would affect every cell in the row.
										val params = TableRow.LayoutParams(
											TableRow.LayoutParams.MATCH_PARENT,
											TableRow.LayoutParams.MATCH_PARENT
										)
										params.width = 1
										tableRow.addView(textView1, params)
										tableRow.addView(textView2, params)
										tableRow.addView(textView3, params)
										tableRow.addView(textView4, params)
										// The row is appended after the kept header, and rows
										// follow stepFees order, so bands appear in the order the
										// list provides them.
										addView(
											tableRow, TableRow.LayoutParams(
												TableRow.LayoutParams.MATCH_PARENT,
												TableRow.LayoutParams.MATCH_PARENT
											)
										)
									}
								}
							}
						} else {
							// Non-step scheme: exactly one row is added, so the table shows the
							// header plus a single price row.
							with(this@MessageDetailActivity) {
								val tableRow = TableRow(this)
								val textView1 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									text = "0~"
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
									// The band cell is still added but set GONE. This keeps the
									// four-cell shape of the step rows while showing no range,
									// matching the usage header that is hidden when containStep is
									// false.
									visibility = View.GONE
								}
								val textView2 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									when (billModel) {
										BillModel.FIXED -> {
											if (isProperty) {
												// Same formula as the step rows, minus the step fee.
												// For example, baseFee 0.5 plus totalServiceFee 0.05
												// prints 0.55.
												text =
													DecimalFormat("#.###").format(vo.attachment.oldScheme.baseFee!! + vo.attachment.oldScheme.totalServiceFee!!)
											} else {
												text =
													DecimalFormat("#.###").format(vo.attachment.oldScheme.baseFee!! + (vo.attachment.oldScheme.serviceFee?.toFloat()
														?: 0F))
											}
										}
										BillModel.TOU -> {
											var touText = "\n"
											vo.attachment.oldScheme.touFees?.forEach { entry ->
												if (isProperty) {
													when (entry.key) {
														"PEAK" -> {
															touText += getString(R.string.peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.oldScheme.totalServiceFee!!) + "\n"
														}
														"OFF_PEAK" -> {
															touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.oldScheme.totalServiceFee!!) + "\n"
														}
														"SHARP" -> {
															touText += getString(R.string.sharp) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.oldScheme.totalServiceFee!!) + "\n"
														}
														"SHOULDER" -> {
															touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.oldScheme.totalServiceFee!!) + "\n"
														}
													}
												} else {
													when (entry.key) {
														"PEAK" -> {
															touText += getString(R.string.peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
														"OFF_PEAK" -> {
															touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + ((vo.attachment.oldScheme.serviceFee?.toFloat()
																?: 0F))) + "\n"
														}
														"SHARP" -> {
															touText += getString(R.string.sharp) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
														"SHOULDER" -> {
															touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.oldScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
													}
												}
											}
											text = touText
										}
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val textView3 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									when (billModel) {
										BillModel.FIXED -> {
											// Without a step fee, column three is the bare baseFee
											// in its default toString form. In TOU mode it is each
											// period price unchanged.
											text = vo.attachment.oldScheme.baseFee!!.toString()
										}
										BillModel.TOU -> {
											var touText = "\n"
											vo.attachment.oldScheme.touFees?.forEach { entry ->
												when (entry.key) {
													"PEAK" -> {
														touText += getString(R.string.peak) + ":" + entry.value + "\n"
													}
													"OFF_PEAK" -> {
														touText += getString(R.string.off_peak) + ":" + entry.value + "\n"
													}
													"SHARP" -> {
														touText += getString(R.string.sharp) + ":" + entry.value + "\n"
													}
													"SHOULDER" -> {
														touText += getString(R.string.shoulder) + ":" + entry.value + "\n"
													}
												}
											}
											text = touText
										}
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val textView4 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									if (isProperty) {
										text = vo.attachment.oldScheme.totalServiceFee.toString()
									} else {
										text = vo.attachment.oldScheme.serviceFee
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val params = TableRow.LayoutParams(
									TableRow.LayoutParams.MATCH_PARENT,
									TableRow.LayoutParams.MATCH_PARENT
								)
								params.width = 1
								tableRow.addView(textView1, params)
								tableRow.addView(textView2, params)
								tableRow.addView(textView3, params)
								tableRow.addView(textView4, params)
								addView(
									tableRow, TableRow.LayoutParams(
										TableRow.LayoutParams.MATCH_PARENT,
										TableRow.LayoutParams.MATCH_PARENT
									)
								)
							}
						}
					}
				}
				// The new scheme is rendered into the title2 headers and table_layout2 by the same
				// steps as the old one. The billMode default and valueOf failure work the same
				// way, and the isProperty computed from the room type is reused.
				var newBillModel = BillModel.valueOf(vo.attachment.newScheme.billMode ?: "FIXED")
				if (vo.attachment.newScheme.containStep != null) {
					if (vo.attachment.newScheme.containStep == true) {
						findViewById<TextView>(R.id.title2_one_tv).visibility = View.VISIBLE
					} else {
						findViewById<TextView>(R.id.title2_one_tv).visibility = View.GONE
					}
				}
				findViewById<TextView>(R.id.title2_one_tv).setText(
					SpannableString(getString(R.string.electricity_used) + "（" + getString(R.string.degree) + "）").apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.electricity_used).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
					}
				)
				findViewById<TextView>(R.id.title2_two_tv).movementMethod =
					LinkMovementMethod.getInstance()
				findViewById<TextView>(R.id.title2_two_tv).setText(
					SpannableString(
						getString(R.string.electricity_price) + "（" + getString(
							R.string.electricity_price_unit
						) + "）22"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.electricity_price).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						var imageSpan = ImageSpan(resources.getDrawable(R.mipmap.icon_explain, null))
						imageSpan.drawable.setBounds(0, 0, 38, 38)
						setSpan(
							imageSpan,
							length - 2,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						// The new price header uses MessageDetailActivityFormulaSpan where the old
						// header used the Old variant. The header string and the other spans are
						// otherwise identical.
						setSpan(
							MessageDetailActivityFormulaSpan(this@MessageDetailActivity),
							length - 2,
							length,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE
						)
					}
				)
				findViewById<TextView>(R.id.title2_three_tv).setText(
					SpannableString(
						getString(R.string.basic_electricity_price) + "（" + getString(
							R.string.electricity_price_unit
						) + "）"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.basic_electricity_price).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
					}
				)
				findViewById<TextView>(R.id.title2_four_tv).movementMethod =
					LinkMovementMethod.getInstance()
				findViewById<TextView>(R.id.title2_four_tv).setText(
					SpannableString(
						getString(R.string.service_charge) + "（" + getString(
							R.string.electricity_price_unit
						) + "）22"
					).apply {
						setSpan(
							ForegroundColorSpan(
								resources.getColor(
									R.color.gray_999,
									null
								)
							),
							getString(R.string.service_charge).length,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						var imageSpan = ImageSpan(resources.getDrawable(R.mipmap.icon_explain, null))
						imageSpan.drawable.setBounds(0, 0, 38, 38)
						setSpan(
							imageSpan,
							length - 2,
							length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						// As in the old service charge header, this span gets its own BooleanRef
						// copy of isProperty, together with the message and the activity.
						setSpan(
							MessageDetailActivityNewFeeSpan(Ref.BooleanRef().also { it.element = isProperty }, vo, this@MessageDetailActivity),
							length - 2,
							length,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE
						)
					}
				)
				// The new scheme's containStep is checked on its own. One table can therefore be
				// rebuilt while the other keeps its previous rows.
				if (vo.attachment.newScheme.containStep != null) {
					val isStep = vo.attachment.newScheme.containStep
					findViewById<TableLayout>(R.id.table_layout2).apply {
						// Dropping the previous emission's rows here is what stops repeated
						// messageLiveData values from stacking duplicate rows. childCount - 1
						// relies on the header child being present.
						removeViews(1, childCount - 1)
						if (isStep == true) {
							vo.attachment.newScheme.stepScheme?.stepFees?.let {
								it?.forEach { fee ->
									with(this@MessageDetailActivity) {
										val tableRow = TableRow(this)
										val textView1 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											text = fee.interval.begin.toString() + "~" + (fee.interval.end
												?: "")
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										val textView2 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											// Price cells here read newBillModel rather than
											// billModel, so the two tables can differ, for example
											// FIXED for the old scheme and TOU for the new one.
											when (newBillModel) {
												BillModel.FIXED -> {
													if (isProperty) {
														text =
															DecimalFormat("#.###").format(vo.attachment.newScheme.baseFee!! + fee.fee + vo.attachment.newScheme.totalServiceFee!!)
													} else {
														text =
															DecimalFormat("#.###").format(vo.attachment.newScheme.baseFee!! + fee.fee + (vo.attachment.newScheme.serviceFee?.toFloat()
																?: 0F))
													}
												}
												BillModel.TOU -> {
													var touText = "\n"
													vo.attachment.newScheme.touFees?.forEach { entry ->
														if (isProperty) {
															when (entry.key) {
																"PEAK" -> {
																	touText += getString(R.string.peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.newScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"OFF_PEAK" -> {
																	touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.newScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"SHARP" -> {
																	touText += getString(R.string.sharp) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.newScheme.totalServiceFee!! + fee.fee) + "\n"
																}
																"SHOULDER" -> {
																	touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + vo.attachment.newScheme.totalServiceFee!! + fee.fee) + "\n"
																}
															}
														} else {
															when (entry.key) {
																"PEAK" -> {
																	touText += getString(R.string.peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
																"OFF_PEAK" -> {
																	touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + ((vo.attachment.newScheme.serviceFee?.toFloat()
																		?: 0F)) + fee.fee) + "\n"
																}
																"SHARP" -> {
																	touText += getString(R.string.sharp) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
																"SHOULDER" -> {
																	touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																		"#.###"
																	).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																		?: 0F) + fee.fee) + "\n"
																}
															}
														}
													}
													text = touText
												}
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										val textView3 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											when (newBillModel) {
												BillModel.FIXED -> {
													text =
														DecimalFormat("#.###").format(vo.attachment.newScheme.baseFee!! + fee.fee)
												}
												BillModel.TOU -> {
													var touText = "\n"
													vo.attachment.newScheme.touFees?.forEach { entry ->
														when (entry.key) {
															"PEAK" -> {
																touText += getString(R.string.peak) + ":" + (entry.value + fee.fee) + "\n"
															}
															"OFF_PEAK" -> {
																touText += getString(R.string.off_peak) + ":" + (entry.value + fee.fee) + "\n"
															}
															"SHARP" -> {
																touText += getString(R.string.sharp) + ":" + (entry.value + fee.fee) + "\n"
															}
															"SHOULDER" -> {
																touText += getString(R.string.shoulder) + ":" + (entry.value + fee.fee) + "\n"
															}
														}
													}
													text = touText
												}
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										val textView4 = TextView(this).apply {
											setPadding(6, 6, 6, 6)
											gravity = Gravity.CENTER
											if (isProperty) {
												text =
													vo.attachment.newScheme.totalServiceFee.toString()
											} else {
												text =
													vo.attachment.newScheme.serviceFee
											}
											setTextColor(getColor(R.color.black_333))
											background = getDrawable(R.drawable.shape_gray_top_left)
										}
										val params = TableRow.LayoutParams(
											TableRow.LayoutParams.MATCH_PARENT,
											TableRow.LayoutParams.MATCH_PARENT
										)
										params.width = 1
										tableRow.addView(textView1, params)
										tableRow.addView(textView2, params)
										tableRow.addView(textView3, params)
										tableRow.addView(textView4, params)
										addView(
											tableRow, TableRow.LayoutParams(
												TableRow.LayoutParams.MATCH_PARENT,
												TableRow.LayoutParams.MATCH_PARENT
											)
										)
									}
								}
							}
						} else {
							// Single-row case for the new scheme, mirroring the old table's
							// non-step row with the new scheme's fees.
							with(this@MessageDetailActivity) {
								val tableRow = TableRow(this)
								val textView1 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									text = "0~"
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
									visibility = View.GONE
								}
								val textView2 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									when (newBillModel) {
										BillModel.FIXED -> {
											if (isProperty) {
												text =
													DecimalFormat("#.###").format(vo.attachment.newScheme.baseFee!! + vo.attachment.newScheme.totalServiceFee!!)
											} else {
												text =
													DecimalFormat("#.###").format(vo.attachment.newScheme.baseFee!! + (vo.attachment.newScheme.serviceFee?.toFloat()
														?: 0F))
											}
										}
										BillModel.TOU -> {
											var touText = "\n"
											vo.attachment.newScheme.touFees?.forEach { entry ->
												if (isProperty) {
													when (entry.key) {
														"PEAK" -> {
															touText += getString(R.string.peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.newScheme.totalServiceFee!!) + "\n"
														}
														"OFF_PEAK" -> {
															touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.newScheme.totalServiceFee!!) + "\n"
														}
														"SHARP" -> {
															touText += getString(R.string.sharp) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.newScheme.totalServiceFee!!) + "\n"
														}
														"SHOULDER" -> {
															touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + vo.attachment.newScheme.totalServiceFee!!) + "\n"
														}
													}
												} else {
													when (entry.key) {
														"PEAK" -> {
															touText += getString(R.string.peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
														"OFF_PEAK" -> {
															touText += getString(R.string.off_peak) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + ((vo.attachment.newScheme.serviceFee?.toFloat()
																?: 0F))) + "\n"
														}
														"SHARP" -> {
															touText += getString(R.string.sharp) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
														"SHOULDER" -> {
															touText += getString(R.string.shoulder) + ":" + DecimalFormat(
																"#.###"
															).format(entry.value + (vo.attachment.newScheme.serviceFee?.toFloat()
																?: 0F)) + "\n"
														}
													}
												}
											}
											text = touText
										}
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val textView3 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									when (newBillModel) {
										BillModel.FIXED -> {
											// Bare new baseFee, with no step or service fee added,
											// shown by its default toString.
											text = vo.attachment.newScheme.baseFee!!.toString()
										}
										BillModel.TOU -> {
											var touText = "\n"
											vo.attachment.newScheme.touFees?.forEach { entry ->
												when (entry.key) {
													"PEAK" -> {
														touText += getString(R.string.peak) + ":" + entry.value + "\n"
													}
													"OFF_PEAK" -> {
														touText += getString(R.string.off_peak) + ":" + entry.value + "\n"
													}
													"SHARP" -> {
														touText += getString(R.string.sharp) + ":" + entry.value + "\n"
													}
													"SHOULDER" -> {
														touText += getString(R.string.shoulder) + ":" + entry.value + "\n"
													}
												}
											}
											text = touText
										}
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val textView4 = TextView(this).apply {
									setPadding(6, 6, 6, 6)
									gravity = Gravity.CENTER
									if (isProperty) {
										text = vo.attachment.newScheme.totalServiceFee.toString()
									} else {
										text = vo.attachment.newScheme.serviceFee
									}
									setTextColor(getColor(R.color.black_333))
									background = getDrawable(R.drawable.shape_gray_top_left)
								}
								val params = TableRow.LayoutParams(
									TableRow.LayoutParams.MATCH_PARENT,
									TableRow.LayoutParams.MATCH_PARENT
								)
								params.width = 1
								tableRow.addView(textView1, params)
								tableRow.addView(textView2, params)
								tableRow.addView(textView3, params)
								tableRow.addView(textView4, params)
								addView(
									tableRow, TableRow.LayoutParams(
										TableRow.LayoutParams.MATCH_PARENT,
										TableRow.LayoutParams.MATCH_PARENT
									)
								)
							}
						}
					}
				}
			}
		})
	}

	/**
	 * The framework calls this once the activity's enter animation has finished. Starting
	 * msgDetail here defers the request until after the transition, and by then vm.id has already
	 * been set in onCreate.
	 */
	override fun onFirstEnterAnimationComplete() {
		vm.msgDetail()
	}
}
