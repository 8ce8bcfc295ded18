/*
 * Checks that the date list built from a given day steps through the leap day of 2024, giving
 * seven consecutive days in MM.dd form.
 */
package cn.belrivel.jiachangcai.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class DateUtilsTest {

    @Test
    public void aWeekOverALeapDayListsTheTwentyNinth() {
        // Because 2024 is a leap year, 02.29 must sit between 02.28 and 03.01.
        assertEquals(Arrays.asList("02.26", "02.27", "02.28", "02.29", "03.01", "03.02", "03.03"),
                DateUtils.getDateListFromIndex(3, "2024-02-28"));
    }
}
