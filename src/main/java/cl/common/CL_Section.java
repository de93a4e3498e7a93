/*
 * Holds a curriculum section whose data lives in one nested State object. Static factories build a
 * section around a State, every getter reads from that saved State, and mergeUpdates folds later
 * State objects into it field by field. State stores names, sequence number, problem set, skills,
 * executables, a cached flat problem list, completion-code frequency, tutor domain and an
 * initial-focus tool, all null until set. The static helpers walk the problem set tree to split
 * problems into those in "precompile" sets and those in "runtime" sets. Callers fill a State,
 * create the section, then merge further updates as they arrive.
 */
package cl.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* OLI Section.
*/
public class CL_Section extends CL_CurriculumEntity 
{
  //======  public visibility methods   ===========================
  public static synchronized CL_Section create(
		  Object section_id,
		  State state
    )
  {
    // The given State object itself becomes the saved state, so later changes made through that
    // State reference show up in this section.
    return new CL_Section(section_id, state);
  }

  public static synchronized CL_Section create(Object section_id)
  {
    // Starts with an all-null State, so getters return null, getSequenceNumber returns -1, and
    // hasName throws a NullPointerException until a name is set or merged in.
    return new CL_Section(section_id, new State());
  }

  public static synchronized CL_Section create(
		  Object section_id,
		  String section_name)
  {
    State initial_state = new State();
    initial_state.setSectionName(section_name);
    return new CL_Section(section_id, initial_state);
  }


  public final String getSectionName()
  {
    // Reads the field directly rather than through State.getSectionName; null until a name is set
    // or merged.
    return last_saved_state_d.section_name_d;
  }

  /**
   * Returns the section's short name.
   */
  public final String getSectionShortName()
  {
    return last_saved_state_d.getShortName();
  }

  public final boolean hasName(String name)
  {
    // Case-insensitive, so "Fractions" matches "FRACTIONS"; the section name must be non-null
    // because equalsIgnoreCase is called on it, while a null argument simply gives false.
    return last_saved_state_d.section_name_d.equalsIgnoreCase(name);
  }

  public final String getDescription()
  {
    return last_saved_state_d.description_d;
  }

  public final int getSequenceNumber()
  {
    // Returns -1 when no sequence number was ever set.
    return last_saved_state_d.getSequenceNumber();
  }
  
  public final CL_ProblemSet getProblemSet()
  {
    return last_saved_state_d.problem_set_d;
  }
  
  public final String getCompletionCodeFreq()
  {
    return last_saved_state_d.comp_code_frequency_d;
  }  

  public final CL_TutorDomain getTutorDomain()
  {
    return last_saved_state_d.getTutorDomain();
  }

  /**
   * Taken from the attached problem set's tools rather than from a field of the section; null when
   * no problem set is attached.
   */
  public final List getSectionTools() 
  {
    return last_saved_state_d.getSectionTools();
  }
  
  public final CL_Tool getToolInitialFocus()
  {
    return last_saved_state_d.getToolInitialFocus();
  }
  
  public final List getSectionExecutables() 
  {
    return last_saved_state_d.getSectionExecutables();
  }

  /**
   * Return all executables associated with the section that are on the
   * provided platformType
   */
  public final List getSectionExecutables(PlatformType platformType)
  {
    // Filters on identity (==) of PlatformType constants, and an executable tagged ANY is kept for
    // every requested platform. For a request of X with executables tagged X, Y and ANY, the
    // result holds the X and ANY ones in their original order. A fresh list is returned, empty
    // rather than null when there are no executables.
    List all_execs = last_saved_state_d.getSectionExecutables();
    List result = new ArrayList();
    if (all_execs != null) {
      for(Iterator iter = all_execs.iterator(); iter.hasNext();) {
	CL_Executable exec = (CL_Executable)iter.next();
	if ( (exec.getPlatform() == platformType) ||
	     (exec.getPlatform() == PlatformType.ANY)) {
	  result.add(exec);
	}
      }
    }
    return result;
  }

