/*
 * Reads expression text by recursive descent, one method for each precedence level. Each level
 * calls the next tighter one for its operands, and parentheses call sum again. The only shared
 * state is the cursor pos. Each method advances pos past what it consumes, and peek skips white
 * space before every test. parse accepts the text only when sum consumes all of it.
 */
package cl.utilities.sm;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads expression text into an Expression. From loosest to tightest: sums (+ -), products (* /
 * and implicit products), unary signs, powers (^, right to left), then numbers, variables,
 * functions and parentheses.
 */
final class ExpressionParser
{
    /**
     * This pattern is tried before NUMBER, so "2 3/4" becomes one mixed number with parts 2, 3 and
     * 4, not 2 followed by a division. Any whole number, white space and a fraction in that order
     * is taken this way.
     */
    private static final Pattern MIXED_NUMBER = Pattern.compile("(\\d+)\\s+(\\d+)\\s*/\\s*(\\d+)");
    /**
     * The pattern accepts "5", "5." and ".5" but no sign; unary handles signs.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d*)?|\\.\\d+");

    private final String text;
    private final String[] functions;
    private int pos = 0;

    private ExpressionParser(String text, SMParserSettings settings)
    {
        this.text = text;
        this.functions = settings.getFunctionNames();
    }

    static Expression parse(String text, SMParserSettings settings) throws BadExpressionError
    {
        if (text == null)
            throw new BadExpressionError("no expression given");
        ExpressionParser parser = new ExpressionParser(text, settings);
        Expression result = parser.sum();
        // Without this test, leftover text such as the ")" in "2)" would be silently ignored.
        if (parser.peek() != 0)
            throw parser.error();
        return result;
    }

    private Expression sum() throws BadExpressionError
    {
        Expression result = product();
        for (char c = peek(); c == '+' || c == '-'; c = peek())
        {
            pos++;
            // Operators build to the left, so "a-b+c" is (a-b)+c. The characters '+' and '-' are
            // also Expression's ADD and SUBTRACT kinds, so c is used directly as the kind.
            result = new Expression(c, result, product());
        }
        return result;
    }

    private Expression product() throws BadExpressionError
    {
        Expression result = unary();
        while (true)
        {
            // A letter or "(" right after a factor means an implicit product. Its right operand
            // comes from power, not unary, so "3x^2" is 3 times x^2. A digit in that place is not
            // a product, and parse rejects it.
            char c = peek();
            if (c == '*' || c == '/')
            {
                pos++;
                // The right operand is read by unary, so "2*-3" parses.
                result = new Expression(c, result, unary());
            }
            else if (Character.isLetter(c) || c == '(')
                result = new Expression(Expression.MULTIPLY, result, power());
            else
                return result;
        }
    }

    private Expression unary() throws BadExpressionError
    {
        char c = peek();
        if (c == '-' || c == '+')
        {
            pos++;
            // A plus sign is dropped. "--x" becomes a negation of a negation.
            return (c == '-') ? new Expression(Expression.NEGATE, unary()) : unary();
        }
        return power();
    }

    private Expression power() throws BadExpressionError
    {
        Expression base = primary();
        if (peek() != '^')
            return base;
        pos++;
        // The exponent is read by unary, which reaches power again, so "2^3^2" is 2^(3^2) and
        // "2^-1" parses. A sign in front of a base is taken by unary first, so "-2^2" is -(2^2).
        return new Expression(Expression.POWER, base, unary());
    }

    private Expression primary() throws BadExpressionError
    {
        char c = peek();
        if (c == '(')
        {
            pos++;
            Expression inner = sum();
            expect(')');
            return inner;
        }
        // lookingAt with the region anchors each match at pos, which peek has already moved past
        // white space.
        Matcher mixed = MIXED_NUMBER.matcher(text).region(pos, text.length());
        if (mixed.lookingAt())
        {
            pos = mixed.end();
            return new Expression(Expression.MIXED, Expression.number(new BigInteger(mixed.group(1))),
                Expression.number(new BigInteger(mixed.group(2))), Expression.number(new BigInteger(mixed.group(3))));
        }
        Matcher number = NUMBER.matcher(text).region(pos, text.length());
        if (number.lookingAt())
        {
            pos = number.end();
            return Expression.number(new BigDecimal(number.group()));
        }
        if (!Character.isLetter(c))
            throw error();
        // A function name counts only when "(" follows it directly. Names are tried in the order
        // the settings give them, and the first prefix match wins.
        for (int i = 0; i < functions.length; i++)
        {
            String name = functions[i];
            if (text.startsWith(name, pos) && text.startsWith("(", pos + name.length()))
            {
                pos += name.length() + 1;
                Expression argument = sum();
                expect(')');
                return Expression.function(name, argument);
            }
        }
        // Any other letter is a one-letter variable, so "xy" reads as x times y.
        pos++;
        return Expression.variable(String.valueOf(c));
    }

    /** The next character that is not white space, or 0 at the end. */
    private char peek()
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        // The 0 matches no test, which ends the operator loops at the end of the text.
        return (pos < text.length()) ? text.charAt(pos) : 0;
    }

    private void expect(char c) throws BadExpressionError
    {
        if (peek() != c)
            throw error();
        pos++;
    }

    private BadExpressionError error()
    {
        // The reported position is after any white space peek skipped.
        String where = (pos < text.length()) ? "'" + text.charAt(pos) + "' at " + pos : "the end";
        return new BadExpressionError("cannot parse \"" + text + "\": unexpected " + where);
    }
}
