package cl.utilities.sm;

import java.io.Serializable;

/**
 * Two expressions set equal, written "left=right".
 */
public class Equation implements Serializable
{
    private final Expression left_d;
    private final Expression right_d;

    /**
     * Parses "left=right" with the default parser settings.
     *
     * @throws BadExpressionError unless the text is two expressions joined by one "="
     */
    public Equation(String text) throws BadExpressionError
    {
        this(text, SMParserSettings.HS_DEFAULT);
    }

    /**
     * Parses "left=right" with the given parser settings.
     *
     * @throws BadExpressionError unless the text is two expressions joined by one "="
     */
    public Equation(String text, SMParserSettings settings) throws BadExpressionError
    {
        // A null text counts as having no "=" and is rejected with the rest.
        int equals = (text == null) ? -1 : text.indexOf('=');
        // Exactly one "=" is allowed: both "a=b=c" and "a" are rejected.
        if (equals < 0 || text.indexOf('=', equals + 1) >= 0)
            throw new BadExpressionError("not an equation: " + text);
        // Each side is parsed on its own, so an empty side such as in "=3" fails in the parser.
        left_d = ExpressionParser.parse(text.substring(0, equals), settings);
        right_d = ExpressionParser.parse(text.substring(equals + 1), settings);
    }

    /**
     * The sides are kept as given, without checks.
     */
    public Equation(Expression left, Expression right)
    {
        left_d = left;
        right_d = right;
    }

    public Expression getLeft()
    {
        return left_d;
    }

    public Expression getRight()
    {
        return right_d;
    }

    public String toString()
    {
        // Expression.toString never writes "=", so this text parses back with the same function
        // names.
        return left_d + "=" + right_d;
    }
}
