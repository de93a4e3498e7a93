package cl.common;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 *    The CL_Student class is the standard representation of a student.
 *    It is used to communication between modules.
 *    In partciular, it has to do with a student's identity and personal
 *    information.
 */

public class CL_Student extends CL_User implements Comparable
{
  /**
   * <code> create </code> will always create a new instance of the
   * CL_Student object and return it to the user.  This is the only legal way
   * to create a CL_Student object.  Once the object has been created
   * then it's content can be changed.
   *
   * @param id - the unique identifier assigned to this instance.
   * @param init_state - the initial state.  If null is received the
   * default initial state will be used.
   * @return - a CL_Student object
   */
  public static synchronized CL_Student create(Object id, State init_state)
  {
    // A null init_state is replaced by an empty default state, so the student always holds a
    // state.
    State state = (init_state == null) ? new State() : init_state;
    return new CL_Student( id, state );
  }

  /**
   * <code> create </code> Another version of create.  In this
   * one, though, the inputs are the wanted initial values for a
   * few parameters.  Only a subset of possible parameters are taken here.
   *
   * @param id - id of this instance of CL_Student
   * @param first_name - the initial value to be assigned to the first_name variable
   * @param last_name - " " " " " " " " " " the last_name "
   * @return - an instance of CL_Student
   */
  public static synchronized CL_Student create(Object id,
                                               String first_name,
                                               String last_name)
  {
    State state = new State();
    state.setFirstName(first_name);
    state.setLastName(last_name);
    return new CL_Student( id, state );
  }

  public static synchronized CL_Student create(Object id,
                                               String first_name,
                                               String last_name,
                                               String login)
  {
    State state = new State();
    state.setFirstName(first_name);
    state.setLastName(last_name);
    state.setLogin(login);
    return new CL_Student( id, state );
  }



  /**
   * Created with a null id; only the school, login and password are set.
   */
  public static synchronized CL_Student create(CL_School school,
                                               String login,
                                               String password)
  {
    State state = new State();
    state.setSchool(school);
    state.setLogin(login);
    state.setPassword(password);
    return new CL_Student( null, state );
  }



  /**
   * A login starting with an underscore marks a read-only account. Null is not read-only.
   */
  public static final boolean isReadOnly(String login)
  {
    if (login == null) return false;

    return login.startsWith("_");
  } 

  /**
   * Falls back to the id's text when no login is returned, then applies the same underscore rule
   * as the static form.
   */
  public final boolean isReadOnly()
  {
    // use the id, if available as initial starting login
    String proposed_login = getLogin();
    if (proposed_login == null) proposed_login = getId().toString();

    if (proposed_login == null) return false;

    return proposed_login.startsWith("_");
  } 

  /**
   * Gives "Lee, Ann". A part that is null prints as "null".
   */
  public final String getFullName()
  {
    return getLastName() + ", " + getFirstName();
  }

  private final CL_Student.State getState()
  {
    return (CL_Student.State) last_saved_state_d;
  }



  public final String getLogin(boolean strict)
  {
    return getState().getLogin(strict);
  }



  public final CL_StudentStatus
    getStudentStatus(CL_Curriculum crclm)
  {
    return getState().getStudentStatus(crclm);
  }


  public final CL_StudentStatus getSingleStatus()
  {
    return getState().getSingleStatus();
  }


  public final List getAllStatus()
  {
    return getState().student_status_d;
  }

  // true if a login has been explicitly set
  public final boolean isLoginSet()
  {
    return (last_saved_state_d.login_d != null);

  }


