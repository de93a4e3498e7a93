/*
 * String keys into the settings hashtable that FormattedNumber reads, the type names matched
 * against one key, and function-name lists.
 */
package cl.dalneTra;

// This class holds static constants shared by the many classes in the package.

public class DalneTra_Constants
{
	/**
	 * Matched ignoring case with INTEGER, STET or POWER; another value selects decimal places, and
	 * no value gives an integer.
	 */
	public static final String TYPE = "type";
	public static final String SWITCH_POLYNOMIALS = "switchPolynomials";
	public static final String SWITCH_SIDES = "switchSides";
	public static final String SOLVE_FOR = "solveFor";
	public static final String SUBSTITUTE_VARIABLE = "substituteVariable";
	public static final String USELOG = "useLogFuncs";
	public static final String USETRIG = "useTrigFuncs";
	public static final String REMOVE_DOUBLE_SIGNS = "removeDoubleSigns";
	public static final String DECIMAL_PLACES = "decimalPlaces";

	/**
	 * Parsed as a double whose absolute value becomes the divisor; zero or unparsable input keeps
	 * the previous divisor.
	 */
	public static final String FRACTION_PARAM = "fractionParam";
	/**
	 * NEGATIVE_ONE, POSITIVE_ONE and ZERO read true only for "true", ignoring case; a missing key
	 * makes setValue redraw -1, 1 or 0.
	 */
	public static final String NEGATIVE_ONE = "negativeOne";
	public static final String PERCENT_NEGATIVE="percentNegative";
	public static final String POSITIVE_ONE = "positiveOne";
	public static final String MIN = "min";
	public static final String MAX = "max";
	public static final String ZERO = "zero";
	public static final String STETVAL = "stetValue";
	public static final String INTEGER = "Integer";
    public static final String POWER = "Power";
	public static final String STET = "Stet";

	public static final String[] LOGFNNAMES = { "log", "ln" };
	public static final String[] TRIGFNNAMES = { "sin","cos","tan","csc","sec","cot","arcsin","arccos","arctan","arccsc","arcsec","arccot" };
    public static final String SUBSTITUTE_SEPERATOR = ":";
}
