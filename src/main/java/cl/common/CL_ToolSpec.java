/*
 * Pairs a tool with the options a problem set gives it, keeping both in a nested State that the
 * spec wraps. The synchronized factories build a spec from an id and a ready State, or from a tool
 * alone, in which case the id comes from createToolSpecId. The accessors read straight through to
 * the state, and getToolID goes one step further to the tool's own id.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.io.Serializable;
import java.util.Properties;

public class CL_ToolSpec extends CL_CurriculumEntity {

	//     Nested classes
	///////////////////////////////////////////////////////////////////////////
	public static class State implements Serializable {

		private Properties problem_set_options_d = null;
		private CL_Tool tool_d = null;

		public final Properties getProblemSetOptions() {
			return problem_set_options_d;
		}

		public final void setProblemSetOptions(Properties options) {
			problem_set_options_d = options;
		}

		public final CL_Tool getTool() {
			return tool_d;
		}

		public final void setTool(CL_Tool t) {
			tool_d = t;
		}

		public String toString() {
			// A spec with no tool set prints "null" for it.
			return "ToolSpec:  " + "\n" + tool_d + "\n" + "Problem Set Options " + problem_set_options_d;
		}

		/**
		 * A null field in updates leaves the current value in place. updates itself must be
		 * non-null.
		 */
		protected void merge(State updates) {
			if (updates.problem_set_options_d != null)
				problem_set_options_d = updates.problem_set_options_d;
			if (updates.tool_d != null)
				tool_d = updates.tool_d;
		}
	} 

	/**
	 * Unlike in CL_Tool, the accessors, getToolID and toString do not check this for null. A spec
	 * created with a null state therefore throws NullPointerException on first use.
	 */
	protected State last_saved_state_d;

	//         Factory methods 
	///////////////////////////////////////////////////////////////////////////
	public static synchronized CL_ToolSpec create(Object id, State state) {
		return new CL_ToolSpec(id, state);
	}

	public static synchronized CL_ToolSpec create(CL_Tool tool) {
		State state = new State();
		state.setTool(tool);
		// Every spec made this way gets the same id, "toolspec-temp".
		return new CL_ToolSpec(createToolSpecId("temp"), state);
	}

	public static final String createToolSpecId(String id_suffix) {
		// For example, the suffix "7" gives "toolspec-7".
		return "toolspec" + "-" + id_suffix;
	}

	public final Object getToolID() {
		CL_Tool tool = getTool();
		// A missing tool is logged together with this spec's id and reported as null rather than
		// thrown.
		if (tool == null) {
			Logger.log("CL_ToolSpec.getToolID :  NULL TOOL !!!!!   for toolspec " + getId());
			return null;
		}
		return tool.getId();
	}

	//       Accessors
	///////////////////////////////////////////////////////////////////////////
	public final Properties getProblemSetOptions() {
		return last_saved_state_d.getProblemSetOptions();
	}

	public final CL_Tool getTool() {
		return last_saved_state_d.getTool();
	}

	//     toString()
	///////////////////////////////////////////////////////////////////////////
	public String toString() {
		return "CL_ToolSpec:  " + super.toString() + "\n" + last_saved_state_d.toString();
	}

	//   constructor
	///////////////////////////////////////////////////////////////////////////
	protected CL_ToolSpec(Object id, State state) {
		super(id);
		last_saved_state_d = state;
	}
}
