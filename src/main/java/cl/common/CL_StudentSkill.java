/*
 * Records how likely a student is to know one skill: a State holds the skill and a probability as
 * a Float. Instances come from create, the getters read the state, and mergeUpdates folds later
 * States in field by field, skipping null fields.
 */
package cl.common;

public class CL_StudentSkill
{
  public static synchronized
    CL_StudentSkill create(State state)
  {
    return new CL_StudentSkill(state);
  }


  public final CL_Skill getSkill()
  {
    return last_saved_state_d.skill_d;
  }

  public final Float getPKnown()
  {
    return last_saved_state_d.p_known_d;
  }



  public String toString()
  {
    // Delegates entirely to the state, so it needs a state to be present.
    return last_saved_state_d.toString();
  }


  public synchronized void mergeUpdates(State new_state)
  {
    if (last_saved_state_d == null)
      last_saved_state_d = new_state;
    else
      last_saved_state_d.merge(new_state);
  }



  /////////////////////////////////////////////////////////////////
  //    CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS
  /////////////////////////////////////////////////////////////////

  protected CL_StudentSkill(State state)
  {
    last_saved_state_d = state;
  }


  /////////////////////////////////////////////////////////////////
  //    INSTANCE VARIABLES - INSTANCE VARIABLES - INSTANCEE VARIABLES
  /////////////////////////////////////////////////////////////////

  protected State last_saved_state_d;


  /////////////////////////////////////////////////////////////////
  //     CL_STUDENT_SKILL STATE  -- inner class
  /////////////////////////////////////////////////////////////////


  public static class State
  {
    public State()
    {
      super();
    }


    public final CL_Skill getSkill()
    {
      return skill_d;
    }

    public final void setSkill(CL_Skill skill)
    {
      skill_d = skill;
    }

    public final Float getPKnown()
    {
      return p_known_d;
    }


    /**
     * The text is parsed by the Float constructor. "0.75" gives 0.75, and unparsable text such as
     * "abc" gives null instead of an error. Only NumberFormatException is caught here.
     */
    public void setPKnown(String what)
    {
      try
      {
        p_known_d = new Float(what);
      }
      catch (NumberFormatException e)
      {
        p_known_d = null;
      }
    }

    public void setPKnown(float what)
    {
      p_known_d = new Float(what);
    }


    public void setPKnown(Float new_p_known)
    {
      p_known_d = new_p_known;
    }


    public String toString()
    {
      StringBuffer buf = new StringBuffer();

      buf.append("\nCL_StudentSkill:");

      buf.append("  Skill: ");
      if (skill_d != null)
        buf.append(skill_d.getId().toString());
      else
        buf.append("NULL");

      buf.append("  P_Know: ");
      if (p_known_d != null)
        buf.append(p_known_d.toString());
      else
        buf.append("NULL");

      return buf.toString();
    }

    protected void merge(CL_StudentSkill.State new_state)
    {
      if (new_state.skill_d != null)
        skill_d = new_state.skill_d;

      // A null probability in the update keeps the current one, so merge cannot reset a known
      // value back to null.
      if (new_state.p_known_d != null)
        p_known_d = new_state.p_known_d;
    }

    protected CL_Skill skill_d = null;
    protected Float p_known_d = null;
  }
  }
