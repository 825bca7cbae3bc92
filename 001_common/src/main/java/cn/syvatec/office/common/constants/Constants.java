/*
 * Shared string keys for result maps and token fields, plus a token lifetime constant, grouped in
 * nested classes.
 */
package cn.syvatec.office.common.constants;

public class Constants {

    public static class RESULT_MAP {
        public static final String RESULT = "result";
        public static final String MSG = "msg";
        public static final String RET = "ret";
        public static final String DATA = "data";
    }

    public static class TOKEN {
        public static final String TOKEN = "TOKEN";
        public static final String UID = "uid";
        public static final String IAT = "iat";
        public static final String EXT = "ext";
        /**
         * Evaluates to 3,600,000, one hour if read as milliseconds; the product is computed in int
         * and fits before widening to long.
         */
        public static final long EXT_TIME = 1000 * 60 * 60;
    }

}
