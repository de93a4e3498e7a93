/*
 * Tests the random number helpers and the FormattedNumber values built from Hashtable parameter
 * blocks, using JUnit 4. Because the outputs are random, most checks repeat a draw many times and
 * assert ranges and forms rather than exact values.
 */
package cl.dalneTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.junit.Test;

public class RandomNumberTest
{
    /**
     * Builds a parameter table from alternating key and value strings; an odd count fails on the
     * missing value.
     */
    private static Hashtable block(String... pairs)
    {
        Hashtable table = new Hashtable();
        for (int i = 0; i < pairs.length; i += 2)
            table.put(pairs[i], pairs[i + 1]);
        return table;
    }

    @Test
    public void drawsNumbersInRange() throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            // With bounds 1.5 and 3.5 and 2 decimal places, the result lies within the bounds, and
            // rounding it to hundredths leaves it unchanged.
            double n = RandomNumber.randomNumber(1.5, 3.5, 2, false);
            assertTrue(n >= 1.5 && n <= 3.5);
            assertEquals(n, Math.round(n * 100) / 100.0, 1e-9);
            // With the last flag true and bounds 2 and 4, the result is a whole number from -4 to
            // -2.
            double negative = RandomNumber.randomNumber(2, 4, 0, true);
            assertTrue(negative <= -2 && negative >= -4 && negative == Math.rint(negative));
        }
        // Equal bounds leave only one value to draw.
        assertEquals(7.0, RandomNumber.randomNumber(7, 7, 0, false), 0);
        // A percentage of 100 always falls inside and 0 never does.
        assertTrue(RandomNumber.insidePercentRande(100));
        assertFalse(RandomNumber.insidePercentRande(0));
    }

    @Test
    public void randomizesAnOrdering()
    {
        // The result must be a permutation of 0 to 9, so sorting it gives back 0 through 9 in
        // order.
        int[] order = RandomNumber.randomize(10);
        int[] sorted = order.clone();
        Arrays.sort(sorted);
        assertTrue(Arrays.equals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, sorted));
    }

    @Test(timeout = 10000)
    public void formattedNumbers() throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            int integer = Integer.parseInt(new FormattedNumber(block("type", "Integer", "min", "-3", "max", "3",
                "zero", "false", "negativeOne", "false", "positiveOne", "true", "fractionParam", "")).getValue());
            assertTrue(integer >= -3 && integer <= 3 && integer != 0 && integer != -1);
            String decimal = new FormattedNumber(block("type", "Decimal", "min", "1", "max", "2", "decimalPlaces", "1", "zero", "true")).getValue();
            assertTrue(decimal, decimal.matches("[12]\\.\\d"));
            // With fractionParam 0.5 and bounds 1 and 5, doubling the value gives a whole number
            // from 2 to 10, so the value is a multiple of 0.5 in [1,5].
            int half = (int) Math.round(2 * Double.parseDouble(new FormattedNumber(block("type", "Integer",
                "min", "1", "max", "5", "fractionParam", "0.5", "zero", "true")).getValue()));
            assertTrue(half >= 2 && half <= 10);
        }
        assertEquals("pi", new FormattedNumber(block("type", "Stet", "stetValue", "pi")).getValue());
        Set powers = new HashSet();
        for (int i = 0; i < 100; i++)
            powers.add(new FormattedNumber(block("type", "Power", "min", "2", "max", "16",
                "zero", "true", "positiveOne", "true")).getValue());
        // Over 100 draws each power of 2 from 2 to 16 is expected to appear, printed as doubles,
        // and no other value.
        assertEquals("the powers of 2 in [2,16]", new HashSet(Arrays.asList("2.0", "4.0", "8.0", "16.0")), powers);
    }
}
