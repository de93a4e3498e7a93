/*
 * Signals a data source problem, with a description text looked up by resource key on
 * construction.
 */
package cl.common.exception;

/**
* 
* Unexpected Data source problem exception
* 
* 
*/
public class CL_DataSourceUnavailable extends CL_Exception
{
	public CL_DataSourceUnavailable( String s )
	{
		super( s );
		description_d = ExceptionKeys.getString(ExceptionKeys.DATA_SOURCE_UNAVAILABLE_DESC );
	}
}
