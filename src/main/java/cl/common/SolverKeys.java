package cl.common;

/**
 * Contains keys that Solver components need to get their respective message
 * strings
 *
 */
public final class SolverKeys extends ResourceStringManager
{
	/**
	 * creates the string "Solve for one of the variables x b t1".
	 * See cl.solver.imanager.FindXLessonIterator for example usage.
	 */
	public static final String SOLVE_FOR = "solvefor";
	/**
	 * Every key here resolves through getString against the "Solver" resource group.
	 */
	public static final String SIMP_PROMPT = "simpprompt";
	/**
	 * typeinexpr is used by the TypeInBar
	 *  to associate a value to the TypeIn exercises
	 */
	public static final String TYPEIN_EXPR_TEMPLATE = "typeinexpr";
	/**
	 * typeinside is used by the TypeInBar to identify the left and right
	 *  sides of the equation ex: solve for the variable on the left side.
	 */
	public static final String TYPEIN_SIDE_TEMPLATE = "typeinside";

	/**
	 * The side variant is built by appending ".side" to the base key.
	 */
	public static final String TYPEIN_MESSAGE_TEMPLATE = "typeinmsg";
	public static final String TYPEIN_MESSAGE_SIDE_TEMPLATE = "typeinmsg.side";
	public static final String TYPEIN_SINGLE_TERM_TEMPLATE = "typeinterm";
	public static final String TYPEIN_MULTIPLE_TERM_TEMPLATE = "typeinterms";
	/**
	 * used by SubexprerssionDialog
	 */
	public static final String SUBEX_TITLE = "subextitle";
	/**
	 *title for input dialog window when prompting the user for the base of 
	 *the logarithim for a problem
	 */
	public static final String LOG_AUTO_BASE = "logautobase";
	/**
	 *title for input dialog window when prompting the user for the base of 
	 *the logarithim for a problem
	 */
	public static final String LOG_CHANGE_BASE = "logchangebase";

	/**
	 *title for the menu to select a transformation command. used by
	 *the TranformationMenu
	 */
	public static final String TRANS_MENU = "transmenu";
	/**
	 *title for the menu to select a simp command.
	 */
	public static final String SIMP_MENU = "simpmenu";
	/**
	 * The title for the classify menu (set on MenuBar)
	 */
	public static final String CLASSIFY_MENU = "classify";
	/**
	 * Displays the done button when only one classification
	 * option exists
	 */
	public static final String CLASSIFY_DONE_MENU = "classifydone";
	/**
	 *title for the trigonometry menu.
	 */
	public static final String TRIG_MENU = "trig";
	/**
	 *title for the logarithm menu.
	 */
	public static final String LOG_MENU = "log";
	/**
	 * The title key of the identify trig functions dialog window.
	 */
	public static final String TRIG_ID_TITLE = "trig-id.title";
	/**
	 * The prompt key of the identify trig functions dialog window.
	 */
	public static final String TRIG_ID_PROMPT = "trig-id.prompt";

	/**
	 * General error message.
	 */
	public static final String ERROR = "error";
	/**
	 * General confirmation message.
	 */
	public static final String CONFIRM = "confirm";
	/**
	 * message for when a user tries to execute a command without some type in
	 */
	public static final String ENTER_EQ_OR_EX = "enter.eq.or.ex";
	/**
	 * when user types in an eq/ex that does not parsed
	 */
	public static final String ENTER_VALID_EQ_OR_EX = "enter.valid.eq.or.ex";
	/**
	 * when Undo toolbar is clicked and there are no steps to undo
	 */
	public static final String NO_MORE_UNDO_STEPS = "no.more.undo.steps";
	/**
	 * when user clicks undo when last step was a split
	 * used by uitools.EquationSentence
	 */
	public static final String CONFIRM_UNDO_SPLIT = "confirm.undo.split";
	/**
	 * Values are resource-bundle keys; renaming one requires the same change in the resources.
	 */
	public static final String ENTER_EX_NEW = "enter.ex.new";
	public static final String ENTER_TERM_EXPRS = "enter.term.exprs";
	public static final String ENTER_FACTOR_EXPRS = "enter.factor.exprs";
	public static final String ENTER_EQ_BOTH_SIDES = "enter.eq.both.sides";
	public static final String FINISH_TYPEIN = "finish.typein";
	/**
	 * Display message box alerting user to continue with tab, enter an 
	 * expression for at least one tab.
	 */
	public static final String TAB_UNFINISHED_MSG = "TAB.unfinished.msg";
	
	/** These are used to append to defining triples in ScaffoldingActions */
	public static final String PROMPT1_SUFFIX = ".p1";
	/**
	 * Suffixes are appended to an action's base key, e.g. base + ".p1" for its first prompt.
	 */
	public static final String PROMPT2_SUFFIX = ".p2";
	public static final String DESCR_SUFFIX = ".desc";
	public static final String DESCR_NOINP_SUFFIX = ".descnoinp";
	public static final String MENU_SUFFIX = ".menu";
	public static final String INPUT_SUFFIX = ".input";
	public static final String TYPEIN_SUFFIX = ".typein";
	public static final String SUBEX_SUFFIX = ".subex";

	// Texts for parallel components for inline mode
	public static final String INLINE_DESC_ADD = "inline.add";
	public static final String INLINE_DESC_SUBTRACT = "inline.subtract";
	public static final String INLINE_DESC_MULTIPLY = "inline.multiply";
	public static final String INLINE_DESC_DIVIDE = "inline.divide";
	public static final String INLINE_DESC_EXPONENT = "inline.exponent";
	public static final String INLINE_DESC_LOG = "inline.log";
	public static final String UNNEC_ELEMS_TITLE = "unnec-elems.title";
	public static final String UNNEC_ELEMS_TEXT_1 = "unnec-elems.text.1";
	public static final String UNNEC_ELEMS_TEXT_2 = "unnec-elems.text.2";
	public static final String OP_BY_ZERO = "op.by.zero";
	public static final String OP_INPUT_ZERO = "op.input.zero";
	public static final String OP_VARIABLE_ZERO = "op.variable.zero";
	public static final String IDENTIFY_TARGET_VAR_TITLE = "identify.target.title";
	/**
	 * The misspelling "propmt" is part of the key and must match the resource file.
	 */
	public static final String IDENTIFY_TARGET_VAR_PROMPT = "identify.target.propmt";
	public static final String INVALID_EXPRESSION = "invalid.expression";
	public static final String INVALID_EQUATION = "invalid.equation";
	public static final String INVALID_EQUATION_INEQUALITY = "invalid.eq.inequality";
	public static final String INVALID_EQUATION_NOVARS = "invalid.eq.novars";
	
	public static final String OP_ACTION_RESTRICTED = "op.action.restricted";

	/**
	 * Fixes the bundle name to "Solver", so callers pass only the key.
	 */
	public static String getString(String someStringKey) {
		return getString("Solver", someStringKey);
	}
}
