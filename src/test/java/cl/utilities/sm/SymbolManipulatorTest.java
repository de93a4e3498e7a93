/*
 * Tests the expression parser and algebra helpers of SymbolManipulator with JUnit 4. Most checks
 * parse text with the default settings and compare the printed form, then reparse that form to
 * show that it does not change. Other tests cover rejected input and function names that parse
 * only when the settings list them. The rest cover algebraic versus exact comparison, joining and
 * combining fractions over the least common denominator, and standardizing to one reduced
 * fraction.
 */
package cl.utilities.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SymbolManipulatorTest
{
    /**
     * One manipulator with the default settings is shared by the tests; the function test builds
     * its own.
     */
    private final SymbolManipulator sm = new SymbolManipulator(SMParserSettings.HS_DEFAULT);

    /**
     * Checks that the text prints as the expected form and that this form parses back to itself.
     */
    private void assertCanonical(String written, String text) throws BadExpressionError
    {
        assertEquals(written, sm.parseCE(text).toString());
        assertEquals("parses back", written, sm.parseCE(written).toString());
    }

    @Test
    public void writesOneCanonicalForm() throws BadExpressionError
    {
        // Numbers drop trailing zeros and spaces, and a coefficient joins a variable with no star.
        // Parentheses stay only where dropping them would change the value: a-(b-c) keeps them,
        // and (a-b)+c loses them.
        assertCanonical("7", "7.0");
        assertCanonical("0.5", " 0.50 ");
        assertCanonical("3x", "3*x");
        assertCanonical("2(x+1)", "2 * (x + 1)");
        assertCanonical("(x+1)(x-1)", "(x+1)(x-1)");
        assertCanonical("a-(b-c)", "a-(b-c)");
        assertCanonical("a-b+c", "(a-b)+c");
        assertCanonical("-(a+b)", "-(a+b)");
        // -x^2 and (-x)^2 print differently, so negation binds looser than a power; x^(2^3) prints
        // as x^2^3, so powers group from the right.
        assertCanonical("-x^2", "-x^2");
        assertCanonical("(-x)^2", "(-x)^2");
        assertCanonical("x^2^3", "x^(2^3)");
        // A negative factor after a product prints as x*-3, while adjacent letters xy print with
        // an explicit star.
        assertCanonical("x*-3", "x*(-3)");
        assertCanonical("1/(2x)", "1/(2x)");
        assertCanonical("1 1/2", "1 1/2");
        assertCanonical("x*y", "xy");
        assertCanonical("3", "+3");
    }

    @Test
    public void rejectsWhatDoesNotParse()
    {
        // Each string must raise a BadExpressionError whose message contains cannot parse; an
        // equation such as x=1 is rejected here too.
        String[] bad = { "", "2x+", "(x+1", "x)", "2**3", "x=1", "3 $", "/2" };
        for (int i = 0; i < bad.length; i++)
        {
            try {
                sm.parseCE(bad[i]);
                fail("parsed: " + bad[i]);
            } catch (BadExpressionError expected) {
                assertTrue(expected.getMessage().contains("cannot parse"));
            }
        }
        // An Equation needs one equals sign, with an expression on each side.
        String[] badEquations = { "2x+3", "x=1=2", "=3", "2x+=" };
        for (int i = 0; i < badEquations.length; i++)
        {
            try {
                new Equation(badEquations[i]);
                fail("parsed: " + badEquations[i]);
            } catch (BadExpressionError expected) {
            }
        }
    }

    @Test
    public void functionsOnlyWhenTheSettingsNameThem() throws BadExpressionError
    {
        SymbolManipulator trig = new SymbolManipulator(new SMParserSettings(new String[] { "sin", "arcsin", "log" }));
        assertEquals("3sin(x)", trig.parseCE("3 sin(x)").toString());
        assertEquals("arcsin(x)+log(2x)", trig.parseCE("arcsin(x)+log(2x)").toString());
        // Only arcsin is listed, so asin reads as a times sin(x); under the default settings sin
        // is not a name at all and becomes the product s*i*n*x.
        assertEquals("a*sin(x)", trig.parseCE("asin(x)").toString());
        assertEquals("s*i*n*x", sm.parseCE("sin(x)").toString());
        assertTrue(trig.algebraicEqual("sin(x)+1", "1+sin(x)"));
        assertFalse(trig.algebraicEqual("sin(x)", "sin(2x)"));
    }

    @Test
    public void comparesAlgebraicallyAndExactly() throws BadExpressionError
    {
        // algebraicEqual compares values, so 1/2 and 2/4 match, while exactEqual lets only spacing
        // differ; 1/0 is not equal to 1.
        assertTrue(sm.algebraicEqual("1/2", "2/4"));
        assertFalse(sm.exactEqual("1/2", "2/4"));
        assertTrue(sm.exactEqual("1/2", " 1 / 2 "));
        assertTrue(sm.algebraicEqual("2x+3", "3+2x"));
        assertTrue(sm.algebraicEqual("(x+1)^2", "x^2+2x+1"));
        assertTrue(sm.algebraicEqual("1 1/2", "3/2"));
        assertTrue(sm.algebraicEqual("x/x", "1"));
        assertFalse(sm.algebraicEqual("2x+3", "3x+2"));
        assertFalse(sm.algebraicEqual("x*y", "x+y"));
        assertFalse(sm.algebraicEqual("1/0", "1"));
    }

    @Test
    public void addsAndCombinesOverTheLeastCommonDenominator() throws BadExpressionError
    {
        // add and subtract join the texts with a sign and keep double signs; subtracting a sum
        // wraps it in parentheses.
        assertEquals("1/3+1/4", sm.add("1/3", "1/4"));
        assertEquals("1/3+-1/4", sm.add("1/3", "-1/4"));
        assertEquals("1/3--1/4", sm.subtract("1/3", "-1/4"));
        assertEquals("a-(b+c)", sm.subtract("a", "b+c"));
        assertEquals("1/3+1/4", sm.removeDoubleSigns("1/3--1/4"));
        // A run of signs collapses by counting the minus signs: one minus gives -, two give +.
        assertEquals("x-1", sm.removeDoubleSigns("x+-+1"));
        assertEquals("x+1", sm.removeDoubleSigns("x+-+-+1"));

        // Fractions are added over the least common denominator and not reduced: 1/3+1/4 =
        // 4/12+3/12 = 7/12 and 1/6+1/3 = 1/6+2/6 = 3/6, while a zero sum prints as plain 0.
        assertEquals("7/12", sm.combineLikeTerms("1/3+1/4"));
        assertEquals("2/2", sm.combineLikeTerms("1/2+1/2"));
        assertEquals("3/6", sm.combineLikeTerms("1/6+1/3"));
        assertEquals("-1/12", sm.combineLikeTerms("1/4-1/3"));
        assertEquals("0", sm.combineLikeTerms("2/5-2/5"));
        assertEquals("2/4", sm.combineLikeTerms("2/4"));
        // Whole numbers join the fractions, so 2+1/2 = 4/2+1/2 = 5/2; like terms in x add their
        // coefficients, so x-2x gives -x.
        assertEquals("5/2", sm.combineLikeTerms("2+1/2"));
        assertEquals("3x-2", sm.combineLikeTerms("2x+3+x-5"));
        assertEquals("5/6x+y", sm.combineLikeTerms("1/2x+y+1/3x"));
        assertEquals("-x", sm.combineLikeTerms("x-2x"));

        // rewriteLCD puts each fraction over the common denominator without adding: in 2-1/2+1/3x
        // the denominator is 6, so 1/2 becomes 3/6 and 1/3 becomes 2/6.
        assertEquals("2/6+1/6", sm.rewriteLCD("1/3+1/6"));
        assertEquals("2-3/6+2/6x", sm.rewriteLCD("2-1/2+1/3x"));
    }

    @Test
    public void standardizesToOneReducedFraction() throws BadExpressionError
    {
        // standardize gives one reduced fraction, or an integer when the division is exact: 4/2
        // becomes 2, 0.75 becomes 3/4, and -(2 1/2) becomes -5/2.
        assertEquals("3/2", sm.standardize("1 1/2"));
        assertEquals("1/2", sm.standardize("2/4"));
        assertEquals("2", sm.standardize("4/2"));
        assertEquals("-5/2", sm.standardize("-(2 1/2)"));
        assertEquals("3/4", sm.standardize("0.75"));
        // A variable or a zero denominator makes standardize throw BadExpressionError.
        String[] bad = { "x/2", "1/0" };
        for (int i = 0; i < bad.length; i++)
        {
            try {
                sm.standardize(bad[i]);
                fail("standardized: " + bad[i]);
            } catch (BadExpressionError expected) {
            }
        }
    }
}
