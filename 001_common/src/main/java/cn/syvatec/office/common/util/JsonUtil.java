/*
 * Normalizes a nonstandard JSON string so that "Activitys"."Activity" and each activity's "User"
 * become arrays, wrapping a lone object in a one-element array. The top-level object is returned
 * with the rewritten "Activitys" stored back into it.
 */
package cn.syvatec.office.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /**
     * 处理非标准json
     */
    public static JSONObject convertJson(String jsonString) {
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Re-serializing and reparsing yields a separate JSONObject, so later edits land on this
        // one.
        JSONObject activitys = JSON.parseObject(JSON.toJSONString(jsonObject.get("Activitys")));
        JSONArray activity = null;
        if (activitys.get("Activity") instanceof JSONArray) {
            activity = (JSONArray) activitys.get("Activity");
        } else if (activitys.get("Activity") instanceof JSONObject){
            activity = new JSONArray();
            activity.add(activitys.get("Activity"));
            // Stores the wrapped array back, replacing the single object.
            activitys.put("Activity",activity);
        }
        if (activity != null) {
            JSONArray userArray = null;
            int len = activity.size();
            for (int i = 0; i < len; i++) {
                // This parsed copy is only read; the write below goes to the element itself.
                JSONObject activityObject = JSON.parseObject(activity.get(i).toString());
                if (activityObject.get("User") instanceof  JSONArray) {
                    userArray = (JSONArray) activityObject.get("User");
                } else {
                    userArray = new JSONArray();
                    userArray.add(activityObject.get("User"));
                }
                ((JSONObject)activity.get(i)).put("User", userArray);
            }
        }
        // Needed because edits were made on the reparsed "Activitys" object.
        jsonObject.put("Activitys", activitys);
        return jsonObject;
    }
}
