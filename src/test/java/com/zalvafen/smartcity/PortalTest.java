package com.zalvafen.smartcity;

import static org.junit.Assert.assertEquals;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CityServer;

/** The server replacement as the app's own portal calls reach it. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    private CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{\"users\":[{\"user_id\":7,\"user_name\":\"13900000000\","
                + "\"user_password\":\"secret\",\"user_type\":\"1\",\"nick\":\"阿华\"}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Map login(String password) throws Exception {
        HashMap user = new HashMap();
        user.put("user_name", "13900000000");
        user.put("user_pass", password);
        return UserApi.getInstance().login(RuntimeEnvironment.getApplication(), "1", user);
    }

    @Test
    public void loginAcceptsTheStoredUserAndRefusesAWrongPassword() throws Exception {
        Map ok = login("secret");
        assertEquals(1, ok.get("status"));
        assertEquals("阿华", ok.get("user_nick"));
        Map refused = login("wrong");
        assertEquals(-3, refused.get("status"));
        assertEquals("用户名或者密码错误！", refused.get("errmsg"));
    }
}
