/*
 * Checks the SMS code login screen: the phone check on requesting a code, the button countdown,
 * the agreement gate, and a login that stores the phone, member id and status in Prefs and opens
 * MainActivity. It then checks the local rules and the server verdict that refuse a login, and the
 * links to customer service and the registration agreement. setUp starts StubServer and builds a
 * fresh screen before each test, so every test starts with empty fields and the agreement not
 * accepted.
 */
package com.teldavo.jiekuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldavo.jiekuan.MainActivity;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginActivityTest {

    private RegisterAndLoginActivity login;

    @Before
    public void setUp() {
        StubServer.start();
        login = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    /** Types the phone, asks for a code and waits until the server has sent it; returns the code. */
    private String requestCode(String phone) {
        view(R.id.et_phone).setText(phone);
        TestSupport.tap(view(R.id.tv_get_code));
        // tv_toast_text turning visible marks the request done, and only then is the issued code
        // read back from the server.
        TestSupport.idleUntil(() -> view(R.id.tv_toast_text).getVisibility() == View.VISIBLE);
        return StubServer.latestSmsCode(phone);
    }

    /**
     * Local checks toast during the tap, so the returned text is theirs; a server refusal comes
     * later and must be waited for.
     */
    private String toastAfterLogin(String phone, String code) {
        view(R.id.et_phone).setText(phone);
        view(R.id.et_code).setText(code);
        TestSupport.tap(view(R.id.tv_login));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLoginStoresTheMemberAndOpensMain() {
        // A seven-digit number fails the format check before any code is requested.
        view(R.id.et_phone).setText("1391234");
        TestSupport.tap(view(R.id.tv_get_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        String phone = TestSupport.freshPhone();
        String code = requestCode(phone);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Just after sending, the button shows 59 seconds left and is disabled; after 60 idle
        // seconds it offers a retry and is enabled again.
        assertEquals("59秒后可重发", view(R.id.tv_get_code).getText().toString());
        assertFalse(view(R.id.tv_get_code).isEnabled());
        TestSupport.idleFor(60_000);
        assertEquals("重新获取", view(R.id.tv_get_code).getText().toString());
        assertTrue(view(R.id.tv_get_code).isEnabled());

        // Login stays disabled until a code is typed.
        assertFalse(view(R.id.tv_login).isEnabled());
        view(R.id.et_code).setText(code);
        assertTrue(view(R.id.tv_login).isEnabled());
        TestSupport.tap(view(R.id.tv_login));
        // A valid phone and code still fail until the agreement row is tapped.
        assertEquals("请先同意用户注册协议", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(login.findViewById(R.id.ll_protocol));
        TestSupport.tap(view(R.id.tv_login));
        Intent next = TestSupport.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Prefs prefs = Prefs.getInstance(login);
        assertEquals(phone, prefs.getString("cellPhone"));
        // A non-empty member id and status 10001 are what this login leaves in Prefs.
        assertFalse(prefs.getString("memberId").isEmpty());
        assertEquals(10001, prefs.getInt("user_status"));
        assertTrue(login.isFinishing());
    }

    /** The login checks in turn (some reached here past the button's length gate), then the server's verdict. */
    @Test
    public void loginRefusesWhatTheRulesOrTheServerReject() {
        TestSupport.tap(login.findViewById(R.id.ll_protocol));
        String phone = TestSupport.freshPhone();
        assertEquals("手机号不能为空", toastAfterLogin("", "1234"));
        assertEquals("请输入正确的手机号", toastAfterLogin("12912345678", "1234"));
        assertEquals("请输入验证码", toastAfterLogin(phone, ""));
        assertEquals("验证码不正确", toastAfterLogin(phone, "123"));
        String code = requestCode(phone);
        // Picks a four-digit code that differs from the issued one, whatever it is, so the server
        // must reject it.
        String wrong = code.equals("0000") ? "1111" : "0000";
        toastAfterLogin(phone, wrong);
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves memberId empty.
        assertEquals("", Prefs.getInstance(login).getString("memberId"));
    }

    @Test
    public void linksOpenCustomerServiceAndTheRegistrationAgreement() {
        // The toast text also works as a link to the customer service chat.
        TestSupport.tap(view(R.id.tv_toast_text));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456",
                TestSupport.nextStarted(login).getDataString());

        TestSupport.tap(view(R.id.tv_agreement));
        Intent agreement = TestSupport.nextStarted(login);
        assertEquals(ProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, agreement).setup().get();
        TextView text = protocol.findViewById(R.id.tv_protocol);
        // The protocol text loads after setup, so the test waits for its heading.
        TestSupport.idleUntil(() -> text.getText().toString().startsWith("借款超市用户注册协议"));
        assertEquals("《用户注册协议》", ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
    }
}
