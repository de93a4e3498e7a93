package cl.utilities.Logging;

/**
 * The shared log. While LoggingOn is true every call writes one line to System.err; a Throwable
 * is written with its stack trace. Callers that build costly messages test LoggingOn first.
 */
public class Logger
{
    /**
     * Logging is off by default: nothing is written until a caller sets this to true.
     */
    public static boolean LoggingOn = false;

    /**
     * Logs a message or a Throwable.
     */
    public static void log(Object message)
    {
        log(null, message);
    }

    /**
     * Logs a category or a message, followed by a message or a Throwable.
     */
    public static void log(String first, Object message)
    {
        if (!LoggingOn)
            return;
        // With a null first, only the message is written, and a null message prints as "null".
        System.err.println((first == null) ? String.valueOf(message) : first + " " + message);
        // The stack trace follows the line, also on System.err.
        if (message instanceof Throwable)
            ((Throwable) message).printStackTrace();
    }
}
