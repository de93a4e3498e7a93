package cl.common;

import java.util.List;
import java.util.ListIterator;

public class CL_ProblemList
{
    //-------------------------------------------------------------------------
    // DATA
    //-------------------------------------------------------------------------
    // Store the current state of the problem. Pointer used to facilitate
    // persistence and atomic update of problem state.
    protected State last_saved_state_d;

    
    //-------------------------------------------------------------------------
    // BUILDER METHODS
    //-------------------------------------------------------------------------
    public static CL_ProblemList create(final List problemlist,
                                 final CL_ProblemSet problemset)
    {
        // The list and parent set are stored as given, without copying.
        State cpl_state = new State(problemlist, problemset);
        return new CL_ProblemList(cpl_state);
    }    

    //-------------------------------------------------------------------------
    // PUBLIC METHODS
    //-------------------------------------------------------------------------
    public final List getProblemList()
    {
        // Throws a NullPointerException if the state is null, which only the protected constructor
        // can leave.
        return last_saved_state_d.problem_list_d;
    }

    public final CL_ProblemSet getParentProblemSet()
    {
        return last_saved_state_d.parent_problem_set_d;
    }

    //-------------------------------------------------------------------------
    // PUBLIC OVERRIDDEN METHODS 
    //-------------------------------------------------------------------------
    public String toString()
    {
        return last_saved_state_d.toString();
    }
    
    //-------------------------------------------------------------------------
    // MERGE METHODS
    //-------------------------------------------------------------------------
    /**
     * 
     * @param updated_state The state to merge into the currently stored state
     */
    public synchronized void mergeUpdates(final State updated_state)
    {
        // The first merge adopts the update object itself, so later changes to it are shared with
        // this list.
        if( last_saved_state_d == null )
        {
            last_saved_state_d = updated_state;
        }
        else
        {
            last_saved_state_d.merge( updated_state );
        }
    }

    
    //-------------------------------------------------------------------------
    // PROTECTED METHODS
    //-------------------------------------------------------------------------
    protected CL_ProblemList(final State last_saved_state)
    {
        last_saved_state_d = last_saved_state;
    }
    


    
    //-------------------------------------------------------------------------
    // STATIC NESTED CLASSES
    //-------------------------------------------------------------------------
    /**
     * Stores the state of exercise at a point in time. The state of an exercise
     * includes its title, description etc. Those items do change over time.
     * Storing the state of an exercise as a nested class with a pointer to the
     * State allows the state to change without having to create a new instance
     * of the exercise object.
     * 
     * All state data member are objects so that non-value data can be easily stored
     * and data that has not changed can be merged into an updated exercise when 
     * retrieving upated exercise information.
     *
     */
    public static class State
    {
        //---------------------------------------------------------------------
        // DATA
        //---------------------------------------------------------------------
        private List problem_list_d;
        private CL_ProblemSet parent_problem_set_d;

       
        //---------------------------------------------------------------------
        // MINIMAL CONSTRUCTOR
        //---------------------------------------------------------------------
        public State()
        {
            super();

            problem_list_d = null;
            parent_problem_set_d = null;
        }

        
        //---------------------------------------------------------------------
        // FULL CONSTRUCTOR
        //---------------------------------------------------------------------
        public State(final List problem_list, final CL_ProblemSet parent_problem_set)
        {
            super();

            problem_list_d = problem_list;
            parent_problem_set_d = parent_problem_set;
        }
        
        
        //---------------------------------------------------------------------
        // GETTER/SETTERS
        //---------------------------------------------------------------------
        public final List getProblemList()
        {
            return problem_list_d;
        }

        public final CL_ProblemSet getParentProblemSet()
        {
            return parent_problem_set_d;
        }

        public final void setProblemList(final List problem_list)
        {
            problem_list_d = problem_list;
        }

        public final void setParentProblemSet(final CL_ProblemSet parent_problem_set)
        {
            parent_problem_set_d = parent_problem_set;
        }

   
        public String toString()
        {
            StringBuffer s = new StringBuffer();

            s.append("\nPROBLEM LIST: ");
            
            if(problem_list_d != null)
            {
                s.append("\n");
                
                final ListIterator li = problem_list_d.listIterator();
                while(li.hasNext())
                {
                    CL_Problem problem = (CL_Problem) li.next();
                    s.append("\n");
                    // Assumes every element is a CL_Problem with a non-null id; another element
                    // type throws ClassCastException.
                    s.append(problem.getId().toString());
                }
            }
            else
            {
                s.append("Problem LIst = NULL");
            }

            if(parent_problem_set_d != null)
            {
                s.append("\n");
                s.append(parent_problem_set_d.toString());
            }
            else
            {
                s.append("Parent Problem Set = NULL");
            }

            return s.toString();
        }

        protected void merge(final State new_data)
        {
            // Only non-null fields replace stored ones; a merge can never clear the list or parent
            // set back to null.
            if(new_data.problem_list_d != null)
                this.problem_list_d = new_data.problem_list_d;
                
            if(new_data.parent_problem_set_d != null)
                this.parent_problem_set_d = new_data.parent_problem_set_d;
        }
    } // static class State


  
    
}
