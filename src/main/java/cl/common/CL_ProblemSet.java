/*
 * Holds a curriculum problem set as an entity wrapping a mutable State that carries its name,
 * description, counts, selection settings, tools and members. Attributes are filled through State
 * setters and attached by create or mergeUpdates: the first state is stored as given, and later
 * ones are merged into it field by field. Entity getters read straight from the current State, so
 * a set made with create(_ent) alone needs a mergeUpdates call before any getter. The flat problem
 * list is derived from members that may embed other problem sets, and is cached on the State until
 * a merge brings new members.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An object representing a set of problems in a curriculum.
 */
public class CL_ProblemSet extends CL_CurriculumEntity
{
	/**
	 * Current attributes; null until create or the first mergeUpdates supplies a State, which
	 * later updates are merged into in place.
	 */
	protected State			last_saved_state_d;

	public static synchronized CL_ProblemSet create(Object _ent,
													State _s)
	{
		return new CL_ProblemSet(_ent, _s);
	}

	/**
	 * With no state, every getter dereferences null until mergeUpdates supplies one.
	 */
	public static synchronized CL_ProblemSet create(Object _ent)
	{
		return new CL_ProblemSet(_ent, (State) null);
	}

	public final String getName()
	{
		return last_saved_state_d.name_d;
	}

	public final String getDescription()
	{
		return last_saved_state_d.description_d;
	}

	/**
	 * Goes through State so that an unset count of -1 is reported as 1.
	 */
	public final int getRepeatProblemCount()
	{
		return last_saved_state_d.getRepeatProblemCount();
	}

	public final int getProblemCount()
	{
		return last_saved_state_d.problem_count_d;
	}

	public final String getSelectionParameters()
	{
		return last_saved_state_d.selection_parameters_d;
	}

	public final CL_SelectionAlgorithm getSelectionAlgorithm()
	{
		return last_saved_state_d.selection_algorithm_d;
	}

	public final List getTools()
	{
		return last_saved_state_d.tools_list_d;
	}

	/*
	 * Built from the member list, possibly of embedded problem sets. Returns a copy.
	 */
	public List getProblemList()
	{
		return last_saved_state_d.getProblemList();
	}

	public final List getMembers()
	{
		return last_saved_state_d.set_members_d;
	}

	public final String toString()
	{
		return toString("");
	}

	/**
	 * Each level adds two spaces, and the State adds four more for embedded sets, so nesting depth
	 * shows in the indentation.
	 */
	public String toString(String _indent)
	{
		StringBuffer b = new StringBuffer();

		b.append("\n");
		b.append(_indent);
		b.append("{ PROBLEM SET :");
		b.append(super.toString());
		if (last_saved_state_d != null) {
			b.append(last_saved_state_d.toString(_indent + "  "));
		}
		b.append("\n");
		b.append(_indent);
		b.append("}");

		return b.toString();
	}

	/**
	 * Locks the entity, not the State; the first call stores _s itself, so later changes to that
	 * object show through, while later calls take only the fields merge treats as present.
	 */
	public synchronized void mergeUpdates(State _s)
	{
		if (last_saved_state_d == null) {
			last_saved_state_d = _s;
		} else {
			last_saved_state_d.merge(_s);
		}
	}

	protected CL_ProblemSet(Object _ent,
							State _s)
	{
		super(_ent);
		last_saved_state_d = _s;
	}

	/**
	 * Builder holding the attributes of a CL_ProblemSet
	 */
	public static class State implements Cloneable
	{
		protected String					name_d					= null;
		protected String					description_d			= null;
		protected int						problem_count_d;
		/**
		 * -1 marks unset: getRepeatProblemCount turns it into 1 on first read, and merge treats -1
		 * as absent.
		 */
		protected int						repeat_problem_count_d	= -1;
		protected String					selection_parameters_d;
		protected CL_SelectionAlgorithm		selection_algorithm_d;
		protected List						set_members_d;
		protected List						tools_list_d;
		/**
		 * Cache for getProblemList; null means it must be rebuilt from set_members_d.
		 */
		protected List						problem_list_d;
		private static boolean				trace_d					= Boolean.getBoolean("TRACE");

		public State()
		{
			problem_count_d = 0;
			selection_algorithm_d = null;
			selection_parameters_d = null;
			set_members_d = null;
			tools_list_d = null;
			problem_list_d = null;
		}

		/*
		 * Public methods, for use by clients, for accessing results from State
		 */
		public final String getName()
		{
			return name_d;
		}

		public final String getDescription()
		{
			return description_d;
		}

		/**
		 * The default is written back, so after one read an unset State holds 1; toString then
		 * shows 1 instead of -1, and merging this State into another copies 1 over the target's
		 * count.
		 */
		public final int getRepeatProblemCount()
		{
			if (repeat_problem_count_d == -1) {
				repeat_problem_count_d = 1; // Unset count defaults to a single repetition
			}
			return repeat_problem_count_d;
		}

		public final int getProblemCount()
		{
			return problem_count_d;
		}

		public final String getSelectionParameters()
		{
			return selection_parameters_d;
		}

		public final CL_SelectionAlgorithm getSelectionAlgorithm()
		{
			return selection_algorithm_d;
		}

		public final List getTools()
		{
			return tools_list_d;
		}

		public final List getMembers()
		{
			return set_members_d;
		}

		public final void addToolSpec(CL_ToolSpec _spec)
		{
			if (tools_list_d == null) {
				tools_list_d = new ArrayList();
			}
			tools_list_d.add(_spec);
		}

		public final void setName(String _name)
		{
			name_d = _name;
		}

		public final void setDescription(String _desc)
		{
			description_d = _desc;
		}

