/*
 * Defines a fixed set of shared NamingFormat instances, each tied to its text, so callers can
 * compare formats with ==. create turns text into one of these instances, ignoring case, and
 * toString gives the text back. readResolve swaps a deserialized copy for the instance with the
 * same text, so identity still holds after serialization.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Typesafe Enum Pattern
 */

public final class NamingFormat implements Serializable 
{
    private String format_type_d;
    
    // for typesafe enum pattern
    public static final NamingFormat NAME = new NamingFormat("NAME");
    
    public static final NamingFormat POSITION = new NamingFormat("POSITION");
    
    /**
     * Built with the text UNIQUEID, so toString on ID yields UNIQUEID, not ID.
     */
    public static final NamingFormat ID = new NamingFormat("UNIQUEID");

    /**
     * Same object as ID, so ID == UNIQUEID is true.
     */
    public static final NamingFormat UNIQUEID = NamingFormat.ID;
    
    public static final NamingFormat UNKNOWN = new NamingFormat("UNKNOWN");

    
    public final static NamingFormat create(String value)
    {
        NamingFormat nf;
        
        // Matching ignores case, so id, UniqueId and UNIQUEID all return ID; UNKNOWN is never
        // returned here.
        if(value.equalsIgnoreCase("NAME"))
            nf = NAME;
        else if(value.equalsIgnoreCase("POSITION"))
            nf = POSITION;
        else if(value.equalsIgnoreCase("UNIQUEID") ||
        		value.equalsIgnoreCase("ID"))
            nf = ID;
        else{
            //bad string
        		if(Logger.LoggingOn)
        			Logger.log("BUG   unrecognized naming format string passed to NamingFormat.create :"+value);
            // Unrecognized text yields null, so callers must check the result before using it.
            nf = null;
        }
        
        return nf;
    }
    
    
    /**
     * Maps a deserialized instance back to the matching enum constant,
     * so identity comparisons keep working after deserialization.
     */
    public Object readResolve() throws ObjectStreamException {
		if (this.toString().equals(NAME.toString())) {
			return NAME;
		}
		else if (this.toString().equals(POSITION.toString())) {
			return POSITION;
		}
		else if (this.toString().equals(ID.toString())) {
			return ID;
		}		
		else if (this.toString().equals(UNIQUEID.toString())) {
			return UNIQUEID;
		}		
	    else if (this.toString().equals(UNKNOWN.toString())) {
            return UNKNOWN;
        } 
        else {
            // Any other text makes deserialization fail with this exception.
            throw new InvalidObjectException("Unknown naming format: " + this.toString());
        }
    }
    
    
    public final String toString()
    {
        return this.format_type_d;
    }
    
    /**
     * Creates a new instance of NamingFormat 
     */
    private NamingFormat(String nf)
    {
        this.format_type_d = nf;
    }
    
    
} // end of NamingFormat
