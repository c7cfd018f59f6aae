/*
 * Checks that the parser picks the result type from the cmd field: SwitchCMD for switch, ReadCMD
 * for read, and a plain result that keeps the name for anything else, with child and the switch
 * params read from strings.
 */
package com.pelralia.taldania.utils

import com.pelralia.taldania.model.vo.ControlCodeStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MqttParserTest {
    private val parser = MqttParser()

    @Test
    fun readsSwitchAndReadReplies() {
        val switch = parser.parse("""{"cmd":"switch","child":"M01","params":{"success":"true","controlCode":"1"}}""")
        assertTrue(switch is SwitchCMD)
        switch as SwitchCMD
        assertTrue(switch.success)
        // A controlCode of "1" maps to BREAK_GATE.
        assertEquals(ControlCodeStatus.BREAK_GATE, switch.controlCode)
        assertEquals("M01", switch.child)
        val failed = parser.parse("""{"cmd":"switch","child":"M01","params":{"success":"false"}}""") as SwitchCMD
        assertFalse(failed.success)
        // A switch with no controlCode falls back to NORMAL, and the string "false" gives false.
        assertEquals(ControlCodeStatus.NORMAL, failed.controlCode)
        assertTrue(parser.parse("""{"cmd":"read","child":"M02"}""") is ReadCMD)
        assertEquals("other", parser.parse("""{"cmd":"other","child":"M02"}""").cmd)
    }
}
