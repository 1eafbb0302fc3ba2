/*
 * Checks how HttpResult reads an answer body. Unreadable bodies and missing keys give defaults
 * instead of exceptions, only status 1 counts as success, and data reads back as text or as a
 * JSONObject.
 */
package com.torterio.common.http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpResultTest {

    @Test
    public void unreadableAnswersFailButTopLevelValuesStayReadable() {
        // Empty, null and malformed bodies all give not-success, empty data, 0 from getInt and
        // null from getJSONObject.
        for (String body : new String[]{"", null, "{bad"}) {
            HttpResult result = new HttpResult(body);
            assertFalse(result.isSuccess());
            assertEquals("", result.getData());
            assertEquals(0, result.getInt("status"));
            assertNull(result.getJSONObject("data"));
        }

        HttpResult noStatus = new HttpResult("{\"user\":\"5\",\"oem\":{\"icon\":\"a.png\"},\"data\":[1]}");
        assertFalse(noStatus.isSuccess());
        // The string "5" is read as the int 5, and an absent key gives 0. An array under data is
        // not returned as a JSONObject.
        assertEquals(5, noStatus.getInt("user"));
        assertEquals(0, noStatus.getInt("missing"));
        assertEquals("a.png", noStatus.getJSONObject("oem").optString("icon"));
        assertNull(noStatus.getJSONObject("data"));
        assertNull(noStatus.getJSONObject("missing"));
    }

    @Test
    public void onlyStatusOneIsSuccessAndNestedDataComesBackAsText() {
        HttpResult ok = new HttpResult("{\"status\":1,\"message\":\"done\",\"data\":{\"id\":3}}");
        assertTrue(ok.isSuccess());
        assertEquals("done", ok.getMessage());
        // Nested object data comes back as its compact JSON text; statuses 2, -1 and 0 all count
        // as failure.
        assertEquals("{\"id\":3}", ok.getData());
        assertFalse(new HttpResult("{\"status\":2}").isSuccess());
        assertFalse(new HttpResult("{\"status\":-1}").isSuccess());
        assertFalse(new HttpResult("{\"status\":0}").isSuccess());
    }
}
