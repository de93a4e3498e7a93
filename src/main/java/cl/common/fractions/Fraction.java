/*
 * A fraction as a sign flag plus numerator and denominator, compared two ways.
 */
package cl.common.fractions;

public interface Fraction {
	public boolean isPositive();
	public Object getNumerator();
	public Object getDenominator();
	public boolean exactEquals(Fraction fraction);
	public boolean equals(Fraction fraction);
}