  public final List getSectionSkills()
  {
    return last_saved_state_d.section_skills_d;
  }

  public final boolean hasSectionSkill(CL_Skill skl)
  {
    return last_saved_state_d.hasSectionSkill(skl);
  }

  public final List getProblemList()
  {
    return last_saved_state_d.getProblemList();
  }

  public final List getAllProblems()
  {
    return last_saved_state_d.getAllProblems();
  }

  public CL_Problem findProblemByName(String problem_name)
  {
    return last_saved_state_d.findProblemByName(problem_name);
  }

  public CL_Problem findProblemByID(String problem_id)
  {
    return last_saved_state_d.findProblemByID(problem_id);
  }

  public String toShortString()
  {
    StringBuffer result = new StringBuffer();
    result.append("\nCL_SECTION:");
    result.append(super.toString());
    if(last_saved_state_d != null)
      {
	result.append(last_saved_state_d.toShortString());
      }
    return result.toString();
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer();
    result.append("\nCL_SECTION:");
    result.append(super.toString());
    if(last_saved_state_d != null)
      {
	result.append(last_saved_state_d.toString());
      }
    return result.toString();
  }

  public static List get_required_problems(CL_Section section)
  {
    // Throws NullPointerException for a null section; returns null when the section has no problem
    // set.
    return get_required_list_recursive(section.getProblemSet());
  }

  public static List get_remedial_problems(CL_Section section)
  {
    // Same null behavior as get_required_problems, but keeps only problems whose directly
    // enclosing set runs at "runtime".
    return get_remedial_list_recursive(section.getProblemSet());
  }
 
  /**
   * Collects the problems of the set, descending only into nested
   * sets whose selection runs at "precompile".
   */
  private static List get_required_list_recursive(CL_ProblemSet ps)
  {
    // Only the top-level call can see null here, because nested calls always pass a set that was
    // found through instanceof.
    if(ps == null)
      {
	return null;
      }
    
    List result = new ArrayList();
    // getMembers is treated as a list of lists: each outer entry is cast to ArrayList, and its
    // items are nested problem sets or problems; any other item is ignored.
    List members_list = ps.getMembers();
    for(int i = 0; i < members_list.size(); i++)
      {
	List next_list = (ArrayList) members_list.get(i);

	for(int j = 0; j < next_list.size(); j++)
	  {
	    Object obj = next_list.get(j);

	    if(obj instanceof CL_ProblemSet)
	      {
		CL_ProblemSet next_ps = (CL_ProblemSet) obj;
		CL_SelectionAlgorithm next_sa = next_ps.getSelectionAlgorithm();
		// Every nested set must have a selection algorithm with a non-null execution point. Nested
		// sets running at anything other than "precompile" are skipped whole, precompile
		// descendants included. Example: a top set holding problem A, a precompile set with B and
		// a runtime set with C gives [A, B]; the top set's own execution point is never checked.
		if(next_sa.getExecutionPoint().equals("precompile"))
		  {
		    List next_list_problems = get_required_list_recursive(next_ps);
		    result.addAll(next_list_problems);
		  }
	      } 
	    else
	      {
		if(obj instanceof CL_Problem)
		  {
		    result.add(obj);
		  }
	      }
	  }
      }
    return result;
  }


