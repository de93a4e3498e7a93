package cl.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * CL_Constants class contains some of the miscellaneous string constants
 * used throughout the application
 */
public class CL_Constants {

    /**
     * The null string, ""
     */
    public static final String NULL_STRING = "";

    /**
     * The name of the system property that turns on (on equals "true")
     * network stream compression.
     */
    public static final String USE_GZIP_COMPRESSION_PROP = "USE_GZIP_COMPRESSION";

    /**
     * The name of the system property that, when on equals "true", causes
     * the launcher client to tunnel data through the HTTP proxy.
     */
    public static final String USE_HTTP_TUNNEL_PROP = "USE_HTTP_TUNNEL";

    /**
     * The name of the system property that contains the HTTP Proxy host name
     */
    public static final String HTTP_PROXY_HOST_PROP = "http.proxyHost";

    /**
     * The name of the system property that contains the HTTP Proxy protocol
     * port number
     */
    public static final String HTTP_PROXY_PORT_PROP = "http.proxyPort";

    /**
     * The name of the system property that contains the HTTPS Proxy host name
     */
    public static final String HTTPS_PROXY_HOST_PROP = "https.proxyHost";

    /**
     * The name of the system property that contains the HTTPS Proxy protocol
     * port number
     */
    public static final String HTTPS_PROXY_PORT_PROP = "https.proxyPort";

    /**
     * The name of the system property that contains the SOCKS Proxy host name
     */
    public static final String SOCKS_PROXY_HOST_PROP = "socksProxyHost";

    /**
     * The name of the system property that contains the SOCKS Proxy protocol
     * port number
     */
    public static final String SOCKS_PROXY_PORT_PROP = "socksProxyPort";

    /**
     * The name of the system property that contains the type of Proxy to 
     * use (e.g., "HTTP", "SOCKS", "NOPROXY")
     */
    public static final String PROXY_TYPE_PROP      = "proxyType";

    /**
     * The name of the system property that contains the proxy host.  This
     * can be a host name or an IP address.  The system property
     * PROXY_TYPE_PROP determines the type of Proxy to use.
     */
    public static final String PROXY_HOST_PROP      = "proxyHost";

    /**
     * The name of the system property that contains the proxy port number
     */
    public static final String PROXY_PORT_PROP      = "proxyPort";

    /**
     * The name of the system property that contains the user name to use
     * to authenticate to the proxy
     */
    public static final String PROXY_USERNAME_PROP  = "proxyUsername";

    /**
     * The name of the system property that contains the password to use to
     * authenticate to the proxy
     */
    public static final String PROXY_PASSWORD_PROP  = "proxyPassword";

    /**
     * The system property value "NOPROXY"
     */
    public static final String NO_PROXY             = "NOPROXY";

    /**
     * The system property value "HTTP"
     */
    public static final String HTTP                 = "HTTP";

    /**
     * The system property value "SOCKS"
     */
    public static final String SOCKS                = "SOCKS";

    /**
     * The system property indicating whether the launcher client should
     * use SSL
     */
    public static final String USE_SSL_PROP = "USE_SSL";
    
    /**
     * The system property to indicate whether the launcher server is using
     * SSL
     */
    public static final String USE_SSL_SERVER_PROP = "USE_SSL_SERVER";
    
    /**
     * The system property indicating the keystore name that holds the SSL 
     * certificate.
     */
    public static final String SSL_KEYSTORE_PROP = "SSL_KEYSTORE";
    
    /**
     * The system property that holds the SSL keystore password
     */
    public static final String SSL_KEYSTORE_PASSWORD_PROP = "SSL_KEYSTORE_PASSWORD";

    /**
     * A static string for the user interface label when no school is selected
     */
    public static final String NEW_SCHOOL = "-- New School --";

    /**
     * The license date pattern
     */
    public static final String LICENSE_DATE_PATTERN = "MM/yyyy";

