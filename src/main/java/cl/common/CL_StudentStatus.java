/*
 * Keeps one learner's progress through a curriculum. Progress is the current unit, section and
 * problem, hint and error counters, timing, skill estimates, and lists of compiled and finished
 * problems. Callers fill a State through its setters and wrap it with one of the static create
 * methods. Later they pass partly filled States to mergeUpdates, which copies only the fields the
 * update actually set onto the held State. The outer getters read the held State directly without
 * locking, while create and mergeUpdates are synchronized. Every getter except toString needs a
 * non-null held State.
 */
package cl.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

//This is a Factory

public class CL_StudentStatus
{
    public final static String DONE = "Done";
    public final static String QUIT = "Quit";
    public final static String SKIP = "Skip";

    /**
     * The single State this wrapper reads from. It is replaced only when it is null at merge time;
     * otherwise merges change it in place. It is null only if create(State) was given null.
     */
    protected State     last_saved_state_d;

    //-------------------- C. Interface -----------------------------
    public final CL_CurriculumFlags getCurriculumFlags()              { return last_saved_state_d.getCurriculumFlags(); }
    /**
     * Goes through the flags object, so it fails if the State was built without curriculum flags,
     * for example by create(State) on a bare State.
     */
    public final CL_Curriculum      getCurriculum()                   { return last_saved_state_d.getCurriculumFlags().getCurriculum(); }
    /**
     * The outer class reads State's private fields directly here, which Java allows for a nested
     * class. The result is the same value the State's own getter returns.
     */
    public final CL_Unit            getCurrentUnit()                  { return last_saved_state_d.current_unit_d; }
    public final CL_Section         getCurrentSection()               { return last_saved_state_d.current_section_d; }
    public final CL_Problem         getCurrentProblem()               { return last_saved_state_d.current_problem_d; }
    public final Date               getLastActiveDate()               { return last_saved_state_d.last_active_date_d; }
    /**
     * An unset completion flag reads as false here, so callers cannot tell "never set" from "not
     * completed".
     */
    public final boolean            completed()                       { return last_saved_state_d.isCompleted(); }
    public final boolean            foundDataIssue()                  { return last_saved_state_d.foundDataIssue(); }
    public final String             getAction()                       { return last_saved_state_d.getAction(); }
    public final Integer            getHints()                        { return last_saved_state_d.getHints(); }
    public final Integer            getErrors()                       { return last_saved_state_d.getErrors(); }
    public final Integer            getTotalHints()                   { return last_saved_state_d.getTotalHints(); }
    public final Integer            getTotalErrors()                  { return last_saved_state_d.getTotalErrors(); }
    public final Integer            getUniqueHints()                  { return last_saved_state_d.getUniqueHints(); }
    public final Integer            getUniqueErrors()                 { return last_saved_state_d.getUniqueErrors(); }
    public final Integer            getTotalUniqueHints()             { return last_saved_state_d.getTotalUniqueHints(); }
    public final Integer            getTotalUniqueErrors()            { return last_saved_state_d.getTotalUniqueErrors(); }
    public final String             getCurrentProblemState()          { return last_saved_state_d.getCurrentProblemState(); }
    /**
     * The list may hold both CL_Problem and CL_ProblemList entries, as State.toString shows.
     * Callers must check each element's type.
     */
    public final List               getCompiledProblemList()          { return last_saved_state_d.getCompiledProblemList(); }
    public final Integer            getRestartCount()                 { return last_saved_state_d.getRestartCount(); }
    public final Long               getStartTime()                    { return last_saved_state_d.getStartTime();}
    public final Long               getTotalTime()                    { return last_saved_state_d.getTotalTime(); }
    public final List               getStudentSkills()                { return last_saved_state_d.getStudentSkills(); }
    public final List               getDoneProblems()                 { return last_saved_state_d.getDoneProblems(); }
    public final String             toString()
    {
        // The only outer method that tolerates a null State; all the getters above would fail on
        // it.
        return ((last_saved_state_d != null) ? last_saved_state_d.toString() : "\nStudent Status == null");
    }

