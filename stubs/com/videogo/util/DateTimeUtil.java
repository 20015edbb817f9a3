/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.util.DateTimeUtil, which is not served; only
 * the member this project calls.
 */
package com.videogo.util;

import java.util.Date;

public class DateTimeUtil {

    /**
     * The current date and time (passed as the playback list's query date).
     */
    public static Date getNow() {
        return new Date();
    }
}