    /**
     * An instance of the license expiration date formatter
     */
    public static DateFormat LIC_DATE_F =
        new SimpleDateFormat(LICENSE_DATE_PATTERN);

    /** 
     * The key for the current school
     */
    public static final String CURRENT_SCHOOL = "CURRENT_SCHOOL";

    /** standard reason for deactivating a school because of a new version */
    public static final String DEACTIVATED_SCHOOL_NEW =
       "DEACTIVATED_SCHOOL : New Version";
    
    /** standard reason for deactivating a school because of a local server */
    public static final String DEACTIVATED_SCHOOL_LOCAL = 
        "DEACTIVATED_SCHOOL : Local Server";
    
    /** standard reason for deactivating a school whose license has expired */
    public static final String DEACTIVATED_SCHOOL_EXPIRED = 
        "DEACTIVATED_SCHOOL : Expired";
    
    /**
     * The name of the property holding the location where images are stored
     */
    public static final String IMAGE_BASE_PROP = "CL_ImageBase";

    /**
     * The name of the user message window
     */
    public static final String USER_MESSAGE_WINDOW_NAME ="Hint";

    /**
     * The name of the scratchpad window.
     */
    public static final String SCRATCHPAD_WINDOW_NAME = "ScratchpadWindow";

    /**
     * The prefix used to indicate read-only status is in effect
     */
    public static final String READ_ONLY_PREFIX = "_";

    /**
     * The name of the system property holding the state of the Save ReadOnly
     * switch
     */
    public static final String SAVE_READ_ONLY_PROP = "SAVE_READ_ONLY";

    /**
     * The name of the system property holding the current state of the
     * read-only mode.
     */
    public static final String READ_ONLY_PROP = "READ_ONLY";

    /**
     * The name of the system property to indicate whether or not a schools
     * data should be cached.
     */
    public static final String ENABLE_SCHOOL_CACHE_PROP = 
        "ENABLE_SCHOOL_CACHE";

    /**
     * Indicates whether the Save Read/Only mode is allowed to be invoked
     * or not.  The allow/disallow decision is made based on the presence of
     * the system property
     */
    public static final boolean ALLOW_READ_ONLY = 
        System.getProperty (SAVE_READ_ONLY_PROP) != null;

    /**
     * The name of the variable containing the Logger base 
     * configuration level
     */
    public static final String LOGROOT              = "LOGROOT";

    /**
     * The name of the variable containing the Logger configuration flags
     */
    public static final String LOG_FLAGS            = "LOGFLAGS";

    /**
     * The name of the "System.out" Logger log device
     */
    public static final String SYSOUT               = "SYSOUT";

    /**
     * The name of the Logger local log device
     */
    public static final String LOCAL                = "LOCAL";

    /**
     * The name of the Logger temporary log device
     */
    public static final String TEMP                 = "TEMP";

    /**
     * The name of the Logger disabled log device
     */
    public static final String DISABLED             = "DISABLED";

    /**
     * The string 'on' (e.g. Logger flag is on)
     */
    public static final String ON                   = "on";

    /**
     * The string 'off' (e.g., Logger flag is off)
     */
    public static final String OFF                  = "off";

    /** 
     * The debug logging level
     */
    public static final String DEBUG                = "debug";

    /** 
     * The trace logging level
     */
    public static final String TRACE                = "trace";

    /**
     * Indicates that the current activity should end
     */
    public static final String END_ACTIVITY         = "End Activity";

    /**
     * Indicates that the current activity should continue
     */
    public static final String CONTINUE = "Continue";

    /**
     * Indicates that a new problem should be started
     */
    public static final String NEW_PROBLEM          = "New Problem";

    /**
     * Indicates that a new section should be started
     */
    public static final String NEW_SECTION          = "New Section";

    /**
     * Indicates that a new unit should be started
     */
    public static final String NEW_UNIT             = "New Unit";

