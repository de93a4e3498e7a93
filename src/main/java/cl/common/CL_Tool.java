/*
 * Keeps a tool's descriptive data (name, description, type, subtype and default options) in a
 * nested State, which a CL_Tool wraps and exposes read-only. Tools come from the synchronized
 * static factories. Each factory passes an id to the entity base along with either a given State,
 * no State, or one filled from name, type and subtype. Later changes arrive as a State of updates
 * through mergeUpdates. isEquivalent compares tools by name, type and subtype, not by id.
 */
package cl.common;

import java.io.Serializable;
import java.util.Properties;

public class CL_Tool extends CL_CurriculumEntity {

	//
	//   Nested Class
	//
	///////////////////////////////////////////////////////////////////////////
	public static class State implements Serializable {

		/**
		 * Fields start as null. merge reads null in an updates object as "keep the current value",
		 * so merging can never clear a field.
		 */
		protected String name_d = null;
		protected String description_d = null;
		protected String type_d = null;
		protected String subtype_d = null;
		protected Properties default_options_d = null;

		public final String getName() {
			return name_d;
		}

		public final void setName(String name) {
			name_d = name;
		}

		public final String getDescription() {
			return description_d;
		}

		public final void setDescription(String description) {
			description_d = description;
		}

		public final String getType() {
			return type_d;
		}

		public final void setType(String type_d) {
			this.type_d = type_d;
		}

		public final String getSubType() {
			return subtype_d;
		}

		public final void setSubType(String subtype_d) {
			this.subtype_d = subtype_d;
		}

		public final Properties getDefaultOptions() {
			return default_options_d;
		}

		public final void setDefaultOptions(Properties default_options_d) {
			this.default_options_d = default_options_d;
		}

		public String toString() {
			return "\nCL_Tool.State" + ":" + " \n" + "Name: "
					+ name_d + "\n" + "Description: " + description_d + "\n"
					+ "Type: " + type_d + "\n" + "Default Options: "
					+ default_options_d;
		}

		// only name, type and default options are taken over from the updates
		protected void merge(State updates) {
			// updates must be non-null, or reading its fields throws NullPointerException. The
			// Properties object is taken by reference, not copied.
			if (updates.name_d != null)
				name_d = updates.name_d;
			if (updates.type_d != null)
				type_d = updates.type_d;
			if (updates.default_options_d != null)
				default_options_d = updates.default_options_d;
		}
	} 

	/**
	 * This is the tool's only data. It is null after create(id) or a constructor call with no
	 * state, and then every accessor returns null until mergeUpdates supplies a state.
	 */
	protected State last_saved_state_d;

	//   Factory methods 
	///////////////////////////////////////////////////////////////////////////
	public static synchronized CL_Tool create(Object id, State state) {
		return new CL_Tool(id, state);
	}

	public static synchronized CL_Tool create(Object id) {
		return new CL_Tool(id, null);
	}

	/**
	 * Description and default options are left null here.
	 */
	public static synchronized CL_Tool create(Object id, String name, String type, String subtype) {
		State state = new State();
		state.setName(name);
		state.setType(type);
		state.setSubType(subtype);
		return new CL_Tool(id, state);
	}

	//       Accessors
	///////////////////////////////////////////////////////////////////////////
	public final String getName() {
		return last_saved_state_d == null ? null : last_saved_state_d.name_d;
	}

	public final String getDescription() {
		return last_saved_state_d == null ? null : last_saved_state_d.description_d;
	}

	public final String getType() {
		return last_saved_state_d == null ? null : last_saved_state_d.type_d;
	}

	public final String getSubType() {
		return last_saved_state_d == null ? null : last_saved_state_d.subtype_d;
	}

	public final Properties getDefaultOptions() {
		return last_saved_state_d == null ? null : last_saved_state_d.default_options_d;
	}

	//      toString()
	///////////////////////////////////////////////////////////////////////////
	public String toString() {
		// This branch is reached by tools built through create(id) before any mergeUpdates call.
		if (last_saved_state_d == null)
			return "CL_Tool: " + super.toString() + " -- no state !!!?!?!?!?! ";
		return "CL_Tool:  " + super.toString() + last_saved_state_d.toString();
	}

	//      merge updates; with no saved state the updates become the state
	///////////////////////////////////////////////////////////////////////////
	public synchronized void mergeUpdates(State updates) {
		// Adopting the object by reference means the caller's later edits to it show in this tool.
		// On this path its description and subtype are kept too, which merge would not copy.
		if (last_saved_state_d == null)
			last_saved_state_d = updates;
		else
			last_saved_state_d.merge(updates);
	}

	//   constructor
	///////////////////////////////////////////////////////////////////////////
	protected CL_Tool(Object id, State state) {
		super(id);
		last_saved_state_d = state;
	}

	// return true if name, type, and subtype match (ignoring case)
	public boolean isEquivalent(CL_Tool tool) {
		if (tool == null)
			return false;
		// Null parts concatenate as the text "null". For example, "Grapher"+"tool"+null gives
		// "Graphertoolnull", which matches "GRAPHER"+"TOOL"+null ignoring case. Two tools with no
		// state both give "nullnullnull" and count as equivalent.
		return (getName() + getType() + getSubType()).equalsIgnoreCase((tool.getName() + tool.getType() + tool.getSubType()));
	}
}
