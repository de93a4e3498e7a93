/*
 * Holds one skill's per-section knowledge-tracing parameters (initial p(known), guess, learn,
 * slip), display and remediation flags and subskills inside a nested State, using the same
 * create-then-merge pattern as the section. The static single-action method applies one Bayesian
 * knowledge tracing step. The instance multi-action method chains that step over a score array,
 * starting from the stored initial probability. State setters accept text or numbers and store
 * null for text that does not parse, and merge folds later updates in, treating null as no change.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OLI Section Skill.
 */
public class CL_SectionSkill
{
  //======  public visibility methods   ===========================
  public static synchronized CL_SectionSkill create(CL_SectionSkill.State state)
  {
    // The passed State becomes the saved state; a null State is allowed and is replaced by the
    // first mergeUpdates call, though the getters throw until then.
    return new CL_SectionSkill(state);
  }

  /**
   * getter for skill
   */
  public final CL_Skill getSkill()
  {
    return last_saved_state_d.skill_d;
  }

/**
 * getter for p(L0)
 */
  public final Float getInitialPKnown()
  {
    // Null when the value was never set or its text did not parse.
    return last_saved_state_d.initial_p_known_d;
  }

/**
 * getter for pg
 */
  public final Float getPGuess()
  {
    return last_saved_state_d.p_guess_d;
  }

/**
 * getter for pt
 */
  public final Float getPLearn()
  {
    return last_saved_state_d.p_learn_d;
  }

/**
 * getter for ps
 */
  public final Float getPSlip()
  {
    return last_saved_state_d.p_slip_d;
  }

/**
 * getter for displayed or not
 */
  public final Boolean getDisplayed()
  {
    return last_saved_state_d.displayed_d;
  }

/**
 * getter for remediated or not
 */
  public final Boolean getRemediated()
  {
    return last_saved_state_d.remediated_d;
  }

/**
 * getter for section subskill list
 */
  public final List getSectionSubskills()
  {
    return last_saved_state_d.section_subskills_d;
  }

  /**
   * Bayesian knowledge tracing step: the posterior that the skill is known given the observed
   * answer, then a learning transition. Example, correct answer with prior 0.3, guess 0.2, slip
   * 0.1, learn 0.1: 0.27/(0.14+0.27)≈0.659, then 0.659+0.1×0.341≈0.693. The same values on an
   * incorrect answer give 0.03/(0.56+0.03)≈0.051, then ≈0.146.
   */
  public static final float calculateNewPKnownSingleAction(
	boolean isCorrect,
	float priorPKnown,
	float pGuess,
	float pLearn,
	float pSlip)
  {
    double pKnowThenCorr;  /* numerator */
    double pDontKnowThenCorr; /* other component of denominator */
    double pKnowGivenAction;  /* new guess */

    if (isCorrect)
    {
      pDontKnowThenCorr = pGuess * (1.0 - priorPKnown);
      pKnowThenCorr = priorPKnown * (1.0 - pSlip);
      // Arithmetic runs in double and is narrowed to float only on return. If both terms are zero,
      // e.g. prior 0 and guess 0 on a correct answer, 0/0 makes the result NaN.
      pKnowGivenAction = pKnowThenCorr /
                         (pDontKnowThenCorr + pKnowThenCorr);
    }
    else /* incorrect */
    {
      pDontKnowThenCorr = (1.0 - priorPKnown)*(1.0 - pGuess);
      pKnowThenCorr = priorPKnown * pSlip;
      pKnowGivenAction = pKnowThenCorr /
                         (pDontKnowThenCorr + pKnowThenCorr);
    }
    return (float) (pKnowGivenAction +
                    (pLearn * (1.0-pKnowGivenAction)));
  }


  /**
 * Applies the single-action update once per score, starting from p(L0).
 * @param score_array for each subskill a true if correct and false if not
 * @return the updated p(known), or -1 if the array lengths differ
 */
  public final float calculateNewPKnownMultipleActions(boolean [] score_array,
							    CL_SectionSubskill [] subskills) {
  
      // Unboxing throws NullPointerException if p(L0) is unset; guess, slip and learn are unboxed
      // likewise inside the loop, which runs only for a non-empty array.
      float prob_know = this.getInitialPKnown();
      // subskills is used only for this length check; the -1 result lies outside the probability
      // range 0 to 1.
      if (score_array.length != subskills.length) {
        if (Logger.LoggingOn) {
          Logger.log("Mismatch in number of actions and subskills specified in " +
                 "CL_SectionSkill.calculateNewPKnownSingleAction");
        }

        return -1.0f;
      }

      // Each result becomes the next prior, so order matters: with prior 0.3, guess 0.2, slip 0.1
      // and learn 0.1, two correct answers give about 0.693, then 0.919. An empty array returns
      // p(L0) unchanged.
      for (int i = 0; i < score_array.length; i++) {

        float pguess  = this.getPGuess();
        float pslip   = this.getPSlip();
        float plearn  = this.getPLearn();
        prob_know = calculateNewPKnownSingleAction(score_array[i],
          prob_know,
          pguess, plearn, pslip);
      }

      return prob_know;
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer();
    
    // Prints nothing while no state has been set.
    if(last_saved_state_d != null)
      {
	result.append(last_saved_state_d.toString());
      }
    return result.toString();
  }

