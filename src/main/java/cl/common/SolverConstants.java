package cl.common;

/**
 * Constants used by Solver, derivation classes, and problem sets
 *
 */
public interface SolverConstants {
	
	public static final String STANDALONE_SUBTYPE = "STANDALONE";
	
	/** The tag for the subtype PROPERTY indicating (lesson or tool). */
	static final String SUBTYPE_PROP = "Subtype";
	
	/** The tag for the SendEquation PROPERTY indicating whether a LessonIterator should be notified of a new equation */
	static final String SEND_NEW_EQUATION_PROP = "SendNewEquation";

	/** The tag for the SendSkills PROPERTY indicating whether all skill information is to be sent to the Solver in cycle-update (set to an integer number of seconds) */
	static final String SEND_SKILLS = "SendSkills";
	
	/** The tag for the UpdateSkill PROPERTY indicating whether a single skill info is to be sent to the Solver in cycle-update */
	static final String UPDATE_SKILL = "UpdateSkill";
	
	/** The tag for the SetHint PROPERTY indicating whether the hint-button/advise-button is to be set enabled or disabled */
	static final String SET_HINT_COUNT = "SetHintCount";
	
	/** The tag for the SetBugCounter PROPERTY indicating whether the bug-button is to be set enabled or disabled */
	static final String SET_BUG_COUNT = "SetBugCount";
	
	/** The tag for the CltPmWholeSide PROPERTY indicating whether the Solver should use distribute-over-whole-side (when true) or just distrubute-over-term (when false) */
	static final String CLT_PM_WHOLE_SIDE_PROP = "CltPmWholeSide";
	
	/** The tag for the AngleMode PROPERTY, used by functions dealing with trigonometry */
	static final String ANGLE_MODE_PROP = "AngleMode";
	/** The value for the AngleMode -- Degrees */
	static final String ANGLE_MODE_DEG_PROP = "Degree";
	/** The value for the AngleMode -- Radians */
	static final String ANGLE_MODE_RAD_PROP = "Radian";
	/**
	 * The key name differs from the constant name; the stored value is what matches.
	 */
	static final String APPLY_EXPON_SQRT_PROP = "RenameApplyExponent";
	static final String CROSS_MULT_PROP = "ShowCrossMultiply";
	static final String FACTOR_PROP = "ShowFactor";
	static final String LITERAL_SECTION_PROP = "LiteralEquationSection";
	static final String LOG_FUNCS_PROP = "ShowLogFuncs";
	static final String RAISE_TO_POWER_PROP = "ShowRaiseToPower";
	static final String SHOW_CUBEROOT_PROP = "CubeRoot";
	static final String SHOW_SIMP_PROP = "ShowSimplify";
	static final String SHOW_QUADRATIC_OPS_PROP = "ShowQuadraticOps";
	static final String SHOW_RATIONAL_OPS_PROP = "ShowRationalOps";
	
	/** The Property toggles the "Transform->Sqrt" operations on and off. */
	static final String SHOW_SQRT_PROP = "ShowSqrt";
	static final String SUBST_CONST_PROP = "ShowSubstConstants";
	/**
	 * The spelling "Supress" is part of the key and must be kept to match stored properties.
	 */
	static final String SUPRESS_DISTRIBUTE_PROP = "SupressDistribute";
	
	/** The Property toggles the "Transform->Trigonometric functions" operations on and off. */
	static final String TRIG_FUNCS_PROP = "ShowTrigFuncs";
	
	/**
	 * Differs only in case from ALLOW_USER_NEW_EQ_PROP; property lookups that are case-sensitive
	 * treat them as two keys.
	 */
	static final String ALLOW_USER_NEW_EQUATION = "AllowUserNewEquation";
	/** The Boolean Property isExpressionModifiable toggles whether the expression input field supports reformulate */
	static final String ALLOW_USER_NEW_EXPRESSION = "AllowUserNewExpression";
	
	static final String SHOW_TRANSFORM_MENU_PROP = "ShowTransformMenu";
	
	/** Property name to determine if the Classification menu is displayed or not */
	static final String SHOW_CLASSIFY_MENU_PROP = "ShowClassifyMenu";
	
	static final String SHOW_APPLY_EXPONENT_PROP = "ShowApplyExponent";
	
	/** These constants indicate the source of an action (originating from
	 * the user, the dormin, or an automated test. */
	static final int USER_ACT_SRC = 0;
	/**
	 * Action source codes 0 to 2 must stay distinct.
	 */
	static final int DORMIN_ACT_SRC = 1;
	static final int TEST_ACT_SRC = 2;
	/** Strings representing the sides of the equation */
	static final String SIDE_STR = "side";
	static final String LEFT_STR = "left";
	static final String RIGHT_STR = "right";
	static final String BOTH_STR = "both";
	/** Strings for two objects (terms for example) in an expresssion or equation sentence */
	static final String TERM_1_STR = "term1";
	static final String TERM_2_STR = "term2";
	/** TYPEIN_UNSET: typein for a problem not yet set */
	static final int TYPEIN_UNSET = 0;
	/** TYPEIN_SET: typein for this problem has been set */
	static final int TYPEIN_SET = 1;
	/** Constants for imanager cycle method */
	static final int STEPCOMPLETED = 0;//Standard behavior once step completed
	/**
	 * STEPCOMPLETED and NONE share the value 0, so they cannot be told apart by value.
	 */
	static final int LEFTNOTSET = 1;
	static final int RIGHTNOTSET = 2;
	static final int TERMONENOTSET = 3;
	static final int TERMTWONOTSET = 4;
	static final int NONE = 0;
	// new state to indicate debug is enabled

