/*
 * Gives the current time as a new Date on each call.
 */
package cn.syvatec.common.utils;

import java.util.Date;

public class CalendarUtil {

    public static Date getCurDate() {
        return new Date();
    }
}
