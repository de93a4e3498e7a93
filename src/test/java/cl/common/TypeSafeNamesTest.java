/*
 * Tests the fixed-value name types. Each create maps text to one shared constant, to null, or to a
 * fallback, and serialization gives back that same constant. CL_Section is checked for picking its
 * executables by platform.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class TypeSafeNamesTest
{
    /**
     * Writes the value to memory and reads it back. assertSame on the result shows that reading
     * returns the existing constant, not a copy. The output stream is closed before its bytes are
     * taken, so all written data is in them.
     */
    private static Object roundTrip(Object value) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            return in.readObject();
        }
    }

    /**
     * An executable with only its platform set.
     */
    private static CL_Executable executable(String id, PlatformType platform)
    {
        CL_Executable.State state = new CL_Executable.State();
        state.setPlatform(platform);
        return CL_Executable.create(id, state);
    }

    @Test
    public void namesFromStrings() throws Exception
    {
        assertSame(NamingFormat.ID, NamingFormat.create("id"));
        assertSame(NamingFormat.UNIQUEID, NamingFormat.create("UniqueId"));
        // Unknown text gives null.
        assertNull(NamingFormat.create("other"));
        assertSame(NamingFormat.POSITION, roundTrip(NamingFormat.POSITION));

        // Upper-case system names with text after them map to a platform, with MAC OS X and
        // MACINTOSH mapping to different ones. Lower case gives null.
        assertSame(PlatformType.WIN, PlatformType.create("WINDOWS 11"));
        assertSame(PlatformType.OSX, PlatformType.create("MAC OS X"));
        assertSame(PlatformType.MAC, PlatformType.create("MACINTOSH"));
        assertNull(PlatformType.create("windows"));

        // create accepts the text that toString gives, and lower case gives null.
        assertSame(ExecutableType.LISP, ExecutableType.create(ExecutableType.LISP.toString()));
        assertSame(ExecutableType.JAVA_OUT_VM, roundTrip(ExecutableType.JAVA_OUT_VM));
        assertNull(ExecutableType.create("lisp"));
        assertSame(ProblemType.CTAT, ProblemType.create("CTAT"));
        assertSame("unknown problem types fall back", ProblemType.PROBLEM, ProblemType.create("other"));

        // A scratchpad transformation action carries both flags, while AT_NEW_EQ is not a
        // transformation.
        assertTrue(SolverActionType.AT_TRNS_IMPL_SP.getIsScratchpadAction());
        assertTrue(SolverActionType.AT_TRNS_IMPL_SP.getIsTranformation());
        assertFalse(SolverActionType.AT_NEW_EQ.getIsTranformation());
        // With 3 as the argument, the debug text holds just the type name and the action's text.
        assertEquals("[SolverActionType: split_impl]", SolverActionType.AT_SPLIT_IMPL.toLongDebugString(3));
        assertSame(SolverActionType.AT_NEW_EQ, roundTrip(SolverActionType.AT_NEW_EQ));
    }

    @Test
    public void sectionExecutablesForAPlatform()
    {
        CL_Executable win = executable("E1", PlatformType.WIN);
        CL_Executable mac = executable("E2", PlatformType.MAC);
        CL_Executable any = executable("E3", PlatformType.ANY);
        CL_Section.State state = new CL_Section.State();
        state.setSectionExecutables(Arrays.asList(win, mac, any));
        CL_Section section = CL_Section.create("S1", state);
        // Only executables for the requested platform, plus those marked ANY, are returned, in
        // list order.
        assertEquals(Arrays.asList(win, any), section.getSectionExecutables(PlatformType.WIN));
        assertEquals(Arrays.asList(any), section.getSectionExecutables(PlatformType.LINUX));
        // A section made without executables gives an empty list, not null.
        assertTrue(CL_Section.create("S2").getSectionExecutables(PlatformType.WIN).isEmpty());
    }
}
