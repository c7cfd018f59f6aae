package com.pelralia.taldania.ui.common

import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.ui.account.VmTestServer
import com.pelralia.taldania.ui.account.waitFor
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM
import com.pelralia.taldania.ui.common.vm.HelpListVM
import com.pelralia.taldania.ui.common.vm.HelpVM
import com.pelralia.taldania.ui.common.vm.MsgDetailVM
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile, message detail and help centre: what each view model sends and posts. */
@RunWith(RobolectricTestRunner::class)
class CommonVMsTest {
    private val t = VmTestServer()

    @Before
    fun setUp() = t.start()

    @After
    fun tearDown() = t.stop()

    @Test
    fun avatarIsUploadedThenSavedAndNameSaved() {
        val vm = ChangeUserInfoVM(t.accountBuz(), t.deviceBuz())
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        t.reply("\"f-9\"")
        t.reply("null")
        vm.upload(photo.path)
        waitFor { vm.changeLiveData.value == "f-9" }
        assertEquals("f-9", vm.changeLiveData.value)
        val upload = t.server.takeRequest()
        assertEquals("/api/file/upload", upload.path)
        assertTrue(upload.body.readUtf8().contains("name=\"file\"; filename=\"${photo.name}\""))
        assertEquals("/api/app/user/change/user/info?avatar=f-9", t.server.takeRequest().path)

        t.reply("null")
        vm.changeUserName("Lin")
        waitFor { vm.changeLiveData.value == "Lin" }
        assertEquals("Lin", vm.changeLiveData.value)
        assertEquals("/api/app/user/change/user/info?name=Lin", t.server.takeRequest().path)
    }

    @Test
    fun messageDetailIsLoadedById() {
        val vm = MsgDetailVM(t.userBuz())
        vm.id = "m1"
        t.reply("""{"id":"m1","title":"欠费提醒","content":"请及时缴费","type":"alarm","pushTime":"2024-01-02"}""")
        vm.msgDetail()
        waitFor { vm.messageLiveData.value != null }
        assertEquals("/api/app/message/detail?id=m1", t.server.takeRequest().path)
        val vo = vm.messageLiveData.value!!
        assertEquals("欠费提醒", vo.title)
        assertEquals(MessageType.alarm, vo.type)
    }

    @Test
    fun helpCategoriesThenTheirQuestions() {
        val help = HelpVM(t.userBuz())
        t.reply("""[{"id":"c1","name":"缴费","sortNum":1},{"id":"c2","name":"设备","sortNum":2}]""")
        help.getCategoryList()
        waitFor { help.categoryListLiveData.value != null }
        assertEquals("/api/app/user/question/catalogList", t.server.takeRequest().path)
        assertEquals(listOf("缴费", "设备"), help.categoryListLiveData.value!!.map { it.name })

        val list = HelpListVM(t.userBuz())
        t.reply("""[{"id":"q1","questionCatalogId":"c2","question":"电表离线怎么办","answer":"<p>检查网关</p>"}]""")
        list.getCategoryList("c2")
        waitFor { list.questionListLiveData.value != null }
        assertEquals("/api/app/user/question/list?questionCatalogId=c2&terminalType=APP", t.server.takeRequest().path)
        assertEquals("电表离线怎么办", list.questionListLiveData.value!![0].question)
    }
}
