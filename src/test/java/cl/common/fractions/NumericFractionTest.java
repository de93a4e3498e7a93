/*
 * Exercises parsing, printing and arithmetic of numeric fractions with JUnit 4. A small helper
 * parses text into a fraction, and the tests pass the results to the add and subtract helpers.
 * They compare fractions by value and by written form, check mixed and negative mixed numbers, and
 * run the step that turns text into an improper reduced fraction or null.
 */
package cl.common.fractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NumericFractionTest
{
    /**
     * Passes parseFraction's result through as is, including the null expected for an empty
     * string.
     */
    private static NumericFraction f(String text)
    {
        return NumericFraction.parseFraction(text);
    }

    @Test
    public void addsSubtractsAndCompares()
    {
        // Sums are taken over the least common denominator and not reduced: 1/3+1/4 becomes
        // 4/12+3/12 = 7/12, and 1/2+1/2 stays 2/2.
        assertEquals("7/12", FractionUtils.addNumericFractions(f("1/3"), f("1/4")).toString());
        assertEquals("1/12", FractionUtils.addNumericFractions(f("1/3"), f("-1/4")).toString());
        assertEquals("-1/12", FractionUtils.subtractNumericFractions(f("1/4"), f("1/3")).toString());
        assertEquals("7/12", FractionUtils.subtractNumericFractions(f("1/3"), f("-1/4")).toString());
        // A zero result keeps its denominator, so 2/5-2/5 prints as 0/5 rather than 0.
        assertEquals("0/5", FractionUtils.subtractNumericFractions(f("2/5"), f("2/5")).toString());
        assertEquals("0/3", FractionUtils.addNumericFractions(f("1/3"), f("-1/3")).toString());
        assertEquals("2/2", FractionUtils.addNumericFractions(f("1/2"), f("1/2")).toString());
        // addFractions also keeps the unreduced sum: 1/3+1/6 is 2/6+1/6 = 3/6.
        assertEquals("3/6", FractionUtils.addFractions(f("1/3"), f("1/6")).toString());
        assertEquals("0/4", FractionUtils.addFractions(f("3/4"), f("-3/4")).toString());
        assertEquals("3/1", FractionUtils.addNumericFractions(f("2/1"), f("1/1")).toString());
        assertEquals("1/1", FractionUtils.subtractNumericFractions(f("2/1"), f("1/1")).toString());
        assertEquals("3/1", FractionUtils.addFractions(f("2/1"), f("1/1")).toString());

        // equals compares values, so 1/3 and 2/6 match, while exactEquals also requires the same
        // written numerator and denominator.
        assertTrue(f("1/3").equals(f("2/6")));
        assertFalse(f("1/3").exactEquals(f("2/6")));
        assertTrue(f("1/3").exactEquals(f("1/3")));
        assertFalse(f("1/3").equals(f("1/4")));
        assertTrue(f("1/2").equals((Number) Double.valueOf(0.5)));
        // Because equals treats 1/2 and 2/4 as the same, their hash codes must match too.
        assertEquals("equal fractions hash alike", f("1/2").hashCode(), f("2/4").hashCode());
    }

    @Test
    public void parsesAndPrints()
    {
        NumericFraction mixed = f("2 1/3");
        assertTrue(mixed.isMixed());
        // For 2 1/3 the numerator getter returns the improper numerator, 2*3+1 = 7.
        assertEquals(7, mixed.getNumeratorInt());
        assertEquals("2 1/3", mixed.toString());
        assertEquals("<expression>2 1/3</expression>", mixed.toExpressionString());
        assertEquals("<expression>-3/4</expression>", f("-3/4").toExpressionString());

        NumericFraction negativeMixed = f("-1 1/3");
        // The minus sign covers the whole mixed number: -1 1/3 is -(1+1/3) = -4/3, not -1+1/3.
        assertEquals(-4 / 3.0, negativeMixed.doubleValue(), 1e-12);
        assertEquals("-1 1/3", negativeMixed.toString());
        // 11/4 is 2 remainder 3, so with these flags the fraction prints as the negative mixed
        // number -2 3/4.
        assertEquals("-2 3/4", new NumericFraction(11, 4, false, true).toString());
        assertEquals("<expression>-2 1/4</expression>", f("-2 1/4").toExpressionString());
        assertFalse(f("-3/4").isPositive());
        assertEquals(-0.75, f("-3/4").doubleValue(), 0);
        // Empty text yields null, while text without a slash or with a non-numeric numerator
        // throws IllegalArgumentException.
        assertNull(f(""));
        try {
            f("3");
            fail("a fraction needs a denominator");
        } catch (IllegalArgumentException expected) {
        }
        try {
            f("a/4");
            fail("a fraction needs a numeric numerator");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void standardizes()
    {
        // The mixed number 1 1/2 becomes the improper 3/2.
        NumericFraction improper = FractionUtils.standardizeFractionalExpression("1 1/2");
        assertEquals(3, improper.getNumeratorInt());
        assertEquals(2, improper.getDenominatorInt());
        assertEquals("1/2", FractionUtils.standardizeFractionalExpression("2/4").toString());
        // The sign is kept apart from the parts: -6/4 reduces to 3/2 with isPositive false and
        // numerator 3.
        NumericFraction negative = FractionUtils.standardizeFractionalExpression("-6/4");
        assertFalse(negative.isPositive());
        assertEquals(3, negative.getNumeratorInt());
        // Null covers three cases: a value that reduces to a whole number, a letter in place of a
        // number, and text that does not parse.
        assertNull("a whole number", FractionUtils.standardizeFractionalExpression("4/2"));
        assertNull("not a fraction", FractionUtils.standardizeFractionalExpression("x/2"));
        assertNull("does not parse", FractionUtils.standardizeFractionalExpression("1/"));
    }
}
