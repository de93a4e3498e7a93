/*
 * Names keys for strings in the "Common" resource group.
 */
package cl.common;

public class CommonKeys extends ResourceStringManager
    {
      public static final String COG_TUTOR_NAME  = "COG_TUTOR_NAME";
      public static final String TT_NAME         = "TT_NAME";

      public static final String NO_HELP_MESSAGE = "NO_HELP.message";

      public static final String DONE_MESSAGE     = "DONE.message";

      public static final String NOT_DONE_MESSAGE = "NOT_DONE.message";
      
      public static final String STUDENT_PASSWORD_CHANGE_NOTE = "StudentPasswordChanged.note";
      
      public static final String DISABLE_LOGIN_NOTE = "DisableLogin.note";


      /**
       * Passes the group name to the inherited two-argument getString, so callers give only the
       * key.
       */
      public static String getString(String key)
      {
        return getString( "Common", key );
      }
    }
