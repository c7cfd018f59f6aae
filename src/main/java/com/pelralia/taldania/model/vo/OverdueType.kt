/*
 * Lists overdue kinds, each value matching its constant name exactly.
 */
package com.pelralia.taldania.model.vo

/**
 * 逾期类型
 */
enum class OverdueType(val value: String) {
    SUSTAIN("SUSTAIN"), NONE("NONE"), DAY("DAY"), ELECTRIC("ELECTRIC")
}
