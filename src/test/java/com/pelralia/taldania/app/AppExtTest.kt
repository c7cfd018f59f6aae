/*
 * Checks the app-wide helpers that turn server values into app choices. They map a user detail to
 * a role, a device and room payment mode to a pay action, meter and online states to colours, and
 * a password to the PWDREX rule. Each helper is a pure function, so every test feeds literal
 * inputs and compares the enum or boolean that comes back.
 */
package com.pelralia.taldania.app

import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.model.vo.RoomPayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppExtTest {
    /**
     * Builds a detail by position: the user type is the eighth argument and the landlord flag the
     * last one. Every other field stays fixed.
     */
    private fun user(userType: String?, landlord: Boolean? = false) = UserDetailPo(
        "1", "a", "n", null, null, null, false, userType, null, null, false, null, null, null, null, false, false, landlord
    )

    @Test
    fun rolesComeFromTheUserDetail() {
        assertEquals(Role.PROPERTY, judgeAccountType(user("PROPERTY")))
        // A lower-case type still resolves to AGENT_ONE, so the match does not depend on case.
        assertEquals(Role.AGENT_ONE, judgeAccountType(user("agent_one")))
        // A null type falls back to USER.
        assertEquals(Role.USER, judgeAccountType(user(null)))
        // judgeLandlordType decides on the landlord flag. With the same type "USER", the flag
        // alone switches the result between LANDLORD and USER.
        assertEquals(Role.LANDLORD, judgeLandlordType(user("USER", landlord = true)))
        assertEquals(Role.USER, judgeLandlordType(user("USER")))
    }

    @Test
    fun payModeFollowsDeviceThenRoom() {
        // The first argument is the device's mode and decides first: PREPAID gives BUY whatever
        // the room says. With a POST_PAID device, a PREPAID room gives CHARGE and a POST_PAID room
        // gives PAY.
        assertEquals(RoomPayMode.BUY, parseRoomPayMode("PREPAID", "POST_PAID"))
        assertEquals(RoomPayMode.CHARGE, parseRoomPayMode("POST_PAID", "PREPAID"))
        assertEquals(RoomPayMode.PAY, parseRoomPayMode("POST_PAID", "POST_PAID"))
        // With an empty second argument, the first one alone decides post-pay.
        assertTrue(isPostPayMode("POST_PAID", ""))
        assertFalse(isPostPayMode("PREPAID", ""))
    }

    @Test
    fun statesMapToColours() {
        assertEquals(EleMeterShowStateColor.RED, parseElemeterState("break_mater"))
        // The same parser is also usable as an extension on String.
        assertEquals(EleMeterShowStateColor.ORANGE, "credit_alarm".parseElemeterState())
        // A null state maps to the NULL colour rather than throwing.
        assertEquals(EleMeterShowStateColor.NULL, parseElemeterState(null))
        assertEquals(OnlineStateColor.RED, parseOnlineState("offline"))
        // An unrecognised online state also maps to NULL.
        assertEquals(OnlineStateColor.NULL, parseOnlineState("unknown"))
    }

    @Test
    fun passwordRuleNeedsLettersAndDigits() {
        assertTrue(PWDREX.matches("abc123"))
        // All letters fail the rule, and so do all digits in the next line: the password needs
        // both kinds.
        assertFalse(PWDREX.matches("abcdef"))
        assertFalse(PWDREX.matches("12345"))
    }
}
