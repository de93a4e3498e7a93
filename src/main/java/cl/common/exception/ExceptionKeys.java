/*
 * Holds the resource keys for exception texts and looks those texts up. Each constant is a key
 * string, not the text itself. getString passes a key to ResourceStringManager under the fixed
 * group name "Exception", and getFormattedString runs the looked-up text through MessageFormat to
 * fill in placeholders. The exception subclasses call getString with a *_DESC key in their
 * constructors to set description_d. CL_Exception.toString prints that description in place of the
 * class name when it is longer than five characters. The class declares no mutable fields, only
 * constants and two static lookups.
 */
package cl.common.exception;

import cl.common.ResourceStringManager;

import java.text.MessageFormat;

/**
 * Its own getString takes just a key and calls the parent's two-argument lookup by class name, so
 * callers never supply the group name.
 */
public class ExceptionKeys extends ResourceStringManager {

    /**
     * Keys ending in ".message" name message text, while the ".description" keys that follow name
     * the description an exception subclass stores when it is constructed.
     */
    public final static String UNEXPECTED_JAVA_EXCEPTION		= "Exception.UnexpectedJava.message";
    public final static String MISC_MESSAGE						= "Exception.Misc.message";
    /**
     * Only the string value, not the constant name, reaches the lookup, so it must match an entry
     * in the "Exception" resource group exactly. CL_DataError's constructor reads this key.
     */
    public static final String DATA_ERROR_DESC 					= "Exception.DataError.description";
    /**
     * Read by CL_DataSourceUnavailable's constructor to set its description.
     */
    public static final String DATA_SOURCE_UNAVAILABLE_DESC 	= "Exception.DataSourceUnavailable.description";      
    public static final String CUR_DATA_ERROR_DESC 				= "Exception.BadCurriculum.description";
    public static final String COMPLETED_CURRICULUM_DESC 		= "Exception.CompletedCurriculum.description";
    public static final String DEACTIVATED_SCHOOL_DESC 			= "Exception.DeactivatedSchool.description";
    public static final String DISABLED_LOGIN_DESC 				= "Exception.DisabledLogin.description";
    public static final String DISABLED_ACCOUNT_DESC 			= "Exception.DisabledAccount.description";
    public static final String DUPLICATE_INSTRUCTOR_DESC 		= "Exception.DuplicateInstructor.description";
    public static final String DUPLICATE_STUDENT_DESC 			= "Exception.DuplicateStudent.description";
    public static final String DATA_WRITE_ERROR_DESC 			= "Exception.DataWriteError.description";
    public static final String DUPLICATE_SCHOOL_DESC 			= "Exception.DuplicateSchool.description";
    public static final String EXPIRED_PASSWORD_DESC 			= "Exception.ExpiredPassword.description";
    /**
     * Read by CL_FileNotFound's constructor.
     */
    public static final String FILE_NOT_FOUND_DESC 				= "Exception.FileNotFound.description";
    public static final String INTERNAL_DESC 					= "Exception.Internal.description";
    public static final String INVALID_LOGIN_DESC 				= "Exception.InvalidLogin.description";
    public static final String INVALID_PARAM_DESC 				= "Exception.InvalidParam.description";
    public static final String INVALID_PASSWORD_DESC 			= "Exception.InvalidPassword.description";
    public static final String INVALID_VERSION_DESC 			= "Exception.InvalidVersion.description";
    public static final String NO_ELIGIBLE_CURRICULUM_DESC 		= "Exception.NoEligibleCurriculum.description";
    public static final String NO_DATA_AVAILABLE_DESC 			= "Exception.NoDataAvailable.description";
    public static final String NO_PASSWORD_DESC 				= "Exception.NoPassword.description";
    public static final String NOT_IN_CURRICULUM_DESC 			= "Exception.NotInCurriculum.description";
    public static final String PARSE_ERROR_DESC 				= "Exception.Parse.description";
    public static final String SQL_DESC 	    				= "Exception.SQL.description";
    public static final String STARTUP_DESC 	    			= "Exception.Startup.description";
    /**
     * Read by CL_StartupProblems's constructor; STARTUP_DESC above is a different key and gives
     * different text.
     */
    public static final String STARTUP_PROBLEMS_DESC 			= "Exception.StartupProblems.description";
    public static final String STUDENT_LOCKED_DESC 				= "Exception.StudentLock.description";
    public static final String TRANSACTION_FAILURE_DESC 		= "Exception.TransactionFailure.description";
    public static final String TRANSMISSION_FAILURE_DESC 		= "Exception.TransmissionFailure.description";
    	
