package cl.common.exception;

import cl.utilities.Logging.Logger;

/**
* Server infrastructure exception.<p>
* 
* This CL_Exception class represents a folded range of specializations used within the infrastructure.
* 
* The infrastructure groups a far range of possible exception specialization under this collection of related
* exceptions types.
* 
*
*/
public class CL_Exception extends Exception
{
	/** Error code for this exception object */
	public static class ErrorCode
	{
		/**
		 * Package-private, so only this package creates codes; CL_Exception creates one per
		 * exception.
		 */
		ErrorCode()
		{
		}
		/**
		 * Copies all three parts, including nulls, so parts the source lacks are cleared here too.
		 */
		public final void copyCodes( ErrorCode source )
		{
			failure_code_d = source.failure_code_d;
			data_code_d = source.data_code_d;
			locator_code_d = source.locator_code_d;
		}
		
		/**
		 * Splits s on '-' and stores each part by its first letter, so "L12-F3-D7" sets locator
		 * "L12", failure "F3" and data "D7". A null or empty s changes nothing, and parts the
		 * string does not contain keep their earlier values.
		 */
		public final void setErrorCode( String s )
		{
			if ( s == null || s.length() == 0 )
			{
				return;
			}
			
			/* Each '-' separated part is classified by its leading letter */
			
			int iIndex = 0;
			int iPosition = 0;
			
			String strSubCode = null;
			char ch;
			// A trailing '-' moves iIndex to s.length() and ends the loop, so "F3-" only sets the
			// failure code.
			while ( iIndex > -1 && iIndex < s.length() )
			{
				iPosition = iIndex;
				iIndex = s.indexOf( '-', iPosition );
				
				/* Found the substring, reset for next loop iteration */
				if ( iIndex > iPosition )
				{
					strSubCode = s.substring( iPosition, iIndex );
					iIndex++;
				}
				/* No '-' found, get rest of the string */
				else
				{
					strSubCode = s.substring( iPosition );
					iIndex = -1;
				}
				
				// Never empty here, because an empty part falls into the else branch and starts
				// with '-'.
				ch = strSubCode.charAt(0);
				
				switch ( ch )
				{
					case 'F':
						failure_code_d = strSubCode;
						break;
					case 'D':
						data_code_d = strSubCode;
						break;
					case 'L':
						locator_code_d = strSubCode;
						break;
					default:
						// An unrecognised leading letter is only logged and otherwise ignored.
						if ( Logger.LoggingOn )
						{
							Logger.log( "MYSTERIOUS code: '" + strSubCode + "'" );
						}
						break;
				}
			}
			
		}
		public final void setFailureCode( String strCode )
		{
			failure_code_d = strCode;
		}
		public final void setDataCode( String strCode )
		{
			data_code_d = strCode;
		}
		public final void setLocatorCode( String strCode )
		{
			locator_code_d = strCode;
		}		
		
		/** 
		* Retrieves the error code representation.<p>
		* 
		* Note, multiple codes are delimited by the "-"
		*
		* @return representation of Exception's error codes.
		*/
		public final String getErrorCode() 
		{
			StringBuffer sb = new StringBuffer();
			
			int cntr = 0;
			
			if ( locator_code_d != null )
			{
				++cntr;
				sb.append( locator_code_d );
			}
			
			if ( failure_code_d != null )
			{
				if ( cntr > 0 ) sb.append( '-' );
				sb.append( failure_code_d );
				++cntr;
			}
			
			if ( data_code_d != null )
			{
				if ( cntr > 0 ) sb.append( '-' );
				sb.append( data_code_d );
			}
			
			return sb.toString();
		}
	
		/**
		* retrieves the error code string.
		* 
		* @return the Error code.
		*/
		public String toString()
		{
			return getErrorCode();
		}
		
		private String failure_code_d = null;
		private String data_code_d = null;
		private String locator_code_d = null;
	}
	
	/**
	 * Every constructor path creates an ErrorCode, so the setters below never see a null
	 * error_code_d.
	 */
	public CL_Exception( String message )
	{
		super( message );
		message_d = message;
		description_d = "Default CL_Exception error description!!!";
		error_code_d = new ErrorCode();
	}
	
	/** Returns the formatted error report.
	* 
	* @return String the complete error block for output to, for example, system log or dialog box.
	*/
	public final String toString()
	{
		return toString( false );
	}
	
	/** Returns the formatted error report, optionally
	* wrapped in html elements appropriate for web pages.<p>
	*
	* Typical output does NOT include the HTML tags.
	* 
	* @param htmltags what, if any, html tags are to be added, so include them.
	* @return String
	*/
	public final String toString( boolean htmltags )
	{
		StringBuffer sb = new StringBuffer();
		if ( htmltags ) sb.append( "<B>" );
		sb.append( "ERROR  " );
		if ( error_code_d != null )
		sb.append( error_code_d.toString() );
		if ( htmltags ) sb.append( "</B> --<BR>" );
		else sb.append( "  --  " );
		
		// A description of 5 characters or fewer, including "" after clearDescription, is replaced
		// by the class name. An example report is "ERROR  L12-F3  --  <description>\n\n<message>".
		if ( description_d != null && description_d.length() > 5 )
		{
			sb.append( description_d );
		}
		else
		{
			sb.append( this.getClass().getName() );
		}
		if ( htmltags ) sb.append( "<P>" );
		else sb.append( "\n\n" );
		if ( message_d != null )
		{
			sb.append( message_d );
		}
		return sb.toString();
	}
	
	public final String getErrorDescription()
	{
		return description_d;
	}
	/**
	 * Leads toString to show the class name instead of a description.
	 */
	public final void clearDescription()
	{
		description_d = "";
	}
	
	/**
	* Returns explanation / message provided on construction of the exception object.
	*/ 
	public final String getMessage()
	{
		return message_d;
	}
	
	public final void setMessage( String strMessage )
	{
		message_d = strMessage;
	}
	public final void setErrorFailureCode( String strCode )
	{
		error_code_d.setFailureCode( strCode );
	}
	public final void setErrorDataCode( String strCode )
	{
		error_code_d.setDataCode( strCode );
	}
	public final void setErrorLocatorCode( String strCode )
	{
		error_code_d.setLocatorCode( strCode );
		
	}
	public final String getErrorCode()
	{
		return error_code_d.getErrorCode();
	}
	public final void setErrorCode( String code )
	{
		error_code_d.setErrorCode( code );
	}
	
	/**
	 * source must be non-null. Its codes overwrite all three of this exception's codes.
	 */
	public final void copyErrorCodes( CL_Exception source )
	{
		error_code_d.copyCodes( source.error_code_d );
	}
	
	protected ErrorCode error_code_d;
	protected String message_d;
	protected String description_d;
}
