/*
 * Checks login through the mobile module. A good login returns the user's data without the
 * password, a signed token whose uid claim is the user id, and the two version fields; autoLogin
 * accepts the plain password.
 */
package cn.syvatec.office.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nimbusds.jose.JWSObject;

import java.util.Map;

import org.junit.Test;

public class UserJobTest extends MobileTestSupport {

    static Object uidOf(Map result) throws Exception {
        // Parses the token without checking its signature and reads the uid claim from the JSON
        // payload.
        return JWSObject.parse((String) result.get("token")).getPayload().toJSONObject().get("uid");
    }

    @Test
    public void loginGivesTheUserAToken() throws Exception {
        Map result = post("/user/login?loginName=zhangsan&password=123456");
        assertEquals(true, result.get("result"));
        assertEquals("u1", ((Map) result.get("data")).get("userId"));
        assertNull(((Map) result.get("data")).get("loginPassWord"));
        assertEquals("u1", uidOf(result));
        assertEquals("new", result.get("version"));
        assertEquals("1.0.0", result.get("appVersion"));
    }

    @Test
    public void autoLoginTakesThePasswordNotItsHash() throws Exception {
        Map result = post("/user/autoLogin?loginName=lisi&password=123456");
        assertEquals(true, result.get("result"));
        assertEquals("u2", uidOf(result));
        // The same call with a 32-digit hex string as the password is refused.
        assertEquals(false, post("/user/autoLogin?loginName=lisi&password=e14fcd72fc01736928c70c08a0328de5").get("result"));
    }

    @Test
    public void testAnswersJson() {
        assertEquals("aaaaa", post("/user/test").get("meg"));
    }
}
