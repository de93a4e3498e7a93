/*
 * Gathers the string constants for the scratchpad: a tool name, a separator, the operation type
 * codes, mode names and keys for sides, term positions, groups, finish and cancel markers and the
 * final answer. There are no methods or state. Each value is a compile-time constant, so Java
 * copies it into every class that reads it, and changing one requires those classes to be
 * recompiled.
 */
package cl.common;

public class ScratchPadConstants {
	public static final String SCRATCHPAD_TOOL = "SCRATCHPAD";
	
	public static final String SCRATCHPAD_TYPE_SEPARATOR = ".";
	
	public static final String TYPE_PERFORM_MULTIPLICATION = "PERFORM_MULTIPLICATION";
	
	public static final String TYPE_FACTOR_QUADRATIC = "FACTOR_QUADRATIC";
	
	public static final String TYPE_COMBINE_LIKE_TERMS = "COMBINE_LIKE_TERMS";
	
	/**
	 * The value ends in _TOOL, unlike the constant's name, so any string match must use this value
	 * and not the name.
	 */
	public static final String TYPE_FACTOR = "FACTOR_TOOL";
	
	public static final String TYPE_DISTRIBUTE = 	"DISTRIBUTE_TOOL";
	
	public static final String TYPE_DISTRIBUTE_EXPONENT = "DISTRIBUTE_EXPONENT";
	
	public static final String TYPE_SIMPLIFY_FRACTIONS = "SIMPLIFY_FRACTIONS";
	
	public static final String TYPE_EXTRACT_PERFECT_ROOT = "EXTRACT_PERFECT_ROOT";
	
	public static final String TYPE_LEAST_COMMON_DENOMINATOR = "LEAST_COMMON_DENOMINATOR";
	
	/**
	 * One value is a prefix of the other, so a startsWith test cannot tell this from
	 * TYPE_PERFORM_MULTIPLICATION; compare with equals.
	 */
	public static final String TYPE_PERFORM_MULTIPLICATION_RATIONAL = "PERFORM_MULTIPLICATION_RATIONAL";
	
	public static final String TYPE_COMBINE_LIKE_TERMS_RATIONAL = "COMBINE_LIKE_TERMS_RATIONAL";
	
	public static final String TYPE_APPLY_QUADRATIC_FORMULA = "APPLY_QUADRATIC_FORMULA";
	
	/**
	 * The value has no underscore, unlike most other values here.
	 */
	public static final String INITIAL_EXPRESSION = "INITIALEXPRESSION";
	
	public static final String SIMPLE_SCRATCHPAD_MODE = "SimpleScratchpadMode";
	
	public static final String INLINE_SCRATCHPAD_MODE = "InlineScratchpadMode";
	
	public static final String TERM_COUNT_PER_FACTOR = "termCountPerFactor";
	
	public static final String LEFT_EXPR = "LEFT_EXPR";
	
	public static final String RIGHT_EXPR = "RIGHT_EXPR";
	
	public static final String TERM_INNER = "INNER";

	public static final String TERM_OUTER = "OUTER";
	
	public static final String FACTORABLE_VARIABLE_LIST = "FACTORABLE_VARIABLE_LIST";
	
	public static final String SHOW_A_FACTORS = "SHOW_A_FACTORS";
	
	/**
	 * This value and the next are mixed case, and string equality is case-sensitive.
	 */
	public static final String GROUP_LABELS = "GroupLabels";
	
	public static final String GROUP_SIZES = "GroupSizes";
	
	public static final String INITIAL_QFT_EQUATION = "InitQFTEq";
	
	public static final String SF_ZERO_MODE = "ZeroScratchpadMode";
	
	public static final String SCRATCHPAD_FINISHED = "Scratchpad_finished";
	
	public static final String SCRATCHPAD_CANCELED = "Scratchpad_canceled";
	
	public static final String FINAL_ANSWER = "FinalAnswer";
}