    /**
     * Indicates the end of a curriculum
     */
    public static final String END_CURRICULUM       = "End Curriculum";

    /**
     * Indicates that a student has graduated
     */
    public static final String GRADUATED            = "Graduated";

    /**
     * Indicates that a student has been promoted from one curriculum level
     * to another
     */
    public static final String PROMOTED             = "Promoted";

    /**
     * Indicates that a student should start a new problem in the same section
     */
    public static final String SAME_SECTION         = "Same Section";

    /**
     * Indicates that the student's placement information has changed
     */
    public static final String CHANGED_PLACEMENT    = "Changed Placement";

    /**
     * Indicates an initial event (as opposed to a subsequent resume-like event)
     */
    public static final String INITIAL               = "Initial";

    /**
     * Indicates that the interface action should be done, and finished
     */
    public static final String DONE                 = "Done";

    /**
     * Indicates that the interface action should cause the currently executing
     * event to be flushed/discarded
     */
    public static final String QUIT                 = "Quit";

    /**
     * Indicates that the interface action should be skipped
     */
    public static final String SKIP                 = "Skip";
    
    /**
     * Indicates that the interface action should be reset
     */
    public static final String RESET                = "Reset";
    
    /**
     * The name of the image file used for the html bullet image
     */
    public static final String htmlBulletImage      = "bullet.gif";

    /**
     * The relative path from a Java execution directory to the CL
     * image directory
     */
    public static final String htmlBulletImagePath  = "../bin/Images";

    //====================================================================
    //
    // The following are data types.  These are in the form DXX, such as
    // D07, D19, D22, etc The use of this convention can make searching for
    // "related" references (NamedRef s to named data) possible.  The
    // convention to use DXX to identify the names of data items
    // vice the actual meaning/contents of the data item.
    //
    //=================== Delivered Directories ==========================

    //-----------------------------------------------------------------
    // D00's: directory data
    //

    /**
     * Used when a directory listing contains directories themselves
     */
    public static final String DELIVERED_DIRECTORIES = "D00";

    /**
     * The data type indicating the directory contains curriculum data
     * (might be chapter and section data)
     */
    public static final String CURRICULUM_DATA = "D01";

    /**
     * A data type, generally the name of a webpage (such as from an SEC file)
     * indicating unit data
     */
    public static final String UNIT_DATA = "D02";

    /**
     * A data type, generally the name of a webpage (such as from an SEC file)
     * indicating introductory pre-test data
     */
    public static final String UNIT_INTRO_DATA = "D03";

    /**
     * A data type, generally the name of a webpage (such as from an SEC file)
     * indicating unit summary data
     */
    public static final String UNIT_SUMMARY_DATA = "D04";

    /**
     * The data type for referencing section-level data
     */
    public static final String SECTION_DATA = "D10";

    /**
     * The data type for referencing a list of executables (with parameters)
     */
    public static final String SECTION_EXECUTABLES_DATA = "D11";

    /**
     * The data type for referencing a list of skill classes for a section
     */
    public static final String SECTION_SKILLS_DATA = "D12";

    /**
     * A named data reference to a problem set for a class
     */
    public static final String SECTION_PROBLEM_SET_DATA = "D13";

    /**
     * The data type for referencing section tool data
     */
    public static final String SECTION_TOOLS_DATA = "D14";

    /**
     * The data type for referencing a named problem set (problem list object)
     */
    public static final String PROBLEM_SET_DATA = "D20";

    /**
     * The data type for referencing problem data
     */
    public static final String PROBLEM_DATA = "D21";

    /**
     * The data type for referencing problem initial state data
     * (such as the initial state of a graph)
     */
    public static final String PROBLEM_INITIAL_STATE_DATA = "D22";

    /**
     * The data type for referencing problem solution data
     */
    public static final String PROBLEM_SOLUTION_DATA = "D23";

    /**
     * The data type for referencing skill data
     */
    public static final String SKILL_DATA = "D30";

