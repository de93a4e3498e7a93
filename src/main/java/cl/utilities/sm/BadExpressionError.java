package cl.utilities.sm;

/**
 * Thrown for text that does not parse as an expression or equation, or that an operation cannot
 * take; getMessage tells what was wrong.
 */
public class BadExpressionError extends Exception
{
    /**
     * This is checked, so parsing callers must handle or declare it.
     */
    public BadExpressionError(String message)
    {
        super(message);
    }
}
