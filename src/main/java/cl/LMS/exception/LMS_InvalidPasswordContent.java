package cl.LMS.exception;

import cl.common.exception.CL_Exception;
import cl.common.exception.ExceptionKeys;

/**
 * Exception denoting a password that its policy does not allow
 */
public class LMS_InvalidPasswordContent extends CL_Exception
{
	/**
	 * The message says what a valid password needs; the description text comes from the
	 * "Exception" resource strings.
	 */
	public LMS_InvalidPasswordContent( String s )
	{
		super( s );
		// This is set after super returns, so the exception holds the password-specific
		// description.
		description_d = ExceptionKeys.getString(ExceptionKeys.INVALID_PASSWORD_DESC );
	}
}
