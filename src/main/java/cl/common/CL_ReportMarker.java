package cl.common;

/**
 * An object representing a labelled report marker
 */
public class CL_ReportMarker
{
	/**
	 * May be null; toString then prints "ReportMarker: null".
	 */
	private String label_d;

	//
	//	Constructors
	//
	public CL_ReportMarker(String _l)
	{
		label_d = _l;
	}

	//
	//  Accessor methods
	//
	public final String getLabel()
	{
		return label_d;
	}

	//
	//  Utility methods
	//
	public String toString()
	{
		return "ReportMarker: " + label_d;
	}

}