    //-------------------- E. Helper Methods --------------------------------------------------------

    public static class State
    {
        /**
         * In every boxed field of State, null means "not supplied". merge relies on this and skips
         * null fields, so an update State only needs the fields it changes.
         */
        private CL_CurriculumFlags  curriculumNflags_d                = null;
        private CL_Unit             current_unit_d                    = null;
        private CL_Section          current_section_d                 = null;
        private CL_Problem          current_problem_d                 = null;
        /**
         * Kept as a Boolean rather than a boolean, so an update that never touched completion
         * leaves the target's value alone during merge.
         */
        private Boolean             completed_d                       = null;
        private Date                last_active_date_d                = null;
        private String              action_d                          = null;
        private Integer             hints_d                           = null;
        private Integer             errors_d                          = null;
        private Integer             total_hints_d                     = null;
        private Integer             total_errors_d                    = null;
        private Integer             unique_hints_d                    = null;
        private Integer             unique_errors_d                   = null;
        private Integer             total_unique_hints_d              = null;
        private Integer             total_unique_errors_d             = null;
        private String              curr_problem_state_d              = null;
        /**
         * Set by clearCurrentProblemState or by passing the text "null" to setCurrentProblemState.
         * merge reads it to wipe the target's stored problem state before copying a new one. It is
         * never set back to false.
         */
        private boolean             reset_problem_state_d             = false;
        private List                compiled_problem_list_d           = null;
        private Integer             restart_count_d                   = null;
        private Long                start_time_d                      = null;
        private Long                total_time_d                      = null;
        private List                skills_list_d                     = null;
        private List                done_problems_d                   = null;
        /**
         * A one-way flag during merge: an update can turn it on in the target but can never turn
         * it off.
         */
        private boolean             data_issue_found_d                = false;
        /**
         * Separate from curriculumNflags_d above and never assigned by the setters here. It only
         * changes in merge, where it is adopted or combined through mergeFlags, and toString
         * prints it.
         */
        private CL_CurriculumFlags  curriculum_flags_d                = null;

        public State()
        {
        }

        //--------------------- Data Access -------------------------------
        public final CL_CurriculumFlags getCurriculumFlags()              { return curriculumNflags_d; }
        public final CL_Unit            getCurrentUnit()                  { return current_unit_d; }
        public final CL_Section         getCurrentSection()               { return current_section_d; }
        public final CL_Problem         getCurrentProblem()               { return current_problem_d; }
        public final Date               getLastActiveDate()               { return last_active_date_d; }
        public final boolean            foundDataIssue()                  { return data_issue_found_d; }
        /**
         * Maps null to false so that callers get a plain boolean.
         */
        public final boolean            isCompleted()                     {return ((completed_d == null) ? false : completed_d.booleanValue()); }
        public final String             getAction()                       { return action_d; }
        public final Integer            getHints()                        { return hints_d; }
        public final Integer            getErrors()                       { return errors_d; }
        public final Integer            getTotalHints()                   { return total_hints_d; }
        public final Integer            getTotalErrors()                  { return total_errors_d; }
        public final Integer            getUniqueHints()                  { return unique_hints_d; }
        public final Integer            getUniqueErrors()                 { return unique_errors_d; }
        public final Integer            getTotalUniqueHints()             { return total_unique_hints_d; }
        public final Integer            getTotalUniqueErrors()            { return total_unique_errors_d; }
        public final String             getCurrentProblemState()          { return curr_problem_state_d; }
        public final List               getCompiledProblemList()          { return compiled_problem_list_d; }
        public final Integer            getRestartCount()                 { return restart_count_d; }
        public final Long               getStartTime()                    { return start_time_d; }
        public final Long               getTotalTime()                    { return total_time_d; }
        public final List               getStudentSkills()                { return skills_list_d; }
        public final List               getDoneProblems()                 { return done_problems_d; }

