/*
 * Checks what CL_Problem.getProblemInitialState returns for each problem type. For a GENERATE
 * problem, the parameter string names a form, the variable and formatting options, plus ranges
 * from which a, b and c are drawn. The result is one equation line between Solver tags, and each
 * call draws new numbers. CTAT and plain PROBLEM types are checked against fixed texts.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CL_ProblemTest
{
    /**
     * Comma-separated settings, with the number ranges inside the double braces: a from 2 to 9, b
     * from -9 to 9 but never 0, and c from 1 to 20. The tests expect the linear form a x + b = c,
     * for example 4x-7=12.
     */
    private static final String PARAMETERS = "type=linear,solveFor=x,switchSides=false,removeDoubleSigns=true,"
        + "{{a={type=Integer,min=2,max=9},b={type=Integer,min=-9,max=9,zero=false},c={min=1,max=20}}}";

    /**
     * Builds a fresh GENERATE state each time, so every call yields an independent draw.
     */
    private static String initialState(String parameters)
    {
        CL_Problem.State state = new CL_Problem.State();
        state.setProblemName("generated");
        state.setProblemType(ProblemType.GENERATE);
        state.setGenerateParameters(parameters);
        return CL_Problem.create("P1", state).getProblemInitialState();
    }

    /** The one line between the solver tags. */
    private static String line(String initialState)
    {
        // There must be exactly three lines: the opening tag, the problem line and the closing
        // tag.
        String[] lines = initialState.split("\n");
        assertEquals(initialState, 3, lines.length);
        assertEquals("<<Solver>>", lines[0]);
        assertEquals("<</Solver>>", lines[2]);
        return lines[1];
    }

    @Test(timeout = 10000)
    public void generatesAnEquationWithDrawnNumbers()
    {
        // The groups are a, the sign taken from b, the size of b (1 to 9, since zero is excluded)
        // and c. With double signs removed, a negative b shows as "-" rather than "+-".
        Pattern linear = Pattern.compile("([2-9])x([+-])([1-9])=(\\d+);x;Solve for x");
        // 8 values of a, 18 of b and 20 of c give 2880 equations, so 20 identical draws in a row
        // would almost never happen by chance.
        Set seen = new HashSet();
        for (int i = 0; i < 20; i++)
        {
            String line = line(initialState(PARAMETERS));
            Matcher m = linear.matcher(line);
            assertTrue(line, m.matches());
            int c = Integer.parseInt(m.group(4));
            assertTrue(line, c >= 1 && c <= 20);
            seen.add(line);
        }
        assertTrue("the numbers are drawn anew", seen.size() > 1);
    }

    @Test(timeout = 10000)
    public void switchesAndForms()
    {
        // switchSides puts c on the left.
        assertTrue(line(initialState(PARAMETERS.replace("switchSides=false", "switchSides=true")))
                       .matches("\\d+=[2-9]x[+-][1-9];x;Solve for x"));
        // Without removeDoubleSigns but with switchPolynomials, the signed constant b comes first,
        // then "+" and the a x term.
        assertTrue(line(initialState(PARAMETERS.replace("removeDoubleSigns=true", "switchPolynomials=true")))
                       .matches("-?[1-9]\\+[2-9]x=\\d+;x;Solve for x"));
        // Without removeDoubleSigns, a negative b stays as "+-", e.g. 3x+-5=8.
        assertTrue("signs left double", line(initialState(PARAMETERS.replace("removeDoubleSigns=true,", "")))
                       .matches("[2-9]x\\+-?[1-9]=\\d+;x;Solve for x"));
        // The substitution changes the variable in the equation, in the solve-for field and in the
        // instruction.
        assertTrue(line(initialState(PARAMETERS.replace("removeDoubleSigns", "substituteVariable=x:t,removeDoubleSigns")))
                       .matches("[2-9]t[+-][1-9]=\\d+;t;Solve for t"));
        // Written as "xw" with no colon, the test still expects w.
        assertTrue(line(initialState(PARAMETERS.replace("removeDoubleSigns", "substituteVariable=xw,removeDoubleSigns")))
                       .matches("[2-9]w[+-][1-9]=\\d+;w;Solve for w"));
        // The simplify form gives y = a x ± b(x + c), with y as the target.
        assertTrue(line(initialState(PARAMETERS.replace("linear", "simplify").replace("solveFor=x", "solveFor=y")))
                       .matches("y=[2-9]x[+-][1-9]\\(x\\+\\d+\\);y;Simplify the expression for y"));
        // The expression form has no equals sign and no solve-for field.
        assertTrue(line(initialState(PARAMETERS.replace("linear", "expression")))
                       .matches("[2-9]x[+-][1-9]x\\+\\d+;Simplify the expression"));
        assertTrue(line(initialState(PARAMETERS.replace("linear", "logarithm").replace("removeDoubleSigns", "useLogFuncs=true,removeDoubleSigns")))
                       .matches("[2-9]log\\(x\\)[+-][1-9]=\\d+;x;Solve for x"));
    }

    @Test
    public void unknownFormsFallBackAndOtherTypes()
    {
        // An unknown form name falls back to the fixed equation x+3=6, ignoring the drawn numbers.
        assertEquals("<<Solver>>\nx+3=6;x;Solve for x\n<</Solver>>", initialState(PARAMETERS.replace("linear", "cubic")));

        CL_Problem.State ctat = new CL_Problem.State();
        ctat.setProblemName("ctat-1");
        ctat.setProblemType(ProblemType.CTAT);
        // CTAT problems put a version line before the tags and the problem name inside them.
        assertEquals("Version 3\n<<CTAT>>\nctat-1\n<</CTAT>>", CL_Problem.create("P2", ctat).getProblemInitialState());

        CL_Problem.State plain = new CL_Problem.State();
        plain.setProblemType(ProblemType.PROBLEM);
        // A plain problem returns its stored initial state, which is null until one is set.
        assertNull(CL_Problem.create("P3", plain).getProblemInitialState());
        plain.setProblemInitialState("2x=4");
        assertEquals("2x=4", CL_Problem.create("P3", plain).getProblemInitialState());
    }
}