  /**
   * Collects the problems that belong to sets whose selection runs
   * at "runtime".
   */
  private static List get_remedial_list_recursive(CL_ProblemSet ps)
  {
    if(ps == null)
      {
	return null;
      }
    
    List result = new ArrayList();
    List members_list = ps.getMembers();
    for(int i = 0; i < members_list.size(); i++)
      {
	List next_list = (ArrayList) members_list.get(i);

	for(int j = 0; j < next_list.size(); j++)
	  {
	    Object obj = next_list.get(j);

	    if(obj instanceof CL_ProblemSet)
	      {
		CL_ProblemSet next_ps = (CL_ProblemSet) obj;
		// Every nested set is entered whatever its execution point, unlike the required walk.
		List next_list_problems = get_remedial_list_recursive(next_ps);
		// Problems are collected when their own enclosing set runs at "runtime", so a runtime set
		// nested in a precompile set still adds to the result.
		result.addAll(next_list_problems);
	      } 
	    else
	      {
		// Membership depends only on the execution point of ps, the set directly holding the
		// problem; the top-level set's own problems count only if it runs at "runtime", and its
		// selection algorithm must then be non-null.
		if(obj instanceof CL_Problem
		   && ps.getSelectionAlgorithm().getExecutionPoint().equals("runtime"))
		  {
		    // This problem is remedial!
		    result.add(obj);
		  }
	      }
	  }
      }
    return result;
  }



 //======  private implementation   ===========================

  //======  synchronized methods"   ===========================
  public synchronized void mergeUpdates(State update_data)
  {
    // When the saved state is null, the update object itself is adopted; otherwise State.merge
    // copies in only the update's non-null fields.
    if(last_saved_state_d == null)
      {
	last_saved_state_d = update_data;
      } else {
	last_saved_state_d.merge(update_data);
      }
  }

  //=====  members   =======================
  protected State last_saved_state_d;

  //=====  constructors   =====================================

  protected CL_Section(Object section_id,
		       State initial_data
    )
  {
    super(section_id);
    last_saved_state_d = initial_data;
  }


/**
 * State Data class.
 */
  public static class State
  {
    /**
     * Every field starts null, and merge treats null as "leave unchanged", so a merge can never
     * clear a field back to null.
     */
    protected String section_name_d = null;
    protected String short_name_d = null;
    protected String description_d = null;
    protected Integer sequence_num_d = null;
    protected CL_ProblemSet problem_set_d = null;
    protected List section_skills_d = null;
    protected List executables_list_d = null;
    /**
     * Cached flattened problem list, filled lazily by getAllProblems from problem_set_d or set
     * directly.
     */
    protected List all_problems_list_d = null;
    protected String comp_code_frequency_d = null;
    protected CL_TutorDomain tutor_domain_d = null;
    protected CL_Tool tool_w_initial_focus_d = null;
    
    // == begin methods   =======================================


    public final String getSectionName()
    {
      return section_name_d;
    }

    public final String getShortName()
    {
      return short_name_d;
    }

    public final String getDescription()
    {
      return description_d;
    }

    public String getCompletionCodeFreq()
    {
     return comp_code_frequency_d;
    }

    public final void setCompletionCodeFreq(String freq)
    {
        comp_code_frequency_d = freq;
    }

    public final int getSequenceNumber()
    {
      return (sequence_num_d != null) ? sequence_num_d.intValue() : -1;
    }

    public final CL_TutorDomain getTutorDomain()
    {
      return tutor_domain_d;
    }

    public final List getSectionSkills()
    {
      return section_skills_d;
    }

    public final CL_Tool getToolInitialFocus()
    {
      return tool_w_initial_focus_d;
    }

    public final boolean hasSectionSkill(CL_Skill skl) {
      // Matches by CL_Skill.isEquivalent, not by reference; each entry must be a CL_SectionSkill
      // with a non-null skill. A null or empty list gives false, and the scan stops at the first
      // match.
      if((null == section_skills_d) || section_skills_d.isEmpty()) {
        return false;
      }
      Iterator iter = section_skills_d.iterator();
      while (iter.hasNext()) {
        CL_SectionSkill sec_skl = (CL_SectionSkill) iter.next();
        if (sec_skl.getSkill().isEquivalent(skl)) {
          return true;
        }
      }
      return false;
    }

    public final CL_ProblemSet getProblemSet()
    {
      return problem_set_d;
    }

