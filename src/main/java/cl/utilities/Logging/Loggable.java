package cl.utilities.Logging;

/**
 * An object that can describe itself for the log, briefly or in full, indented by the given
 * number of spaces.
 */
public interface Loggable
{
    /**
     * The indent is a count of spaces, as StringUtils.pad appends.
     */
    public String toShortDebugString(int indent);

    public String toLongDebugString(int indent);
}
