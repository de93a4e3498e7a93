package cl.common.exception;

/**
* 
* Exception denoting an unexpected Data Error or Data Corruption
* 
* 
*/
public class CL_DataError extends CL_Exception
{
	/**
	 * The message goes to CL_Exception; the description text comes from the "Exception" resource
	 * strings.
	 */
	public CL_DataError( String s )
	{
		// Must run first, because the base constructor sets the default description that the next
		// line replaces.
		super( s );
		description_d = ExceptionKeys.getString(ExceptionKeys.DATA_ERROR_DESC );
	}
}
