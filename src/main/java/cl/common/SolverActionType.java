package cl.common;

import cl.utilities.Logging.Loggable;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class implements the typesafe enum pattern, which allows <em>enum</em>-like
 * semantics.
 */

public final class SolverActionType implements Loggable, Serializable
{
	/**
	 * Instances are compared by identity, so readResolve maps a deserialized value back to its
	 * constant.
	 */
	private static final long serialVersionUID = 20050714L;
	
	/**
	 * Arguments are the debug code, the scratchpad flag and the transformation flag, in that
	 * order.
	 */
	public static final SolverActionType AT_TRNS_EXPR = 
	 	new SolverActionType("trns_expr", false, true);
	public static final SolverActionType AT_TRNS_FUNC = 
	 	new SolverActionType("trns_func", false, true);
	public static final SolverActionType AT_NEW_EQ = 
	 	new SolverActionType("new_eq", false, false);
	public static final SolverActionType AT_SIMP_SIDE = 
	 	new SolverActionType("simp_side", false, false);
	public static final SolverActionType AT_TRNS_IMPL = 
	 	new SolverActionType("trns_impl", false, true);
	public static final SolverActionType AT_SIMP_IMPL = 
	 	new SolverActionType("simp_impl", false, false);
	public static final SolverActionType AT_SPEC_IMPL = 
		new SolverActionType("spec_impl", false, false);
	public static final SolverActionType AT_SIMP_TRIG = 
	 	new SolverActionType("simp_trig", false, false);
	public static final SolverActionType AT_NEW_EX = 
	 	new SolverActionType("new_ex", false, false);
	public static final SolverActionType AT_SIMP_SUBEX = 
		new SolverActionType("simp_subex", true, false);
	public static final SolverActionType AT_SIMP_EXPR_SUBEX = 
		new SolverActionType("simp_expr_subex", true, false);
	/**
	 * The only action that is both a scratchpad and a transformation action.
	 */
	public static final SolverActionType AT_TRNS_IMPL_SP = //scratchpad transformations
		new SolverActionType("trns_impl_sp", true, true);
	public static final SolverActionType AT_SPLIT_IMPL = 
	 	new SolverActionType("split_impl", false, true);

	/** String that is used to identify the ActionType in debug messages. */
	private final String actionCode;
	
	/** boolean that is true if the actionType is a scratchpad action (or false if it is not). */
	private boolean isScratchpadAction;
	
	/** boolean that is true if the actionType is a transformation (or false if it is not). */
	private boolean isTransformationAction;
	
	/** Private constructor that takes a String, which is used to identify
		 *  the ActionType in debug messages, and the action's flags.
		 * 
		 * @param someName The pretty name of the ActionType.
		 * @param isSPAction true if this is a scratchpad action
		 * @param isTranformation true if this is a transformation action
		 */
	private SolverActionType(String someName, boolean isSPAction, boolean isTranformation)
	{
		this.actionCode = someName;
		this.isScratchpadAction = isSPAction;
		this.isTransformationAction = isTranformation;
	}
	
	/** Boolean indicating whether or not the SolverActionType
	 * is a transformation action
	 * @return True if SolverActionType is transformation, false otherwise
	 */
	public boolean getIsTranformation()
	{
		return this.isTransformationAction;
	}
	
	/** Boolean indicating whether or not the SolverActionType
	 * is a scratchpad action
	 * 
	 * @return True if the action is a scratchpad action, false otherwise
	 */
	public boolean getIsScratchpadAction()
	{
		return this.isScratchpadAction;
	}
	
	public String toShortDebugString(int level)
	{
		// The level argument is ignored; short and long debug strings are identical.
		return "[SolverActionType: " + this.actionCode + "]";
	}
	
	public String toLongDebugString(int level)
	{
		return toShortDebugString(level);
	}
	
	public String toString()
	{
		return toShortDebugString(0);
	}

	private Object readResolve() throws ObjectStreamException
	{
		SolverActionType[] all = { AT_TRNS_EXPR, AT_TRNS_FUNC, AT_NEW_EQ, AT_SIMP_SIDE, AT_TRNS_IMPL,
			AT_SIMP_IMPL, AT_SPEC_IMPL, AT_SIMP_TRIG, AT_NEW_EX, AT_SIMP_SUBEX, AT_SIMP_EXPR_SUBEX,
			AT_TRNS_IMPL_SP, AT_SPLIT_IMPL };
		for (int i = 0; i < all.length; i++)
		{
			if (all[i].actionCode.equals(this.actionCode))
				return all[i];
		}
		throw new InvalidObjectException("Unknown action type: " + this.actionCode);
	}
}
