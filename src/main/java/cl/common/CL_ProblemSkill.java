/*
 * Pairs a subskill with a count for a problem, keeping both in a State that is filled through
 * setters, passed to create and later updated through mergeUpdates. The first state is stored as
 * given; later ones overwrite only the fields they carry.
 */
package cl.common;

/**
 * An object representing a skill associated with a problem
 */
public class CL_ProblemSkill
{
	protected State		last_saved_state_d;

	public static synchronized CL_ProblemSkill create(State _s)
	{
		return new CL_ProblemSkill(_s);
	}

	public final CL_Subskill getSubskill()
	{
		return last_saved_state_d.subskill_d;
	}

	public final int getSkillCount()
	{
		return last_saved_state_d.skill_count_d;
	}

	//
	//	Other public methods
	//
	public String toString()
	{
		// Dereferences the state, which must be non-null.
		return "\nCL_ProblemSkill:  " + last_saved_state_d.toString();
	}

	public synchronized void mergeUpdates(State _s)
	{
		if (last_saved_state_d == null) {
			last_saved_state_d = _s;
		} else {
			last_saved_state_d.merge(_s);
		}
	}

	protected CL_ProblemSkill(State _s)
	{
		super();
		last_saved_state_d = _s;
	}

	/**
	 * Builder holding the attributes of a CL_ProblemSkill
	 */
	public static class State
	{
		protected CL_Subskill		subskill_d	= null;
		protected int				skill_count_d;

		public State()
		{
			skill_count_d = 0;
		}

		/*
		 * Public methods, for use by client applications, for accessing results from State
		 */
		public final CL_Subskill getSubskill()
		{
			return subskill_d;
		}

		public final void setSubskill(CL_Subskill _subSkill)
		{
			subskill_d = _subSkill;
		}

		public final int getSkillCount()
		{
			return skill_count_d;
		}

		public final void setSkillCount(int _skillCount)
		{
			skill_count_d = _skillCount;
		}

		//
		//  Other public methods
		//
		public String toString()
		{
			StringBuffer b = new StringBuffer();

			// Without a subskill the count is not printed.
			if (subskill_d != null) {
				b.append("\tSubskill Id: ");
				b.append(subskill_d.getId().toString());
				b.append("\tSubskill Name: ");
				b.append(subskill_d.getSubskillName());
				b.append("\tSkill count: ");
				b.append(skill_count_d);
			} else {
				b.append("\nSubskill == NULL");
			}

			return b.toString();
		}

		/**
		 * A null subskill or a count of 0 or below counts as absent and keeps the current value,
		 * so a merge can't lower a count back to zero.
		 */
		protected void merge(State _s)
		{
			if (_s.subskill_d != null) {
				subskill_d = _s.subskill_d;
			}
			if (_s.skill_count_d > 0) {
				skill_count_d = _s.skill_count_d;
			}
		}
	}
}
