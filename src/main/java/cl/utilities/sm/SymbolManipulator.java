package cl.utilities.sm;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Parses, compares and rewrites expressions, in exact rational arithmetic. Every method that
 * takes text throws BadExpressionError for text that does not parse.
 */
public class SymbolManipulator
{
    /** How many sets of sample values algebraicEqual compares the two expressions at. */
    private static final int TRIALS = 4;

    private final SMParserSettings settings_d;

    public SymbolManipulator(SMParserSettings settings)
    {
        settings_d = settings;
    }

    public Expression parseCE(String text) throws BadExpressionError
    {
        return ExpressionParser.parse(text, settings_d);
    }

    /**
     * True when the two are equal for every value of the variables: "1/2" and "2/4" are, and so
     * are "2x+3" and "3+2x". They are compared at several sets of sample values, chosen alike for
     * both sides.
     */
    public boolean algebraicEqual(String first, String second) throws BadExpressionError
    {
        Expression a = parseCE(first);
        Expression b = parseCE(second);
        for (int trial = 0; trial < TRIALS; trial++)
        {
            // The trial number is the seed, so every call samples the same values and results
            // repeat from run to run.
            final long seed = trial;
            // A name gets the same value on both sides within one trial.
            Expression.Values values = atom -> sample(atom, seed);
            // An expression undefined at a sample gives null. Both undefined counts as equal; only
            // one undefined does not.
            if (!Objects.equals(valueOrNull(a, values), valueOrNull(b, values)))
                return false;
        }
        return true;
    }

    /**
     * True when both parse to the same written form: "1/2" and "2/4" are not.
     */
    public boolean exactEqual(String first, String second) throws BadExpressionError
    {
        return parseCE(first).toString().equals(parseCE(second).toString());
    }

    /**
     * The sum written out, terms not combined: "1/3" and "1/4" give "1/3+1/4".
     */
    public String add(String first, String second) throws BadExpressionError
    {
        return new Expression(Expression.ADD, parseCE(first), parseCE(second)).toString();
    }

    /**
     * The difference written out, terms not combined: "1/3" and "-1/4" give "1/3--1/4".
     */
    public String subtract(String first, String second) throws BadExpressionError
    {
        return new Expression(Expression.SUBTRACT, parseCE(first), parseCE(second)).toString();
    }

    /**
     * Replaces each pair of signs by one: "+-" and "-+" become "-", "--" and "++" become "+".
     */
    public String removeDoubleSigns(String text)
    {
        String before;
        do
        {
            before = text;
            // Repeat until nothing changes, because one pass can leave a new pair. "---" becomes
            // "+-" after the first pass and "-" after the second.
            text = text.replace("+-", "-").replace("-+", "-").replace("--", "+").replace("++", "+");
        } while (!text.equals(before));
        return text;
    }

    /**
     * Adds up the terms that have the same variable part. Numeric fractions are added over their
     * least common denominator and not reduced: "1/3+1/4" gives "7/12", "1/2+1/2" gives "2/2";
     * a zero result is "0".
     */
    public String combineLikeTerms(String text) throws BadExpressionError
    {
        // Insertion order keeps the groups in the order their first term appears in the input.
        Map groups = new LinkedHashMap();
        for (Iterator it = parseCE(text).terms().iterator(); it.hasNext();)
        {
            Term term = new Term((Expression) it.next());
            // The key is the sorted written form of the non-numeric factors, so "2xy" and "3yx"
            // land in one group. Pure numbers share the key "[]".
            Term group = (Term) groups.get(term.key);
            if (group == null)
                groups.put(term.key, term);
            else
                group.add(term);
        }
        List result = new ArrayList();
        for (Iterator it = groups.values().iterator(); it.hasNext();)
        {
            Term group = (Term) it.next();
            // Groups whose coefficients cancel are dropped. If all of them cancel, the result is
            // "0".
            if (group.num.signum() != 0)
                result.add(group.toExpression());
        }
        return result.isEmpty() ? "0" : Expression.sum(result).toString();
    }

    /**
     * Writes each fraction term over the least common denominator of them all: "1/3+1/6" gives
     * "2/6+1/6". Whole-number terms stay as they are.
     */
    public String rewriteLCD(String text) throws BadExpressionError
    {
        List terms = new ArrayList();
        BigInteger lcd = BigInteger.ONE;
        for (Iterator it = parseCE(text).terms().iterator(); it.hasNext();)
        {
            Term term = new Term((Expression) it.next());
            terms.add(term);
            // A whole-number term has den 1 and leaves the lcd unchanged. "1/3+1/6" gives 6.
            lcd = lcm(lcd, term.den);
        }
        List result = new ArrayList();
        for (Iterator it = terms.iterator(); it.hasNext();)
        {
            Term term = (Term) it.next();
            // Terms with denominator 1 are written back exactly as parsed.
            if (term.den.equals(BigInteger.ONE))
                result.add(term.written);
            else
            {
                // Scales the numerator by lcd/den: 1/3 with lcd 6 becomes 2/6.
                term.num = term.num.multiply(lcd.divide(term.den));
                term.den = lcd;
                result.add(term.toExpression());
            }
        }
        return Expression.sum(result).toString();
    }

