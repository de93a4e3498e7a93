package cl.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Typesafe Enum Pattern
 */

public final class ProblemType{

	// for typesafe enum pattern
	public static final ProblemType PROBLEM = new ProblemType();

	public static final ProblemType GENERATE = new ProblemType();

    public static final ProblemType EQUIV_SET = new ProblemType();
	
	public static final ProblemType CTAT = new ProblemType();
	
	/**
	 * Exact, case-sensitive matching; an unknown string falls back to PROBLEM rather than null, so
	 * bad input is silent. A null value throws NullPointerException.
	 */
	public final static ProblemType create(String value){
		ProblemType pt;
		
		if (value.equals("PROBLEM")){
			pt = PROBLEM;
		}
		else if (value.equals("GENERATE")){
			pt = GENERATE;
		}
        	else if (value.equals("EQUIV_SET")){
            	pt = EQUIV_SET;
        	}
		else if(value.equals("CTAT")){
			pt = CTAT;
		}
		else{
			//bad string
			pt = PROBLEM;
		}
		
		return pt;
	}

	/**
	 * Returns the strings create accepts, so create(t.toString()) gives back t.
	 */
	public final String toString(){
		String string;

		if(this == PROBLEM)
			string = "PROBLEM";
		else if(this == GENERATE)
			string = "GENERATE";
        	else if(this == EQUIV_SET)
        		string = "EQUIV_SET";
		else if(this == CTAT)
			string = "CTAT";
		else{
			//system error
			string = "UNKNOWN ProblemType";
		}
		
		return string;
	}
	
	/**
	 * Creates a new instance of ProblemType 
	 */

	private ProblemType()
	{}
	
	
	/**
	 * Use this to get a list of String objects representing each type
	 * of defined enum instance for this class.  Use if you want to display
	 * a menu of possible choices to the user.  Call create(String) using
	 * one of the elements in this list to obtain the enum instance for
	 * later use.
	 */
	public final static List getAllStringTypes()
	{
		// A new list each call, in the same order as getAllObjectTypes.
		List list = new ArrayList();
		list.add(PROBLEM.toString());
		list.add(GENERATE.toString());
        	list.add(EQUIV_SET.toString());
		list.add(CTAT.toString());
		return list;
	}
	
	
	/**
	 * Use this to get a list of Object objects representing each type
	 * of defined enum instance for this class.  Use if you want to display
	 * a menu of possible choices to the user.  These objects returned
	 * can be used directly.
	 */
	public final static List getAllObjectTypes()
	{
		List list = new ArrayList();
		list.add(PROBLEM);
		list.add(GENERATE);
        	list.add(EQUIV_SET);
		list.add(CTAT);
		return list;
	}
	

} // end of ProblemType