    /**
     * The data type for referencing school data
     */
    public static final String SCHOOL_DATA = "D40";

    /**
     * The data type for referencing school preference data
     */
    public static final String SCHOOL_PREFERENCE_DATA = "D41";

    /**
     * The data type for referencing transaction log data
     */
    public static final String TT_LOG_DATA = "D42";

    /**
     * The data type for referencing a class school directory
     */
    public static final String CLASS_SCHOOL_DIRECTORY_DATA = "D43";

    /**
     * The data type for referencing a instructor school directory
     */
    public static final String INSTRUCTOR_SCHOOL_DIRECTORY_DATA = "D44";

    /**
     * The data type for referencing a student school directory
     */
    public static final String STUDENT_SCHOOL_DIRECTORY_DATA = "D45";

    /**
     * The data type for referencing class data
     */
    public static final String CLASS_DATA = "D50";

    /**
     * The data type for referencing instructor data
     */
    public static final String INSTRUCTOR_DATA = "D55";

    /**
     * The data type for referencing student directory data
     */
    public static final String STUDENT_DIRECTORY_DATA = "D60";

    /**
     * The data type for referencing a student's curriculum data
     */
    public static final String STUDENT_CURRICULUM_DATA = "D61";

    /**
     * The data type for referencing student demographic data
     */
    public static final String STUDENT_DEMOG_DATA = "D62";

    /**
     * The data type for referencing student position data
     */
    public static final String STUDENT_POSITION_DATA = "D63";

    /**
     * The data type for referencing student state data
     */
    public static final String STUDENT_STATE_DATA = "D64";

    /**
     * The data type for referencing student skill data
     */
    public static final String STUDENT_SKILLS_DATA = "D65";

    /**
     * The data type for referencing the student problem listing data
     */
    public static final String STUDENT_PROBLEM_LIST_DATA = "D66";

    /**
     * The data type for referencing student history data
     */
    public static final String STUDENT_HISTORY_DATA = "D67";

    /**
     * The data type for referencing the student's current curriculum flags
     */
    public static final String STU_CUR_FLAGS_DATA = "D68";

    /**
     * The data type for referencing research data
     */
    public static final String RESEARCH_DATA = "D80";

    /**
     * The data type for referencing version data
     */
    public static final String VERSION_DATA = "D81";

    /**
     * The data type for referencing an existing XML element (internal)
     */
    public static final String ROOT_REF = "D82";

    /**
     * The data type for referencing an LMS server entry point
     */
    public static final String LMS_SERVER_ENTRY_POINT = "D83";

    /**
     * The data type for the LMS server host name
     */
    public static final String LMS_HOST_DATA = "D84";

    /**
     * The data type for the LMS server port
     */
    public static final String LMS_PORT_DATA = "D85";

    /**
     * The data type for the LMS server backup port
     */
    public static final String LMS_BACKUP_PORT_DATA = "D86";

    /**
     * A Launcher printable configuration, for debugging the launcher
     */
    public static final String LAUNCHER_CONFIG = "D87";

    /**
     * Contains the port number the launcher listens to for inter-process
     * communications
     */
    public static final String LAUNCHER_PORT = "D88";
    
    /**
     * Contains a string to be passed between the Java Agent and the Client Handler
     * or the Server Parser
     */
    public static final String CLIENT_TO_SERVER_MSG = "D89";
    
    /**
     * Contains a response from the Server Parser
     */
    public static final String SERVER_TO_CLIENT_RESPONSE = "D90";
    
    /**
     * Contains the ClientParser object
     */
    public static final String CLIENT_PARSER = "D91";
    
    /**
     * Contains the ServerParser object
     */
    public static final String SERVER_PARSER = "D92";


    //=================== Failures ==========================
    // FXX's

    /**
     * Indicates a failure to create or manage a ServerSocket
     */
    public static final String SERVER_SOCKET_FAILURE = "F10";

