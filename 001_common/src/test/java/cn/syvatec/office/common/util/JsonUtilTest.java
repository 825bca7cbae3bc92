/*
 * Checks that JsonUtil.convertJson normalises nested JSON so that Activity under Activitys, and
 * User under each Activity, read as arrays whether the input holds one object or several.
 */
package cn.syvatec.office.common.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class JsonUtilTest {

    @Test
    public void singleActivityAndUserBecomeArrays() {
        JSONObject json = JsonUtil.convertJson("{\"Activitys\":{\"Activity\":{\"id\":\"A2\",\"User\":{\"id\":\"u1\"}}}}");
        // A lone Activity object comes back as a one-element array, and its lone User is wrapped
        // the same way.
        JSONArray activity = json.getJSONObject("Activitys").getJSONArray("Activity");
        assertEquals(1, activity.size());
        assertEquals("u1", activity.getJSONObject(0).getJSONArray("User").getJSONObject(0).getString("id"));
    }

    @Test
    public void severalActivitiesAndUsersStayArrays() {
        JSONObject json = JsonUtil.convertJson("{\"Activitys\":{\"Activity\":[{\"id\":\"A2\",\"User\":[{\"id\":\"u1\"},{\"id\":\"u2\"}]},"
                + "{\"id\":\"A3\",\"User\":{\"id\":\"u3\"}}]}}");
        JSONArray activity = json.getJSONObject("Activitys").getJSONArray("Activity");
        assertEquals(2, activity.size());
        assertEquals(2, activity.getJSONObject(0).getJSONArray("User").size());
        // The second activity had a bare User object, and it is wrapped even though its sibling
        // already held an array.
        assertEquals("u3", activity.getJSONObject(1).getJSONArray("User").getJSONObject(0).getString("id"));
    }
}
