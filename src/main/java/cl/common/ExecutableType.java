package cl.common;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Typesafe Enum Pattern
 */

public final class ExecutableType implements Serializable
{
	// for typesafe enum pattern
	public static final ExecutableType JAVA_IN_VM = new ExecutableType("JAVA_IN_VM");
	
	public static final ExecutableType JAVA_OUT_VM = new ExecutableType("JAVA_OUT_VM");

	public static final ExecutableType LISP = new ExecutableType("LISP");

	/** The create string, kept so that a deserialized instance resolves to its constant. */
	private final String type_d;

	
	/**
	 * Matching is exact and case-sensitive; "lisp" or any other string yields null, and a null
	 * value throws NullPointerException.
	 */
	public final static ExecutableType create(String value)
	{
		ExecutableType et;
		
		if(value.equals("JAVA_IN_VM"))
			et = JAVA_IN_VM;
		else if(value.equals("JAVA_OUT_VM"))
			et = JAVA_OUT_VM;
		else if(value.equals("LISP"))
			et = LISP;
		else
			//bad string
			et = null;
		
		return et;
	}
	
	
	/**
	 * Returns the same strings create accepts, so create(t.toString()) gives back t for each
	 * constant.
	 */
	public final String toString()
	{
		String string;
		
		if(this == JAVA_IN_VM)
			string = "JAVA_IN_VM";
		else if(this == JAVA_OUT_VM)
			string = "JAVA_OUT_VM";
		else if(this == LISP)
			string = "LISP";
		else{
			//system error
			string = "UNKNOWN ExecutableType";
		}
		
		return string;
	}
	
	/**
	 * Creates a new instance of ExecutableType 
	 */

	private ExecutableType(String type)
	{
		type_d = type;
	}
	
	/**
	 * Maps a deserialized instance back to the matching enum constant,
	 * so identity comparisons keep working after deserialization.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return create(type_d);
	}
	
	
	/**
	 * Use this to get a list of String objects representing each type
	 * of defined enum instance for this class.  Use if you want to display
	 * a menu of possible choices to the user.  Call create(String) using
	 * one of the elements in this list to obtain the enum instance for
	 * later use.
	 */
	public final static List getAllStringTypes()
	{
		// Returns a new list on each call, so callers may change it without affecting the enum.
		List list = new ArrayList();
		list.add(JAVA_IN_VM.toString());
		list.add(JAVA_OUT_VM.toString());
		list.add(LISP.toString());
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
		// Order matches getAllStringTypes, so the two lists can be indexed in parallel.
		List list = new ArrayList();
		list.add(JAVA_IN_VM);
		list.add(JAVA_OUT_VM);
		list.add(LISP);
		return list;
	}
	

} // end of ExecutableType
