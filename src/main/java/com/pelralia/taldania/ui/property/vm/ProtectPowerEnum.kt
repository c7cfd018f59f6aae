/*
 * Four protection modes, each carrying a string value equal to its constant name.
 */
package com.pelralia.taldania.ui.property.vm

enum class ProtectPowerEnum(val value: String) {
    SUSTAIN("SUSTAIN"),
    NONE("NONE"),
    DAY("DAY"),
    ELECTRIC("ELECTRIC");
}
