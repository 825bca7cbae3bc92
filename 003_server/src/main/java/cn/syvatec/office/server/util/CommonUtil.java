/*
 * Helpers for building JSON-ready results and converting values to strings.
 */
package cn.syvatec.office.server.util;

import cn.syvatec.office.common.constants.Constants;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import oracle.sql.CLOB;

public class CommonUtil {

    /**
     * 返回结果：result、msg
     */
    public static Map<String, Object> handlerResultJson(boolean result, String msg) {
        // The map is mutable, so callers such as TurnController can add data entries before
        // returning it.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put(Constants.RESULT_MAP.RESULT, result);
        resultMap.put(Constants.RESULT_MAP.MSG, msg);
        return resultMap;
    }

    public static String mapToString(Map map) {
        // Serialized with fastjson's default settings.
        return JSON.toJSONString(map);
    }

    public static String ClobToString(CLOB clob) throws Exception {
        // CLOB offsets start at 1, so reading from 1 for the full length returns the whole text.
        return clob.getSubString(1, (int) clob.length());
    }
}
