package cl.common;

import cl.LMS.exception.LMS_InvalidPasswordContent;
import cl.ui.core.UICommonKeys;
import cl.utilities.Logging.Logger;
import cl.utilities.SpellChecker.SpellCheckUtils;
import cl.utilities.StringUtils;

import com.swabunga.spell.event.SpellChecker;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CL_PasswordPolicy {

  // utility constants
  public final static int UNLIMITED = -1;
  /**
   * Both the default character check and the help and error texts use this list of allowed
   * punctuation.
   */
  public final static String LEGAL_PASSWORD_CHARS = "!#$%()*+,-./:=?@[\\]^_{|}~";
  public static final int MAX_PASSWORD_LENGTH = 28;
  public static final int MIN_PASSWORD_LENGTH = 0;
  
  // Reserved tags
  public final static String PASSWORD_CHANGE_REQUIRED = "PasswordChangeRequired";
  public final static String PWD_OK = "PasswordOK";

  // Instance settings: supplied values resolved with defaults
  private int _minimum_length  = 0;  // default minimum length
  private boolean _require_alpha_numeric = false;
  private boolean _dictionary_check = false;
  /**
   * UNLIMITED (-1) turns off the failure lockout, the lifespan check and the inactivity check.
   */
  private int _login_failure_threshold = UNLIMITED;
  private float _disable_account_hours = 0;
  private int _password_lifespan = UNLIMITED;
  private int _inactivity_days = UNLIMITED;

  // non-supplied settings
  private int _char_repeat;
  private int _distinct_chars;

  //================================================================
  // getters
  public final int getMininumLength() { return _minimum_length; }
  public final boolean requireAlphaNumeric() { return _require_alpha_numeric; }
  public final boolean dictionaryCheck() { return _dictionary_check; }
  public final int getFailureThreshold() { return _login_failure_threshold; }
  public final float getDisableDuration() { return _disable_account_hours; }
  public final int getPasswordLifespan() { return _password_lifespan; }
  public final int getInactivityLimit() { return _inactivity_days; }
  public final int getCharRepeat() { return _char_repeat; }
  public final int getDistinctChars() { return _distinct_chars; }
  
  //================================================================
  // construction
  // Resolve defaults here from String inputs

  public static CL_PasswordPolicy create(boolean require_alpha_numeric,
				  String minimum_length_string,
				  String password_lifespan_string,
				  String failure_threshold_string,
				  boolean dictionary_check,
				  String inactivity_limit_string,
				  String disable_duration_string) {
    
    // A non-numeric string throws NumberFormatException out of create(). Only null selects the
    // default.
    int minimum_length  = (minimum_length_string == null) ? 0 : Integer.valueOf(minimum_length_string).intValue();
    int password_lifespan = (password_lifespan_string == null) ? UNLIMITED : Integer.valueOf(password_lifespan_string).intValue();
    int failure_threshold = (failure_threshold_string == null) ? UNLIMITED : Integer.valueOf(failure_threshold_string).intValue();
    int inactivity_limit  = (inactivity_limit_string == null) ? UNLIMITED : Integer.valueOf(inactivity_limit_string).intValue();
    // The duration is in hours and may be fractional; it is converted to whole minutes in
    // isInDisabledPeriod.
    float disable_duration = (disable_duration_string == null) ? 0.0F :  Float.valueOf(disable_duration_string).floatValue();

    return new CL_PasswordPolicy(require_alpha_numeric, minimum_length, password_lifespan, failure_threshold, dictionary_check, inactivity_limit, disable_duration);
  }

  // clean construction - set values directly
  
  private CL_PasswordPolicy(boolean require_alpha_numeric,
		    		int minimum_length,
				int password_lifespan,
				int failure_threshold,
				boolean dictionary_check,
				int inactivity_limit,
				float disable_duration) {
    
    this._minimum_length = minimum_length;
    this._require_alpha_numeric = require_alpha_numeric;
    this._dictionary_check = dictionary_check;
    this._login_failure_threshold = failure_threshold;
    this._password_lifespan = password_lifespan;
    this._inactivity_days = inactivity_limit;
    this._disable_account_hours = disable_duration;
    
    // calculate 
    this._distinct_chars = (this._minimum_length / 2);  // half the minimum length must be distinct chars
    // This is the length of a forbidden run, so the help text allows at most _char_repeat - 1
    // repeats in a row.
    this._char_repeat = 4;           // cannot repeat a character 4 times in a row
  }

  //================================================================  
  /** Main CL_PasswordPolicy check.  This is the "front end" for directly or indirectly checking 
      any password.
  
      @param password for test
      @param user_login to prevent embedding any part of this in the password.
  */


  public boolean check(String password, String user_login) {
    // shortcut length check first

    Logger.log("CL_PasswordPolicy checking pwd for login " + user_login);

    // This is the cheapest rejection, so it runs before any per-character work.
    if (password.length() < this._minimum_length) {
      Logger.log( "CL_PasswordPolicy rejection: minimum length check failed");
      return false;
    }

    // Spaces are rejected here, before the login-token comparison, which also splits on spaces.
    if ( password.indexOf(" ") != -1){
      Logger.log( "CL_PasswordPolicy rejection:  password contains spaces");
      return false;
    }
    // Check using encryption algorithm
    CL_Encryption crypto = new CL_Encryption(true);
    // A password the encryption cannot handle is rejected without a log entry.
    if (crypto.encrypt(password) == null)
    	return false; // encyprted password is null.
    
    if ( user_login != null ){
      // password cannot contain any part of the login - compare to TOKENS
    
      String password_tt = password.toLowerCase();
      
      // The login is split on single spaces only, and each word is checked on its own.
      String [] login_tokens = user_login.split(" ");
      
      for (int i = 0; i < login_tokens.length; i++){
	// Empty tokens come from consecutive spaces in the login. They are skipped because indexOf("")
	// is always 0 and would reject every password. The match ignores case, so login "Ann Lee"
	// rejects "xxLEE12".
	if ((login_tokens[i].length() > 0) && (password_tt.indexOf(login_tokens[i].toLowerCase()) != -1)){
	  Logger.log( "CL_PasswordPolicy rejection: pwd contains login tokens");
	  return false;
	}
      }
    }
    
    
    // Iterate through each character and reject runs of repeated characters.
    // Flag digits and letters to be used if alpha_numeric check is on
    // distinct chars are counted
    int number_digits = 0;
    int number_letters = 0;
    
    // Establish sorted buffer of the distinct characters seen so far
    char [] memoBuffer = new char[ password.length() ];
    int memoCount = 0;
    
    for ( int i = 0; i < password.length(); i++ ){
      
      // Get the character at index[i]
      char ch = password.charAt(i);
      
      // Flag whether a digit or a letter was seen
      if (Character.isDigit(ch)) {
	// These are presence flags, set to 1 and never counted up, and they are read only by the
	// alpha-numeric check.
	number_digits = 1;
      } else if (Character.isLetter(ch)){
	number_letters = 1;
      }

      // Validate the distinct/consecutive characters
      
      // 1.  check the distinct/consecutive characters
      // find character ch in the buffer
      if (Arrays.binarySearch(memoBuffer, ch) < 0){  // -> not found
	// unique char at index i
	memoBuffer[memoCount++] = ch;
	// Each new character goes into the first free slot, and the array is re-sorted so that
	// binarySearch stays valid. Unused slots hold '\0', which sorts to the front, so real
	// characters collect at the end.
	Arrays.sort(memoBuffer);  // keep sorted
      }
      
      // check the consecutive occurences of ch
      
      // Stop comparison (flag = true) as soon as a different char is found
      if ((i + _char_repeat) <= password.length()){
	
	boolean nonConsecutive = false;
	
	// The loop stops at the first mismatch, and j = 0 always matches ch itself.
	for ( int j = 0;((j < _char_repeat) && (!nonConsecutive)); j++) {
	  if (ch != password.charAt(i + j)) {
	    // a different character breaks the run
	    nonConsecutive = true;
	  }
	}
	
	// All _char_repeat characters from i were equal, which makes this a forbidden run.
	if (nonConsecutive == false){
	  Logger.log("CL_PasswordPolicy rejection:  repeated char sequence ");
	  return false;
	}
	
      }
      
    }  // match "for i" at beginning of loop
    
    
    // Validate the alpha-numeric requirements
    if ( this._require_alpha_numeric && ( (number_digits == 0) || (number_letters == 0) )){
      Logger.log("CL_PasswordPolicy rejection: alphanumeric check failed");
      return false;
    }
    
    // Validate the distinct chars requirement
    if ( memoCount < this._distinct_chars ){
      Logger.log( "CL_PasswordPolicy rejection:  not enough distinct chars (need " +
		   this._distinct_chars );
      return false;
    }
    
    
    // spell check
    
    if (_dictionary_check){
      
      // remove digits if there are any - digits are OK as long as there is only one word
      // like "winner10"
      String normalized_password = StringUtils.trimDigits(password);
      
      com.swabunga.spell.engine.SpellDictionary dictionary = SpellCheckUtils.getDictionary();
      com.swabunga.spell.event.SpellChecker spellchecker = new SpellChecker(dictionary);
      // With the dictionary check on, this result replaces the final true. A password that
      // spell-checks as a correct word once its digits are trimmed is rejected.
      return !spellchecker.isCorrect(normalized_password);
    }
    
    return true;  // all checks passed
  }

  //================================================================

  public String getUserHelp(){  // desription of the valid format
    // generate printable message

    StringBuffer rs = new StringBuffer();
    rs.append("A valid password meets the following requirements:<BR>");
    rs.append("<UL>");

    rs.append("<LI>The password must contain at least ");
    rs.append( _minimum_length );
    rs.append( " characters.");
    
    // check() does not enforce this character list; only doDefaultPasswordChecks does.
    rs.append("<LI>Only valid characters are allowed.  Valid characters are letters, digits, and the following punctuation characters ");
    rs.append(LEGAL_PASSWORD_CHARS);

    
    if (_require_alpha_numeric){
    	rs.append("<LI>The password must contain at least one letter and at least one number.");
    	
    }
    rs.append("<LI>The password must contain at least ");
    rs.append(_distinct_chars);
    rs.append( " distinct characters.");

    rs.append("<LI>The password must not contain any spaces");
    
    rs.append( "<LI>The password cannot repeat a character more than ");
    // The help text states the largest allowed run, one less than the forbidden run length.
    rs.append( _char_repeat -1);
    rs.append( " times in a row." );
    
    rs.append( "<LI>The password cannot embed any part of your login.");

    if (_dictionary_check ){
    	rs.append( "<LI>The password does not consist of a single common word (possibly wrapped with digits).");
    }

    rs.append("</UL>");
    rs.append("<P>Please enter a valid password.");

    return rs.toString();
  }

  //================================================================

  public String toString(){
    StringBuffer buffer = new StringBuffer();
    buffer.append("[PasswordPolicy: ");
    buffer.append("minimum_length:");
    buffer.append( _minimum_length );
    buffer.append( " alpha+numeric?:");
    buffer.append( _require_alpha_numeric );
    buffer.append( " dictionary_check?:");
    buffer.append(_dictionary_check);
    buffer.append( " distinct chars:");
    buffer.append( _distinct_chars );
    buffer.append( " repeated chars:");
    buffer.append( _char_repeat );
    buffer.append( " failurethreshold:"); 
    buffer.append( _login_failure_threshold );
    buffer.append( " password_lifespan:");
    buffer.append( _password_lifespan );
    buffer.append(  " inactivity_limit:");
    buffer.append( _inactivity_days );
    buffer.append( " disable_duraction:");
    buffer.append( _disable_account_hours );
    buffer.append( "]");
    return buffer.toString();
  }

  //================================================================
  // Challenge/Response Definition methods
  //

  public boolean inactivityThresholdExceeded (Date last_login) {
    // check whether last login was this long ago
    
    if (_inactivity_days == UNLIMITED) return false;
    
    // Calculate the last date
    Calendar limit_date = Calendar.getInstance();
    limit_date.setTime(last_login);	 
    // The limit is last_login plus the allowed days. Rolling DAY_OF_YEAR through Calendar.add
    // carries into the next year.
    limit_date.add(Calendar.DAY_OF_YEAR, _inactivity_days);
    
    // exceeded if the limit date is already in the past
    boolean max_exceeded = limit_date.before(Calendar.getInstance());
    return max_exceeded;
  }
    
  //================================================================

  public boolean isInDisabledPeriod(Date last_failed_attempt) {

    // zero hours means not disabled
    if (this._disable_account_hours == 0){
      return false;
    }

    Calendar limit_date = Calendar.getInstance();

    limit_date.setTime( last_failed_attempt);
    // The cast truncates toward zero, so 1.5 hours is 90 minutes and 0.01 hours is 0 minutes. A
    // nonzero duration below one minute therefore never disables.
    int minutes = (int)(this._disable_account_hours * 60);
    limit_date.add(Calendar.MINUTE, minutes);

    // if current date is before limit date -> is in disabled period
    boolean disabled = (limit_date.after( Calendar.getInstance()));
    return disabled;
  }

  //================================================================

  public boolean disableLoginOnFailedAttempts(int attempts) {    
    // UNLIMITED (default case) is -1, not 0.
    if (this._login_failure_threshold == UNLIMITED) return false;
    // Lockout starts when attempts reach the threshold. With a threshold of 3, the third failure
    // disables login, and a threshold of 0 disables it for any attempt count of zero or more.
    return (this._login_failure_threshold <= attempts);
  }

  //================================================================

  public boolean passwordLifespanExceeded(Date last_password_set) {
    Logger.log("CL_PasswordPolicy.passwordLifespanExceeded ?  lifespan is "+ _password_lifespan);
    if (_password_lifespan == UNLIMITED) return false;
    
    // Calculate the last date
    Calendar limit_date = Calendar.getInstance();
    limit_date.setTime(last_password_set);	 
    // The same day-based arithmetic as the inactivity check, counted from when the password was
    // set.
    limit_date.add(Calendar.DAY_OF_YEAR, _password_lifespan);
	
    // exceeded if the limit date is already in the past
    boolean max_exceeded = limit_date.before(Calendar.getInstance());
    return max_exceeded;
  }

     
  //================================================================
  // STATIC -- wrapper for POLICY TESTS - install generic passwords with this.
  //================================================================
	
	
	public static boolean checkPasswordPolicy(String password, String login, CL_PasswordPolicy policy)
	throws LMS_InvalidPasswordContent {
		String errorMessage = null;

		// Without a policy, the static default checks run instead, and the reserved-password test
		// is always turned on.
		if(null != policy)
		{
			boolean pwdOK = policy.check(password,login);
			if ( !pwdOK ){
				// On failure the full help text becomes the exception message, whichever rule
				// failed.
				errorMessage = policy.getUserHelp();
			}
		}
		else
		{
			errorMessage = doDefaultPasswordChecks(password, true);			 
		}
		
		if(null != errorMessage)
        {
			// Callers get either true or this exception, never false.
			throw new LMS_InvalidPasswordContent(errorMessage);
        }
		return true;
	}

  //================================================================
	public static String generateInvalidCharsMsg()
	{
		Object[] messageArgs = {LEGAL_PASSWORD_CHARS};  
		MessageFormat uMsg = new MessageFormat("");
		uMsg.applyPattern(UICommonKeys.getString("ERROR_PASSWORD_INVALID_CHARS"));
		return uMsg.format(messageArgs);	
	}

  //================================================================  
  public static boolean isLoginDisabled(final CL_PasswordPolicy policy, final Date lastFailedLogin) {
    
    // cases where date or policy are undefined (nothing to match)
	if( policy==null || lastFailedLogin==null ) return false;
	else return policy.isInDisabledPeriod(lastFailedLogin);
  }

  //================================================================
  
  public static boolean isAccountDisabled(final CL_PasswordPolicy policy, final Date lastLogin) { 
		
	  // cases where date or policy are undefined (nothing to match)
	  if( policy==null || lastLogin==null ) return false;
	  else {
		  boolean disabled;

		  disabled = policy.inactivityThresholdExceeded(lastLogin);

		  return disabled;
	  }
	}

	//================================================================
  
	public static boolean disableLoginOnFailedAttempts(final CL_PasswordPolicy policy, final int failedAttempts) {
		  // cases where policy is undefined (nothing to match)
		  if( policy == null ) return false;
		  else return policy.disableLoginOnFailedAttempts(failedAttempts);
	}
  //================================================================
  
  public static boolean hasPasswordExpired(final CL_PasswordPolicy policy, final Date passwordLastChanged){
    if( policy==null || passwordLastChanged==null ) {
      Logger.log("MARLOW  null policy or password date");
      return false;
    }
    boolean disabled ;  // resultant answer 

    disabled = policy.passwordLifespanExceeded(passwordLastChanged);

    return disabled;
  }

  public static String doDefaultPasswordChecks(String raw_password, boolean check_for_reserved_passwords)
  {
	  
	  // MIN_PASSWORD_LENGTH is 0, so this rejects only null and passwords longer than 28
	  // characters.
	  if(raw_password == null || raw_password.length() < MIN_PASSWORD_LENGTH || raw_password.length() > MAX_PASSWORD_LENGTH)
		  return UICommonKeys.getString("CHG_PASSWD_INVALID_PASSWORD");
	  
	  // Check the legal characters
	char[] password_char = raw_password.toCharArray();
	  for(int i=0; i < password_char.length;i++)
	  {
		  
		  char ch = password_char[i];
		  // Letters and digits follow Character's Unicode rules, so non-ASCII letters pass here.
		  // Everything else must be listed in LEGAL_PASSWORD_CHARS.
		  if (!Character.isLetter(ch) && !Character.isDigit(ch) && LEGAL_PASSWORD_CHARS.indexOf(ch) == -1){
			  return generateInvalidCharsMsg();
		  }
	  }
	  if(check_for_reserved_passwords)
	  {
		  // The reserved value is matched against the whole password, ignoring case.
		  if ("Tamsin".equalsIgnoreCase(raw_password))
			  return UICommonKeys.getString("CHG_PASSWD_RESERVED_PASSWORD");
	  }
	    // Encrypt the password (quick check for valid password string)
	    
	    CL_Encryption crypto = new CL_Encryption(true);
	    if (crypto.encrypt(raw_password) == null)
	    {
	    	return  generateInvalidCharsMsg();
	    }

	    // Null means the password passed, while a non-null return is a user-facing error message.
	    return null;
  }
  
}//END CL_PasswordPolicy
