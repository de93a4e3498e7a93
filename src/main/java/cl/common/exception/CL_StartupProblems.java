package cl.common.exception;

/**
* 
* Exception used for server startup problems
* 
* 
*/
public class CL_StartupProblems extends CL_Exception
{
	public CL_StartupProblems( String s )
	{
		super( s );
		description_d = ExceptionKeys.getString(ExceptionKeys.STARTUP_PROBLEMS_DESC );
	}
}
