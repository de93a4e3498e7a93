/*
 * Represents an instructor whose fields live in a nested State, which extends the user state with
 * a tutor password, a privilege level and a class list. The constructor classifies the login once
 * as the special admin, new or developer account by a case-insensitive match. Updates arrive
 * through mergeUpdates, where non-null fields overwrite, added classes are appended, classes
 * queued by removeClass are dropped, and the pretty name is rebuilt. The privilege checks depend
 * on the school preference CheckInstructorPrivilege.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class CL_Instructor extends CL_User implements Comparable
{
  public final String getTutorPassword()    { return getState().tutor_password_d; }
  public final String getPrivilege()        { return getState().privilege_d; }
  public final boolean hasInstructorPrivilege()
  {
    return getState().hasInstructorPrivilege();
  }
  /**
   * StringBuffer appends a null part as the text null, so first "Ann", last null and login "ann1"
   * give "Ann null ann1".
   */
  public final String getLoginFirstLastString()
  {
    StringBuffer retBuff = new StringBuffer();

    retBuff.append( getFirstName() );
    retBuff.append( ' ' );
    retBuff.append( getLastName() );
    retBuff.append( ' ' );
    retBuff.append( getLogin() );

    return retBuff.toString();
  }
  public final boolean hasSupervisorPrivilege()
  {
    return getState().hasSupervisorPrivilege();
  }

  public final List getClassList()          { return getState().class_list_d;   }

  /**
   * Sorts by last name ignoring case and falls back to first name only on a tie. A null name sorts
   * after any non-null name, and two nulls tie; for example, "smith" against a null last name
   * gives -1. An argument that is not a CL_Instructor makes the cast throw ClassCastException.
   */
  public int compareTo(Object obj)
  {
    CL_Instructor other = (CL_Instructor) obj;
    int ret_val = 0;

    if (getLastName() != null && other.getLastName() != null)
    {
      ret_val = getLastName().toLowerCase().compareTo(other.getLastName().toLowerCase());
    }
    else if (getLastName() == null && other.getLastName() != null)
    {
        ret_val = 1;
    }
    else if (getLastName() != null && other.getLastName() == null)
    {
        ret_val = -1;
    }
    if (ret_val != 0)
        return ret_val;

    if (getFirstName() != null && other.getFirstName() != null)
    {
      ret_val = getFirstName().toLowerCase().compareTo(other.getFirstName().toLowerCase());
    }
    else if (getFirstName() == null && other.getFirstName() != null)
    {
        ret_val = 1;
    }
    else if (getFirstName() != null && other.getFirstName() == null)
    {
        ret_val = -1;
    }
    return ret_val;
  }

  public static synchronized CL_Instructor create(Object owner, State state)
  {
    return new CL_Instructor( owner, state );
  }

  /**
   * The State holds only the login and password, which is enough for the constructor to recognise
   * a special login such as "admin".
   */
  public static synchronized CL_Instructor create(Object owner, String instructorID,
      String instructorPasswd)
  {
    State aState = new State();
    aState.setLogin( instructorID );
    aState.setPassword( instructorPasswd );
    return new CL_Instructor( owner, aState );
  }

  public static synchronized CL_Instructor create(Object owner)
  {
    return new CL_Instructor( owner, new State() );
  }

  /**
   * The special type is fixed in the constructor, so a later merge that changes the login does not
   * reclassify the instructor.
   */
  public final boolean isSpecial()
  {
    return isNew() || isAdmin();
  }
  public final boolean isNew()
  {
    return instructor_type_d == SpecialInstructor.NEW;
  }
  public final boolean isAdmin()
  {
    return instructor_type_d == SpecialInstructor.ADMIN;
  }
  public final boolean isDeveloper()
  {
    return instructor_type_d == SpecialInstructor.DEVELOPER;
  }
  public String toString()
  {
    StringBuffer ret_val = new StringBuffer();

    ret_val.append( "INSTRUCTOR:" );
    ret_val.append( "\n" );
    ret_val.append( super.toString() );
    if( last_saved_state_d != null )
    {
      ret_val.append( last_saved_state_d.toString() );
    }

    return ret_val.toString();
  }

  /**
   * The first three are the special login names, matched ignoring case in the constructor; the
   * last two are the privilege levels stored by setPrivilege.
   */
  public static final String NEW = "new";
  public static final String ADMIN = "admin";
  public static final String DEVELOPER = "developer";
  public static final String INSTRUCTOR_PRIVILEGE = "INSTRUCTOR";
  public static final String SUPERVISOR_PRIVILEGE = "SUPERVISOR";


  /**
   * Returns null for an ordinary instructor. Because the fresh State starts with no class list, it
   * adopts the source's list object itself, so edits to that list show in both states.
   */
  public CL_Instructor.State copySpecialInstructor(CL_Instructor instructor)
  {
    if( instructor.isNew() || instructor.isAdmin() || instructor.isDeveloper() )
    {
      CL_Instructor.State stateReturn = new CL_Instructor.State();
      stateReturn.merge( instructor.getState() );
      return stateReturn;
    }

    return null;
  }

  public synchronized void mergeUpdates(CL_Instructor.State stateUpdates)
  {
    if(last_saved_state_d == null)
    {
      last_saved_state_d = stateUpdates;
    }
    else
    {
      getState().merge( stateUpdates );
    }
  }

  ////////////////////////////////////////////////////////////////////
  //
  //   Constructor
  //
  ////////////////////////////////////////////////////////////////////
  protected CL_Instructor(Object owner, State state)
  {
    super( owner );

    last_saved_state_d = state;
    instructor_type_d = null;

    // Any login other than admin, new or developer leaves instructor_type_d null, so isNew,
    // isAdmin and isDeveloper all return false.
    if( last_saved_state_d != null && last_saved_state_d.getLogin() != null )
    {
      String login_name = last_saved_state_d.getLogin();

      if( login_name.equalsIgnoreCase( ADMIN ) )
      {
        instructor_type_d = SpecialInstructor.ADMIN;
      }
      else if( login_name.equalsIgnoreCase( NEW ) )
      {
        instructor_type_d = SpecialInstructor.NEW;
        Logger.log(">>>>>>>>>>>>>>>  MORGAN  >>>  recognizing as 'new' special instructor" );
      }
      else if( login_name.equalsIgnoreCase( DEVELOPER ) )
      {
        instructor_type_d = SpecialInstructor.DEVELOPER;
      }
    }
  }

  /**
   * These tokens are compared by identity with ==; toString only labels them.
   */
  private static class SpecialInstructor
  {
    public static final SpecialInstructor NEW = new SpecialInstructor();
    public static final SpecialInstructor ADMIN = new SpecialInstructor();
    public static final SpecialInstructor DEVELOPER = new SpecialInstructor();

    public final String toString()
    {
      if( this == NEW )
      {
        return "NEW";
      }
      else if( this == ADMIN )
      {
        return "ADMIN";
      }
      else if(this == DEVELOPER )
      {
        return "DEVELOPER";
      }
      else
      {
        return "UNKNOWN SpecialInstructor";
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  //
  //    CL_Instructor.State  --  a static Inner Class !!!
  //
  ///////////////////////////////////////////////////////////////////////////
  public static class State extends CL_User.State
  {
    private String tutor_password_d = null;
    private String privilege_d = null;  // Instructor or Supervisor
    private List class_list_d = null;
    /**
     * Classes queued here are never removed from this state's own list; they are removed from the
     * target's list when this state is merged into another.
     */
    private List rem_class_list_d = null;

    public final String getTutorPassword()    { return tutor_password_d; }
    public final List getClassList()          { return class_list_d; }
    public final String getPrivilege()        { return privilege_d; }

    /**
     * Returns true only when the preference parses as true, which Boolean.valueOf accepts in any
     * letter case, and the privilege is exactly INSTRUCTOR.
     */
    public final boolean hasInstructorPrivilege()
    {
      String isPrivilege = school_d.getSchoolPreference("CheckInstructorPrivilege" );
      return( (isPrivilege==null?false:Boolean.valueOf( isPrivilege ).booleanValue()) &&
              privilege_d != null &&
              privilege_d.equals("INSTRUCTOR") );
    }
    /**
     * When the preference is missing or not true, every instructor counts as a supervisor. Only
     * when the preference is true must the privilege be SUPERVISOR.
     */
    public final boolean hasSupervisorPrivilege()
    {
      String isPrivilege = school_d.getSchoolPreference("CheckInstructorPrivilege" );
      return( !(isPrivilege==null?false:Boolean.valueOf( isPrivilege ).booleanValue()) ||
              (privilege_d != null &&
               privilege_d.equals("SUPERVISOR"))
             );
    }

    public final void setTutorPassword(String val)
    {
      tutor_password_d = val;
    }

    public final void setClassList(List val)   { class_list_d = val; }
    public final void addClass(CL_Class val)
    {
      if (class_list_d == null)
      {
         class_list_d = new ArrayList();
      }
      class_list_d.add(val);
    }
    public final void removeClass(CL_Class val)
    {
      if (rem_class_list_d == null)
      {
        rem_class_list_d = new ArrayList();
      }
      rem_class_list_d.add(val);
    }
    public State()
    {
      privilege_d = null;
    }
    /**
     * Null, and any value other than supervisor in any case, becomes INSTRUCTOR. So "Supervisor"
     * gives SUPERVISOR and "admin" gives INSTRUCTOR.
     */
    public final void setPrivilege(String val){
      if (val == null)
      {
    	  privilege_d = CL_Instructor.INSTRUCTOR_PRIVILEGE;
      }
      else if (val.equalsIgnoreCase(CL_Instructor.SUPERVISOR_PRIVILEGE))
      {
    	  privilege_d = SUPERVISOR_PRIVILEGE;
      }
      else  
      {
    	  privilege_d = CL_Instructor.INSTRUCTOR_PRIVILEGE;
      }  
    }
    
    /**
     * Additions are applied before removals, so a class that appears in both lists of one update
     * ends up removed. When this state has no class list yet, it adopts the update's list object,
     * and the removeAll below then changes that shared list too.
     */
    protected void merge(State updatesState)
    {
      super.merge( updatesState );

      if( updatesState.tutor_password_d != null )   this.tutor_password_d = updatesState.tutor_password_d;
      if( updatesState.privilege_d!= null )          this.privilege_d = updatesState.privilege_d;
      if( updatesState.class_list_d != null )
      {
        if( this.class_list_d == null )
        {
          this.class_list_d = updatesState.class_list_d;
        }
        else
        {
          this.class_list_d.addAll( updatesState.class_list_d );
        }
      }
      if (updatesState.rem_class_list_d != null &&
          this.class_list_d != null)
      {
        this.class_list_d.removeAll(updatesState.rem_class_list_d);
      }
      pretty_name_d = make_pretty_name();
    }

    /**
     * Missing parts are dropped: last "Doe" with no first name gives "Doe, ", only "Ann" gives
     * "Ann", and neither gives "".
     */
    String make_pretty_name()
    {
      StringBuffer ret_val = new StringBuffer();

      if( last_name_d != null )
      {
        ret_val.append( last_name_d );
        ret_val.append( ", " );
      }
      if( first_name_d != null )
      {
        ret_val.append( first_name_d );
      }

      return ret_val.toString();
    }

    public String toString()
    {
      StringBuffer ret_val = new StringBuffer();

      ret_val.append( "INSTRUCTOR " );
      ret_val.append( super.toString() );
      if( privilege_d != null )
      {
        ret_val.append( "\nPrivilege Level: " );
        ret_val.append( privilege_d );
      }
      else
      {
        ret_val.append( "\nPrivilege Level == NULL" );
      }

      return ret_val.toString();
    }
  }
  // end of CL_Instructor.State  --------------------------------------------

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //
  //   private data and methods
  ////////////////////////////////////////////////////////////////////////////
  SpecialInstructor instructor_type_d = null;
  /**
   * The create methods and mergeUpdates store only a CL_Instructor.State, and this cast relies on
   * that.
   */
  private CL_Instructor.State getState()
  {
    return (CL_Instructor.State) last_saved_state_d;
  }
}
