/*
 * Pairs a message text with zero or more Pointer objects, which doPoint and undoPoint drive in
 * array order, skipping null slots. The constructors copy the caller's array or list into this
 * message's own array, and getPointers hands back a fresh copy. addPointer grows the array by one
 * slot per call. The array may stay null, and each method that reads it treats null as having no
 * pointers.
 */
package cl.common;

import cl.ui.tools.hint.Pointer;
import cl.utilities.Logging.Logger;

import java.io.Serializable;
import java.util.List;

public class CL_TutorMessage implements Serializable{

    public CL_TutorMessage(String message, Pointer pointerAddr)
    {
	// Wraps the single pointer in a one-element array, so a null pointer gives an array holding
	// one null slot rather than a null array; doPoint logs that slot and skips it.
	this(message, new Pointer[] { pointerAddr });
    }
    
    public CL_TutorMessage(String message, Pointer[] pointerAddrs)
    {
	this(message);
	if(pointerAddrs == null)
	    this.pointerAddrs = null;
	else {
	    // Copies the array so that later changes to the caller's array do not reach this message.
	    this.pointerAddrs = new Pointer[pointerAddrs.length];
	    System.arraycopy(pointerAddrs, 0, this.pointerAddrs, 0, pointerAddrs.length);
	}
    }

    public CL_TutorMessage(String message, List pointerList)
    {
	this(message);
	// Every element of the list must be a Pointer, or toArray throws ArrayStoreException.
	if(pointerList == null)
	    pointerAddrs = null;
	else
	    pointerAddrs = (Pointer[])pointerList.toArray(
		new Pointer[pointerList.size()]);
    }

    public CL_TutorMessage(String message)
    {
	this.msg = message;
    }

    public void addPointer(Pointer pointerAddr)
    {
	if(pointerAddrs == null) {
	    pointerAddrs = new Pointer[1];
	    pointerAddrs[0] = pointerAddr;
	} else {
	    // Each call copies into an array one slot longer; for example, two pointers become a
	    // three-slot array with the new pointer at index 2.
	    Pointer[] addrs = new Pointer[pointerAddrs.length+1];
	    System.arraycopy(pointerAddrs, 0, addrs, 0, pointerAddrs.length);
	    addrs[pointerAddrs.length] = pointerAddr;
	    pointerAddrs = addrs;
	}
    }

    public static CL_TutorMessage[] makeMessageArray(String[] msgs)
    {
        if(msgs == null || msgs.length == 0) {
	    if(Logger.LoggingOn)
		Logger.log("CL_TutorMessage.makeMessageArray: ERROR: messages array is null or empty");
	    // Returns an empty array rather than null, so callers can loop over the result without a
	    // null check.
	    return new CL_TutorMessage[0];
	}

	CL_TutorMessage[] tms = new CL_TutorMessage[msgs.length];
	for(int i = 0; i < msgs.length; i++)
	    tms[i] = new CL_TutorMessage(msgs[i]);
	return tms;
    }

    public String getMessageText()
    {
	return msg;
    }

    public void setMessageText(String m)
    {
	msg = m;
    }

    public Pointer[] getPointers()
    {
	if(pointerAddrs == null)
	    return null;
	// Returns a copy, so callers cannot change which pointers this message drives.
	Pointer[] r = 
	    new Pointer[pointerAddrs.length];
	System.arraycopy(pointerAddrs, 0, r, 0, pointerAddrs.length);
	return r;
    }

    public String toString() {
	int num_pointers = 0;
	if (pointerAddrs != null)
	    num_pointers = pointerAddrs.length;
	return "[CL_TutorMessage: " + msg + 
	    "; " + num_pointers + "  pointers ]";
    }


    public void doPoint() {
	if (pointerAddrs == null || pointerAddrs.length == 0) {
	    return;
	}
	for (int i=0; i<pointerAddrs.length; i++) {
	    if (pointerAddrs[i] != null) {
		if(Logger.LoggingOn)
		    Logger.log("CL_TutorMessage.doPoint, for i=" + i + "  " + pointerAddrs[i]);
		pointerAddrs[i].doPoint();
	    } else {
		if(Logger.LoggingOn)
		    Logger.log("CHECK :  pointer address for " + this + " is NULL  i is " + i);
	    }
	}
    }

    /**
     * Unlike doPoint, null slots are skipped here without logging.
     */
    public void undoPoint() {
	if (pointerAddrs == null) {
	    return;
	}
	for (int i=0; i<pointerAddrs.length; i++) {
	    if (pointerAddrs[i] != null) {
		pointerAddrs[i].undoPoint();
	    }
	}
    }

    // +++++++++++++++++++++++++++++++++++++++
    // Data
    // +++++++++++++++++++++++++++++++++++++++
    
    String msg;
    /**
     * Holds null until a pointer is given, and it may hold null slots.
     */
    Pointer[] pointerAddrs;
}
