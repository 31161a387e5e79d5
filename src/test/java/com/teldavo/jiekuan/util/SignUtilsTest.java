/*
 * Sends real sendCode requests through the app's ApiClient to the local backend, which rebuilds
 * the sign from timestamp, app id, rand, sign key and phone, in that order. Signing text built
 * with rand 7 but sending rand 8 makes the rebuilt text differ, so the server refuses the request
 * and logs no SMS. The same sign sent with rand 7 matches, and the server logs a four-digit code
 * for the phone.
 */
package com.teldavo.jiekuan.util;

import static org.junit.Assert.assertEquals;

import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    private static BaseEntity<String> sendCode(String time, int rand, String sign, String phone) throws Exception {
        return ApiClient.getInstance().getApiService()
                .sendCode(time, rand, sign, phone, "99", "6", 250, "1").execute().body();
    }

    /** The server rebuilds the sign from the request: the app's sign passes; a sign of other text is refused. */
    @Test
    public void serverAcceptsTheAppsSignAndRefusesATamperedOne() throws Exception {
        StubServer.start();
        String phone = TestSupport.freshPhone();
        String time = String.valueOf(System.currentTimeMillis());
        String text = time + "YOUR_APP_ID" + 7 + "YOUR_SIGN_KEY" + phone;

        BaseEntity<String> refused = sendCode(time, 8, SignUtils.sign(text), phone);
        assertEquals(0, refused.getCode());
        assertEquals("签名错误，请求被拒绝", refused.getMsg());
        assertEquals(null, StubServer.latestSmsCode(phone));

        assertEquals(1, sendCode(time, 7, SignUtils.sign(text), phone).getCode());
        assertEquals(4, StubServer.latestSmsCode(phone).length());
    }
}
