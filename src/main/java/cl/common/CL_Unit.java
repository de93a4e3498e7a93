/*
 * Represents a curriculum unit whose data lives in a nested State, and each unit accessor reads
 * the single held State in last_saved_state_d. The synchronized create factories build or fill a
 * State and pass it to the protected constructor. mergeUpdates folds a partial State into the held
 * one, copying only the fields the update sets and appending its sections. clone copies the State
 * through Object.clone, so the clone shares the section list with the original.
 */
package cl.common;

import cl.utilities.Logging.Loggable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * CL_Unit:  An object of this class represents a curriculum unit.
 * Its data (names, description, sections) is held in a State.
 */
public class CL_Unit extends CL_CurriculumEntity
                     implements Loggable
{
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Data
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++


    protected State last_saved_state_d;

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Methods
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public static synchronized CL_Unit create(Object unit_id, State state)
    {
	CL_Unit u = new CL_Unit(unit_id, state);
	return u;
    }

    public static synchronized CL_Unit create(Object unit_id)
    {
	// Starts from an empty State, so a unit exists before any name or sections are known.
	CL_Unit u = new CL_Unit(unit_id, new State());
	return u;
    }

    public static synchronized CL_Unit create(Object unit_id, String unit_name)
    {
	State us = new State();
	us.setUnitName(unit_name);
	CL_Unit u = new CL_Unit(unit_id, us);
	return u;
    }

    /**
     * These accessors read last_saved_state_d without a null check, so a unit created with a null
     * State needs mergeUpdates before they are called.
     */
    public final String getUnitName()
    {
	return last_saved_state_d.unit_name_d;
    }
    
    public final String getUnitShortName()
    {
	return last_saved_state_d.getShortName();
    }
    
    public final String getUnitDescription()
    {
	return last_saved_state_d.description_d;
    }

    /**
     * Returns the same field as getUnitName.
     */
    public final String getInternalUnitName() 
    {
	    return last_saved_state_d.unit_name_d;
    }

     public final List getSections()
     {
	 return last_saved_state_d.sections_d;
     }

    public final int getSectionCount()
    {
	// A null list and an empty list both count as 0 sections.
	if(last_saved_state_d.sections_d == null ||
	   last_saved_state_d.sections_d.isEmpty()) return 0;
	return last_saved_state_d.sections_d.size();
    }

    public final CL_Section findNamedSection(String name)
    {
	return last_saved_state_d.findNamedSection(name);
    }

    public final int findSectionPositionByName(String name) {
	return last_saved_state_d.findSectionPositionByName(name);
    }

    public final CL_Section findSectionByID(String id) {
	return last_saved_state_d.findSectionByID(id);
    }

        
    // case-insensitive comparison with the unit name
    public final boolean hasName (String name)
    {
	// A null argument gives false, because equalsIgnoreCase returns false for null.
	return last_saved_state_d.unit_name_d.equalsIgnoreCase(name);
    }
    
    public String toString()
    {
	return toLongDebugString(0);
    }

    public String toShortDebugString(int indent) {
	StringBuffer sb = new StringBuffer();
	sb.append("\nCL_UNIT:");

	sb.append(super.toString());
	if (last_saved_state_d != null) {
	    sb.append(last_saved_state_d.toShortString());
	} 
	return sb.toString();
    }

    public String toLongDebugString(int indent)
    {
	StringBuffer sb = new StringBuffer();
	sb.append("\nCL_UNIT:");

	sb.append(super.toString());
	if (last_saved_state_d != null) {
	    sb.append(last_saved_state_d.toString());
	} 
	return sb.toString();
    }

    public Object clone() {
	State new_state = null;
	if(last_saved_state_d != null) {
	    // State.clone copies field references only, so the clone's State shares the same section
	    // list and File objects.
	    new_state = (State)last_saved_state_d.clone();
	}
	// The clone keeps the same id as this unit.
	CL_Unit new_val = new CL_Unit(id_d, new_state);
	return new_val;
    }

    protected CL_Unit(Object id, State last_saved_state)
    {
	super(id);
	last_saved_state_d = last_saved_state;
    }



    synchronized public void mergeUpdates(State unit_state)
    {
	// With no held State, the given State object itself becomes the held one, so later changes the
	// caller makes to it show through this unit.
	if (last_saved_state_d == null) {
	    last_saved_state_d = unit_state;
	} else {
	    last_saved_state_d.merge(unit_state);
	}
    }



    /**
     * A State holds the state of a CL_Unit.  States can be
     * used to "update" the state of an existing CL_Unit
     * (see mergeUpdates).
     */

    public static class State implements Cloneable
    {
	protected String unit_name_d = null;
	protected String short_name_d = null;
	protected String description_d = null;
	/**
	 * -1 marks the number as unset; merge copies only values of 0 or more.
	 */
	protected int sequence_num_d = -1;
	protected List  sections_d = null;
	protected String unit_introduction_d = null;
	protected File unit_intro_file_d = null;

	public final String getUnitName()
	{
	    return unit_name_d;
	}

        public final String getShortName() {
            return short_name_d;
        }
    
	public final String getUnitDescription()
	{
	    return description_d;
	}

	public final String getUnitIntroduction()
	{
	    return unit_introduction_d;
	}
	
	public final File getUnitIntroFile()
	{
	    return unit_intro_file_d;
	}
	
	public final List getSections()
	{
	    return sections_d;
	}

	public final CL_Section findNamedSection(String name)
	{
	    if (sections_d == null) return null;
	    ListIterator sections = sections_d.listIterator();
	    while(sections.hasNext()) {
		CL_Section next_section = (CL_Section)sections.next();
		// Names are matched case-insensitively, and the first match in list order wins.
		if (next_section.getSectionName().equalsIgnoreCase(name))
		    return next_section;
	    }
	    return null;
	}

	// Returns the 1-based position of the named section, or -1.
	public final int findSectionPositionByName(String name) {
	    int pos = -1;
	    if(sections_d == null) return pos;
	    // Positions count from 1; for example, a match at index 2 returns 3.
	    for(int i = 0; i < sections_d.size(); i++) {
		CL_Section unit = (CL_Section)sections_d.get(i);
		if(unit.getSectionName().equalsIgnoreCase(name))
		    return i+1;
	    }
	    return pos;
	}

	public final CL_Section findSectionByID(String id) {
	    if(sections_d == null) return null;
	    ListIterator sections = sections_d.listIterator();
	    while(sections.hasNext()) {
		CL_Section next_section = (CL_Section)sections.next();
		// The id argument must not be null. Each section's id is compared by its string form,
		// ignoring case.
		if (id.equalsIgnoreCase(next_section.getId().toString()))
		    return next_section;
	    }
	    return null;
	}

        public final void setUnitName(String unit_name)
        {
            unit_name_d = unit_name;
        }
    
        public final void setShortName(String short_name)
        {
            short_name_d = short_name;
        }

        public final void setUnitDescription(String desc)
        {
            description_d = desc;
        }
    
        public final void setSections(List sections)
        {
            // Stores the caller's list itself, so addSection and merge add to that same list.
            sections_d = sections;
        }

        public final void addSection(CL_Section section)
        {
	    // Creates the list on first use, so a State built without sections can still receive one.
	    if(sections_d == null) sections_d = new ArrayList();
            sections_d.add(section);
        }

	public Object clone() {
	    Object new_val = null;
	    try {
		new_val = super.clone();
	    } catch (CloneNotSupportedException cnse) {
		// If cloning is refused, the same State is returned rather than a copy.
		new_val = this;
	    }
	    return new_val;
	}

	public String toShortString() {
	    StringBuffer sb = new StringBuffer();

	    sb.append("\nUnit Names:  ");
            sb.append(((short_name_d == null) ?
                        "(no short name)" : short_name_d));
	    sb.append("  --  ");
	    sb.append((unit_name_d == null ? "NULL" : unit_name_d));

	    sb.append("\nSection count: ");
	    if(sections_d == null) sb.append("NULL !!! ");
	    else sb.append(sections_d.size());

	    return sb.toString();
	}

        public String toString()
        {
            StringBuffer sb = new StringBuffer();

            sb.append("\nUnit Names: ");
            sb.append((short_name_d == null ? "(no short name)" : short_name_d));
            sb.append("  --  ");
            if (unit_name_d != null) {
                sb.append(unit_name_d);
            } else {
                sb.append("NULL");
            }

            if (description_d != null) {
                sb.append("\nDescription: ");
                sb.append(description_d);
            } else {
                sb.append("\nDescription == NULL");
            }

            sb.append("\nSequence Number: ");
            sb.append(sequence_num_d);

            if (sections_d != null) {
                sb.append("\nSections:");
                ListIterator secs = sections_d.listIterator();
                while (secs.hasNext()) {
                    CL_Section section = (CL_Section)secs.next();
                    sb.append("\nSection:");
                    sb.append("\n"); // extra lines between sections
		    sb.append(section.toString());
                }
            } else {
                sb.append("Section List == NULL");
            }

            return sb.toString();
        }

	/**
	 * Each field is copied only when the update holds a non-null or non-negative value, so a State
	 * used as an update carries only the changes and leaves the other fields as they are.
	 */
	protected void merge(State unit_state)
	{
	    
	    if (unit_state.unit_name_d != null) {
		unit_name_d = unit_state.unit_name_d;
	    }
            
            if (unit_state.short_name_d != null) {
                short_name_d = unit_state.short_name_d;
            }
	    
	    if (unit_state.description_d != null) {
		description_d = unit_state.description_d;
	    }

	    // sequence_num_d defaults to -1, so a State that never set it leaves the number alone.
	    if (unit_state.sequence_num_d >= 0) {
		sequence_num_d = unit_state.sequence_num_d;
	    }

	    if (unit_state.sections_d != null) {
		if (sections_d == null) {
		    // When no list is held yet, the update's list object itself is adopted, not copied.
		    sections_d = unit_state.sections_d;
		} else {
		    // Appends rather than replaces, so merging the same update twice adds its sections
		    // twice.
		    sections_d.addAll(unit_state.sections_d);
		}
	    }	    
	    if (unit_state.unit_introduction_d != null) {
		// An empty introduction string clears the held introduction to null, while a null one
		// leaves it unchanged.
		if (unit_state.unit_introduction_d.equalsIgnoreCase("")){
		    unit_introduction_d = null;
		}
		else {
		    unit_introduction_d = unit_state.unit_introduction_d;
		}
	    }
	    if (unit_state.unit_intro_file_d != null) {
		unit_intro_file_d = unit_state.unit_intro_file_d;
	    }
	}
    }
}