    /**
     * One reduced fraction, mixed numbers made improper: "1 1/2" gives "3/2", "2/4" gives "1/2"
     * and a whole number is written alone, as "2".
     *
     * @throws BadExpressionError for text with variables or functions, or a division by zero
     */
    public String standardize(String text) throws BadExpressionError
    {
        try
        {
            // Any variable or function name reaches this lookup and fails. The result is a reduced
            // Rational, so "2/4" prints "1/2".
            return parseCE(text).evaluate(atom -> {
                throw new BadExpressionError("not a number: " + atom);
            }).toString();
        }
        catch (ArithmeticException e)
        {
            // Zero denominators raise ArithmeticException from the Rational constructor; callers
            // see BadExpressionError instead.
            throw new BadExpressionError("division by zero in " + text);
        }
    }

    private static Rational valueOrNull(Expression e, Expression.Values values) throws BadExpressionError
    {
        try
        {
            return e.evaluate(values);
        }
        catch (ArithmeticException undefined)
        {
            return null;
        }
    }

    /** A positive sample value for a variable or other part, the same for the same name and trial. */
    private static Rational sample(String atom, long trial)
    {
        // Multiplying by a long keeps the seed arithmetic in 64 bits. The seed depends only on the
        // name and the trial.
        Random random = new Random(atom.hashCode() * 7919L + trial);
        // Always positive and nonzero: numerator 1..1000 over denominator 2..97.
        return new Rational(BigInteger.valueOf(random.nextInt(1000) + 1), BigInteger.valueOf(random.nextInt(96) + 2));
    }

    private static BigInteger lcm(BigInteger a, BigInteger b)
    {
        // Dividing before multiplying keeps the intermediate small: lcm(4, 6) = 4/2*6 = 12.
        return a.divide(a.gcd(b)).multiply(b);
    }

    /**
     * One term of a sum split into its coefficient as written (num/den, not reduced) and the
     * product of its other factors.
     */
    private static final class Term
    {
        final Expression written;
        /**
         * The coefficient starts at 1 and takes in each numeric factor found.
         */
        BigInteger num = BigInteger.ONE;
        BigInteger den = BigInteger.ONE;
        final List factors = new ArrayList();
        final String key;

        Term(Expression term)
        {
            written = term;
            split(term);
            // Sorting by written form makes the key independent of factor order.
            factors.sort((a, b) -> a.toString().compareTo(b.toString()));
            key = factors.toString();
        }

        private void split(Expression e)
        {
            switch (e.kind)
            {
            // Each negation flips the coefficient sign, so "--x" gives +1 times x.
            case Expression.NEGATE:
                num = num.negate();
                split(e.args[0]);
                break;
            case Expression.NUMBER:
                scale(Rational.of(e.value));
                break;
            case Expression.MIXED:
                // Arguments are whole, numerator and denominator: "1 1/2" gives (1*2+1)/2 = 3/2.
                BigInteger whole = e.args[0].value.toBigInteger();
                BigInteger denominator = e.args[2].value.toBigInteger();
                num = num.multiply(whole.multiply(denominator).add(e.args[1].value.toBigInteger()));
                den = den.multiply(denominator);
                break;
            case Expression.MULTIPLY:
                split(e.args[0]);
                split(e.args[1]);
                break;
            case Expression.DIVIDE:
                // Division by a number literal folds into the coefficient by multiplying by its
                // reciprocal: "x/4" gives 1/4 times x. Any other divisor keeps the whole quotient
                // as one factor.
                if (e.args[1].kind == Expression.NUMBER)
                {
                    split(e.args[0]);
                    Rational divisor = Rational.of(e.args[1].value);
                    num = num.multiply(divisor.den);
                    den = den.multiply(divisor.num);
                    break;
                }
                factors.add(e);
                break;
            default:
                factors.add(e);
            }
        }

        private void scale(Rational factor)
        {
            num = num.multiply(factor.num);
            den = den.multiply(factor.den);
        }

        void add(Term other)
        {
            // Not reduced: 1/2 plus 1/2 gives lcd 2 and num 2, written "2/2".
            BigInteger lcd = lcm(den, other.den);
            num = num.multiply(lcd.divide(den)).add(other.num.multiply(lcd.divide(other.den)));
            den = lcd;
        }

        Expression toExpression()
        {
            // Only the magnitude goes into the coefficient; the sign is applied once at the end as
            // a negation.
            Expression coefficient = Expression.number(num.abs());
            if (!den.equals(BigInteger.ONE))
                coefficient = new Expression(Expression.DIVIDE, coefficient, Expression.number(den));
            Expression magnitude = coefficient;
            if (!factors.isEmpty())
            {
                Expression product = (Expression) factors.get(0);
                for (int i = 1; i < factors.size(); i++)
                    product = new Expression(Expression.MULTIPLY, product, (Expression) factors.get(i));
                // A coefficient of exactly 1 is left out before factors, so "x" is not written
                // "1*x". A term with no factors keeps its "1".
                boolean unit = num.abs().equals(BigInteger.ONE) && den.equals(BigInteger.ONE);
                magnitude = unit ? product : new Expression(Expression.MULTIPLY, coefficient, product);
            }
            return (num.signum() < 0) ? new Expression(Expression.NEGATE, magnitude) : magnitude;
        }
    }
}