	/**
	 * Keys for curriculum availability start here.
	 */
	public static final String NO_ACTIVE_CURS = 				"Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_COMPLETED = 		"Exception.AllCurriculaAreCompleted.message";
	/**
	 * This constant and the five after it use the same key string as NO_ACTIVE_CURS, so all seven
	 * look up one text, and only ALL_CURS_ARE_COMPLETED has a key of its own. Giving any of them
	 * distinct wording means changing its string here and adding the matching resource entry.
	 */
	public static final String ALL_CURS_ARE_COMPLETED_OR_EXPIRED = "Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_COMPLETED_OR_INACTIVE = "Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_COMPLETED_OR_INACTIVE_OR_EXPIRED = "Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_EXPIRED = "Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_INACTIVE = "Exception.NoActiveCurricula.message";
	public static final String ALL_CURS_ARE_INACTIVE_OR_EXPIRED = "Exception.NoActiveCurricula.message";
	public static final String SCHOOL_NOT_FOUND = "Exception.SchoolNotFound.message";
	public static final String CLASS_NOT_FOUND = "Exception.ClassNotFound.message";
	public static final String CLASS_W_NO_CURRICULA = "Exception.ClassWNoCurricula.message";
	public static final String DISABLED_ACCOUNT_MSG = "Exception.DisabledAccount.message";
	public static final String DISABLED_LOGIN_INSTRUCTOR_MSG = "Exception.DisabledLogin.Instructor.message";
	public static final String DISABLED_LOGIN_STUDENT_MSG = "Exception.DisabledLogin.Student.message";
	public static final String EXPIRED_PASSWORD_MSG = "Exception.ExpiredPassword.message";
	public static final String FORGOT_PW_MSG = "Exception.ForgotPW.message";
	public static final String GET_NEXT_PROBLEM_FAILURE = "Exception.GetNextProblemFailure.message";
	public static final String INVALID_CHARACTERS = "Exception.InvalidCharacters.message";
	public static final String INVALID_VERSION_MSG = "Exception.InvalidVersion.message";
	public static final String VERSION_MISMATCH_MSG = "Exception.VersionMismatch.message";
	public static final String LOAD_STUD_PROB_DATA_FAILURE = "Exception.LoadStudentProblemData.message";
	public static final String MOVE_TO_NEXT_SECTION_FAILURE = "Exception.MoveToNextSectionFailure.message";
	public static final String NO_CURRENT_SECTION_ID = "Exception.NoCurrentSectionId.message";
	public static final String NO_CURRENT_UNIT_ID = "Exception.NoCurrentUnitId.message";
	public static final String NO_CURRENT_STUDENT_DATA = "Exception.NoCurrentStudentData.message";
	public static final String NO_EXECUTABLES = "Exception.NoExecutables.message";							
	public static final String NO_INSTRUCTOR_DATA = "Exception.NoInstructorData.message";							
	public static final String NO_PLACEMENT = "Exception.NoPlacement.message";													
	public static final String NO_POSITION_REPAIR = "Exception.NoPositionRepair.message";
	public static final String NO_PREFERENCES = "Exception.NoSchoolPreferences.message";
	public static final String NO_PROBLEMS = "Exception.NoProblems.message";
	public static final String NO_STUD_CURR_LIST = "Exception.NoStudentCurricula.message";
	public static final String NO_STUDENT_PROBLEM_DATA = "Exception.NoStudentProblemData.message";
	public static final String NO_TOOLS = "Exception.NoTools.message";
	public static final String REMOTE_VERSION_MISMATCH_MSG = "Exception.RemoteVersionMismatch.message";
	public static final String RENEW_LICENSE_WARNING_PREAMBLE = "Exception.RenewLicenseWarningPreamble.message";
	/**
	 * The key is used exactly as written, without a ".message" suffix, so the resource entry must
	 * have this same form.
	 */
	public static final String LICENSE_WARNING_POSTSCRIPT = "Exception.LicenseWarningPreamble";
	public static final String EXPIRED_LICENSE_WARNING_PREAMBLE = "Exception.ExpiredLicenseWarningPreamble.message";
	public static final String ADVANCE_FAILURE = "Exception.AdvanceFailure.message";
	public static final String GET_PLACEMENT_FAILURE = "Exception.GetPlacementFailure.message";
	public static final String REPAIR_STU_FILES_FAILURE = "Exception.RepairStudentFilesFailure.message";	
	public static final String RESTART_FAILURE = "Exception.RestartFailure.message";
	public static final String SAVE_STUDENT_DATA_FAILURE = "Exception.SaveStudentDataFailure.message";
	/**
	 * As with the other suffix-less key above, the lookup uses this string verbatim.
	 */
	public final static String SAVE_STUDENT_SKILLS_FAILURE = "Exception.SaveStudentSkillsFailure";
	public static final String TEACHER_RESET_MSG = "Exception.TeacherReset.message";
	public static final String USE_TT_CHANGE_PLACEMENT = "Exception.UseTTChangePlacement.message";
	
	
	public static final String VERIFY_NETWORK_LOGIN = "Exception.VerifyNetworkLogin.message";
	public static final String SCHOOL_LICENSE_EXPIRED = "Exception.SchoolLicenseExpired.message";
	
