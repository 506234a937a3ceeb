/*
 * Exercises the static ResponseUtils helpers. It covers success detection on raw response strings,
 * the mapping of a third-party login profile to a login request, and expiry-day, VIP and logout
 * state kept in preferences. It also checks updateLogin against the content server with a real
 * token and with an unknown one. The base setup clears SPUtils before each test, so every case
 * starts with nothing stored.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellano.ppt.bean.ResponseUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ResponseUtilsTest extends ServerTest {

    @Test
    public void onlyCodeZeroIsSuccess() {
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"msg\":\"ok\"}"));
        // Null, empty, non-JSON, a JSON null, an object without code, code 1 and the string 00
        // must each fail; only exactly "0" passes.
        for (String s : new String[]{null, "", "not json", "null", "{}", "{\"code\":\"1\"}", "{\"code\":\"00\"}"}) {
            assertFalse(s, ResponseUtils.isSuccess(s));
        }
    }

    @Test
    public void thirdPartyProfileMapsSexAndAccountType() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "qq-1");
        map.put("screen_name", "小红");
        // Expected mapping: 男 gives sex 0, 女 gives 1, and both 保密 and a missing gender give 2.
        String[][] cases = {{"男", "0"}, {"女", "1"}, {"保密", "2"}, {null, "2"}};
        for (String[] c : cases) {
            map.put("gender", c[0]);
            JsonObject req = new Gson().toJsonTree(ResponseUtils.getUserInfo(map, "3")).getAsJsonObject();
            // The gender is used as the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], req.get("sex").getAsString());
            assertEquals("3", req.get("accountType").getAsString());
            assertEquals("qq-1", req.get("loginAccount").getAsString());
            assertEquals("小红", req.get("nickName").getAsString());
        }
    }

    @Test
    public void expiryDaysVipAndLogout() {
        // With no expiry date stored the day count is 0.
        assertEquals("0", ResponseUtils.getExpiresDateDays());
        Date inTenDays = new Date(System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000);
        // An expiry exactly ten days ahead, written as yyyy-MM-dd HH:mm:ss, must count as 10 days.
        ResponseUtils.setExpiresDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(inTenDays));
        assertEquals("10", ResponseUtils.getExpiresDateDays());
        // A future expiry alone does not make a VIP; user type 2 doesn't either, while type 1
        // does.
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setUserType("2");
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setUserType("1");
        assertTrue(ResponseUtils.isVipUser());

        ResponseUtils.setUserToken("t");
        ResponseUtils.setUserName("小明");
        ResponseUtils.setUserAvatar("a.png");
        // Logout must end the session, the VIP state and the expiry count, but keep the stored
        // name and avatar.
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        assertEquals("0", ResponseUtils.getExpiresDateDays());
        assertEquals("小明", ResponseUtils.getUserName());
        assertEquals("a.png", ResponseUtils.getUserAvatar());
    }

    @Test
    public void updateLoginRefreshesAKnownTokenAndLogsOutAnUnknownOne() throws Exception {
        // This is a real token for account wx-7. After updateLogin refreshes from the server the
        // name becomes 小刚, and the user type set to 1 no longer counts as VIP.
        ResponseUtils.setUserToken(serverLogin("wx-7", "小刚"));
        ResponseUtils.setUserType("1");
        ResponseUtils.updateLogin();
        waitFor(() -> "小刚".equals(ResponseUtils.getUserName()));
        assertTrue(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());

        // An unknown token makes updateLogin log out, clearing VIP but keeping the last known
        // name.
        ResponseUtils.setUserToken("unknown-token");
        ResponseUtils.setUserType("1");
        ResponseUtils.updateLogin();
        waitFor(() -> !ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        assertEquals("小刚", ResponseUtils.getUserName());
    }
}
