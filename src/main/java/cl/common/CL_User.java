/*
 * Defines an abstract user whose details live in a nested abstract State that the user accessors
 * read from last_saved_state_d. Nothing in this class assigns that field, so it must be set before
 * any accessor is called. A State also records changes: merge copies only the fields an incoming
 * State sets, and a new password stamps the change time and resets the password status. Timestamps
 * arrive as strings in "MM/dd/yy HH:mm" form and are parsed by the State set methods. The pretty
 * name comes from the subclass's make_pretty_name and is cached.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.Date;

/**
 * Generic User, with properties common to all users
 */

abstract class CL_User extends CL_ClassEntity {

  // ++++++++++++++++++++++++++++++++++++++++++++++
  // Protected instance variables
  // ++++++++++++++++++++++++++++++++++++++++++++++

  protected State last_saved_state_d;


  // ++++++++++++++++++++++++++++++++++++++++++++++
  // Methods
  // ++++++++++++++++++++++++++++++++++++++++++++++

  /**
   * Accessors
   */

  public final String getLastName() {
    return last_saved_state_d.last_name_d;
  }


  public final String getFirstName() {
    return last_saved_state_d.first_name_d;
  }

  
  public final Integer getNumber() {
    return last_saved_state_d.number_d;
  }
    
  public final void setNumber(Integer number) {
    // Writes straight into the held State rather than into a separate update State.
    this.last_saved_state_d.number_d = number;
  }

  public final String getPrettyName()
  {
      // Goes through State.getPrettyName, so the cached pretty name is built on first use.
      return last_saved_state_d.getPrettyName();
  }
    
  public final CL_School getSchool() {
    return last_saved_state_d.school_d;
  }

  public final String getLogin() {
    return last_saved_state_d.login_d;
  }

  public final String getPassword() {
    return last_saved_state_d.password_d;
  }

  public final java.util.Date getLastLogin() {
      return last_saved_state_d.getLastLogin();
  }

  public final java.util.Date getDatePasswordChanged() {
      return last_saved_state_d.getDatePasswordChanged();
  }

  public final boolean passwordChangeRequired() {
      // The literal is the receiver, so a null status returns false instead of throwing.
      return "PasswordChangeRequired".equalsIgnoreCase(last_saved_state_d.getPasswordStatus());
  }

  public final java.util.Date getLoginDisabledTimestamp()
  {
      return last_saved_state_d.getLoginDisabledTimestamp();
  }
  
  public final boolean isLoginDisabled()
  {
      // A login counts as disabled exactly when a disabled timestamp is held.
      return last_saved_state_d.getLoginDisabledTimestamp() != null;
  }

  // +++++++++++++++++++++++++++++++++++++++++++++++++++
  // Protected Methods
  // +++++++++++++++++++++++++++++++++++++++++++++++++++

  protected CL_User (Object id)
  {
    super(id);
  }

  /**
   * The state is the set of data that may be passed into or obtained
   * from CL_Users.   State may contain partial information
   * since it may be used to store only changes to the user.
   */

  public static abstract class State
  {
     protected CL_School school_d;
      protected String last_name_d;
      protected String first_name_d;
      protected String pretty_name_d;
      protected String login_d;
      protected String password_d;
      protected java.util.Date last_login_d;
      protected java.util.Date pwd_changed_d;
      protected java.util.Date disabled_login_d;
      protected boolean clear_disabled_login_d;
      protected String password_status_d = "PasswordOK";
      protected Integer number_d;

      public State()
      {
	  first_name_d = null;
	  last_name_d = null;
	  pretty_name_d = null;
	  school_d = null;
	  login_d = null;
	  password_d = null;
	  last_login_d = null;
	  pwd_changed_d = null;
	  // The constructor runs after the field initializer, so a new State's status is null, not
	  // "PasswordOK". Merging it leaves the target's status unchanged unless setPasswordStatus was
	  // called.
	  password_status_d = null;
	  disabled_login_d = null;
	  clear_disabled_login_d = false;
	  number_d = null;
      }

    public final String getLastName() {
      return last_name_d;
    }
    
    public final String getFirstName() {
      return first_name_d;
    }
  
      public final Integer getNumber() {
          return number_d;
      }
      
      public final String getPrettyName()
      {
	  // Builds the name once and caches it. setFirstName or setLastName after the first call does
	  // not change it until merge rebuilds it.
	  if(pretty_name_d == null) pretty_name_d = make_pretty_name();
	  return pretty_name_d;
      }
    
      abstract String make_pretty_name();

      public String getLogin() {
	return login_d;
      }

      public final boolean isLoginSet() {return login_d != null;}

      public final String getPassword() {
	return password_d;
      }

      public final CL_School getSchool() {
	  return school_d;
      }

      public final void setLastName(String new_last_name) {
	  last_name_d = new_last_name;
      }

      public final void setFirstName(String new_first_name) {
	  first_name_d = new_first_name;
      }

      public final void setNumber(Integer new_number) {
	  number_d = new_number;
      }
      public final void setLogin(String new_login) {
	login_d = new_login;
      }

      public final void setPassword(String new_password) {
	password_d = new_password;
      }


      public final void setSchool(CL_School new_school) {
	school_d = new_school;
      }

