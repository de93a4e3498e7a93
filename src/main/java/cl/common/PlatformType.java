package cl.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Typesafe Enum Pattern
 */

public final class PlatformType
{
    private String typestring_d;
    
    // for typesafe enum pattern
    public static final PlatformType WIN = new PlatformType("WIN");
    public static final PlatformType MAC = new PlatformType("MAC");
    public static final PlatformType OSX = new PlatformType("OSX");//newer mac platform type
    public static final PlatformType ANY = new PlatformType("ANY");
    public static final PlatformType LINUX = new PlatformType("LINUX");

    /**
	 * Use this to get a list of String objects representing each type 
	 * of defined enum instance for this class. Use if you want to
	 * display a menu of possible choices to the user.
	 */
    public final static List getAllStringTypes()
    {
        List list = new ArrayList();
        list.add(WIN.toString());
        list.add(MAC.toString());
        list.add(OSX.toString());
        list.add(ANY.toString());
        list.add(LINUX.toString());
        return list;
    }
    
    
    /**
     * Uses the JVM "os.name" property upper-cased, so "Windows 10" gives WIN and "Mac OS X" gives
     * OSX; other systems give null.
     */
    public final static PlatformType getCurrentPlatform()
    {
		String sPlatform = System.getProperty("os.name").toUpperCase();
		
		return PlatformType.create(sPlatform);
	}
	

	/**
	 * Translates a String value to a PlatformType object representing the
	 * enum for that type.
	 *
	 * NOTE: We do not handle null or blank value as COMMON to any platform.
	 * Caller should enforce that rule if necessary.
	 *
	 * @param value String
	 * @return  PlatformType
	 */
    public final static PlatformType create(String value)
    {
        PlatformType pt = null;
        
		// Matches by prefix, so "WINDOWS 11" is WIN; input must already be upper case, as
		// "windows" matches nothing.
		if(value.startsWith("WIN"))
        {
            pt = WIN;
        }
        else if(value.startsWith("MAC OS X") ||
				value.startsWith("OSX"))
        {
			pt = OSX;
        }
        else if(value.startsWith("MAC"))
        {
            pt = MAC;
        }
        else if(value.equals("ANY"))
        {	
            pt = ANY;
        }
        else if(value.startsWith("LINUX"))
        {
            pt = LINUX;
        }
        
        // Null for a string with no match; a null value throws NullPointerException, and a blank
        // one gives null.
        return pt;
    }

    public final String toString()
    { return this.typestring_d; }
    
    public final String getId()
    { return this.typestring_d; }
    
    /**
     * Creates a new instance of PlatformType 
     */
    private PlatformType(String pt)
    { this.typestring_d = pt; }
    
    
} // end of PlatformType