  ////////////////////////////////////////////////////////////
  //   COMPARABLE INTERFACE
  ////////////////////////////////////////////////////////////
  public int compareTo(Object o)
  {
    // Orders by last name, then first name, both ignoring case. When either last name is null, the
    // two students compare equal; when either first name is null, the last names decide.
    CL_Student other = (CL_Student) o;

    if (getLastName() != null && other.getLastName() != null)
    {
      int compRet = getLastName().toLowerCase().compareTo(
                      other.getLastName().toLowerCase() );

      if (getFirstName() != null && other.getFirstName() != null)
        return (compRet != 0) ? compRet :
          getFirstName().toLowerCase().compareTo(
            other.getFirstName().toLowerCase() );
      return compRet;
    }

    return 0;
  }


  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(super.toString());
    if (last_saved_state_d != null)
    {
      State state = (CL_Student.State) last_saved_state_d;
      buf.append(state.toString());
    }
    return buf.toString();
  }


  /**
   * The first call adopts new_state itself. Later calls merge the inherited fields, then append
   * statuses.
   */
  public synchronized void mergeUpdates(State new_state)
  {
    if (last_saved_state_d == null)
    {
      last_saved_state_d = new_state;
    }
    else
    {
      CL_Student.State state = (CL_Student.State) last_saved_state_d;
      state.merge(new_state);
    }
  }


  ////////////////////////////////////////////////////////////
  //   CONSTRUCTORS - all kept protected !!!
  ////////////////////////////////////////////////////////////

  protected CL_Student(Object id, State state)
  {
    super(id);
    last_saved_state_d = state;
  }



  /////////////////////////////////////////////////////////////////////////////
  /////   CL_STUDENT  STATE  ==========================================
  /////////////////////////////////////////////////////////////////////////////
  public static class State extends CL_User.State
  {
    protected List student_status_d = null;

    public State() 
    {
      super();
    }

    public final String make_pretty_name()
    {
      return getFirstName() + " " + getLastName();
    }

    /**
     * With strict true, returns the login derived by getLogin(). With strict false, returns only
     * an explicitly set login, which may be null.
     */
    public final String getLogin(boolean strict)
    {
      if (strict)
        return getLogin();
      else
        return login_d;
    }

    /**
     * With no explicit login, one is derived from the names. "Ann" and "Lee" give "Ann Lee", only
     * "Ann" gives "Ann", only "Lee" gives "Lee", and neither gives null.
     */
    public final String getLogin()
    {
      String ret = login_d;
      if (login_d == null)
      {
        if (first_name_d != null) // space-separated or not depending on last_name
        {
          if (last_name_d != null)
            ret = first_name_d + " " + last_name_d;
          else
            ret = first_name_d;
        }
        else
          ret = last_name_d;
      }

      return ret;
    }        




    public CL_StudentStatus
      getStudentStatus(CL_Curriculum crclm)
    {
      if (student_status_d == null || student_status_d.isEmpty())
        return null;

      // search for the instance of StudentStatus of this student
      // for a particular curriculum
      CL_StudentStatus result = null;

      ListIterator it= student_status_d.listIterator();
      while (it.hasNext())
      {
        CL_StudentStatus ss = (CL_StudentStatus)it.next();
        // Curricula are matched by identity, not equals(), so an equal but separate curriculum
        // object finds nothing. Returns null when absent.
        if (ss.getCurriculum() == crclm)
        {
          result = ss;
          break;
        }
      }
      return result;
    }



    public void addStudentStatus(CL_StudentStatus status)
    {
      if (student_status_d == null)
        student_status_d = new ArrayList();

      student_status_d.add(status);
    }


    public List getAllStatus()
    {
      return student_status_d;
    }


    /**
     * Null unless exactly one status is held; with two or more there is no single answer.
     */
    public CL_StudentStatus getSingleStatus()
    {
      if (student_status_d == null || student_status_d.isEmpty() ||
          student_status_d.size() > 1)
      {
        return null;
      }

      return (CL_StudentStatus)student_status_d.get(0);
    }


    public String toString()
    {
      StringBuffer buf = new StringBuffer();

      buf.append("\nSTUDENT:");
      buf.append( super.toString() );

      if (student_status_d != null)
      {
        buf.append("\n");
        buf.append(student_status_d.toString());
      }
      else
        buf.append("\nStudent Status == NULL");


      return buf.toString();
    }

    /**
     * Statuses are appended, not de-duplicated, so merging the same status twice lists it twice.
     * The first list received is adopted as the same object, so later merges also change the list
     * held by that state.
     */
    protected void merge(State new_state)
    {
      super.merge(new_state);
  
      if (new_state.student_status_d != null)
      {
        if  (student_status_d == null)
          student_status_d = new_state.student_status_d;
        else
          student_status_d.addAll(new_state.student_status_d);
      }
    }
  }
};