        public final void               setCurriculum(CL_Curriculum curr)
        {
            // Builds fresh flags for the curriculum and applies their defaults at once, so a
            // status made from a bare curriculum starts with default flag values. Any flags set
            // earlier on this State are dropped.
            curriculumNflags_d = new CL_CurriculumFlags(curr);
            curriculumNflags_d.setDefaults();
        }
        public final void               setCurriculumFlags(CL_CurriculumFlags flags)       { curriculumNflags_d = flags; }
        public final void               setCurrentUnit(CL_Unit unit)                       { current_unit_d = unit; }
        public final void               setCurrentSection(CL_Section section)              { current_section_d = section; }
        public final void               setCurrentProblem(CL_Problem problem)              { current_problem_d = problem; }
        public final void               setLastActiveDate(Date d)                          { last_active_date_d = d; }
        /**
         * No matching setter clears this flag; only resetProblemStats sets it back to false.
         */
        public final void               setFoundDataIssue()                                { data_issue_found_d = true; }
        public final void               setCompleted()                                     { setCompleted(true); }
        public final void               setCompleted(boolean b)                            { completed_d = b; }
        public final void               setAction(String v)                                { action_d = v; }

        /**
         * Same rule as the other string setters: bad input, null included, stores 0.
         */
        public void                     setHints(String v)
        {
            try
            {
                // Integer(String) does not trim spaces, so "7" stores 7 but " 7" or "7.0" fall
                // into the catch and store 0. Because 0 is a non-null value, a bad string still
                // overwrites the target's count when merged.
                hints_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                hints_d = new Integer(0);
            }
        }

        /**
         * The int overloads skip parsing and always store a non-null value.
         */
        public void                     setHints(int v)
        {
            hints_d = new Integer(v);
        }

        public void                     setErrors(String v)
        {
            try
            {
                // Same parse-or-zero pattern as setHints; for example "abc" stores 0, not null.
                errors_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                errors_d = new Integer(0);
            }
        }

        public void                     setErrors(int v)
        {
            errors_d = new Integer(v);
        }

        public void                     setTotalHints(String v)
        {
            try
            {
                // A null argument also lands in the catch, because Integer(String) reports null as
                // a NumberFormatException, so this stores 0.
                total_hints_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                total_hints_d = new Integer(0);
            }
        }

        public void                     setTotalHints(int v)
        {
            total_hints_d = new Integer(v);
        }

        public void                     setTotalErrors(String v)
        {
            try
            {
                // Stores 0 on any unparsable text, which a later merge will copy over the target's
                // total.
                total_errors_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                total_errors_d = new Integer(0);
            }
        }

        public void                     setTotalErrors(int v)
        {
            total_errors_d = new Integer(v);
        }

        public void                     setUniqueHints(String v)
        {
            try
            {
                // "3" stores 3; "" stores 0.
                unique_hints_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                unique_hints_d = new Integer(0);
            }
        }

        public void                     setUniqueHints(int v)
        {
            unique_hints_d = new Integer(v);
        }

        public void                     setUniqueErrors(String v)
        {
            try
            {
                // Same rule as the other counter setters: bad text becomes 0, never null.
                unique_errors_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                unique_errors_d = new Integer(0);
            }
        }

        public void                     setUniqueErrors(int v)
        {
            unique_errors_d = new Integer(v);
        }

        public void                     setTotalUniqueHints(String v)
        {
            try
            {
                // Parse-or-zero, so this field becomes non-null after any call.
                total_unique_hints_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                total_unique_hints_d = new Integer(0);
            }
        }

        public void                     setTotalUniqueHints(int v)
        {
            total_unique_hints_d = new Integer(v);
        }

        public void                     setTotalUniqueErrors(String v)
        {
            try
            {
                // Parse-or-zero, as with the other unique counters.
                total_unique_errors_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                total_unique_errors_d = new Integer(0);
            }
        }

        public void                     setTotalUniqueErrors(int v)
        {
            total_unique_errors_d = new Integer(v);
        }

        public final void               clearCurrentProblemState()
        {
            // Only raises the flag and does not null the local state text. The clearing happens in
            // the target during merge, before any new state text from this update is copied.
            reset_problem_state_d = true;
        }

