/*
 * Pairs one subskill with the section skill it belongs to, keeping both in a State object.
 * Instances come from the static create methods, and the getters read straight from that state.
 * Later updates arrive as further State objects and pass through mergeUpdates, which folds in only
 * their non-null fields.
 */
package cl.common;

public class CL_SectionSubskill
{
  public static synchronized
    CL_SectionSubskill create(State state)
  {
    return new CL_SectionSubskill(state);
  }

  public static synchronized
    CL_SectionSubskill create(CL_Subskill subskill, CL_SectionSkill section_skill)
  {
    // Wraps the two references in a State through its package-private constructor, so callers
    // outside the package can only build one through this method.
    return new CL_SectionSubskill(new State(subskill, section_skill));
  }

  public final CL_Subskill getSubskill()
  {
    return last_saved_state_d.subskill_d;
  }

  public final CL_SectionSkill getParentSectionSkill()
  {
    return last_saved_state_d.parent_section_skill_d;
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    if (last_saved_state_d != null)
      buf.append(last_saved_state_d.toString());

    return buf.toString();
  }

  public synchronized void mergeUpdates(State new_state)
  {
    // The first update adopts the given State object itself, so later changes made through that
    // object also show here. After that, only its non-null fields are copied in.
    if (last_saved_state_d == null)
      last_saved_state_d = new_state;
    else
      last_saved_state_d.merge(new_state);
  }



  /////////////////////////////////////////////////////////////////
  //    CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS
  /////////////////////////////////////////////////////////////////

  protected CL_SectionSubskill(State state)
  {
    last_saved_state_d = state;
  }


  /////////////////////////////////////////////////////////////////
  //    INSTANCE VARIABLES - INSTANCE VARIABLES - INSTANCEE VARIABLES
  /////////////////////////////////////////////////////////////////

  protected State last_saved_state_d;


  /////////////////////////////////////////////////////////////////
  //     CL_SECTION_SUBSKILL STATE  -- inner class
  /////////////////////////////////////////////////////////////////

  public static class State
  {
    public State()
    {
      super();
      subskill_d = null;
      parent_section_skill_d = null;
    }


    State(CL_Subskill subskill, CL_SectionSkill section_skill)
    {
      super();
      subskill_d = subskill;
      parent_section_skill_d = section_skill;
    }

    public final CL_Subskill getSubskill()
    {
      return subskill_d;
    }

    public final void setSubskill(CL_Subskill subsk)
    {
      subskill_d = subsk;
    }

    public final CL_SectionSkill getParentSectionSkill()
    {
      return parent_section_skill_d;
    }

    public final void setParentSectionSkill(CL_SectionSkill section_skill)
    {
      parent_section_skill_d = section_skill;
    }

    public String toString()
    {
      StringBuffer buf = new StringBuffer();
      // Only the subskill's id and name are printed. The parent section skill is left out, and a
      // missing subskill shows as NULL.
      buf.append("\n\tSubskill ID: ");
      if (subskill_d != null)
        buf.append(subskill_d.getId().toString());
      else
        buf.append("NULL");

      buf.append("\n\tSubskill Name: ");
      if (subskill_d != null)
        buf.append(subskill_d.getSubskillName());
      else
        buf.append("NULL");

      return buf.toString();
    }


    protected void merge(CL_SectionSubskill.State new_state)
    {
      // A null field in the update keeps the current value, so merge can fill in or replace a
      // reference but never clear it.
      if (new_state.subskill_d != null)
        subskill_d = new_state.subskill_d;

      if (new_state.parent_section_skill_d != null)
        parent_section_skill_d = new_state.parent_section_skill_d;
    }


    protected CL_Subskill subskill_d;               // subskill - part of
    protected CL_SectionSkill parent_section_skill_d;      // parent skill
  }

};
