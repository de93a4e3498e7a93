/*
 * Tests tutor events built from timestamp text, and the static helpers that read and write such
 * text. A timestamp set after construction replaces the time read from the first one.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CL_TutorEventTest
{
    @Test
    public void eventsAndTheirTimestamps()
    {
        CL_TutorEvent.StartProblem start = new CL_TutorEvent.StartProblem("002:05:300", "Linear", "One step", "first", true);
        // The fields are read as minutes, seconds and milliseconds, so 2 min 5 s 300 ms gives
        // 125,300.
        assertEquals((2 * 60 + 5) * 1000 + 300, start.getTimeInMillis());
        assertTrue(start.toString().contains("--- Problem = first\n--- Remedial? true"));

        start.setTimestamp("000:01:000");
        assertEquals("a new timestamp is read again", 1000, start.getTimeInMillis());

        CL_TutorEvent.InteractionSummary summary =
            new CL_TutorEvent.InteractionSummary("001:00:00", "first", 2, 1, 0, 0, 3, 1, 0);
        assertEquals(4, summary.getErrors());
        // "001:00:00" is read as one minute, 60,000 ms.
        assertEquals(60000, summary.getTimeInMillis());
        CL_TutorEvent.EOP_Probabilities probabilities = new CL_TutorEvent.EOP_Probabilities("000:00:01",
            Arrays.asList(new CL_TutorEvent.Skill_Probability("slope", 0.5f)));
        // Each skill's name and probability follow on their own tab-indented line inside brackets.
        assertTrue(probabilities.toString().endsWith("[\n\tslope 0.5]"));
    }

    @Test
    public void parsingAndFormatting()
    {
        // Text without three fields, null and plain words all give -1.
        assertEquals(-1, CL_TutorEvent.parseTimestamp("12:30"));
        assertEquals(-1, CL_TutorEvent.parseTimestamp(null));
        assertEquals(-1, new CL_TutorEvent.Logout("later").getTimeInMillis());
        // Output is hours, minutes and seconds: 1500 ms rounds down to 1 s and 1501 up to 2 s,
        // while 7,265,000 ms is 2 h 1 min 5 s.
        assertEquals("000:00:01", CL_TutorEvent.millis2HHMMSS(1500));
        assertEquals("000:00:02", CL_TutorEvent.millis2HHMMSS(1501));
        assertEquals("002:01:05", CL_TutorEvent.millis2HHMMSS(((2 * 60 + 1) * 60 + 5) * 1000));
    }
}