        public final void               setCurrentProblemState(String state)
        {
            // Only the exact texts "null" and "NULL" count as clearing; "Null" is stored as-is. A
            // null argument is not allowed, because equals is called on it.
            if ((state.equals("null")) || (state.equals("NULL")))                             //$NON-NLS-1$ //$NON-NLS-2$
            {
                reset_problem_state_d = true;
                // Clears the local copy too, so toString reports NULL for this State and merge
                // copies no text after wiping the target.
                curr_problem_state_d = null;
            }
            else
            {
                // Any other text replaces the stored state but does not lower a reset flag raised
                // earlier. A merge will therefore still wipe the target first and then copy this
                // text.
                curr_problem_state_d = state;
            }
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show
         * through this State.
         */
        public final void               setCompiledProblemList(List problem_list)         { compiled_problem_list_d = problem_list; }

        public final void               addCompiledProblem(CL_Problem problem)
        {
            if (compiled_problem_list_d == null)
            {
                // Created lazily, so a State that never had a problem added keeps null and does
                // not replace the target's list on merge.
                compiled_problem_list_d = new ArrayList();
            }

            // No duplicate check: adding the same problem twice gives two entries.
            compiled_problem_list_d.add(problem);
        }

        public void                     setRestartCount(String v)
        {
            try
            {
                // Parse-or-zero like the hint and error counters.
                restart_count_d = new Integer(v);
            }
            catch(NumberFormatException ex)
            {
                restart_count_d = new Integer(0);
            }
        }

        public void                     setRestartCount(int v)
        {
            restart_count_d = new Integer(v);
        }

        public void                     setStartTime(String v)
        {
            try
            {
                // Unlike the counter setters, a bad or null string stores null here, not 0. The
                // time is therefore treated as not supplied, and a merge keeps the target's value.
                start_time_d = new Long(v);
            }
            catch(NumberFormatException ex)
            {
                start_time_d = null;
            }
        }

        public void                     setStartTime(long v)
        {
            start_time_d = new Long(v);
        }

        public void                     setTotalTime(String v)
        {
            try
            {
                // Same as setStartTime: unparsable text leaves the field null, so merge will not
                // overwrite the target's total time.
                total_time_d = new Long(v);
            }
            catch(NumberFormatException ex)
            {
                total_time_d = null;
            }
        }

        public void                     setTotalTime(long v)
        {
            total_time_d = new Long(v);
        }

        /**
         * Both list setters keep the caller's list reference, and a null argument marks the list
         * as not supplied again.
         */
        public final void               setStudentSkills(List skills_list) { skills_list_d = skills_list; }
        public final void               setDoneProblems(List problems)  { done_problems_d = problems; }

        public final void               addDoneProblem(CL_Problem problem)
        {
            // Created on first use so that the list exists before the add.
            if (done_problems_d == null)
            {
                done_problems_d = new ArrayList();
            }

            // Appends without checking for duplicates.
            done_problems_d.add(problem);
        }

        public final void               emptyDoneProblems()
        {
            // Clears the existing list in place. Any State that received this same list through
            // merge or a setter sees it emptied as well.
            if (done_problems_d != null)
            {
                done_problems_d.clear();
            }
            else
            {
                // When no list exists yet, an empty one is created instead. The field is then
                // non-null, so a merge of this State replaces the target's list with an empty one.
                done_problems_d = new ArrayList();
            }
        }

        public final void               resetProblemStats()
        {
            // Every counter and both times become non-null zeros, so merging this State into
            // another zeroes the target's counters and times too.
            hints_d = new Integer(0);
            errors_d = new Integer(0);
            total_hints_d = new Integer(0);
            total_errors_d = new Integer(0);
            unique_hints_d = new Integer(0);
            unique_errors_d = new Integer(0);
            total_unique_hints_d = new Integer(0);
            total_unique_errors_d = new Integer(0);
            restart_count_d = new Integer(0);
            // Times are zeroed here, whereas setStartTime and setTotalTime store null on bad text.
            start_time_d = new Long(0);
            total_time_d = new Long(0);
            // Clears the flag only in this State; merge never copies a false value, so a target
            // that already has the flag keeps it. Problem state, lists, action and completion are
            // not touched.
            data_issue_found_d = false;
        }

        public final void               addStudentSkill(String skill_name, String posterior)
        {
            // Text that is null or does not parse as a float is dropped without error. For example
            // ("algebra", "0.85") adds one skill, while ("algebra", "high") adds nothing.
            if ((posterior != null) && (skill_name != null))
            {
                try
                {
                    Float val = new Float(posterior);
                    // Hands off to the Float overload, which builds the actual skill entry.
                    addStudentSkill(skill_name, val);
                }
                catch(NumberFormatException ex)
                {
                }
            }
        }

        public final void               addStudentSkill(String skill_name, float posterior)
        {
            if (skill_name != null)
            {
                // Boxes the primitive so that all three overloads end in the Float version.
                Float val = new Float(posterior);
                addStudentSkill(skill_name, val);
            }
        }

        public final void               addStudentSkill(String skill_name, Float posterior)
        {
            // A null name or value adds nothing.
            if ((posterior != null) && (skill_name != null))
            {
                // Creates a new skill object from the name alone, with no skill State. Each call
                // yields a separate object even for a name already in the list.
                CL_Skill skill = CL_Skill.create(skill_name, (CL_Skill.State)null);
                CL_StudentSkill.State sk_state = new CL_StudentSkill.State();
                sk_state.setSkill(skill);
                sk_state.setPKnown(posterior);
                // Wraps the skill and its probability value into the per-student skill entry
                // stored below.
                CL_StudentSkill stud_sk = CL_StudentSkill.create(sk_state);

                if (skills_list_d == null)
                {
                    skills_list_d = new ArrayList();
                }

                // Appends without checking whether this skill name is already listed, so repeated
                // calls produce repeated entries.
                skills_list_d.add(stud_sk);
            }
        }

        //-------------------- C. Interface -----------------------------
        public String toString()
        {
            StringBuffer buffer = new StringBuffer();

            // Builds a multi-line report. Every unset field prints as NULL, except the flags,
            // problem state and data-issue lines, which have their own wording.
            buffer.append("\nSTUDENT STATUS:");
            buffer.append("\nCurriculum =");
            if (curriculumNflags_d != null)
                buffer.append(curriculumNflags_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nCompleted?: ");
            buffer.append((completed_d == null) ? false : completed_d.booleanValue());

            // Reports the flags held in curriculum_flags_d, separate from the curriculum line
            // above.
            if (curriculum_flags_d != null)
                buffer.append(curriculum_flags_d.toString());
            else
                buffer.append("Curriculum flags not set or not loaded");    //$NON-NLS-1$

            buffer.append("\nCurrent Unit: ");
            // Prints only the unit id and calls toString on it, so the unit must have a non-null
            // id. The section and problem lines below follow the same rule.
            if (current_unit_d != null)
                buffer.append(current_unit_d.getId().toString());
            else
                buffer.append("NULL");        //$NON-NLS-1$

            buffer.append("\nCurrent section: ");
            if (current_section_d != null)
                buffer.append(current_section_d.getId().toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nCurrent Problem: ");
            if (current_problem_d != null)
                buffer.append(current_problem_d.getId().toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nAction: ");
            if (action_d != null)
                buffer.append(action_d);
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nHints: ");
            if (hints_d != null)
                buffer.append(hints_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nErrors: ");
            if (errors_d != null)
                buffer.append(errors_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nTotal Hints: ");
            if (total_hints_d != null)
                buffer.append(total_hints_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nTotalErrors: ");
            if (total_errors_d != null)
                buffer.append(total_errors_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nUnique Hints: ");
            if (unique_hints_d != null)
                buffer.append(unique_hints_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nUnique Errors: ");
            if (unique_errors_d != null)
                buffer.append(unique_errors_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nTotal Unique Hints: ");
            if (total_unique_hints_d != null)
                buffer.append(total_unique_hints_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nTotal Unique Errors: ");
            if (total_unique_errors_d != null)
                buffer.append(total_unique_errors_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nStart Time: ");
            if (start_time_d != null)
                buffer.append(start_time_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nTotal Time: ");
            if (total_time_d != null)
                buffer.append(total_time_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nRestartCount: ");
            if (restart_count_d != null)
                buffer.append(restart_count_d.toString());
            else
                buffer.append("NULL");    //$NON-NLS-1$

            // The primitive flag is printed as true or false, never NULL.
            buffer.append("\nData issue found: " + data_issue_found_d);

            buffer.append("\nCurrent Problem State: ");
            // Only reports whether problem state text is present, never its content.
            if (curr_problem_state_d != null)
                buffer.append("NOT NULL");    //$NON-NLS-1$
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nCompiled Problem List: ");
            // Each element goes on its own line. Problem lists print in full, problems print their
            // id, and elements of any other type print as a bare empty line.
            if (compiled_problem_list_d != null)
            {
                ListIterator it = compiled_problem_list_d.listIterator();

                while (it.hasNext())
                {
                    Object data_obj = it.next();
                    buffer.append("\n");    //$NON-NLS-1$
                    if (data_obj instanceof CL_ProblemList)
                    {
                        buffer.append(((CL_ProblemList)data_obj).toString());
                    }
                    else if (data_obj instanceof CL_Problem)
                    {
                        CL_Problem cl_problem = (CL_Problem)data_obj;
                        buffer.append(cl_problem.getId().toString());
                    }
                }
            }
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nStudent Skills: ");
            if (skills_list_d != null)
            {
                ListIterator it = skills_list_d.listIterator();

                while (it.hasNext())
                {
                    // Each entry is cast to CL_StudentSkill and appended without a separator, so
                    // entries run together in the output.
                    CL_StudentSkill stud_sk = (CL_StudentSkill)it.next();
                    buffer.append(stud_sk.toString());
                }
            }
            else
                buffer.append("NULL");    //$NON-NLS-1$

            buffer.append("\nDone Problems: ");
            if (done_problems_d != null)
            {
                ListIterator it = done_problems_d.listIterator();

                while (it.hasNext())
                {
                    // Assumes every entry is a CL_Problem; any other type fails with a
                    // ClassCastException.
                    CL_Problem stud_course_problem = (CL_Problem)it.next();
                    buffer.append("\n");    //$NON-NLS-1$
                    buffer.append(stud_course_problem.getId().toString());
                }
            }
            else
                buffer.append("NULL");    //$NON-NLS-1$

            // StringBuffer is used only locally, so its synchronization plays no part here.
            return buffer.toString();
        }

        //-------------------- E. Helper Methods -----------------------
        /**
         * Parameters are only updated if they are ! = null;
         */
        protected void merge(State state2)
        {
            // Copies each field from the update only when it is set. References, including lists
            // and flags objects, are shared rather than copied. For example, an update with
            // hints=2 and everything else null changes only hints in this State.
            if(state2.curriculumNflags_d != null)
                this.curriculumNflags_d = state2.curriculumNflags_d;

            if(state2.current_unit_d != null)
                this.current_unit_d = state2.current_unit_d;

            if(state2.current_section_d != null)
                this.current_section_d = state2.current_section_d;

            if(state2.current_problem_d != null)
                this.current_problem_d = state2.current_problem_d;

            if(state2.last_active_date_d != null)
                this.last_active_date_d =state2.last_active_date_d ;

            // A Boolean false from the update does overwrite a true here, because only null is
            // skipped.
            if(state2.completed_d != null)
                this.completed_d = state2.completed_d;

            if(state2.action_d !=  null)
                this.action_d = state2.action_d;

            if(state2.hints_d != null)
                this.hints_d = state2.hints_d;

            if(state2.errors_d != null)
                this.errors_d = state2.errors_d;

            if(state2.total_hints_d != null)
                this.total_hints_d = state2.total_hints_d;

            if(state2.total_errors_d != null)
                this.total_errors_d = state2.total_errors_d;

            if(state2.unique_hints_d != null)
                this.unique_hints_d =state2.unique_hints_d;

            if(state2.unique_errors_d !=null)
                this.unique_errors_d = state2.unique_errors_d;

            if(state2.total_unique_errors_d !=null)
                this.total_unique_errors_d = state2.total_unique_errors_d;

            if(state2.total_unique_hints_d != null)
                this.total_unique_hints_d = state2.total_unique_hints_d;

            // The wipe must come before the copy below. This way an update that both cleared and
            // set new text ends with the new text, and an update that only cleared ends with null.
            if(state2.reset_problem_state_d)
            {
                this.curr_problem_state_d = null;
            }

            // Runs after the wipe, so new text from the update always wins over the reset.
            if(state2.curr_problem_state_d != null)
                this.curr_problem_state_d = state2.curr_problem_state_d;

            // Assigned by reference, so this State and the update share one list afterwards; later
            // adds through either State are visible in both.
            if(state2.compiled_problem_list_d != null)
                this.compiled_problem_list_d = state2.compiled_problem_list_d;

            if(state2.restart_count_d != null)
                this.restart_count_d = state2.restart_count_d;

            if(state2.start_time_d != null)
                this.start_time_d = state2.start_time_d;

            if(state2.total_time_d != null)
                this.total_time_d = state2.total_time_d;

            // Only ever turns the flag on; a false in the update leaves this State's flag as it
            // is.
            if(state2.data_issue_found_d)
                this.data_issue_found_d = true;

            if(state2.skills_list_d != null)
                this.skills_list_d = state2.skills_list_d;

            if(state2.done_problems_d != null)
                this.done_problems_d = state2.done_problems_d;

            // Adopts the update's flags when none are held here. Otherwise they are combined
            // through mergeFlags, which changes the flags object held here in place.
            if(state2.curriculum_flags_d != null)
            {
                if(this.curriculum_flags_d == null)
                {
                    this.curriculum_flags_d = state2.curriculum_flags_d;
                }
                else
                {
                    // If the held flags object came from an earlier update by reference, that
                    // update's flags change too.
                    this.curriculum_flags_d.mergeFlags(state2.curriculum_flags_d);
                }
            }
        }

    }

  //--------------------- B. Constructors -----------------------------
    public static synchronized CL_StudentStatus create(CL_Curriculum curr)
    {
        // Builds flags with defaults from the curriculum through setCurriculum. Every other field
        // stays unset.
        State state = new State();
        state.setCurriculum(curr);
        CL_StudentStatus studstatus = new CL_StudentStatus(state);
        return studstatus;
    }

    public static synchronized CL_StudentStatus create(CL_CurriculumFlags flags)
    {
        // Uses the given flags as-is, with no defaults applied.
        State state = new State();
        state.setCurriculumFlags(flags);
        CL_StudentStatus studstatus = new CL_StudentStatus(state);
        return studstatus;
    }

    public static synchronized CL_StudentStatus create(State state)
    {
        // Wraps the given State without copying it, so changes the caller later makes to that
        // State show through this status.
        CL_StudentStatus studstatus = new CL_StudentStatus(state);
        return studstatus;
    }

    //--------------------- B1. Constructor Internal Calls --------------
    protected CL_StudentStatus(State state)
    {
        // Keeps the reference, which merges later update in place.
        this.last_saved_state_d = state;
    }

    /**
     * Locks this status so that concurrent merges apply one at a time. The unsynchronized getters
     * can still see a merge half done.
     */
    public synchronized void mergeUpdates(State update)
    {
        if(this.last_saved_state_d == null)
        {
            // With no State held, the update itself becomes the held State, and its null fields
            // stay null.
            this.last_saved_state_d = update;
        }
        else
        {
            // Merges into the held object, so anyone else holding a reference to it sees the
            // changes.
            this.last_saved_state_d.merge(update);
        }
    }

}