    public final List getSectionTools()
    {
      if(problem_set_d == null)
      {
        return null;
      }

      return problem_set_d.getTools();
    }

    public final List getSectionExecutables()
    {
      return executables_list_d;
    }

  public final List getProblemList()
  {
    // Alias of getAllProblems; both share the same cache.
    return getAllProblems();
  }

  public final List getAllProblems()
    {
      // Computed once: after the first non-null result, later setProblemSet calls do not refresh
      // the list; only setAllProblems or a merge carrying a problem list replaces it. While no
      // problem set is attached, it returns null and tries again on the next call.
      if(all_problems_list_d == null && problem_set_d != null) {
	all_problems_list_d = problem_set_d.getProblemList();
      }
      return all_problems_list_d;
    }

  public final void setAllProblems(List problems)
  {
    this.all_problems_list_d = problems;
  }
  
  /**
   * Creates the list on first use, so getSectionExecutables returns null until an executable is
   * added or a list is set.
   */
  public final void addExecutable(CL_Executable e)
  {
    if (executables_list_d == null) {
      executables_list_d = new ArrayList();
    }
    executables_list_d.add(e);
  }

    public final void setProblemSet(CL_ProblemSet ps)
    {
      problem_set_d = ps;
    }

    public final void setSectionName(String name)
    {
      section_name_d = name;
    }

    public final void setShortName(String name)
    {
      short_name_d = name;
    }

    public final void setTutorDomain(CL_TutorDomain td)
    {
      tutor_domain_d = td;
    }

    public final void setSectionSkills(List skills)
    {
      section_skills_d = skills;
    }

    public final void addSectionSkill(CL_SectionSkill skl)
    {
      if(section_skills_d == null)
	{
	  section_skills_d = new ArrayList();
	}
      section_skills_d.add(skl);
    }

    public final void setSectionExecutables(List execs)
    {
      executables_list_d = execs;
    }

    public final void setToolInitialFocus(CL_Tool tool)
    {
      tool_w_initial_focus_d = tool;
    }

    public CL_Problem findProblemByName(String problem_name)
    {
      CL_Problem result = null;
      List all_problems_list = getAllProblems();
      if(all_problems_list == null)
	{
	  return null;
	}

      Iterator iter = all_problems_list.iterator();
      while(iter.hasNext()) {
	CL_Problem next_problem = (CL_Problem) iter.next();
	// Returns the first case-insensitive name match in problem order, or null. problem_name must
	// be non-null because equalsIgnoreCase is called on it.
	if(problem_name.equalsIgnoreCase(next_problem.getProblemName())) {
	  return next_problem;
	}
      }
      
      return result;
    }

    public CL_Problem findProblemByID(String problem_id) {
      CL_Problem result = null;
      List all_problems_list = getAllProblems();
      if(all_problems_list == null) {
	return null;
      }
      
      Iterator iter = all_problems_list.iterator();
      while(iter.hasNext()) {
	CL_Problem next_problem = (CL_Problem) iter.next();
	// Compares against the id's toString() ignoring case, so an id printing as "P12" is found by
	// "p12"; problem_id must be non-null.
	if(problem_id.equalsIgnoreCase(next_problem.getId().toString())) {
	  return next_problem;
	}
      }

      return result;
    }

    public final void setSequenceNumber(int seq_num)
    {
      sequence_num_d = new Integer(seq_num);
    }

    public final void setSequenceNumber(String seq_num_str)
    {
      // Text that is not a decimal integer throws NumberFormatException before the assignment,
      // leaving the old value in place.
      sequence_num_d = new Integer(seq_num_str);
    }

    public String toShortString()
    {
      StringBuffer result = new StringBuffer();

      result.append("\nSection Names: ");
      // The short and full names are appended with no separator, so short "S1" and name
      // "Fractions" print as "S1Fractions"; a missing full name prints " NULL !!!".
      if(short_name_d != null)
      {
        result.append(short_name_d);
      } else {
        result.append("(no short name)");
      }

      if(section_name_d == null)
      {
        result.append(" NULL !!!");
      } else {
        result.append(section_name_d);
      }
      return result.toString();
    }