 //======  private implementation   ===========================

  //======  synchronized methods"   ===========================

  public synchronized void mergeUpdates(CL_SectionSkill.State update_data)
  {
    // The first update is adopted as the saved state object itself; later ones are folded in by
    // State.merge.
    if(last_saved_state_d == null)
      {
	last_saved_state_d = update_data;
      } else {
	last_saved_state_d.merge(update_data);
      }
  }
  
  //=====  members   =======================
  protected CL_SectionSkill.State last_saved_state_d;

  //=====  constructors   =====================================

  protected CL_SectionSkill()
  {
    // Leaves the state null until mergeUpdates supplies one.
    last_saved_state_d = null;
  }

  protected CL_SectionSkill(CL_SectionSkill.State initial_data)
  {
    last_saved_state_d = initial_data;
  }


/**
 * State of the Section Skill
 */
  public static class State
  {
    protected CL_Skill skill_d = null;
    protected Float initial_p_known_d = null;
    protected Float p_guess_d = null;
    protected Float p_learn_d = null;
    protected Float p_slip_d = null;
    protected Boolean displayed_d = null;
    protected Boolean remediated_d = null;
    protected List section_subskills_d = null;

    // == begin methods   =======================================
    public final CL_Skill getSkill()
      {
	return skill_d;
      }

    public final void setSkill(CL_Skill s)
    {
      skill_d = s;
    }

    public final Float getInitialPKnown()
    {
      return initial_p_known_d;
    }

    public final void setInitialPKnown(String initial_p_known_str)
    {
      Float result = null;
      try {
        // Unparseable text such as "abc" stores null rather than throwing; the String setters for
        // guess, learn and slip follow the same rule.
        result = new Float(initial_p_known_str);
      } catch(NumberFormatException nfe) {
        result = null;
      }
      initial_p_known_d = result;
    }

    public final void setInitialPKnown(float initial_p_known_f)
    {
      Float result = null;
      try {
        // Boxes the value as given; any float, NaN included, is stored.
        result = new Float(initial_p_known_f);
      } catch(NumberFormatException nfe) {
        result = null;
      }
      initial_p_known_d = result;
    }

    public final Float getPGuess()
      {
	return p_guess_d;
      }

    public final void setPGuess(String p_guess_str)
    {
      Float result = null;

      try {
	result = new Float(p_guess_str);
      } catch(NumberFormatException nfe) {
	result = null;
      }
      p_guess_d = result;
    }

    public final void setPGuess(float p_guess_f) {
      Float result = null;
      
      try {
        result = new Float(p_guess_f);
      } catch(NumberFormatException nfe) {
        result = null;
      }
      p_guess_d = result;
    }

    public final Float getPLearn()
      {
	return p_learn_d;
      }
    
    public final void setPLearn(String p_learn_str)
    {
      Float result = null;

      try {
	result = new Float(p_learn_str);
      } catch(NumberFormatException nfe) {
	result = null;
      }
      p_learn_d = result;
    }

    public final void setPLearn(float p_learn_f) {
      Float result = null;
      
      try {
        result = new Float(p_learn_f);
      } catch(NumberFormatException nfe) {
        result = null;
      }
      p_learn_d = result;
    }

    public final Float getPSlip()
      {
	return p_slip_d;
      }

    public final void setPSlip(String p_slip_str)
    {
      Float result = null;

      try {
	result = new Float(p_slip_str);
      } catch(NumberFormatException nfe) {
	result = null;
      }
      p_slip_d = result;
    }

    public final void setPSlip(float p_slip_f) {
      Float result = null;
      
      try {
        result = new Float(p_slip_f);
      } catch(NumberFormatException nfe) {
        result = null;
      }
      p_slip_d = result;
    }

    public final Boolean getDisplayed()
      {
	return displayed_d;
      }

    public final void setDisplayed(String displayed_str)
    {
      Boolean result = null;
      
      if(displayed_str != null)
	{
	  // Non-null text other than "true" in any letter case yields false, and null text also yields
	  // false, so after this setter the flag is never null.
	  result = new Boolean(displayed_str);
	} else {
	  result = Boolean.FALSE;
	}

      displayed_d = result;
    }

