package cl.utilities.sm;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * What the parser reads. Every setting reads numbers (whole, decimal and mixed such as "1 1/2"),
 * single-letter variables, + - * / ^, parentheses, unary signs and implicit products ("3x",
 * "2(x+1)"); a setting may also read named functions of a parenthesised argument, such as "log(x)".
 */
public class SMParserSettings implements Serializable
{
    /** Numbers, variables and operators; no function names. */
    public static final SMParserSettings HS_DEFAULT = new SMParserSettings(new String[0]);

    /**
     * Kept in descending length order, the order getFunctionNames returns.
     */
    private final String[] function_names_d;

    /**
     * @param functionNames the names read as functions when "(" follows them
     */
    public SMParserSettings(String[] functionNames)
    {
        // The sort below would otherwise reorder the caller's array.
        function_names_d = functionNames.clone();
        // longest first, so "arcsin" is read before "sin"
        Arrays.sort(function_names_d, Comparator.comparingInt(String::length).reversed());
    }

    String[] getFunctionNames()
    {
        return function_names_d;
    }
}
