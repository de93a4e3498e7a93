/*
 * Holds a curriculum problem whose data lives in a replaceable State object, so getters read
 * through one reference and mergeUpdates can overlay newer data without creating a new CL_Problem.
 * State.getProblemInitialState returns the stored initial state. If that is absent or flagged for
 * reset, it builds one instead: from the generate parameters for a GENERATE problem, or as a fixed
 * CTAT block. GenerateEquation parses comma-separated key=value text and brace-delimited number
 * settings into Hashtables and hands them to SymbolicEquation. It wraps the resulting equation in
 * a Solver block. Generation failures end either in the fallback equation "x+3=6" or in the
 * "GENERATE_ERROR" marker, which CL_Problem.getProblemInitialState swaps for a fixed equation.
 */
package cl.common;

import cl.dalneTra.SymbolicEquation;
import cl.utilities.Logging.Logger;
import cl.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * Object representing a CL_Problem
 * 
 */
public class CL_Problem extends CL_CurriculumEntity implements Comparable
{
    //-------------------------------------------------------------------------
    //
    // DATA
    //
    //-------------------------------------------------------------------------
    // Store the current state of the problem. Pointer used to facilitate
    // persistence and atomic update of problem state.
    protected State last_saved_state_d;

    //-------------------------------------------------------------------------
    //
    // PUBLIC BUILDER METHODS
    //
    //-------------------------------------------------------------------------

    /**
     * Create an initialized of this class.
     */
    public static synchronized CL_Problem create(final Object id,
                                                 final State saved_state)
    {
        // The State is kept by reference, not copied, so later setter calls on it show through
        // this problem's getters; a null State leaves every getter throwing until mergeUpdates
        // installs one.
        return new CL_Problem(id, saved_state);
    }
    
    public static synchronized CL_Problem create(final Object id)
    {
        // Every field of a fresh State is null and its type is null, so the getters return null
        // and getProblemInitialState generates nothing until data is merged in.
        return new CL_Problem(id, new State());
    }    
    
    public static synchronized CL_Problem create(final Object id, final String name)
    {
        // Only the name is set, which is enough for compareTo and for the CTAT initial-state
        // block.
        State state = new State();
        state.setProblemName(name);
        return new CL_Problem(id, state);
    }    

