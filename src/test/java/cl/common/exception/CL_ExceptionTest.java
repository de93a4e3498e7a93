/*
 * Checks the exception classes and the keyed resource strings with JUnit 4. One test builds a data
 * error and sets a raw error code. It expects that code, the plain text and the HTML text back in
 * fixed forms, then copies the codes into a second exception. Another test formats keyed messages
 * with arguments. The last walks every public field of the three key classes by reflection and
 * requires non-empty text for each key.
 */
package cl.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cl.common.CommonKeys;
import cl.common.SolverKeys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class CL_ExceptionTest
{
    @Test
    public void reportsCodesAndDescriptions()
    {
        CL_DataError error = new CL_DataError("unit file is empty");
        // The raw code has four dash-separated parts, and the expected result keeps only L12, F3
        // and D7, in that order, leaving out X9.
        error.setErrorCode("F3-L12-X9-D7");
        assertEquals("L12-F3-D7", error.getErrorCode());
        // Plain form: ERROR, the code, the fixed description after a double dash, then a blank
        // line and the constructor message; the HTML form below carries the same parts inside
        // tags.
        assertEquals("ERROR  L12-F3-D7  --  Unexpected data error or corrupted data\n\nunit file is empty", error.toString());
        assertEquals("<B>ERROR  L12-F3-D7</B> --<BR>Unexpected data error or corrupted data<P>unit file is empty",
                     error.toString(true));

        CL_Exception copy = new CL_FileNotFound("units.txt");
        copy.setErrorDataCode("D1");
        // The copy takes over the whole code from the data error, so the D1 set just before is not
        // expected to survive.
        copy.copyErrorCodes(error);
        assertEquals("L12-F3-D7", copy.getErrorCode());
        // With the description cleared, the text after the dashes is expected to start with the
        // class name instead.
        copy.clearDescription();
        assertTrue(copy.toString().startsWith("ERROR  L12-F3-D7  --  cl.common.exception.CL_FileNotFound"));
        assertEquals("The data source is not available", new CL_DataSourceUnavailable("db").getErrorDescription());
        assertEquals("Problems occurred while the server was starting", new CL_StartupProblems("boot").getErrorDescription());
    }

    @Test
    public void resourceStringsByKey()
    {
        assertEquals("The school North was not found.",
                     ExceptionKeys.getFormattedString(ExceptionKeys.SCHOOL_NOT_FOUND, new Object[] { "North" }));
        assertEquals("No port could be opened between 80 and 90.",
                     ExceptionKeys.getFormattedString(ExceptionKeys.ALL_PORTS_FAILED, new Object[] { "80", "90" }));
        assertEquals("Solve for one of the variables x b t1",
                     java.text.MessageFormat.format(SolverKeys.getString(SolverKeys.SOLVE_FOR), "x b t1"));
        assertEquals("Tutor", CommonKeys.getString(CommonKeys.COG_TUTOR_NAME));
    }

    /** Every key constant of the three key classes has its text. */
    @Test
    public void everyKeyHasAText() throws Exception
    {
        Class[] keyClasses = { ExceptionKeys.class, CommonKeys.class, SolverKeys.class };
        for (int c = 0; c < keyClasses.length; c++)
        {
            Field[] fields = keyClasses[c].getFields();
            for (int i = 0; i < fields.length; i++)
            {
                String key = (String) fields[i].get(null);
                // Non-static fields and names ending in _SUFFIX are skipped; every other key is
                // looked up through the getString of its own class.
                if (!Modifier.isStatic(fields[i].getModifiers()) || fields[i].getName().endsWith("_SUFFIX"))
                    continue;
                String text = (keyClasses[c] == ExceptionKeys.class) ? ExceptionKeys.getString(key)
                    : (keyClasses[c] == CommonKeys.class) ? CommonKeys.getString(key) : SolverKeys.getString(key);
                assertTrue(key, text.length() > 0);
            }
        }
    }
}
