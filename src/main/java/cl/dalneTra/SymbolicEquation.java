package cl.dalneTra;

import cl.utilities.sm.BadExpressionError;
import cl.utilities.sm.Equation;
import cl.utilities.sm.Expression;
import cl.utilities.sm.SMParserSettings;
import cl.utilities.sm.SymbolManipulator;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

// This class generates an equation or expression from a named form. The forms are read from
// SymbolicEquations.properties beside this class, one "name=form" a line. In a form, a single
// letter that has a number block in the parameters is a parameter, drawn by a FormattedNumber;
// any other letter is a variable.

public class SymbolicEquation
{
	private static final String FORMS = "SymbolicEquations.properties";

	/**
	 * This is loaded once, by forms().
	 */
	private static Properties forms_d = null;

	// The settings the forms are parsed with; see updateParserSettings.
	private static SMParserSettings parser_settings_d = SMParserSettings.HS_DEFAULT;

	private final String form_d;
	private Expression left_d = null;
	private Expression right_d = null;

	private SymbolicEquation(String form)
	{
		form_d = form;
	}

	/**
	 * Reads the log function names when useLogFuncs is "true" and the trig names when
	 * useTrigFuncs is "true"; the forms generated afterwards are parsed with them.
	 */
	public static void updateParserSettings(Hashtable params)
	{
		List names = new ArrayList();
		// Only the text "true", in any case, turns the names on; an absent or other value leaves
		// them off.
		if ("true".equalsIgnoreCase((String) params.get(DalneTra_Constants.USELOG)))
			names.addAll(Arrays.asList(DalneTra_Constants.LOGFNNAMES));
		if ("true".equalsIgnoreCase((String) params.get(DalneTra_Constants.USETRIG)))
			names.addAll(Arrays.asList(DalneTra_Constants.TRIGFNNAMES));
		// The field is static, so this replaces the settings for every equation generated after
		// this call.
		parser_settings_d = new SMParserSettings((String[]) names.toArray(new String[0]));
	}

	/**
	 * @param type the name of the form
	 * @throws NoSuchEquationException when no form has that name
	 */
	public static SymbolicEquation makeSymbolicEquation(String type) throws NoSuchEquationException
	{
		String form = forms().getProperty(type);
		if (form == null)
			throw new NoSuchEquationException();
		return new SymbolicEquation(form);
	}

	/**
	 * This is synchronized so that concurrent first calls read the file once.
	 */
	private static synchronized Properties forms()
	{
		if (forms_d == null)
		{
			Properties forms = new Properties();
			// The resource name is resolved relative to this class's package.
			try (InputStream in = SymbolicEquation.class.getResourceAsStream(FORMS))
			{
				forms.load(in);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException("cannot read the equation forms " + FORMS, e);
			}
			// The forms are stored only after a full read, so a failed read leaves forms_d null
			// and the next call tries again.
			forms_d = forms;
		}
		return forms_d;
	}

	/**
	 * Draws each parameter's value, puts it in place, then applies the switches: switchSides,
	 * switchPolynomials (each side's terms in reverse order), substituteVariable ("x:y:z" renames
	 * the form's variable x to one of the other names; "xt" renames x to t) and removeDoubleSigns.
	 */
	public void generateEquation(Hashtable params) throws NotInRangeException, BadExpressionError
	{
		SymbolManipulator sm = new SymbolManipulator(parser_settings_d);
		Map replacements = new HashMap();
		for (Enumeration keys = params.keys(); keys.hasMoreElements();)
		{
			Object key = keys.nextElement();
			Object block = params.get(key);
			// Only one-letter keys holding a block are parameters. Switches are strings and are
			// skipped.
			if (block instanceof Hashtable && ((String) key).length() == 1)
				replacements.put(key, sm.parseCE(new FormattedNumber((Hashtable) block).getValue()));
		}
		String substitute = (String) params.get(DalneTra_Constants.SUBSTITUTE_VARIABLE);
		if (substitute != null && substitute.indexOf(DalneTra_Constants.SUBSTITUTE_SEPERATOR) >= 0)
		{
			String[] names = substitute.split(DalneTra_Constants.SUBSTITUTE_SEPERATOR);
			if (names.length > 1)
				replacements.put(names[0], sm.parseCE(names[1 + (int) (Math.random() * (names.length - 1))]));
		}
		else if (substitute != null && substitute.length() > 1)
			replacements.put(substitute.substring(0, 1), sm.parseCE(substitute.substring(1, 2)));

		// A form without "=" is an expression, and right_d stays null; the switches below test for
		// that.
		if (form_d.indexOf('=') < 0)
		{
			// Replacements are not substituted again, so a drawn value or a new name is placed as
			// it is.
			left_d = sm.parseCE(form_d).substitute(replacements);
			right_d = null;
		}
		else
		{
			Equation form = new Equation(form_d, parser_settings_d);
			left_d = form.getLeft().substitute(replacements);
			right_d = form.getRight().substitute(replacements);
		}

		// Terms are reversed before the sides swap, so each side keeps its own reversed order.
		if ("true".equalsIgnoreCase((String) params.get(DalneTra_Constants.SWITCH_POLYNOMIALS)))
		{
			left_d = left_d.reverseTerms();
			if (right_d != null)
				right_d = right_d.reverseTerms();
		}
		// An expression has no sides, so switchSides is ignored for it.
		if (right_d != null && "true".equalsIgnoreCase((String) params.get(DalneTra_Constants.SWITCH_SIDES)))
		{
			Expression left = left_d;
			left_d = right_d;
			right_d = left;
		}
		if ("true".equalsIgnoreCase((String) params.get(DalneTra_Constants.REMOVE_DOUBLE_SIGNS)))
		{
			// Double signs are removed in the text, so the result is parsed back with the same
			// function names. An equation is split again at its single "=".
			String text = sm.removeDoubleSigns(getCurrentEquation().toString());
			if (right_d == null)
				left_d = sm.parseCE(text);
			else
			{
				Equation equation = new Equation(text, parser_settings_d);
				left_d = equation.getLeft();
				right_d = equation.getRight();
			}
		}
	}

	/**
	 * @return true when one side of the generated equation is a lone variable
	 */
	public boolean isSimplify()
	{
		// Before generateEquation both sides are null, so this gives false.
		return (left_d != null && left_d.isVariable()) || (right_d != null && right_d.isVariable());
	}

	/**
	 * @return the right side, or null for an expression
	 */
	public Expression getRight()
	{
		return right_d;
	}

	/**
	 * @return the generated Equation, or the Expression when the form has no right side
	 */
	public Object getCurrentEquation()
	{
		// A new Equation is built from the current sides on each call.
		return (right_d == null) ? (Object) left_d : new Equation(left_d, right_d);
	}
}