		public final void setRepeatProblemCount(int _count)
		{
			repeat_problem_count_d = _count;
		}

		public final void setProblemCount(int _count)
		{
			problem_count_d = _count;
		}

		/**
		 * Members are read back as lists of problems and problem sets, so getProblemListRecursive
		 * and toString cast each added entity to ArrayList.
		 */
		public final void addProblemEntity(Object _ent)
		{
			if (set_members_d == null) {
				set_members_d = new ArrayList();
			}
			set_members_d.add(_ent);
		}

		public final void setTools(List l)
		{
			tools_list_d = l;
		}

		public final void setSelectionParameters(String _params)
		{
			selection_parameters_d = _params;
		}

		public final void setSelectionAlgorithm(CL_SelectionAlgorithm _algorithm)
		{
			selection_algorithm_d = _algorithm;
		}

		public final void setMembers(List _mem)
		{
			set_members_d = _mem;
		}

		/*
		 * The problem list is derived lazily from the member list, possibly of embedded problem sets, and cached.
		 * Returns a copy.
		 */
		public final List getProblemList()
		{
			// Locking the State makes concurrent first calls build the cache once; the copy below
			// is taken from the cached list, so callers can't alter it.
			synchronized (this) {
				if (problem_list_d == null) {
					problem_list_d = getProblemListRecursive();
				}
			}
			return new ArrayList(problem_list_d);
		}

		// Each member is a list of problems and embedded problem sets
		private final List getProblemListRecursive()
		{
			List l = new ArrayList();

			// A null member list gives an empty result.
			for (int i = 0; set_members_d != null && i < set_members_d.size(); i++) {
				List ll = (ArrayList) set_members_d.get(i);

				for (int ii = 0; ii < ll.size(); ii++) {
					Object m = ll.get(ii);

					if (m instanceof CL_ProblemSet) {
						// An embedded set adds its own flattened list, so nesting of any depth
						// flattens in order; e.g. members [[p1, S], [p2]] with S holding p3 give
						// [p1, p3, p2].
						appendList(l, ((CL_ProblemSet) m).getProblemList());
					} else if (m instanceof CL_Problem) {
						// Entries that are neither a problem nor a problem set fail both tests and
						// are left out.
						l.add(m);
					}
				}
			}

			return l;
		}

		private void appendList(List _dest,
								List _src)
		{
			int i;

			for (i = 0; i < _src.size(); i++) {
				_dest.add(_src.get(i));
			}
		}

		/*
		 * Other public methods
		 */
		public final String toString()
		{
			return toString("");
		}

		/**
		 * Prints the raw repeat count, so -1 appears for an unset count unless
		 * getRepeatProblemCount has been called.
		 */
		public String toString(String _indent)
		{
			StringBuffer b = new StringBuffer();
			Object o;
			ListIterator ll;
			Iterator mm;

			b.append("\n");
			b.append(_indent);
			b.append("Repeat Problem Count: ");
			b.append(repeat_problem_count_d);
			b.append("    Problem Count: ");
			b.append(problem_count_d);
			if (selection_algorithm_d != null) {
				b.append("    ");
				b.append(selection_algorithm_d.getName());
			}

			if (set_members_d != null) {
				ll = set_members_d.listIterator();
				o = null;

				// An empty member list and a null one print different markers.
				if (set_members_d.isEmpty()) {
					b.append("\n");
					b.append(_indent);
					b.append("No Set Members");
				} else {
					while (ll.hasNext()) {
						mm = ((ArrayList) ll.next()).iterator();
						while (mm.hasNext()) {
							b.append("\n");
							b.append(_indent);
							o = mm.next();

							if (o instanceof CL_Problem) {
								b.append(((CL_Problem) o).getId().toString());
							} else if (o instanceof CL_ProblemSet) {
								// Embedded sets print through the entity's toString, which
								// recurses into their State at deeper indentation.
								b.append(((CL_ProblemSet) o).toString(_indent + "    "));
							} else {
								b.append("INTERNAL ERROR ???  embedded member of problem set is NEITHER CL_Problem or CL_ProblemSet");
							}
						}
					}
				}
			} else {
				b.append("\n");
				b.append(_indent);
				b.append("Set Members == NULL");
			}

			if (tools_list_d != null) {
				b.append("\nTools List: ");
				ll = tools_list_d.listIterator();
				while (ll.hasNext()) {
					CL_ToolSpec spec = (CL_ToolSpec) ll.next();
					b.append("\n");
					b.append(spec.toString());
				}
			} else {
				b.append("\nTools List == NULL");
			}

			return b.toString();
		}

		/**
		 * Fields that are null, a problem count of 0 or below, or a repeat count of -1 or below
		 * count as absent and keep the current value. Selection algorithm, selection parameters
		 * and tools are never merged; a new member list resets the cached problem list.
		 */
		protected void merge(State _s)
		{
			if (_s.name_d != null) {
				name_d = _s.name_d;
			}
			if (_s.description_d != null) {
				description_d = _s.description_d;
			}
			if (_s.problem_count_d > 0) {
				problem_count_d = _s.problem_count_d;
			}
			if (_s.repeat_problem_count_d > -1) {
				repeat_problem_count_d = _s.repeat_problem_count_d;
			}
			if (_s.set_members_d != null) {
				set_members_d = _s.set_members_d;
				// The cached flat list was built from the old members, so it is dropped here and
				// rebuilt on the next getProblemList.
				problem_list_d = null;
			}
		}

		private void trace(String _message)
		{
			if (trace_d && Logger.LoggingOn) {
				Logger.log(_message);
			}
		}
	}

}
