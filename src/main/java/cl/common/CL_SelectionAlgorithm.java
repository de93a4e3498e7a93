/*
 * Abstract base for algorithms that choose problems. Subclasses supply precompile, which gets a
 * problem list, its problem set and the previous problem, and pickNextProblem, which picks one
 * problem for a student status. The base class holds a name, a description and an execution point.
 * The execution point is fixed by its first non-null assignment, and later conflicting values are
 * only logged.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.List;

/**
 *   The base CL_SelectionAlgorithm class.
 */

abstract public class CL_SelectionAlgorithm extends CL_CurriculumEntity
{

  public abstract
    List precompile(List problems, CL_ProblemSet ps, CL_Problem prev_prob);


  abstract public
    CL_Problem pickNextProblem(List problems, CL_ProblemSet ps,
                               CL_StudentStatus status);

  public String getName()
  {
    return name_d;
  }


  public void setName(String nm)
  {
    name_d = nm;
  }

  public String getDescription()
  {
    return description_d;
  }

  public void setDescription(String desc)
  {
    description_d = desc;
  }

  public
  String getExecutionPoint()
  {
    return execution_point_d;
  }

  public void setExecutionPoint(String point)
  {
    // For example, with a current value of "pre", setting "PRE" changes nothing and logs nothing.
    // Setting "post" logs the mismatch and still keeps "pre". A null argument is ignored once a
    // value is held.
    if (execution_point_d == null)
    {
      execution_point_d = point;
    }
    else if (point != null && !execution_point_d.equalsIgnoreCase(point))
    {
      // The mismatch is reported only when logging is on; either way the stored value stays as it
      // is.
      if (Logger.LoggingOn) 
      {
      // leave as is - this is possibly an INTERNAL error
        trace("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        trace("                       INTERNAL ERROR in unit file ? ");
        trace("Selection Algo execution points do not match ! ");
        trace("   algo id       : "+ super.id_d);
        trace("   current value : " + execution_point_d);
        trace("   new value     : " + 
               ((point == null) ? "null" : point));
        trace("!!!!!!  NOT CHANGING ORIGINAL VALUE !!!!!!!");
        trace("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      }
    }
  }

  public boolean hasName(String name)
  {
    // The match ignores case. The name must have been set before this is called, because the
    // comparison is made on name_d.
    return name_d.equalsIgnoreCase(name);
  }

  public String toString()
  {
    return (
      "\n**************************************" +
      "\nCL_SelectionAlgorithm " + name_d +
      "\n*** id   : " + id_d +
      "\n*** description     : " + description_d +
      "\n*** execution_point :  " + execution_point_d
    );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  //   M I S C   P R I V A T E  M E T H O D S  ======================
  //
  /////////////////////////////////////////////////////////////////////////////
  private void trace(String msg)
  {
    Logger.log(msg);
  }



  /////////////////////////////////////////////////////////////////////////////
  //
  //   C O N S T R U C T O R S =======================================
  //
  /////////////////////////////////////////////////////////////////////////////

  protected CL_SelectionAlgorithm(Object id)
  {
    // Leaves name, description and execution point at their default of null; they are filled in
    // later through the setters.
    super(id);
  }

  protected CL_SelectionAlgorithm()
  {
    super();
    name_d = null;
    description_d = null;
    execution_point_d =  null;
  }



  /////////////////////////////////////////////////////////////////////////////
  //   D A T A ==================================================
  /////////////////////////////////////////////////////////////////////////////

  protected String name_d;
  protected String description_d;
  protected String execution_point_d;  // the first value set is kept
}
