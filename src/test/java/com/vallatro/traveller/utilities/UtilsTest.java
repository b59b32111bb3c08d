/*
 * Checks Utils' conversions between the shown and stored date forms and its month-name lookup.
 */
package com.vallatro.traveller.utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The date forms the screens convert between: "dd MMM yyyy" shown, "yyyy-MM-dd" sent and stored. */
public class UtilsTest {

    @Test
    public void dateForms() {
        assertEquals("2030-03-05", Utils.changeDateNewFormatWithOriginal("05 Mar 2030"));
        assertEquals("2030-12-31", Utils.changeDateNewFormatWithOriginal("31 Dec 2030"));
        assertEquals("05 Mar 2030", Utils.changeDateOriginalFormatWithNew("2030-03-05"));
        // Empty and null input give an empty string, while text that does not parse, such as
        // "soon", is returned unchanged.
        assertEquals("", Utils.changeDateNewFormatWithOriginal(""));
        assertEquals("", Utils.changeDateOriginalFormatWithNew(null));
        assertEquals("soon", Utils.changeDateOriginalFormatWithNew("soon"));
        // The time form uses a 12-hour clock with two spaces after the date. So 14:30 gives 02:30
        // PM, 12:30 gives 12:30 PM and 00:10 gives 12:10 AM, and text already in the shown form
        // passes through.
        assertEquals("05 Mar 2030  02:30 PM", Utils.changeDateOriginalFormatWithNewTime("2030-03-05 14:30:00"));
        assertEquals("05 Mar 2030  12:30 PM", Utils.changeDateOriginalFormatWithNewTime("2030-03-05 12:30:00"));
        assertEquals("05 Mar 2030  12:10 AM", Utils.changeDateOriginalFormatWithNewTime("2030-03-05 00:10:00"));
        assertEquals("05 Mar 2030  12:30 PM", Utils.changeDateOriginalFormatWithNewTime("05 Mar 2030  12:30 PM"));
        // Months are numbered from 1, and 13 gives an empty string.
        assertEquals("Mar", Utils.getMonth(3));
        assertEquals("", Utils.getMonth(13));
    }
}