    /**
     * Indicates a failure to create or manage a ClientSocket
     */
    public static final String CLIENT_SOCKET_FAILURE = "F11";

    /**
     * Indicates that the host name was unknown
     */
    public static final String UNKNOWN_HOST_FAILURE = "F12";

    /**
     * Indicates that the port number was invalid
     */
    public static final String INVALID_PORT = "F13";

    /**
     * Indicates that an invalid class was supplied to a method
     */
    public static final String INVALID_CLASS = "F14";

    /**
     * Indicates that an invalid null value was recognized
     */
    public static final String NULL = "F15";

    /**
     * Indicates that connection was refused
     */
    public static final String CONNECTION_REFUSED = "F16";

    // ------ reads
    //

    /**
     * Interface for DAA, indicates that an error occurred that wasn't
     * explicitly tracked
     */
    public static final String READ_OTHER = "F40";

    /**
     * Interface for DAA, indicates that a read was possible, and the access
     * occurred, but no data was found, such as the file was empty.
     */
    public static final String READ_NO_DATA = "F41";

    /**
     * Interface for DAA, indicates that a read was possible, and the access
     * occurred, but the data found was not in an acceptable format (e.g., a
     * binary file instead of text).
     */
    public static final String READ_BAD_CONTENT = "F42";

    /**
     * Interface for DAA, indicates that a read failed for reasons
     * that are related to the I/O subsystem (such as from an IOException).
     */
    public static final String READ_IO_FAILURE = "F45";

    /**
     * Interface for DAA, indicates that a directory didn't exist
     */
    public static final String DIRECTORY_NO_EXIST = "F46";

    // ----- writes
    //

    /**
     * Interface for DAA, indicates an error in a write operation
     */
    public static final String WRITE_OTHER = "F70";

    /**
     * Interface for DAA, indicates an invalid write operation (such as
     * a null buffer or one of zero length)
     */
    public static final String WRITE_NO_DATA = "F71";

    /**
     * Interface for DAA, indicates a write error related to the I/O subsystem
     */
    public static final String WRITE_IO_FAILURE = "F75";

    /**
     * Interface for DAA, indicates that a rename operation failed
     */
    public static final String WRITE_RENAME_FAILURE = "F76";

    /**
     * Interface for DAA, indicates that permissions were denied
     */
    public static final String WRITE_PERMISSIONS = "F77";

    /**
     * Interface for DAA, indicates that a mkdir operation failed
     */
    public static final String WRITE_MKDIR_FAILURE = "F78";

    /**
     * Interface for DAA, indicates that something couldn't be deleted (e.g.,
     * a file or directory).
     */
    public static final String DELETE_FAILURE = "F80";

    /**
     * Indicates that a system was unable to be launched
     */
    public static final String LAUNCH_EXE_FAILURE = "F90";
    
    /**
     * Indicates that an action was attempted in Read-Only mode
     */
    public static final String READ_ONLY_FAILURE = "F91";

    /**
     * Generic failure code for Java exceptions
     */
    public static final String JAVA_EXCEPTION = "F99";

    //=================== Tools==========================
    // String declarations

