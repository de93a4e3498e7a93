package cl.utilities;

/**
 * String helpers shared by the model classes.
 */
public class StringUtils
{
    /**
     * Appends count spaces, the indent of the debug strings.
     */
    public static void pad(StringBuffer buffer, int count)
    {
        // A count of zero or less appends nothing.
        for (int i = 0; i < count; i++)
            buffer.append(' ');
    }

    /**
     * Strips leading and trailing digits: "winner10" gives "winner", "12ab3c45" gives "ab3c".
     */
    public static String trimDigits(String text)
    {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isDigit(text.charAt(start)))
            start++;
        // The test end > start stops an all-digit text from being trimmed twice: "123" gives "".
        while (end > start && Character.isDigit(text.charAt(end - 1)))
            end--;
        return text.substring(start, end);
    }

    /**
     * Removes all white space.
     */
    public static String stripWhitespace(String text)
    {
        // The \s class covers space, tab, newlines, form feed and vertical tab; other Unicode
        // spaces stay.
        return text.replaceAll("\\s", "");
    }
}