    public String toString()
    {
      StringBuffer result = new StringBuffer();

      result.append("\nSECTION:");
      result.append("\nNames: ");
      if(short_name_d != null)
      {
        result.append(short_name_d);
      } else {
        result.append("(no short name)");
      }
      result.append("  --  ");
      if(section_name_d != null)
      {
        result.append(section_name_d);
      } else {
        result.append("NULL");
      }
      result.append("\nDescription: ");
      if(description_d != null)
      {
        result.append(description_d);
      } else {
        result.append("NULL");
      }

      result.append("\nSequence Number: ");
      // An unset sequence number prints as "null", since StringBuffer appends a null object that
      // way.
      result.append(sequence_num_d);

      if(tutor_domain_d != null)
      {
        result.append("\nTutor Domain:  ");
        result.append(tutor_domain_d.getName());
      }

      result.append("\nProblem Set: ");
      if(problem_set_d != null)
      {
        result.append(problem_set_d.toString());
      } else {
        result.append("NULL");
      }

      result.append("\nSkills List: ");
      if(section_skills_d != null)
      {
        for(Iterator si = section_skills_d.listIterator(); si.hasNext(); )
        {
          result.append(((CL_SectionSkill) si.next()).toString());
        }
      } else {
        result.append("NULL");
      }

      result.append("\nExecutables: ");
      if(executables_list_d != null)
      {
        result.append("\n");
        for(Iterator ei = executables_list_d.listIterator(); ei.hasNext();)
        {
          result.append(((CL_Executable) ei.next()).toString());
        }
      } else {
        result.append("NULL");
      }

     if (comp_code_frequency_d != null) {
          result.append("\nCompletion Code Frequency: ");
          result.append(comp_code_frequency_d);
     }
      return result.toString();
    }

    protected void merge(CL_Section.State update_data)
    {
      // Names, description, sequence number and the single-object fields below are overwritten
      // only when the update carries a non-null value.
      if(update_data.section_name_d != null) {
	section_name_d = update_data.section_name_d;
      }
      if(update_data.short_name_d != null) {
	short_name_d = update_data.short_name_d;
      }
      if(update_data.description_d != null) {
	description_d = update_data.description_d;
      }
      if(update_data.sequence_num_d != null) {
	sequence_num_d = update_data.sequence_num_d;
      }
      // Skills accumulate instead of being replaced: the first non-null list is adopted as the
      // update's own list object, and later lists are appended to it, duplicates included.
      // Executables and problem lists below are replaced instead.
      if(update_data.section_skills_d != null){
	if(section_skills_d == null)
	  {
	    section_skills_d = update_data.section_skills_d;
	  } else {
	    section_skills_d.addAll(update_data.section_skills_d);
	  }
      }

      if(update_data.executables_list_d != null) {
	executables_list_d = update_data.executables_list_d;
      }

      if(update_data.all_problems_list_d != null)
	{
	  all_problems_list_d = update_data.all_problems_list_d;

	}

      // A new problem set does not reset all_problems_list_d, so a previously cached flat list
      // stays unless the same update also carries one.
      if(update_data.problem_set_d != null) {
	problem_set_d = update_data.problem_set_d;
      }

      if (update_data.comp_code_frequency_d != null) {
          comp_code_frequency_d = update_data.comp_code_frequency_d;
      }

      if(update_data.tutor_domain_d != null) {
	tutor_domain_d = update_data.tutor_domain_d;
      }
      if(update_data.tool_w_initial_focus_d != null) {
	tool_w_initial_focus_d = update_data.tool_w_initial_focus_d;
      }
    }

  }// end class State

}  // end class CL_Section
