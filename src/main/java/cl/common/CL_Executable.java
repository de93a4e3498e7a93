/*
 * Holds a curriculum executable's fields in a nested State object and exposes them through
 * read-only getters on the outer class. Instances come from the static create factories, which
 * take either a caller-built State or a blank one. Later changes arrive as another State passed to
 * mergeUpdates, which copies only that State's non-null fields over the saved state. isEquivalent
 * decides whether two executables describe the same program by comparing command, entry point,
 * type and platform case-insensitively through checkEqual, and it ignores name, description and
 * signature.
 */
package cl.common;

public class CL_Executable extends CL_CurriculumEntity
{
  public static synchronized CL_Executable create(Object owner, State state)
  {
    return new CL_Executable( owner, state );
  }

  public static synchronized CL_Executable create(Object owner)
  {
    return new CL_Executable( owner, new State() );
  }

  public final String getName()               { return last_saved_state_d.name_d;        }
  public final String getDescription()        { return last_saved_state_d.description_d; }
  public final ExecutableType getType()       { return last_saved_state_d.type_d;        }
  public final PlatformType getPlatform()     { return last_saved_state_d.platform_d;    }
  public final String getCommand()            { return last_saved_state_d.command_d;     }
  public final String getEntryPoint()         { return last_saved_state_d.entry_point_d; }
  public final String getSignature()          { return last_saved_state_d.signature_d;   }

  public String toString()
  {
    return "CL_Executable: " + super.toString() + last_saved_state_d.toString();
  }

  /**
   * The checks run in order and stop at the first mismatch, because each later line only runs
   * while ret_val is still true. Names, descriptions and signatures may differ, so commands
   * "RUN.BAT" and "run.bat" with the other compared fields equal count as equivalent.
   */
  public boolean isEquivalent(CL_Executable other)
  {
    boolean ret_val = true;

    if( ret_val ) ret_val = checkEqual( last_saved_state_d.command_d, other.getCommand() );
    if( ret_val ) ret_val = checkEqual( last_saved_state_d.entry_point_d, other.getEntryPoint() );
    if( ret_val ) ret_val = checkEqual( last_saved_state_d.type_d, other.getType() );
    if( ret_val ) ret_val = checkEqual( last_saved_state_d.platform_d, other.getPlatform() );

    return ret_val;
  }

  /**
   * Two nulls count as equal, and a null against a non-null counts as unequal. Non-null values are
   * compared by their text ignoring case, so type and platform values match when their toString
   * output matches; Strings are compared directly.
   */
  public static boolean checkEqual(Object obj1, Object obj2)
  {
    if( obj1 != null && obj2 != null )
    {
      if( obj1 instanceof String && obj2 instanceof String )
      {
        if( !((String)obj1).equalsIgnoreCase( (String)obj2 ) )
        {
          return false;
        }
      }
      else if( !obj1.toString().equalsIgnoreCase( obj2.toString() ) )
      {
        return false;
      }
    }
    else if( obj1 != null && obj2 == null )
    {
      return false;
    }
    else if( obj1 == null && obj2 != null )
    {
      return false;
    }

    return true;
  }

  /**
   * When nothing is saved yet, the given State object itself becomes the saved state, so later
   * changes the caller makes to that object are seen here. Otherwise only its non-null fields
   * overwrite the saved ones.
   */
  public synchronized void mergeUpdates(State stateUpdates)
  {
    if(last_saved_state_d == null)
    {
      last_saved_state_d = stateUpdates;
    }
    else
    {
      last_saved_state_d.merge( stateUpdates );
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  protected State last_saved_state_d;

  /**
   * Passes a null owner to the base entity; outside this package and its subclasses, callers go
   * through create instead.
   */
  protected CL_Executable(State state)
  {
    super( null );

    last_saved_state_d = state;
  }

  protected CL_Executable(Object owner, State state)
  {
    super( owner );

    last_saved_state_d = state;
  }

  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  //
  //    CL_Executable.State  --  a static Inner Class !!!
  //
  ///////////////////////////////////////////////////////////////////////////
  public static class State
  {
    /**
     * Each of the seven fields may be null, and merge reads null as "no change".
     */
    public final String getName()           { return name_d;        }
    public final void setName(String val)   { name_d = val;         }

    public final String getDescription()          { return description_d; }
    public final void setDescription(String val)  { description_d = val;  }

    public final ExecutableType getType()   { return type_d;        }
    public final void setType(ExecutableType val) { type_d = val;         }

    public final String getCommand()                { return command_d; }
    public final void setCommand(String val)        { command_d = val;  }

    public final PlatformType getPlatform()         { return platform_d;  }
    public final void setPlatform(PlatformType val)        { platform_d = val;   }

    public final String getEntryPoint()             { return entry_point_d;   }
    public final void setEntryPoint(String val)     { entry_point_d = val;      }

    public final String getSignature()              { return signature_d;     }
    public final void setSignature(String val)      { signature_d = val;      }

    /**
     * Prints each field on its own labelled line and writes NULL for any field that is unset.
     */
    public final String toString()
    {
      StringBuffer buff = new StringBuffer();

      buff.append( "CL_Executable: " );
      buff.append( "\nName        :  ");
      if( name_d != null )
        buff.append( name_d );
      else
        buff.append( "NULL" );
      buff.append( "\nDescription :  ");
      if( description_d != null )
        buff.append( description_d );
      else
        buff.append( "NULL" );
      buff.append( "\nType        :  ");
      if( type_d != null )
        buff.append( type_d.toString() );
      else
        buff.append( "NULL" );
      buff.append( "\nCommand     :  ");
      if( command_d != null )
        buff.append( command_d );
      else
        buff.append( "NULL" );
      buff.append( "\nPlatform    :  ");
      if( platform_d != null )
        buff.append( platform_d.toString() );
      else
        buff.append( "NULL" );
      buff.append( "\nEntry Point :  ");
      if( entry_point_d != null )
        buff.append( entry_point_d );
      else
        buff.append( "NULL" );
      buff.append( "\nSignature   :  ");
      if( signature_d != null )
        buff.append( signature_d );
      else
        buff.append( "NULL" );

      return buff.toString();
    }

    //////////////////////////////////////////////////////////////
    // data
    //////////////////////////////////////////////////////////////
    protected String name_d = null;
    protected String description_d = null;
    protected ExecutableType type_d = null;
    protected String command_d = null;
    protected PlatformType platform_d = null;
    protected String entry_point_d = null;
    protected String signature_d = null;

    /**
     * A field can never be cleared back to null by merging. For example, an update that sets only
     * command_d to "go.sh" leaves name, type and every other field unchanged.
     */
    protected void merge(State updatesState)
    {
      if( updatesState.name_d != null )             this.name_d = updatesState.name_d;
      if( updatesState.description_d != null )      this.description_d = updatesState.description_d;
      if( updatesState.type_d != null )             this.type_d = updatesState.type_d;
      if( updatesState.command_d != null )          this.command_d = updatesState.command_d;
      if( updatesState.platform_d != null )         this.platform_d = updatesState.platform_d;
      if( updatesState.entry_point_d != null )      this.entry_point_d = updatesState.entry_point_d;
      if( updatesState.signature_d != null )        this.signature_d = updatesState.signature_d;
    }
  }
}
