package cl.common.exception;

/**
* 
* Exception thrown when normally required file could not be found.
* 
* 
* 
*/
public class CL_FileNotFound extends CL_Exception
{
	public CL_FileNotFound( String s )
	{
		super( s );
		description_d = ExceptionKeys.getString(ExceptionKeys.FILE_NOT_FOUND_DESC );
	}
}