    public final void setDisplayed(Boolean displayed_bool)
    {
      // Unlike the String form, this stores a null argument as given.
      displayed_d = displayed_bool;
    }

    public final Boolean getRemediated() {
      return remediated_d;
    }

    public final void setRemediated(String remediated_str) {
      Boolean result = null;
      
      if(remediated_str != null)
        {
          // Same rule as setDisplayed: only "true", ignoring case, gives true, and null text gives
          // false.
          result = new Boolean(remediated_str);
        } else {
          result = Boolean.FALSE;
        }
      
      remediated_d = result;
    }

    public final void setRemediated(Boolean remediated_bool)
    {
      remediated_d = remediated_bool;
    }

    public final List getSectionSubskills()
      {
	return section_subskills_d;
      }

    public final void setSectionSubskills(List ss)
    {
      section_subskills_d = ss;
    }

    public final void addSectionSubskill(CL_SectionSubskill ss)
    {
      // Creates the list on first add; a list given through setSectionSubskills is appended to
      // directly.
      if(section_subskills_d == null)
	{
	  section_subskills_d = new ArrayList();
	}
      section_subskills_d.add(ss);
    }

    public String toString()
    {
      StringBuffer result = new StringBuffer();

      result.append("\n\tSkill ID  ");
      if(skill_d != null)
	{
	  // getId() must return non-null whenever a skill is set.
	  result.append(skill_d.getId().toString());
        } else {
	  result.append("NULL");
	}

      result.append("\n\tSkill Name  ");
      if(skill_d != null)
	{
	  result.append(skill_d.getSkillName());
        } else {
	  result.append("NULL");
	}
      
      result.append("\n\t    Initial P Known: ");
      if(initial_p_known_d != null) 
	{
	  result.append(initial_p_known_d.toString());
        } else {
          result.append("NULL");
        }
      
      result.append("\n\t");
      result.append("P_Slip: ");
      if(p_slip_d != null)
	{
	  result.append(p_slip_d);
        } else {
	  result.append("NULL");
	}

      result.append("\t");
      result.append("P_Guess: ");
      if(p_guess_d != null)
	{
	  result.append(p_guess_d);
        } else {
	  result.append("NULL");
	}

      result.append("\t");
      result.append("P_Learn: ");
      if(p_learn_d != null)
	{
	  result.append(p_learn_d);
        } else {
	  result.append("NULL");
	}
      
      result.append("\t");
      result.append("Displayed: ");
      if(displayed_d != null)
	{
	  result.append(displayed_d.toString());
        } else {
	  result.append("NULL");
	}

      result.append("\t");
      result.append("Remediated: ");
      if(remediated_d != null)
	{
	  result.append(remediated_d.toString());
        } else {
	  result.append("NULL");
	}

      result.append("\n\tSubskills List: ");
      if(section_subskills_d != null)
	{
	  Iterator iter = section_subskills_d.listIterator();
	  for(;iter.hasNext();)
	    {
	      CL_SectionSubskill next_section_subskill = (CL_SectionSubskill) iter.next();
	      result.append(next_section_subskill.toString());
            }
        } else {
	  result.append("NULL");
	}
      return result.toString();
    }

    protected void merge(CL_SectionSkill.State update_data)
    {
      // Each non-null field of the update overwrites this one; null means no change, so a merge
      // cannot clear a value.
      if(update_data.skill_d != null)
	{
	  skill_d = update_data.skill_d;
	}

      if(update_data.initial_p_known_d != null)
	{
	  initial_p_known_d = update_data.initial_p_known_d;
	}

      if(update_data.p_guess_d != null)
	{
	  p_guess_d = update_data.p_guess_d;
	}

      if(update_data.p_learn_d != null)
	{
	  p_learn_d = update_data.p_learn_d;
	}

      if(update_data.p_slip_d != null)
	{
	  p_slip_d = update_data.p_slip_d;
	}

      if(update_data.displayed_d != null)
	{
	  displayed_d = update_data.displayed_d;
	}

      if(update_data.remediated_d != null) {
	remediated_d = update_data.remediated_d;
      }

      // Subskill lists accumulate: the first non-null list is adopted as the update's own object,
      // and later ones are appended to it, duplicates included.
      if(update_data.section_subskills_d != null)
	{
	  if(section_subskills_d == null)
	    {
	      section_subskills_d = update_data.section_subskills_d;
	    } 
	  else 
	    {
	      section_subskills_d.addAll(update_data.section_subskills_d);
            }
        }
    }
  } // end State class
} // end CL_SectionSkill class
