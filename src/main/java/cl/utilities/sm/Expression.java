package cl.utilities.sm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A parsed expression: a tree of numbers, variables, functions and operators. toString writes it
 * in one canonical form that parses back: numbers in their shortest form ("7.0" is "7"), a
 * coefficient before a variable as "3x", and only the parentheses the operators need.
 */
public class Expression implements Serializable
{
    static final char NUMBER = '#';
    static final char VARIABLE = 'v';
    static final char FUNCTION = 'f';
    /**
     * A mixed number such as "2 3/4" holds the whole part, the numerator and the denominator.
     */
    static final char MIXED = 'm';
    static final char NEGATE = '~';
    /**
     * Each operator kind is its own symbol, so the parser passes the character it read straight in
     * as the kind.
     */
    static final char ADD = '+';
    static final char SUBTRACT = '-';
    static final char MULTIPLY = '*';
    static final char DIVIDE = '/';
    static final char POWER = '^';

    /** The largest whole exponent that evaluate works out; larger ones are left as they stand. */
    private static final int MAX_EXPONENT = 1000;

    /**
     * The kind decides which of name, value and args are used.
     */
    final char kind;
    /** The variable or function name. */
    final String name;
    final BigDecimal value;
    final Expression[] args;

    Expression(char kind, Expression... args)
    {
        this(kind, null, null, args);
    }

    private Expression(char kind, String name, BigDecimal value, Expression[] args)
    {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.args = args;
    }

    static Expression number(BigDecimal value)
    {
        return new Expression(NUMBER, null, value, new Expression[0]);
    }

    static Expression number(BigInteger value)
    {
        return number(new BigDecimal(value));
    }

    static Expression variable(String name)
    {
        return new Expression(VARIABLE, name, null, new Expression[0]);
    }

    static Expression function(String name, Expression argument)
    {
        return new Expression(FUNCTION, name, null, new Expression[] { argument });
    }

    /**
     * @return true when this expression is a single variable
     */
    public boolean isVariable()
    {
        return kind == VARIABLE;
    }

    /**
     * Puts the expression of each variable named in replacements in place of that variable.
     */
    public Expression substitute(Map replacements)
    {
        // Replacements are not substituted again, so mapping x to y and y to x swaps them rather
        // than merging both.
        if (kind == VARIABLE)
            return replacements.containsKey(name) ? (Expression) replacements.get(name) : this;
        Expression[] replaced = new Expression[args.length];
        for (int i = 0; i < args.length; i++)
            replaced[i] = args[i].substitute(replacements);
        // A new node is built even when nothing changes, so the original tree is left as it was.
        return new Expression(kind, name, value, replaced);
    }

    /**
     * The same terms in reverse order: "3x-5" gives "-5+3x".
     */
    public Expression reverseTerms()
    {
        // terms() always yields at least one term, so a single term comes back as it was.
        List terms = terms();
        Collections.reverse(terms);
        return sum(terms);
    }

    /**
     * The terms of a sum, each with its sign: "a-b+c" gives a, -b and c.
     */
    List terms()
    {
        List terms = new ArrayList();
        addTerms(this, false, terms);
        return terms;
    }

    private static void addTerms(Expression e, boolean negative, List terms)
    {
        // The recursion enters nested sums whatever their parentheses, carrying the sign:
        // "a-(b-c)" gives a, -b and c, and "--a" gives a.
        if (e.kind == ADD || e.kind == SUBTRACT)
        {
            addTerms(e.args[0], negative, terms);
            // A subtraction flips the sign of its right side only.
            addTerms(e.args[1], negative != (e.kind == SUBTRACT), terms);
        }
        else if (e.kind == NEGATE)
            addTerms(e.args[0], !negative, terms);
        else
            terms.add(negative ? new Expression(NEGATE, e) : e);
    }

    /**
     * Joins signed terms into a sum, writing "a-b" rather than "a+-b".
     */
    static Expression sum(List terms)
    {
        // The terms must not be empty. A leading negative term stays a negation: reversing 3x-5
        // writes "-5+3x".
        Expression result = (Expression) terms.get(0);
        for (int i = 1; i < terms.size(); i++)
        {
            Expression term = (Expression) terms.get(i);
            result = (term.kind == NEGATE) ? new Expression(SUBTRACT, result, term.args[0])
                                           : new Expression(ADD, result, term);
        }
        return result;
    }

    /** Values for the variables, and for any part that evaluate cannot work out exactly. */
    interface Values
    {
        Rational of(String atom) throws BadExpressionError;
    }