	public static final String SCHOOL_UPGRADED = "Exception.SchoolUpgraded.message";
	public final static String SCHOOL_CONFIGURATION_CHANGE = "Exception.SchoolConfigurationChange.message";
	
	/**
	 * Keys from here on cover launcher configuration, client versions and connections to the LMS
	 * server.
	 */
	public static final String NO_LAUNCHER_CONFIG = "Exception.NoLauncherConfig.message";
	public static final String BAD_LAUNCHER_CONFIG	= "Exception.BadLauncherConfig.message";	
	public static final String BAD_CLIENT_VERSION = "Exception.BadClientVersion.message";	
	public final static String BAD_LMS_SERVER_CLASS = "Exception.BadLMSServerClass.message";
	public static final String CLIENT_SOCKET_ERROR = "Exception.ClientSocketError.message";	
	public static final String LAUNCHER_FAILURE = "Exception.LauncherFailure.message";
	public static final String DYNAMIC_LMS_SERVER_FAILURE = "Exception.DynamicLMSServerFailure.message"; 	
	public static final String LOCAL_LMS_SERVER_FAILURE = "Exception.LocalLMSServerFailure.message";
	public static final String REMOTE_LMS_CLIENT_FAILURE = "Exception.RemoteLMSClient.message";
	public static final String REPORT_ERROR_MSG = "Exception.ReportError.message";
	public final static String SOCKET_ERROR_MESSAGE = "Exception.SocketError.message";
	public static final String MISC_LMS_MESSAGE = "Exception.MiscLMS.message";
	
	/**
	 * Keys for failures while locating or reaching the LMS host and checking versions with it.
	 */
	public final static String ALL_PORTS_FAILED = "Exception.AllPortsFailure.message";
	public final static String UNKNOWN_LMS_HOST = "Exception.UnknownLMSHost.message";
	public final static String MISSING_HOST_OR_PORT = "Exception.MissingHostPort.message";
	public final static String FATAL_VERSION_MISMATCH = "Exception.FatalVersionMismatch.message";
	public final static String LMS_EXCEPTION_IN_VERSION_CHECK = "Exception.LMSinVersionCheck.message";
	public final static String LMS_TRANSMISSION_FAILURE = "Exception.LMSTransmissionFailure.message";
	public final static String INVALID_SCHOOL_MSG = "Exception.InvalidSchool.message";
	public final static String BAD_LMS_HOST = "Exception.BadLMSHost.message";
	
	public final static String INVALID_LAUNCHER_PORT = "Exception.InvalidLauncherPort.message";
	
	public final static String LAUNCHER_SERVER_IO_FAILURE = "Exception.LauncherServerIO.message";
	
	public final static String LOCK_VIOLATION_MESSAGE = "Exception.LockViolation.message";
	
	public final static String UPGRADE_FAILURE = "Exception.UpgradeFailure.message";
    
    // -----------------------------------------------------
    // Accessor methods --
    // -----------------------------------------------------
    
	public static String getString( String strKey )
	{
		// The group name is fixed, so every key in this class is resolved in the same "Exception"
		// group. Whatever ResourceStringManager returns, including for a key it lacks, is passed
		// straight back to the caller.
		return ResourceStringManager.getString( "Exception", strKey );
	}
	/**
	 * Fetches the pattern text for strKey and substitutes parameters by position. For a pattern
	 * "Saved {0} of {1}" and parameters {3, 5}, the result is "Saved 3 of 5". A placeholder whose
	 * index lies past the end of the array stays in the output as literal "{n}" text.
	 */
	public static String getFormattedString( String strKey, Object[] parameters )
	{
		String pattern = getString( strKey );
		// A new MessageFormat is built on each call with the default locale, so no formatter
		// instance is shared between callers. Number arguments follow that locale, so 1234 prints
		// as "1,234" in an English locale. An ill-formed pattern, such as one with an unmatched
		// brace, makes this constructor throw IllegalArgumentException. Single quotes in the
		// pattern act as escapes, so a literal apostrophe must be written as two.
		MessageFormat mf = new MessageFormat( pattern );
		String res = mf.format( parameters );
		return res;
	}    
    
}
