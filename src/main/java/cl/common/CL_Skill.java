/*
 * Models a curriculum skill: an id held by CL_CurriculumEntity plus a State with the name,
 * description and list of subskills. The create methods build the State, and the getters read it.
 * mergeUpdates folds later States in. When a non-empty name is replaced by a different one, merge
 * saves the previous name in oldSkillName_d, and it hands subskill lists to
 * CL_CurriculumEntity.mergeNoDuplicateIds.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CL_Skill extends CL_CurriculumEntity
{

  public static synchronized
    CL_Skill create(Object id, State state)
  {
    return new CL_Skill(id, state);
  }

  public static synchronized
    CL_Skill create(Object id)
  {
    return new CL_Skill(id, new State());
  }

  public static synchronized
    CL_Skill create(Object id, String name)
  {
    State state = new State();
    state.setSkillName(name);
    return new CL_Skill(id, state);
  }


  public final String getSkillName()
  {
    return last_saved_state_d.skillName_d;
  }

  public final String getDescription()
  {
    return last_saved_state_d.description_d;
  }

  public final List getSubskills()
  {
    // Returns the state's own list object, so changes made to it by a caller change this skill's
    // subskills.
    return last_saved_state_d.subskills_d;
  }

  public final boolean hasSubskill(CL_Subskill sub)
  {
    // With no state at all, the answer is false rather than an exception.
    if (last_saved_state_d == null) return false;

    return last_saved_state_d.hasSubskill(sub); 
  }

  public final String getOldSkillName()
  {
    return last_saved_state_d.oldSkillName_d;
  }


  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(super.toString());

    if (last_saved_state_d != null)
      buf.append(last_saved_state_d.toString());

    return buf.toString();
  }


  public void mergeUpdates(State new_state)
  {
    if (last_saved_state_d == null)
      last_saved_state_d = new_state;
    else
      last_saved_state_d.merge(new_state);
  }



  /////////////////////////////////////////////////////////////////
  //    CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS - CONSTRUCTORS
  /////////////////////////////////////////////////////////////////

  protected CL_Skill()
  {
    // Builds a skill with a null id and no state; the first mergeUpdates call then adopts the
    // incoming State object as it is.
    super(null);
    last_saved_state_d = null;
  }

  protected CL_Skill(Object id, State state)
  {
    super(id);
    last_saved_state_d = state;
  }




  /////////////////////////////////////////////////////////////////
  //    INSTANCE VARIABLES - INSTANCE VARIABLES - INSTANCEE VARIABLES
  /////////////////////////////////////////////////////////////////

  protected State last_saved_state_d;


  /////////////////////////////////////////////////////////////////
  //     CL_SKILL STATE  -- inner class
  /////////////////////////////////////////////////////////////////

  public static class State
  {
    public State()
    {
      super();
      skillName_d = null;
      description_d = null;
      subskills_d = null;
    }


    public final String getSkillName()
    {
      return skillName_d;
    }

    public final void setSkillName(String sName)
    {
      skillName_d = sName;
    }

    public final String getDescription()
    {
      return description_d;
    }

    public final void setDescription(String description)
    {
      description_d = description;
    }

    public final List getSubskills()
    {
      return subskills_d;
    }

    public final boolean hasSubskill(CL_Subskill sub) 
    {
      if (subskills_d == null)
        return false;

      // The list's own contains check runs first. Only if it fails is each element asked through
      // isEquivalent, so a different object that counts as equivalent still matches.
      if (subskills_d.contains(sub))
        return true;

      boolean match_found = false;
      Iterator it = subskills_d.iterator();
      while (it.hasNext())
      {
        CL_Subskill ss = (CL_Subskill)it.next();
        if (ss.isEquivalent(sub)) {
          match_found = true;
          break;
        }
      }
      return match_found;
    }


    public final void setSubskills(List list)
    {
      subskills_d = list;
    }

    public final void addSubskill(CL_Subskill subskill)
    {
      if (subskills_d == null)
        subskills_d = new ArrayList();

      // The list is created on first use. A subskill that is equal or equivalent to one already
      // held is skipped, so repeated adds leave one entry.
      if (!hasSubskill(subskill))
        subskills_d.add(subskill);
    }



    public String toString()
    {

      StringBuffer buf = new StringBuffer();

      buf.append("\nSkill Name: ");
      if (skillName_d != null)
        buf.append(skillName_d);
      else
        buf.append("NULL");

      buf.append("\nDescription: ");
      if (description_d != null)
        buf.append(description_d);
      else
        buf.append("NULL");

      buf.append("\nSubskills: ");
      if (subskills_d != null)
      {
        ListIterator it = subskills_d.listIterator();
        while (it.hasNext()) {
          buf.append("\n\tSubskill ID: ");
          CL_Subskill sub = (CL_Subskill) it.next();
          buf.append(sub.getId().toString());
          buf.append("  Name:  ");
          buf.append(sub.getSubskillName());
        }
      }
      else
        buf.append("NULL");

      return buf.toString();

    }


    protected void merge(CL_Skill.State new_state)
    {
      // Renames are recorded only when an existing, non-empty name differs ignoring case. For
      // example, "Fractions" followed by "Decimals" sets oldSkillName_d to "Fractions" and the
      // name to "Decimals". Followed by "fractions", it just takes the new spelling and records no
      // old name.
      if (new_state.skillName_d != null)
      {
        if ( (skillName_d != null) && (skillName_d.length() > 0))
        {
          if (!skillName_d.equalsIgnoreCase(new_state.skillName_d))
          {

            // we have a name change !!!!
            if (Logger.LoggingOn)
              Logger.log(
                "!!!!!!!!!!!  INTERNAL !!!  Skill name may be changing: " +
                " original name: " + skillName_d +
                "  new name: " + new_state.skillName_d +
                " !!!!!!!!!!!!!!!!!!!!!!");

            oldSkillName_d = skillName_d;
          }
        }
        skillName_d = new_state.skillName_d;
      }

      if (new_state.description_d != null)
        description_d = new_state.description_d;

      if (new_state.subskills_d != null)
      {
        // If no list is held yet, the incoming list object is adopted directly. Otherwise the new
        // entries are handed to mergeNoDuplicateIds to go into the existing list.
        if (subskills_d == null)
          subskills_d = new_state.subskills_d;
        else
          CL_CurriculumEntity.mergeNoDuplicateIds(subskills_d, new_state.subskills_d);
      }
    }

    protected String skillName_d;
    protected String description_d;
    protected List subskills_d;
    /**
     * Stays null until merge sees a rename, and after that holds only the most recent previous
     * name.
     */
    protected String oldSkillName_d = null;
  }

};
