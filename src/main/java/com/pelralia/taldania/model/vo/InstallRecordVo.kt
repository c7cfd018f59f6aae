/*
 * Holds one community's install tally: its name, its device count as text, and its id.
 */
package com.pelralia.taldania.model.vo

data class InstallRecordVo(var name: String, var count: String, var id: String)
