/*
 * Checks DateUtil.getDateStr subtracting days across month and year ends: 2024-03-01 minus 1 gives
 * leap day 2024-02-29, and -1 moves forward.
 */
package com.torterio.app.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    @Test
    public void dateStrMovesBackByDaysWithoutOverflow() {
        assertEquals("2024-02-29", DateUtil.getDateStr("2024-03-01", 1));
        assertEquals("2024-01-01", DateUtil.getDateStr("2023-12-31", -1));
        assertEquals("2024-01-16", DateUtil.getDateStr("2024-02-15", 30));
    }
}