    public static final String TOOL_NAME_DIAGRAM                = "Diagram";
    /**
     * Each tool name below is a compile-time constant, so its value is copied into every class
     * that uses it. Changing a value here takes effect elsewhere only after those classes are
     * recompiled. The value string, not the constant name, is what identifies the tool. Spelling,
     * spacing and capitals vary from entry to entry and must be kept exactly as written.
     */
    public static final String TOOL_NAME_DIAGRAM_ANGLES           = 
       "DiagramDrawTool_angles";
    /**
     * The hyphen in "GLFM-Tool" is part of the value. Most other tool names are joined words or
     * use spaces instead.
     */
    public static final String TOOL_NAME_GLFM                   = "GLFM-Tool";
    public static final String TOOL_NAME_GRAPHER                = "Grapher";
    public static final String TOOL_NAME_GRAPHSETUP             = "GraphSetup";
    public static final String TOOL_NAME_LINEAR_COMBINATION     = 
       "LinearCombinationTool";
    /**
     * "RatioTool" has no space. It is a different value from TOOL_NAME_RATIOS, which is "Ratio
     * Tool". Both constants exist side by side, so they must not be merged or treated as equal.
     */
    public static final String TOOL_NAME_RATIO                  = "RatioTool";
    public static final String TOOL_NAME_REASON                 = "ReasonTool";
    /**
     * The value "ProblemStatement" does not follow the constant name. It also differs from
     * TUTOR_NAME_SCENARIO, which is "SCENARIO".
     */
    public static final String TOOL_NAME_SCENARIO               = 
        "ProblemStatement";
    /**
     * This is the only constant in this group named TUTOR_ rather than TOOL_. Its value is all
     * capitals.
     */
    public static final String TUTOR_NAME_SCENARIO              = "SCENARIO";
    public static final String TOOL_NAME_SCRATCHPAD             = "Scratchpad";
    /**
     * The constant is named SKILLTRACKER but its value is "Skillometer". Matching by value needs
     * "Skillometer".
     */
    public static final String TOOL_NAME_SKILLTRACKER          = "Skillometer";
    public static final String TOOL_NAME_SOLVER                 = "Solver";
    public static final String TOOL_NAME_TRANSFORMATION         = 
        "TransformationTool";
    public static final String TOOL_NAME_TRANSFORMATIONGEO      = 
        "TransformationGeoTool";
    public static final String TOOL_NAME_WORKSHEET              = "Worksheet";
    