    //-------------------------------------------------------------------------
    //
    // PUBLIC METHODS
    //
    //-------------------------------------------------------------------------
    public final String getProblemName()
    {
        // Each getter reads the current State directly, so it throws NullPointerException while
        // last_saved_state_d is null.
        return last_saved_state_d.problem_name_d;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this problem's state.
     */
    public final List getProblemSkills()
    {
        return last_saved_state_d.problem_skills_d;
    }

    public final String getProblemQuantityLabels()
    {
        return last_saved_state_d.problem_quantity_labels_d;
    }
    
    public final String getLispFunction()
    {
        return last_saved_state_d.lisp_function_d;
    }

    public final String getProblemSolution()
    {
        return last_saved_state_d.problem_solution_d;
    }

    public final String getProblemInitialState()
    {
        // The State getter does not store what it generates, so for a GENERATE problem without a
        // stored initial state each call builds a new one.
        String initialState = last_saved_state_d.getProblemInitialState();
        
        // The null check comes first so equals is never called on null; "GENERATE_ERROR" is what
        // formatInitialProblemState returns when the equation is null or a NullPointerException
        // occurs.
        if (initialState != null && initialState.equals("GENERATE_ERROR"))
        {
            resetIsLoaded();
            // This replacement is plain equation text ending in a tab, not wrapped in the Solver
            // markers that a generated state carries.
            return "x+3=6\t";
        }
        else
            return initialState;
    }

    public final String getProblemDescription()
    {
        return last_saved_state_d.getProblemDescription();
    }

    public final String getGenerateParameters()
    {
        return last_saved_state_d.generate_parameters_d;
    }

    public final ProblemType getProblemType()
    {
        return last_saved_state_d.problem_type_d;
    }

    public final List getEquivalentProblemSet()
    {
        return last_saved_state_d.equivalent_problems_d;
    }

    /*---------------------------------------------------------------
      --------------- java.lang.Object methods ----------------------
    ---------------------------------------------------------------*/
    public String toString()
    {
        StringBuffer s = new StringBuffer();

        s.append("CL_PROBLEM:");

        // add super class
        s.append(super.toString());

        // add debug
        if (last_saved_state_d != null)
        {
            s.append(last_saved_state_d.toString());
        }
        else
            s.append("last_saved_state_d is null");

        return s.toString();
    }

    /**
     * Displays output with less clutter than toString.
     */
    public String toShortString()
    {
        // Same layout as toString, but the State part shows only the problem name, leaving out the
        // nested skills and equivalent problems.
        StringBuffer s = new StringBuffer();

        s.append("CL_PROBLEM:");

        // add super class
        s.append(super.toString());

        // add debug
        if (last_saved_state_d != null)
        {
            s.append(last_saved_state_d.toShortString());
        }
        else
            s.append("last_saved_state_d is null");

        return s.toString();
    }    
    
    /*---------------------------------------------------------------
      --------------- java.lang.Comparable methods ----------------------
    ---------------------------------------------------------------*/
    public int compareTo(final Object other)
    {
        int returnVal = 0;

        CL_Problem p = (CL_Problem) other;

        // Orders problems by name without regard to case, e.g. "Alpha" against "beta" compares
        // "alpha" with "beta" and gives a negative value; names differing only in case compare as
        // 0, and a null name or a non-CL_Problem argument throws.
        returnVal = (getProblemName().toLowerCase()).compareTo(p.getProblemName().toLowerCase());

        return returnVal;
    }

    /*---------------------------------------------------------------
      --------------- CL_Problem  METHODS ----------------------
    ---------------------------------------------------------------*/
    public void purgeCachedData()
    {
        // After this the solution reads null until merged again, and getProblemInitialState falls
        // back to generating a GENERATE state, building the CTAT block, or returning null.
        last_saved_state_d.setProblemInitialState(null);
        last_saved_state_d.setProblemSolution(null);
    }
    
    
    /**
     *
     * @param updated_state The problem state to merge into the currently
     * stored problem state
     */
    public synchronized void mergeUpdates(final State updated_state)
    {
        // Synchronized on the problem, so two merges into the same problem cannot interleave; the
        // first merge adopts the given State object itself rather than copying it.
        if (last_saved_state_d == null)
        {
            last_saved_state_d = updated_state;
        }
        else
        {
            // Fields that are null in the update keep their old values, so a merge never clears a
            // field; the initial state is the one field that can be dropped, through the reset
            // flag.
            last_saved_state_d.merge(updated_state);
        }
    }

    //-------------------------------------------------------------------------
    //
    // PROTECTED METHODS
    //
    //-------------------------------------------------------------------------
    /**
     * Disable default initializer
     */
    protected CL_Problem()
    {
        // Leaves the state null; every getter except toString and toShortString throws until
        // mergeUpdates supplies a State.
        super(null);
        last_saved_state_d = null;
    }

    /**
     * Create an initialized of this class.
     */
    protected CL_Problem(final Object id,
                         final State saved_state)
    {
        super(id);
        last_saved_state_d = saved_state;
    }

    //-------------------------------------------------------------------------
    //
    // STATIC NESTED CLASSES
    //
    //-------------------------------------------------------------------------

    /**
     * Stores the state of exercise at a point in time. The state of an exercise
     * includes its title, description etc. Those items do change over time.
     * Storing the state of an exercise as a nested class with a pointer to the
     * State allows the state to change without having to create a new instance
     * of the exercise object.
     *
     * All state data member are objects so that non-value data can be easily stored
     * and data that has not changed can be merged into an updated problem when
     * retrieving upated problem information.
     *
     */
    public static class State
    {
        // --------------------------------------------------------------------
        // DATA
        // --------------------------------------------------------------------
        // Fields that are likely to change across any problem involved when the
        // problem is updated
        private String problem_name_d = null;
        private String lisp_function_d = null;

        /**
         * Elements are cast to CL_ProblemSkill in toString, so the list must hold only that type.
         */
        protected List problem_skills_d = null;
        /**
         * Ignored by getProblemInitialState while reset_initial_state_d is true.
         */
        protected String problem_initial_state_d = null;
        protected String problem_solution_d = null;
        protected String problem_description_d;
        protected ProblemType problem_type_d ;
        protected String generate_parameters_d = null;
        protected String problem_quantity_labels_d;
        /**
         * Elements are cast to CL_Problem in toString.
         */
        protected List equivalent_problems_d;
        /**
         * When true, the stored initial state is bypassed and a new one is built on each read;
         * resetProblemInitialState sets it, and merge copies it from the update, so merging an
         * update whose flag is false turns it off again.
         */
        protected boolean reset_initial_state_d;

        public State()
        {
            problem_type_d = null;
            problem_quantity_labels_d = null;
            problem_description_d = null;
            equivalent_problems_d = null;
            // problem_name_d and the other initialised fields are already null, so the constructor
            // leaves every reference field null and the reset flag false.
            reset_initial_state_d = false;
        }

        /**
         * Prints only the problem name.
         * 
         * See CL_Problem.toShortString for more info.
         */
        public String toShortString()
        {
            StringBuffer s = new StringBuffer();
            
            s.append("\nProblem Name: ");
            if (problem_name_d != null)
                s.append(problem_name_d);
            else
                s.append("NULL!!!");
            
            return s.toString();
        }
        
        public String toString()
        {
            StringBuffer s = new StringBuffer();

            s.append("\nProblem Name: ");

            if (problem_name_d != null)
                s.append(problem_name_d);
            else
                s.append("NULL");

            s.append("\nLisp Function : ");
            if (lisp_function_d != null)
                s.append(lisp_function_d);
            else
                s.append("NULL");

            // Solution, initial state and quantity labels are reported only as OK or NULL, not by
            // content.
            s.append("\nProblem Solution: ");
            if (problem_solution_d != null)
                s.append("OK");
            else
                s.append("NULL");

            s.append("\nProblem Initial State: ");
            if (problem_initial_state_d != null)
                s.append("OK");
            else
                s.append("NULL");

            s.append("\nProblem Quantity Labels: ");
            if (problem_quantity_labels_d != null)
                s.append("OK");
            else
                s.append("NULL");

            s.append("\nProblem Type: ");
            if (problem_type_d != null)
                s.append(problem_type_d.toString());
            else
                s.append("NULL");

            s.append("\nProblem Description: ");
            if (problem_description_d != null)
                s.append(problem_description_d);
            else
                s.append("NULL");

            s.append("\nProblem Skills: ");
            if (problem_skills_d != null)
            {
                ListIterator li = problem_skills_d.listIterator();
                while (li.hasNext())
                {
                    s.append(((CL_ProblemSkill) li.next()).toString());
                }
            }
            else
                s.append("NULL");

            s.append("\nProblem Generate Parameters: ");
            if (generate_parameters_d != null)
                s.append(generate_parameters_d);
            else
                s.append("NULL");

            s.append("\nProblem: Equivalent Problem Set Members: ");
            if (equivalent_problems_d != null)
            {
                ListIterator li = equivalent_problems_d.listIterator();
                while (li.hasNext())
                {
                    // Each equivalent problem prints its full toString, which includes its own
                    // equivalent set, so the output nests one level per set.
                    s.append(((CL_Problem) li.next()).toString());
                }
            }
            else
                s.append("NULL");

            return s.toString();
        }

        public final List getProblemSkills()
        {
            return problem_skills_d;
        }

        public final void setProblemSkills(final List problem_skills)
        {
            problem_skills_d = problem_skills;
        }

        public final String getProblemInitialState()
        {
            // A reset flag wins even over a stored value. For example, a GENERATE problem with
            // parameters and no stored state gets a freshly generated Solver block. A CTAT problem
            // gets a template built from its name. Any other type, including a null type, gets
            // null.
            if ((reset_initial_state_d == true) || (problem_initial_state_d == null))
            {
                if (problem_type_d == ProblemType.GENERATE && generate_parameters_d != null)
                    return new GenerateEquation(generate_parameters_d).generateInitialProblemState();
                else if (problem_type_d == ProblemType.CTAT)
                {
                    // For a problem named "Fractions1" this yields "Version 3", "<<CTAT>>",
                    // "Fractions1" and "<</CTAT>>" on four lines; a null name is appended as the
                    // text "null" by StringBuilder.
                    StringBuilder ctat = new StringBuilder("Version 3\n");
                    ctat.append("<<CTAT>>\n");
                    ctat.append(getProblemName());
                    ctat.append("\n");
                    ctat.append("<</CTAT>>");
                    return ctat.toString();                    
                }
                else
                    return null;
            }

            return problem_initial_state_d;
        }

        public final void setProblemInitialState(final String problem_initial_state)
        {
            problem_initial_state_d = problem_initial_state;
        }

        public final String getProblemSolution()
        {
            return problem_solution_d;
        }

        public final void setProblemSolution(final String problem_solution)
        {
            problem_solution_d = problem_solution;
        }

        public final String getProblemDescription()
        {
            return problem_description_d;
        }

        public final void setProblemDescription(final String problem_description)
        {
            problem_description_d = problem_description;
        }

        public final ProblemType getProblemType()
        {
            return problem_type_d;
        }

        public final String getProblemName()
        {
            return problem_name_d;
        }

        public final void setProblemName(final String problem_name)
        {
            problem_name_d = problem_name;
        }

        public final String getLispFunction()
        {
            return lisp_function_d;
        }

        public final void setLispFunction(final String lisp_function)
        {
            lisp_function_d = lisp_function;
        }

        public final String getProblemQuantityLabels()
        {
            return problem_quantity_labels_d;
        }

        public final void setProblemQuantityLabels(final String problem_quantity_labels)
        {
            problem_quantity_labels_d = problem_quantity_labels;
        }

        public final void setProblemType(final ProblemType problem_type)
        {
            problem_type_d = problem_type;
        }

        public final String getGenerateParameters()
        {
            return generate_parameters_d;
        }

        public final void setGenerateParameters(final String generate_parameters)
        {
            generate_parameters_d = generate_parameters;
        }

        public final List getEquivalentProblemSet()
        {
            return equivalent_problems_d;
        }

        public final void setEquivalentProblemSet(final List equivalent_probs)
        {
            equivalent_problems_d = equivalent_probs;
        }

        public final void resetProblemInitialState()
        {
            // Nothing in State clears this flag except a merge that copies a false value from an
            // update.
            reset_initial_state_d = true;
        }

        protected void merge(final State new_data)
        {
            if (new_data.problem_name_d != null)
                problem_name_d = new_data.problem_name_d;

            if (new_data.lisp_function_d != null)
                lisp_function_d = new_data.lisp_function_d;

            if (new_data.problem_solution_d != null)
                problem_solution_d = new_data.problem_solution_d;

            if (new_data.problem_quantity_labels_d != null)
                problem_quantity_labels_d = new_data.problem_quantity_labels_d;

            if (new_data.problem_skills_d != null)
                problem_skills_d = new_data.problem_skills_d;

            if (new_data.problem_type_d != null)
                problem_type_d = new_data.problem_type_d;

            if (new_data.problem_description_d != null)
                problem_description_d = new_data.problem_description_d;

            if (new_data.generate_parameters_d != null)
                generate_parameters_d = new_data.generate_parameters_d;

            if (new_data.equivalent_problems_d != null)
                equivalent_problems_d = new_data.equivalent_problems_d;

            // The flag is copied, not combined, and is applied before the incoming initial state.
            // An update that carries both a reset and an initial state therefore keeps the new
            // text, but the getter still bypasses it while the flag stays true.
            reset_initial_state_d = new_data.reset_initial_state_d;
            if (reset_initial_state_d == true)
                problem_initial_state_d = null;

            if (new_data.problem_initial_state_d != null)
                problem_initial_state_d = new_data.problem_initial_state_d;
        }
    } // static class State

    /**
     * The fields are filled by generateProblem and eq_describe and then read by
     * formatInitialProblemState, so generation must run before formatting;
     * generateInitialProblemState keeps that order.
     */
    static class GenerateEquation
    {
        String parameters_d = null;

        /**
         * Stays null if generateProblem throws before eq_describe runs; formatInitialProblemState
         * then hits a NullPointerException on it and returns "GENERATE_ERROR".
         */
        String solve_for_d;

        String substitute_d;

        boolean is_simplify_d = false;

        /**
         * Set when the generator's right side is null; it drops the variable from the Solver body
         * and selects the plain simplify note.
         */
        boolean is_expression_d = false;

        private static final String EQUALS = "=";
        private static final String LEFT_BRACKET = "{";
        private static final String RIGHT_BRACKET = "}";
        private static final String SOLVE_FOR_NOTE = "Solve for ";
        private static final String SIMPLIFY_NOTE = "Simplify the expression for ";
        private static final String SIMP_EXPR_NOTE = "Simplify the expression";
        /**
         * Separates the equation, the optional variable and the instruction note on the Solver
         * body line.
         */
        private static final String SEPERATOR = ";";
        private static final String OPEN_SOLVER = "<<Solver>>";
        private static final String CLOSE_SOLVER = "<</Solver>>";

        GenerateEquation(String parms)
        {
            parameters_d = parms;
        }

        public final String generateInitialProblemState()
        {
            // The equation is formatted only after generateProblem has set the solve-for,
            // substitute and flag fields.
            return formatInitialProblemState(generateProblem());
        }

        public final String generateProblem()
        {
            SymbolicEquation generator = null;
            String equation = "";

            try
            {
                // The type text is passed through StringUtils.stripWhitespace before it selects
                // the generator, while the Hashtable built by eq_describe keeps the unstripped
                // value.
                String equationType = StringUtils.stripWhitespace(parseValue("type", parameters_d));

                /*
                 * Build up parameters and parse information from the forms
                 */
                Hashtable generatorParms = eq_describe();
                // The parser settings are updated from the same table before the generator is made
                // and before generateEquation runs.
                SymbolicEquation.updateParserSettings(generatorParms);

                generator = SymbolicEquation.makeSymbolicEquation(equationType);
                generator.generateEquation(generatorParms);

                if (generator.isSimplify())
                    is_simplify_d = true;

                // A missing right side marks the result as an expression to simplify rather than
                // an equation to solve.
                if (generator.getRight() == null)
                    is_expression_d = true;

                equation = generator.getCurrentEquation().toString();
            }
            catch (Exception e)
            {
                Logger.log(e);
                // Any exception is logged and replaced by this fixed equation, which is still
                // formatted normally if eq_describe had already run.
                equation = "x+3=6";
            }
            return equation;
        }

        /**
         * Builds the generator's table: each top-level setting is stored under its own key, and
         * each operator maps to a nested table from number_describe. Absent keys map to "", never
         * null.
         */
        public Hashtable eq_describe()
        {

            Hashtable generatorParms = new Hashtable();

            generatorParms.put("type", parseValue("type", parameters_d));
            // query if should switch polynomials
            generatorParms.put("switchPolynomials", parseValue("switchPolynomials", parameters_d));
            generatorParms.put("switchSides", parseValue("switchSides", parameters_d));

            // Solve for variable
            solve_for_d = parseValue("solveFor", parameters_d);
            // solve_for_d and substitute_d are also kept on the object because
            // formatInitialProblemState reads them after generation.
            generatorParms.put("solveFor", solve_for_d);
            // Substitute variable
            substitute_d = parseValue("substituteVariable", parameters_d);
            generatorParms.put("substituteVariable", substitute_d);

            generatorParms.put("useLogFuncs", parseValue("useLogFuncs", parameters_d));
            generatorParms.put("useTrigFuncs", parseValue("useTrigFuncs", parameters_d));
            generatorParms.put("removeDoubleSigns", parseValue("removeDoubleSigns", parameters_d));

            int lastIndex = 0;
            // The first '{' is skipped; each later '{' opens the number settings for one operator.
            lastIndex = parameters_d.indexOf(LEFT_BRACKET, lastIndex);

            int nextIndex = parameters_d.indexOf(LEFT_BRACKET, lastIndex + 1);
            int operatorIndex = 0;
            lastIndex = nextIndex;

            nextIndex = parameters_d.indexOf(LEFT_BRACKET, lastIndex + 1);
            int nextBracket = parameters_d.indexOf(RIGHT_BRACKET, lastIndex);
            ArrayList availableOperators = new ArrayList();
            // indexOf returns -1 when no '{' is left, which ends the loop. For a tail such as
            // "{ops{+={min=1,max=9},*={min=2}}}", the loop maps "+" to "{min=1,max=9" and "*" to
            // "{min=2".
            while (nextIndex > 0)
            {
                String operator = "";

                operatorIndex = parameters_d.indexOf(EQUALS, lastIndex);
                // The operator is only the single character just before the first '=' after the
                // previous '}' (or after the second '{' on the first pass).
                operator = parameters_d.substring(operatorIndex - 1, operatorIndex);

                // The settings run from the operator's '{' up to, but not including, the next '}',
                // so the leading '{' stays in the text passed to number_describe.
                String numberSettings = parameters_d.substring(nextIndex, nextBracket);
                Hashtable params = number_describe(numberSettings);
                generatorParms.put(operator.trim(), params);

                nextIndex++;
                lastIndex = nextBracket;
                nextBracket++;

                // Both searches move past the braces just used, so each pass picks up the next '{'
                // and the '}' that closes it.
                nextIndex = parameters_d.indexOf(LEFT_BRACKET, nextIndex++);
                nextBracket = parameters_d.indexOf(RIGHT_BRACKET, nextBracket++);
            }
            return generatorParms;
        }

        public final String parseValue(String key, String source)
        {
            // Finds the first place the key text occurs anywhere in the source and returns the
            // text from the next '=' up to the first ',' after the key, or to the end. E.g.
            // "solveFor" in "type=linear,solveFor=x" gives index 12, '=' at 20, no later ',', so
            // "x"; a missing key gives "".
            int index = source.indexOf(key);
            if (index == -1)
                return "";

            int start = source.indexOf(EQUALS, index);
            start++;
            int end = source.indexOf(",", index);
            if (end < 0)
                end = source.length();
            return source.substring(start, end);
        }

        public Hashtable number_describe(final String data)
        {
            // All ten keys are always present; a setting missing from the data maps to "".
            Hashtable description = new Hashtable();

            description.put("type", parseValue("type", data));
            description.put("min", parseValue("min", data));
            description.put("max", parseValue("max", data));
            description.put("decimalPlaces", parseValue("decimalPlaces", data));
            description.put("fractionParam", parseValue("fractionParam", data));
            description.put("percentNegative", parseValue("percentNegative", data));
            description.put("positiveOne", parseValue("positiveOne", data));
            description.put("negativeOne", parseValue("negativeOne", data));
            description.put("zero", parseValue("zero", data));
            description.put("stetValue", parseValue("stetValue", data));

            return description;
        }

        private String formatInitialProblemState(String equation)
        {
            String eq_var = null;
            
            try {
                if (equation == null)
                    return "GENERATE_ERROR";

                // The solve-for variable is used only when it is non-empty and occurs in the
                // generated equation; otherwise the substitute list is searched.
                if (!solve_for_d.equals("") && equation.indexOf(solve_for_d) >= 0)
                {
                    eq_var = solve_for_d;
                }
                else
                {
                    eq_var = findSubstituteVariable(equation, substitute_d);
                }
            } catch(NullPointerException e)
            {
                Logger.log(e);
                return "GENERATE_ERROR";
            }
            // E.g. equation "2x+3=7" with variable x and neither flag set gives "<<Solver>>", then
            // "2x+3=7;x;Solve for x", then "<</Solver>>"; an expression omits the variable and
            // ends with "Simplify the expression".
            StringBuffer sb = new StringBuffer();

            sb.append(OPEN_SOLVER).append("\n");
            sb.append(equation);
            if (eq_var != null && !is_expression_d)
                sb.append(SEPERATOR).append(eq_var);

            sb.append(SEPERATOR);

            // The simplify flag takes precedence over the expression flag when both are set.
            if (is_simplify_d == true)
                sb.append(SIMPLIFY_NOTE + (eq_var == null ? "" : eq_var));
            else if (is_expression_d == true)
                sb.append(SIMP_EXPR_NOTE);
            else
                sb.append(SOLVE_FOR_NOTE + (eq_var == null ? "" : eq_var));

            sb.append("\n").append(CLOSE_SOLVER);

            return sb.toString();
        }

        private String findSubstituteVariable(final String equation,
                                              final String substitute_variable)
        {
            String substituteVariable = null;
            if (substitute_variable != null && !substitute_variable.equals(""))
            {
                int index = substitute_variable.indexOf(":");
                // Without any ':', the single character at position 1 is the only candidate,
                // returned only if it occurs in the equation.
                if (index == -1)
                {
                    substituteVariable = substitute_variable.substring(1, 2);
                    if (equation.indexOf(substituteVariable) != -1)
                    {
                        return substituteVariable;
                    }
                    return null;
                }
                else
                {
                    substituteVariable = substitute_variable.substring(index - 1, index);
                }

                // Candidates are the character before the first ':' and then the character after
                // each ':'. For "a:b:c" and equation "3c=6", a and b are rejected and c is
                // returned. The last candidate is returned without being checked against the
                // equation.
                while (index != -1)
                {
                    index++;
                    if (equation.indexOf(substituteVariable) != -1)
                    {
                        return substituteVariable;
                    }
                    substituteVariable = substitute_variable.substring(index, index + 1);
                    index = substitute_variable.indexOf(":", index);
                }
                return substituteVariable;
            }
            return null;
        }
    }// Generate Equation

}
