package cl.common.fractions;

import java.util.StringTokenizer;

/**
 * Magnitude and sign are stored apart; doubleValue is computed once at construction and carries
 * the sign.
 */
public class NumericFraction extends Number implements Fraction
{
	private Integer numerator;
	private Integer denominator;

	private boolean positive;
	private boolean isMixed;

	private Double doubleValue;

    public NumericFraction(Integer n, Integer d, boolean pos)
    {
		this(n,d,pos,false);
	}

    public NumericFraction(Integer n, Integer d, boolean pos, boolean isMixed) {
		numerator = n;
		denominator = d;
		positive = pos;
		this.isMixed = isMixed;
		// A zero denominator gives an infinite or NaN double rather than an exception.
		double result = numerator.doubleValue() / denominator.doubleValue();
		if (!positive) result *= -1;
		doubleValue = new Double(result);
	}

	public NumericFraction(int n, int d, boolean pos) {
		this(new Integer(n), new Integer(d), pos);
	}

    public NumericFraction(int n, int d, boolean pos, boolean isMixed) {
		this(new Integer(n), new Integer(d), pos, isMixed);
	}

    public double doubleValue() {
        return doubleValue.doubleValue();
    }

	public int getNumeratorInt()
	{
		return numerator.intValue();
	}

	public int getDenominatorInt()
	{
		return denominator.intValue();
	}

	public boolean exactEquals(Fraction fraction)
	{
		return FractionUtils.fractionsExactEqual(this, fraction);
	}

	/**
	 * @see cl.common.fractions.Fraction#getDenominator()
	 */
	public Object getDenominator() {
		return denominator;
	}

	/**
	 * @see cl.common.fractions.Fraction#getNumerator()
	 */
	public Object getNumerator() {
		return numerator;
	}

	/**
	 * @see cl.common.fractions.Fraction#isPositive()
	 */
	public boolean isPositive() {
		return positive;
	}

	/**
	 * @return float
	 */
	public float floatValue() {
		return doubleValue.floatValue();
	}

	/**
	 * @return int
	 */
	public int intValue() {
		return doubleValue.intValue();
	}

	/**
	 * @return long
	 */
	public long longValue() {
		return doubleValue.longValue();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (!isPositive()) sb.append("-");
		if (isMixed()) {
			// The whole part comes from the unsigned numerator, the sign is written above: 7/3
			// prints "2 1/3" and -11/4 prints "-2 3/4".
			int wholeNumber = this.getNumeratorInt() / this.getDenominatorInt();
			int numerator = this.getNumeratorInt() - wholeNumber * this.getDenominatorInt();
			sb.append(wholeNumber).append(' ').append(numerator);
		    sb.append("/").append(this.getDenominatorInt());
        } else {
        	sb.append(numerator.toString());
	    	sb.append("/");
	    	sb.append(denominator.toString());
	    }
	    return sb.toString();
    }


	public String toExpressionString() {
		return toExpressionString(getNumeratorInt(), getDenominatorInt(), isPositive(), isMixed());
	}
	public static String toExpressionString(int n, int d, boolean positive, boolean isMixed) {
		// Return the statement, in tagged format, suitable for writing to an expression tag.
		// If the isMixed flag is set, we need to make it look like a mixed number, writing something like
		// <expression>1 2/3</expression> using the greedy # of ones, then putting the leftover / fraction.
		if (isMixed) {
			StringBuffer sb = new StringBuffer();
			// Greedy whole part: n=7, d=3 gives 2, leaving 7-6=1, written "1 2/3"-style as "2
			// 1/3", with a '-' in front when not positive.
			int wholeNumber = (int)Math.floor(n / (double)d);
			int numerator = n - wholeNumber * d;
			sb.append("<expression>");
			if (!positive) sb.append('-');
			sb.append(wholeNumber).append(' ').append(numerator);
			sb.append("/").append(d);
			sb.append("</expression>");
			return sb.toString();
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append("<expression>");
			if (!positive) sb.append('-');
			sb.append(n);
			sb.append('/');
			sb.append(d);
			sb.append("</expression>");
			return sb.toString();
		}
	}

	public static String toExpressionString(int n, int d, boolean positive) {
		/* Return the statement, in tagged format, suitable for writing to an expression tag */
		return toExpressionString(n,d,positive,false);
	}

	/**
	 * equals goes through algebraic equality, so 1/2 equals 2/4; hashCode hashes the value, so the
	 * two hash alike.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof NumericFraction)
			return equals((NumericFraction)o);
		if (o instanceof Number)
			return equals((Number)o);
		return false;
	}
	public boolean equals(Number number)
	{
		//we are only equal to a number if it has the same value
		return doubleValue() == number.doubleValue();
	}
	public boolean equals(Fraction fraction)
	{
		if (!(fraction instanceof NumericFraction))
			return false;
		return equals((NumericFraction)fraction);
	}
	public boolean isMixed() {
		return isMixed;
	}
	public boolean equals(NumericFraction fraction)
	{
		return FractionUtils.fractionsAlgebraicEqual(this, fraction);
	}
	public int hashCode()
	{
		// Adding 0.0 turns -0.0 into 0.0, since -0/3 equals 0/4.
		return new Double(doubleValue() + 0.0).hashCode();
	}
	/**
	 * A space splits a mixed number: "-1 1/3" gives -(1*3+1) = -4, stored as 4/3 negative and mixed.
	 */
	public static NumericFraction parseFraction(String str)
	{
		// Null or empty input yields null; every other malformed input throws
		// IllegalArgumentException.
		if (str == null || str.equals("")) return null;
		StringTokenizer stk = new StringTokenizer(str, " ");
		if (stk.countTokens() > 1) {
			//should be in the form -1 1/3
			int wholeNum = Integer.parseInt(stk.nextToken().trim());
			NumericFraction frac = parseFraction(stk.nextToken().trim());
			int n = frac.getDenominatorInt() * wholeNum + (wholeNum < 0 ? -1 : 1) * frac.getNumeratorInt();
			boolean pos = true;
			if (n < 0) {
				n *= -1;
				pos = false;
			}
		    return new NumericFraction(n, frac.getDenominatorInt(), pos, true);
		}
		// Only the first two slash-separated tokens are read; extra ones are ignored.
		stk = new StringTokenizer(str, "/");
		if (!stk.hasMoreTokens())
			throw new IllegalArgumentException("Missing numerator in NumericFraction.parseFraction:  "+str);
		String nStr = stk.nextToken();
		if (!stk.hasMoreTokens())
			throw new IllegalArgumentException("Missing denominator in NumericFraction.parseFraction:  "+str);
		String dStr = stk.nextToken();
		int n;
		try {
			n = Integer.parseInt(nStr);
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Improperly formatted numerator: "+nStr);
		}
		int d;
		boolean pos = true;
		// Signs in the numerator and the denominator move to the positive flag, so both parts are
		// magnitudes.
		if (n < 0) {
			pos = false;
			n *= -1;
		}
		try {
			d = Integer.parseInt(dStr);
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Improperly formatted denominator:  "+dStr);
		}
		if (d < 0) {
			pos = !pos;
			d *= -1;
		}

		return new NumericFraction(n, d, pos);
	}
}