    /**
     * Works the expression out exactly. A function, or a power whose exponent is not a small
     * whole number, is valued as a whole through values, keyed by its written form.
     *
     * @throws ArithmeticException on a division by zero
     */
    Rational evaluate(Values values) throws BadExpressionError
    {
        switch (kind)
        {
        case NUMBER:
            return Rational.of(value);
        case VARIABLE:
            return values.of(name);
        case MIXED:
            // The whole part is added to the fraction: "2 3/4" gives 2 + 3/4 = 11/4.
            return args[0].evaluate(values).add(args[1].evaluate(values).divide(args[2].evaluate(values)));
        case NEGATE:
            return args[0].evaluate(values).negate();
        case ADD:
            return args[0].evaluate(values).add(args[1].evaluate(values));
        case SUBTRACT:
            return args[0].evaluate(values).add(args[1].evaluate(values).negate());
        case MULTIPLY:
            return args[0].evaluate(values).multiply(args[1].evaluate(values));
        case DIVIDE:
            return args[0].evaluate(values).divide(args[1].evaluate(values));
        case POWER:
            Rational exponent = args[1].evaluate(values);
            // The exponent is worked out before the base. Only whole exponents within plus or
            // minus 1000 are computed; x^1001 or x^(1/2) go to values under their written form.
            if (exponent.isInteger() && exponent.num.abs().compareTo(BigInteger.valueOf(MAX_EXPONENT)) <= 0)
                return args[0].evaluate(values).pow(exponent.num.intValue());
            return values.of(toString());
        default:
            // Functions land here and are valued whole by their text, for example "log(x)".
            return values.of(toString());
        }
    }

    /** How tightly the written form binds: sums, products, signs, powers, then single items. */
    private int precedence()
    {
        // A higher number binds tighter. toString parenthesizes a child whose number is too low
        // for its place.
        switch (kind)
        {
        case ADD:
        case SUBTRACT:
            return 1;
        case MULTIPLY:
        case DIVIDE:
        case MIXED:
            return 2;
        case NEGATE:
            return 3;
        case POWER:
            return 4;
        default:
            return 5;
        }
    }

    private static String wrap(Expression e, boolean parenthesize)
    {
        return parenthesize ? "(" + e + ")" : e.toString();
    }

    public String toString()
    {
        switch (kind)
        {
        case NUMBER:
            // stripTrailingZeros followed by toPlainString turns 7.0 into "7" and 1E+2 into "100",
            // so no exponent is written for the parser to read.
            return value.stripTrailingZeros().toPlainString();
        case VARIABLE:
            return name;
        case FUNCTION:
            return name + "(" + args[0] + ")";
        case MIXED:
            return args[0] + " " + args[1] + "/" + args[2];
        case NEGATE:
            // A sum under a sign is wrapped, as in "-(a+b)". Products and powers are not, as in
            // "-3x" and "-x^2".
            return "-" + wrap(args[0], args[0].precedence() < 2);
        case ADD:
            // Neither side is wrapped: a+(b-c) is written "a+b-c", which has the same value.
            return args[0] + "+" + args[1];
        case SUBTRACT:
            // A sum on the right is wrapped: a-(b+c) keeps its parentheses, since a-b+c would
            // differ.
            return args[0] + "-" + wrap(args[1], args[1].precedence() <= 1);
        case MULTIPLY:
            String left = wrap(args[0], args[0].precedence() < 2);
            String right = wrap(args[1], args[1].precedence() < 2);
            char last = left.charAt(left.length() - 1);
            char first = right.charAt(0);
            // The "*" is left out only between a digit or ")" and a letter or "(": this gives "3x"
            // and "2(a+b)". "x*y" and "2*3" keep the "*", as "23" would read as one number.
            boolean implicit = (Character.isDigit(last) || last == ')')
                && (Character.isLetter(first) || first == '(');
            return left + (implicit ? "" : "*") + right;
        case DIVIDE:
            // A product on the right is wrapped: a/(b*c) keeps its parentheses, since a/b*c reads
            // as (a/b)*c.
            return wrap(args[0], args[0].precedence() < 2) + "/" + wrap(args[1], args[1].precedence() <= 2);
        default:
            // The base is wrapped unless it is a single item, as in (-x)^2 and (x^2)^3. The
            // exponent is wrapped only below a sign, so "x^-2" and "x^y^z" read back right to
            // left.
            return wrap(args[0], args[0].precedence() < 5) + "^" + wrap(args[1], args[1].precedence() < 3);
        }
    }
}
