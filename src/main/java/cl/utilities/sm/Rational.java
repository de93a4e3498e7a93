/*
 * Holds an exact fraction as a numerator and denominator. The constructor reduces every result to
 * lowest terms with a positive denominator, so each arithmetic method only forms the raw products
 * and leaves the reducing to it. Because of that normal form, equals and hashCode can compare the
 * fields directly.
 */
package cl.utilities.sm;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An exact rational number in lowest terms with a positive denominator.
 */
final class Rational
{
    final BigInteger num;
    final BigInteger den;

    Rational(BigInteger numerator, BigInteger denominator)
    {
        // Dividing by a zero Rational, or raising zero to a negative power, ends here; valueOrNull
        // in SymbolManipulator catches this ArithmeticException as an undefined value.
        if (denominator.signum() == 0)
            throw new ArithmeticException("division by zero");
        BigInteger gcd = numerator.gcd(denominator);
        // gcd is never negative, so negating it moves the sign to the numerator: 2/-4 has gcd 2,
        // which becomes -2 and gives -1/2; 0/-5 gives 0/1.
        if (denominator.signum() < 0)
            gcd = gcd.negate();
        num = numerator.divide(gcd);
        den = denominator.divide(gcd);
    }

    static Rational of(BigDecimal value)
    {
        // A scale of zero or below is a whole number, such as 1E+2, which gives 100/1; otherwise
        // 1.25 is unscaled 125 over 10^2, which reduces to 5/4.
        if (value.scale() <= 0)
            return new Rational(value.toBigIntegerExact(), BigInteger.ONE);
        return new Rational(value.unscaledValue(), BigInteger.TEN.pow(value.scale()));
    }

    Rational add(Rational other)
    {
        // a/b + c/d = (ad + cb)/bd, left to the constructor to reduce.
        return new Rational(num.multiply(other.den).add(other.num.multiply(den)), den.multiply(other.den));
    }

    Rational multiply(Rational other)
    {
        return new Rational(num.multiply(other.num), den.multiply(other.den));
    }

    Rational divide(Rational other)
    {
        return new Rational(num.multiply(other.den), den.multiply(other.num));
    }

    Rational negate()
    {
        return new Rational(num.negate(), den);
    }

    Rational pow(int exponent)
    {
        // A negative exponent inverts the fraction, so (2/3)^-2 gives 9/4; exponent zero gives
        // 1/1.
        if (exponent < 0)
            return new Rational(den.pow(-exponent), num.pow(-exponent));
        return new Rational(num.pow(exponent), den.pow(exponent));
    }

    boolean isInteger()
    {
        return den.equals(BigInteger.ONE);
    }

    public boolean equals(Object other)
    {
        return other instanceof Rational && num.equals(((Rational) other).num)
            && den.equals(((Rational) other).den);
    }

    public int hashCode()
    {
        return num.hashCode() * 31 + den.hashCode();
    }

    /**
     * "n/d", or "n" for a whole number.
     */
    public String toString()
    {
        return isInteger() ? num.toString() : num + "/" + den;
    }
}