	static final int DEBUG_ENABLED = 3;
	
	/** Value representing the overal LessonIterator for the Solver.*/
	static final int CYCLE = 0; 
	/** Value representing the NO-UPDATE Iterator for the Solver (used with Creator activity) */
	static final int UPDATE_NO_CYCLE = 1;
	/** Value representing the give hint iterator for the Solver (used with give-hint activity) */
	static final int GIVE_HINT = 2;
	/**
	 * Iterator codes 0 to 6 must stay distinct from one another.
	 */
	static final int CYCLE_TYPEIN = 3;
	static final int CHECK_DONE = 4;
	static final int CYCLE_TYPEIN_EQUATION = 5;
	static final int CYCLE_TYPEIN_B2A = 6;
	/** Values used by the TypeInBar to identify which side of the equation it typing into */
	static final int LEFTSIDE = 0;
	/**
	 * LEFTSIDE/RIGHTSIDE and TERMONE/TERMTWO both use 0 and 1, so the context decides which pair
	 * applies.
	 */
	static final int RIGHTSIDE = 1;

	/** Values used by the TypeInBar to identify which term its typing into*/
	static final int TERMONE = 0;
	static final int TERMTWO = 1;
	/** Solver type (subtypes are "Tool, "Lesson", etc.) */
	static final String SOLVER_TYPE = "Solver";
	/** Property name for Equation property. */
	static final String EQUATION_PROP = "Equation"; 
	/** Property name for Expression property. */
	static final String EXPRESSION_PROP = "Expression"; 
	/** Property name for Problem property. */
	static final String PROBLEM_PROP = "Problem"; 
	/** Property name for prompting messages. */
	static final String PROMPT_PROP = "Prompt";
	/** subtype property for lesson-based Solvers */
	static final String LESSON_SUBTYPE = "LESSON";
	/** subtype property for tool-base Solvers */
	static final String TOOL_SUBTYPE = "TOOL";
	/** String used to indicate there was an error. */
	static final String ERROR_LABEL = "Error";
	/** Step completed string to simplification */
	static final String STEP_COMPLETED_SIMPLIFIED = "Simplified";
	/** Step completed string for to find x problems */
	static final String STEP_COMPLETED_UNIQUE_SOLUTION = "Unique Solution";
	/** Step completed string for problems with no solutions */
	static final String STEP_COMPLETED_NO_SOLUTION = "No Solution";
	/** Step completed string for problems with infinite solutions */
	static final String STEP_COMPLETED_INFINITE_SOLUTION = "Infinite Solutions";
	/** Step completed string for top of the equation */
	static final String STEP_COMPLETED_TOP = "EMPTY_TOP";
	/** Step completed string for bottom of the equation */
	static final String STEP_COMPLETED_BOTTOM = "EMPTY_BOTTOM";
	static final String TYPEIN_PROP = "TypeInMode";
	/**
	 * Differs only in case from AUTO_SIMPLIFY_PROP; both keys exist.
	 */
	static final String AUTOSIMPLIFY_PROP = "AutoSimplify";
	static final String USE_INIT_TYPEIN_PROP = "useInitialTypein";
	static final String INIT_TYPEIN_OP_PROP = "initialTypeinOp";
	/** Property name for allowing a user to enter a new equation. */
	static final String ALLOW_USER_NEW_EQ_PROP = "allowusernewequation";
	/** Property name for whether to automatically simplify the menu when only one command */
	static final String AUTO_SIMPLIFY_PROP = "autosimplify";
	/** Property name for sending a new equation to the lesson iterator */
	static final String SEND_NEW_EQ_PROP = "sendnewequation";
	/** True String for a boolean property in string form. */
	static final String TRUE_BOOLEAN_STRING = "true"; 
	/** Goal property for Tutor problems */
	static final String GOAL_PROP = "Goal";
	/** Parent's argument to update in cycleupdate that indicates the ip is done */
	static final String STEP_COUNT = "StepCount";

	/** The starting question number for all problem sets. */
	static final String ORIG_PROBLEM_MESG_NAME = "1-a";
	
    /**
     * Expression markup wrapped in these tags uses HTML_SPACE_VALUE for non-breaking spaces.
     */
    public static final String HTML_EXPRESSION_STARTTAG = "<expression>";
    public static final String HTML_EXPRESSION_ENDTAG = "</expression>";
    public static final String HTML_SPACE_VALUE = "&nbsp;";

}