      public void setLastLogin(String timestamp)
      {
	  // A null or empty timestamp means the current time.
	  if(timestamp == null || "".equals(timestamp))
	      last_login_d = new java.util.Date();
	  else {
	      java.text.SimpleDateFormat date_format = 
		  new java.text.SimpleDateFormat("MM/dd/yy HH:mm");
	      // On a parse failure the error is logged and the current time is used instead.
	      try {
		  last_login_d = date_format.parse(timestamp);
	      } catch(Exception pe) {
		  Logger.log("Failure parsing last-login timestamp: " + timestamp);
		  last_login_d = new java.util.Date();
	      }
	  }
      }

      
    public java.util.Date getLastLogin() {
      return last_login_d;
    }
      
      public void setDatePasswordChanged(String timestamp)
      {
          if (timestamp == null || "".equals(timestamp)) {
	      pwd_changed_d = new java.util.Date();
	  }
          else {
	      java.text.SimpleDateFormat date_format = 
		  new java.text.SimpleDateFormat("MM/dd/yy HH:mm");
	      try {
		  pwd_changed_d = date_format.parse(timestamp);
	      } catch(Exception pe) {
		  Logger.log("Failure parsing last-password-change timestamp: " + timestamp);
		  pwd_changed_d = new java.util.Date();
	      }
	  }
      }
    
      public java.util.Date getDatePasswordChanged() {
    	return pwd_changed_d;
      }

      public void setLoginDisabledTimestamp(String timestamp)
      {
	  // Unlike the other timestamp setters, null or empty clears the value. A parse failure still
	  // stores the current time, which marks the login as disabled.
	  if(timestamp == null || "".equals(timestamp)) {
              disabled_login_d = null;
	  } else {
	      java.text.SimpleDateFormat date_format = 
		  new java.text.SimpleDateFormat("MM/dd/yy HH:mm");
	      try {
		  disabled_login_d = date_format.parse(timestamp);
	      } catch(Exception pe) {
		  Logger.log("Failure parsing disabled-login timestamp: " + timestamp);
		  disabled_login_d = new java.util.Date();
	      }
	  }
      }
      
      // this signature can represent both enabling & disabling a login,
      //  independent of knowing if the login is is currently enabled
      //  or disabled
      public void setLoginDisabledTimestamp(boolean is_disabled) {
          // Passing false does not clear disabled_login_d here. It sets a flag that makes merge
          // clear the target's timestamp.
          if(is_disabled==true) {
              disabled_login_d = new java.util.Date();
          }
          else {
              clear_disabled_login_d = true;
          }
      }

      public java.util.Date getLoginDisabledTimestamp() {
	  return disabled_login_d;
      }

      public void setPasswordStatus(String pwd_status)
      {
          password_status_d = pwd_status;
      }

      public String getPasswordStatus() {
          return password_status_d;
      }

      public String toString()
      {
        StringBuffer sb = new StringBuffer();

        if  (first_name_d != null) {
          sb.append("\nFirst Name: ");
          sb.append(first_name_d);
        } else {
          sb.append("\nFirst Name == NULL");
        }


        if (last_name_d != null) {
          sb.append("\nLast Name: ");
          sb.append(last_name_d);
        } else {
          sb.append("\nLast Name == NULL");
        }

	if(login_d != null) {
	    sb.append("\nLogin: ");
	    sb.append(login_d);
	} else {
	    sb.append("\nLogin == NULL");
	}
        
        if (number_d != null) {
          sb.append("\nNumber: ");
          sb.append(number_d);
        } else {
          sb.append("\nNumber == NULL");
        }
        

        // Only whether a password is held is shown, never the password itself.
        if (password_d != null) {
          sb.append("\nPassword: (set)");
        } else {
          sb.append("\nPassword == NULL");
        }


        if (school_d != null &&
	    school_d.getId() != null) {
	    sb.append("\nSchool ID: ");
	    sb.append(school_d.getId().toString());
        } else {
          sb.append("\nSchool ID == NULL");
        }

        return (sb.toString());
      }


      protected void merge (State new_user_state)
      {

	  // Each field is copied only when the update holds a non-null value, so unset fields in the
	  // update leave this State's values alone.
	  if (new_user_state.school_d != null) {
	      school_d = new_user_state.school_d;
	  }
	  
	  if (new_user_state.first_name_d != null) {
	      first_name_d = new_user_state.first_name_d;
	  }

	  if (new_user_state.last_name_d != null) {
	      last_name_d  = new_user_state.last_name_d;
	  }

	  if (new_user_state.number_d != null) {
	      number_d  = new_user_state.number_d;
	  }

	  if (new_user_state.login_d != null) {
	      login_d  = new_user_state.login_d;
	  }

	  if (new_user_state.last_login_d != null) {
	      last_login_d  = new_user_state.last_login_d;
	  }

	  // A new password stamps the change time as now and resets the status to "PasswordOK". The
	  // pwd_changed_d and password status checks below run afterwards, so explicit values in the
	  // update override both.
	  if (new_user_state.password_d != null) {
	      password_d  = new_user_state.password_d;
	      pwd_changed_d = new Date();
	      password_status_d = "PasswordOK";
	  }

	  if (new_user_state.pwd_changed_d != null) {
	      pwd_changed_d  = new_user_state.pwd_changed_d;
	  }

	  if (new_user_state.disabled_login_d != null) {
	      disabled_login_d  = new_user_state.disabled_login_d;
	  }
          // The clear flag is checked after the timestamp copy, so when an update holds both, the
          // timestamp ends up null.
          if (new_user_state.clear_disabled_login_d == true) {
	      disabled_login_d  = null;
	  }
          
          if (new_user_state.password_status_d != null) {
              password_status_d = new_user_state.password_status_d;
          }
          
	  // Rebuilt so that a merged name change reaches getPrettyName.
	  pretty_name_d = make_pretty_name();

       }
    }
}
