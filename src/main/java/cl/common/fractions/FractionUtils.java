package cl.common.fractions;

import cl.utilities.Logging.Logger;
import cl.utilities.sm.BadExpressionError;
import cl.utilities.sm.SMParserSettings;
import cl.utilities.sm.SymbolManipulator;

public class FractionUtils {
	private static SymbolManipulator symbolManipulator;

	/**
	 * Lazily creates one shared manipulator; this check is not synchronized, so two first calls on
	 * separate threads may each build one.
	 */
	private static void initSymbolManipulator() {
		if (symbolManipulator == null) symbolManipulator = new SymbolManipulator(SMParserSettings.HS_DEFAULT);
	}

	/**
	 * Compares the two fractions through their toString forms; a parse failure is logged and
	 * reported as not equal rather than thrown.
	 */
	public static boolean fractionsAlgebraicEqual(Fraction fraction1, Fraction fraction2)
	{
		initSymbolManipulator();
		try {
			return symbolManipulator.algebraicEqual(fraction1.toString(), fraction2.toString());
		} catch (BadExpressionError e) {
			Logger.log("FractionUtils.fractionsAlgebraicEqual() - Exception occurred: ", e);
		}
		return false;
	}

	public static boolean fractionsExactEqual(Fraction fraction1, Fraction fraction2)
	{
		initSymbolManipulator();
		try {
			return symbolManipulator.exactEqual(fraction1.toString(), fraction2.toString());
		} catch (BadExpressionError e) {
			Logger.log("FractionUtils.fractionsExactEqual() - Exception occurred: ", e);
		}
		return false;
	}

	/**
	 * A whole-number sum comes back without a denominator ("0", or "3" from 2/1 + 1/1), which
	 * parseFraction rejects, so the smaller input denominator is appended: 1/3 + -1/3 gives 0/3
	 * and 2/1 + 1/1 gives 3/1.
	 */
	public static NumericFraction addNumericFractions(NumericFraction fraction1, NumericFraction fraction2)
	{
		initSymbolManipulator();
		String newFractionString = null;
		try {
			String sumString = symbolManipulator.add(fraction1.toString(),fraction2.toString());
		    sumString = symbolManipulator.removeDoubleSigns(sumString);
		    sumString = symbolManipulator.combineLikeTerms(sumString);
		    if (sumString.indexOf('/') < 0)
				sumString += "/"+Math.min(fraction1.getDenominatorInt(), fraction2.getDenominatorInt());
		    newFractionString = sumString;
		} catch (BadExpressionError e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		return NumericFraction.parseFraction(newFractionString);
	}

	/**
	 * Same whole-number handling as addition: 2/5 - 2/5 gives 0/5 rather than a bare "0".
	 */
	public static NumericFraction subtractNumericFractions(NumericFraction fraction1, NumericFraction fraction2)
	{
		initSymbolManipulator();
		String newFractionString = null;
		try {
			String subtractString = symbolManipulator.subtract(fraction1.toString(),fraction2.toString());
		    subtractString = symbolManipulator.removeDoubleSigns(subtractString);
		    subtractString = symbolManipulator.combineLikeTerms(subtractString);
		    if (subtractString.indexOf('/') < 0)
				subtractString += "/"+Math.min(fraction1.getDenominatorInt(), fraction2.getDenominatorInt());
		    newFractionString = subtractString;
		} catch (BadExpressionError e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		return NumericFraction.parseFraction(newFractionString);
	}

	/**
	 * Adds over the least common denominator; null when the fractions do not parse. A whole-number
	 * sum takes the smaller denominator, as in addNumericFractions: 3/4 + -3/4 gives 0/4.
	 */
	public static Fraction addFractions(Fraction fraction1, Fraction fraction2)
	{
		initSymbolManipulator();
		String sumString = null;
		try {
			sumString = symbolManipulator.add(fraction1.toString(),fraction2.toString());
		    sumString = symbolManipulator.rewriteLCD(sumString);
		    sumString = symbolManipulator.combineLikeTerms(sumString);
		    if (sumString.indexOf('/') < 0)
				sumString += "/"+Math.min(((Number)fraction1.getDenominator()).intValue(), ((Number)fraction2.getDenominator()).intValue());
		} catch (BadExpressionError e) {
			Logger.log("FractionUtils.addFractions() - Exception occurred: ", e);
			return null;
		}
		return NumericFraction.parseFraction(sumString);
	}

	/**
	 *
	 * @param fractionalExpression
	 * @return the Numeric Fraction that has been created, or null if it was not parsable
	 */
	public static NumericFraction standardizeFractionalExpression(String fractionalExpression)
	{
		initSymbolManipulator();
		try {
			String standardized = symbolManipulator.standardize(fractionalExpression);
			// A result with no slash, such as a whole number, yields null instead of a fraction.
			String vals[] = standardized.split("/");
			if (vals.length == 1) return null;
			int n = Integer.parseInt(vals[0]);
			int d = Integer.parseInt(vals[1]);
			// A "-" in the numerator parses into a negative n; its sign moves to the positive flag.
			return new NumericFraction(Math.abs(n),d, n >= 0);
		} catch (BadExpressionError e) {
			Logger.log("FractionUtils.standardizeFractionalExpression() - Exception occurred: ", e);
			return null;
		}

	}

}
