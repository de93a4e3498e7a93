/*
 * Represents one named subskill in the curriculum as an entity with an id and a replaceable State
 * holding its name and description. The static create methods wrap either a given State or an
 * empty one. mergeUpdates later folds partial updates into the held State. When a merge replaces a
 * non-empty name with one that differs beyond letter case, the previous name is kept and can be
 * read back.
 */
package cl.common;

import cl.utilities.Logging.Logger;

//This is a Factory

public class CL_Subskill extends CL_CurriculumEntity
{
    /**
     * Held State; the getters below fail if it is null, which create(id, null) allows.
     */
    protected State   last_saved_state_d;

    //-------------------- C. Interface -----------------------------
    public final String getSubskillName()  { return last_saved_state_d.subskill_name_d; }
    public final String getDescription()   { return last_saved_state_d.description_d; }
    /**
     * Set only by merge when a name change is detected; stays null until then.
     */
    public final String getOldSubskillName() { return last_saved_state_d.old_subskill_name_d; }

    public String       toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CL_Subskill ");
        buffer.append(super.toString());
        // A null State is simply omitted from the output. The old name is never printed.
        if(last_saved_state_d != null)
            buffer.append(last_saved_state_d.toString());

        return buffer.toString();
    }

    //-------- Helper Classes 'State'------------------
    public static class State
    {

        protected String        subskill_name_d;
        protected String        description_d;
        /**
         * There is no setter for this field, and merge does not copy it from an update.
         */
        protected String        old_subskill_name_d = null;

        public State()
        {
            subskill_name_d           = null;
            description_d             = null;
        }

     //--------------------- Data Access -------------------------------
        public final String                        getSubskillName()                 { return subskill_name_d; }
        public final void                        setSubskillName(String name)       { subskill_name_d = name; }
        public final String                        getDescription()                  { return description_d; }
        public final void                        setDescription(String description) { description_d = description; }

        //-------------------- C. Interface -----------------------------
        public String toString()
        {
            StringBuffer buffer = new StringBuffer();

            buffer.append("\nSubskill Name: ");
            if(subskill_name_d != null)
                buffer.append(subskill_name_d);
            else
                buffer.append("NULL");

            buffer.append("\nDescription: ");
            if(description_d != null)
                buffer.append(description_d);
            else
                buffer.append("NULL");

            return buffer.toString();
        }

        //-------------------- E. Helper Methods -----------------------
        /**
         * Parameters are only updated if they are ! = null;
         */
        protected void merge(State state2)
        {
            // A null name in the update leaves the current name unchanged.
            if(state2.subskill_name_d != null)
            {
                // A change in letter case only, such as "Fractions" to "FRACTIONS", does not count
                // as a rename. The new spelling is still stored below, without logging and without
                // recording an old name.
                if (this.subskill_name_d != null && this.subskill_name_d.length() > 0 &&
                        ! this.subskill_name_d.equalsIgnoreCase(state2.subskill_name_d))
                {
                    if (Logger.LoggingOn)
                    {
                        Logger.log("!!!!!!!!!!!  INTERNAL !!!  SubSkill name may be changing: " +   //$NON-NLS-1$
                                " original name: " + this.subskill_name_d +  //$NON-NLS-1$
                                "  new name: " + state2.subskill_name_d + " !!!!!!!!!!!!!!!!!!!!!!");  //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    // Records the name being replaced whether or not logging is on. A later rename
                    // overwrites it, so only the most recent previous name is kept.
                    old_subskill_name_d = this.subskill_name_d;
                }
                // The update's name always wins, including when the old name was null or empty.
                this.subskill_name_d = state2.subskill_name_d;
            }

            // The description is simply replaced when supplied; no history is kept.
            if(state2.description_d != null)
                this.description_d = state2.description_d;

        }
    }

  //--------------------- B. Constructors -----------------------------
    public static synchronized CL_Subskill create(Object id, State state)
    {
        CL_Subskill subskill = new CL_Subskill(id, state);
        return subskill;
    }

    public static synchronized CL_Subskill create(Object id)
    {
        // Starts with an empty State, so every field begins as null.
        State state = new State();
        CL_Subskill subskill = new CL_Subskill(id, state);
        return subskill;
    }

    //--------------------- B1. Constructor Internal Calls --------------
    protected CL_Subskill(Object id, State state)
    {
        // The id is handed to the parent entity.
        super(id);
        this.last_saved_state_d = state;
    }

    public synchronized void mergeUpdates(State update)
    {
        // Adopts the update itself when nothing is held; otherwise it merges into the held State
        // under this object's lock.
        if(this.last_saved_state_d == null)
        {
            this.last_saved_state_d = update;
        }
        else
        {
            this.last_saved_state_d.merge(update);
        }
    }

}
