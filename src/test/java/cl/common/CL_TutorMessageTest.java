/*
 * Tests CL_TutorMessage, a text paired with pointers that doPoint and undoPoint call in turn.
 * RecordingPointer logs into one shared list, so the order of calls across all pointers shows up
 * in a single list. Messages can be made from an array, a single pointer, a list, or plain strings
 * through makeMessageArray.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cl.ui.tools.hint.Pointer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CL_TutorMessageTest
{
    /** A caller's pointer that records the calls it gets. */
    static class RecordingPointer implements Pointer
    {
        final String name;
        final List calls;

        RecordingPointer(String name, List calls)
        {
            this.name = name;
            this.calls = calls;
        }

        public void doPoint() { calls.add("do " + name); }
        public void undoPoint() { calls.add("undo " + name); }
    }

    @Test
    public void pointsAndUnpoints()
    {
        List calls = new ArrayList();
        // The null slot is skipped when pointing.
        Pointer[] pointers = { new RecordingPointer("a", calls), null, new RecordingPointer("b", calls) };
        CL_TutorMessage message = new CL_TutorMessage("Look here", pointers);
        // Clearing the caller's array afterwards does not remove "a", so the message holds its own
        // array.
        pointers[0] = null;
        message.addPointer(new RecordingPointer("c", calls));
        message.doPoint();
        message.undoPoint();
        // undoPoint visits the pointers in the same order as doPoint, not reversed.
        assertEquals(Arrays.asList("do a", "do b", "do c", "undo a", "undo b", "undo c"), calls);
        // The count of 4 includes the null slot: three from the array plus one added.
        assertEquals("[CL_TutorMessage: Look here; 4  pointers ]", message.toString());

        CL_TutorMessage single = new CL_TutorMessage("One", new RecordingPointer("d", calls));
        // Changing the returned array leaves the message's pointer in place.
        single.getPointers()[0] = null;
        single.doPoint();
        assertEquals("do d", calls.get(calls.size() - 1));
        new CL_TutorMessage("From a list", Arrays.asList(new RecordingPointer("e", calls))).doPoint();
        assertEquals("do e", calls.get(calls.size() - 1));
    }

    @Test
    public void messageArrays()
    {
        CL_TutorMessage[] messages = CL_TutorMessage.makeMessageArray(new String[] { "first", "second" });
        assertEquals(2, messages.length);
        assertEquals("second", messages[1].getMessageText());
        // Messages made from plain strings have no pointers, and doPoint on them does nothing.
        assertNull(messages[0].getPointers());
        messages[0].doPoint();
        // Both null and an empty array give an empty result.
        assertEquals(0, CL_TutorMessage.makeMessageArray(null).length);
        assertEquals(0, CL_TutorMessage.makeMessageArray(new String[0]).length);
    }
}