    /**
     * From here on, several tool names contain spaces, such as "Representing Fractions", "LCM
     * Tool" and "Fraction Adder". Others are joined words ending in "Tool". Each value must be
     * reproduced exactly, spaces and case included.
     */
    public static final String TOOL_NAME_REPRESENTING_FRACTIONS =
       "Representing Fractions";
    public static final String TOOL_NAME_DIVIDING_MULTIPLE_WHOLES =
       "DividingMultipleWholesTool";
    /**
     * The value has a space before "Tool", unlike the joined form used by "PictureAlgebraTool" on
     * the next line.
     */
    public static final String TOOL_NAME_LCM="LCM Tool";
    public static final String TOOL_NAME_PICTURE_ALGEBRA="PictureAlgebraTool";
    public static final String TOOL_NAME_FRACTION_ADDER = "Fraction Adder";
    public static final String TOOL_NAME_FRACTION_CONVERSION =
       "Fraction Conversion";
    public static final String TOOL_NAME_FRACTION_COMPARISON = 
       "Fraction Comparison";
    public static final String TOOL_NAME_FRACTION_BUILDER = 
       "Fraction Builder";
    public static final String TOOL_NAME_FRACTION_SIMPLIFIER =
       "Fraction Simplifier";
    public static final String TOOL_NAME_PLACE_VALUE =
       "PlaceValueTool";
    public static final String TOOL_NAME_IDENTIFY_PLACE_VALUE =
       "IdentifyPlaceValueTool";
    public static final String TOOL_NAME_EXPANDED_FORM =
       "ExpandedFormTool";
    public static final String TOOL_NAME_CONVERT_TO_DECIMAL =
       "ConvertToDecimalTool";
    /**
     * The constant name is plural (FRACTIONS) but the value is singular: "ConvertToFractionTool".
     */
    public static final String TOOL_NAME_CONVERT_TO_FRACTIONS =
       "ConvertToFractionTool";
    /**
     * The value writes "of" in lower case, as "IdentifyPartsofGroupTool". A value built from the
     * constant name would not match it.
     */
    public static final String TOOL_NAME_PARTS_OF_GROUPS_IDENTIFY_FRAC =
       "IdentifyPartsofGroupTool";
    public static final String TOOL_NAME_PARTS_OF_GROUPS_CONSTRUCT =
       "ConstructGroupTool";
    public static final String TOOL_NAME_DECIMAL_ADD_SUBTRACT =
       "DecimalAddSubtractTool";
    public static final String TOOL_NAME_DECIMAL_MULTIPLICATION =
       "DecimalMultiplicationTool";
    public static final String TOOL_NAME_DECIMAL_DIVISION =
       "DecimalDivisionTool";
    /**
     * These two values are short spaced phrases, "Identify Group" and "Identify Total". They do
     * not carry a "Tool" suffix, although the constant names share a prefix with the joined-word
     * entries above.
     */
    public static final String TOOL_NAME_PARTS_OF_GROUPS_IDENTIFY_GROUP =
       "Identify Group";
    public static final String TOOL_NAME_PARTS_OF_GROUPS_IDENTIFY_TOTAL =
       "Identify Total";
    public static final String TOOL_NAME_DIVIDING_GROUPS =
       "DividingGroupsTool";
    public static final String TOOL_NAME_GCF =
       "GCF Tool";
    /**
     * The value says "Multiplier", while the constant name says MULTIPLICATION.
     */
    public static final String TOOL_NAME_FRACTION_MULTIPLICATION =
       "Fraction Multiplier";
    /**
     * "Ratio Tool", with a space. This is distinct from TOOL_NAME_RATIO ("RatioTool").
     */
    public static final String TOOL_NAME_RATIOS =
       "Ratio Tool";
    public static final String TOOL_NAME_PROPORTION =
       "Proportion Tool";
    public static final String TOOL_NAME_PERCENT_CONVERSION =
       "Percent Conversion Tool";
    /**
     * The value "Integer Number Line" has no "Tool" suffix, even though the constant name ends in
     * _TOOL.
     */
    public static final String TOOL_NAME_INTEGER_NUMBER_LINE_TOOL
               = "Integer Number Line";
    /**
     * The value is just "Exponents", with no suffix.
     */
    public static final String TOOL_NAME_EXPONENTS 
		       = "Exponents";
    public static final String TOOL_NAME_SCIENTIFIC_NOTATION 
               = "Scientific Notation Tool";
    public static final String TOOL_NAME_GLOSSARY ="Glossary";
    /**
     * The value is all capitals, "CTAT".
     */
    public static final String TOOL_NAME_CTAT ="CTAT";
    
    
    // widget type names
    //
    public static final String WIDGET_TYPE_MENU     = "menu";
    /**
     * Widget type names are lower-case values, "menu" and "menuitem". "menuitem" has no separator
     * between its words.
     */
    public static final String WIDGET_TYPE_MENUITEM = "menuitem";


    //=================== Properties==========================

    // Property names
    //

    /**
     * The property holding the problem statement
     */
    public static final String PROBLEM_STATEMENT_PROP = "PROBLEMSTATEMENT";

    /**
     * The property holding the problem name
     */
    public static final String PROBLEM_NAME_PROP = "PROBLEMNAME";
    
    /**
     * Static declaration of the constant value for the "solveIt" menu items
     */
    public static final String SOLVEIT = "solveit";
    
    /**
     * Static declaration of the constant value for the "ruleTrace" menu item
     */
    public static final String RULETRACE = "ruletrace";
    
    /**
     * Property used to lock the interface on message appearance
     */
    public static final String INTERFACE_LOCK_MESSAGE = "LockOnMessage";
    
    /**
     * Property used to lock the interface on new problem
     */
    public static final String INTERFACE_LOCK_NEWPROBLEM = "LockOnNewProblem";
    
    /**
     * Property used to lock the interface on quit
     */
    public static final String INTERFACE_LOCK_QUIT = "LockOnQuit";
    
    /**
     * Property used to lock the interface on animation
     */
    public static final String INTERFACE_LOCK_ANIMATION = "LockOnAnimation";

}
