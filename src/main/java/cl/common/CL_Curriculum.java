package cl.common;

import cl.TeachersToolkit.TT_DataManager;
import cl.common.exception.CL_Exception;
import cl.ui.core.TutorToolManagerImpl;
import cl.utilities.Logging.Loggable;
import cl.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CL_Curriculum extends CL_CurriculumEntity implements Comparable, Loggable
{
    // Curriculum Types
    public static final Integer CURRICULUM_NOT_SPECIFIED = new Integer(-1);
    public static final Integer CURRICULUM_STANDARD = new Integer(0);
    public static final Integer CURRICULUM_CUSTOM = new Integer(1);

    // Strings for curriculum types
    public static final String CURR_STRING_NOT_SPECIFIED = "NOT SPECIFIED";
    public static final String CURR_STRING_STANDARD = "STANDARD";
    public static final String CURR_STRING_CUSTOM = "CUSTOM";

    // data members
    public CL_Curriculum.State last_saved_state_d;


    
    /**
     * Reading this value also writes it into TutorToolManagerImpl.knownCondition, so this getter
     * has a side effect that other code may rely on.
     */
    public final String getCurriculumKnown()
    {
        // publish the known setting to the tutor tool manager
        TutorToolManagerImpl.knownCondition= last_saved_state_d.getCurriculumKnown();
        return last_saved_state_d.getCurriculumKnown();

    }
    
    public final String getCurriculumLong()
    {
        
        return last_saved_state_d.getCurriculumLong();
    }
    
    public final String getCurriculumFormula()
    {
        
        return last_saved_state_d.getCurriculumFormula();

    }
    
    public final String getCurriculumVPosition()
    {
        
        return last_saved_state_d.getCurriculumVPosition();

    }
    
    public final String getCurriculumDiagram()
    {
        return last_saved_state_d.getCurriculumDiagram();

    }
    
    public final String getCurriculumGlossary()
    {    
        return last_saved_state_d.getCurriculumGlossary();

            
    }
    
    public final String getCurriculumTutoring()
    {    
        return last_saved_state_d.getCurriculumTutoring();

            
    }
    public final String getCurriculumEmbeddedHint()
    {    
        return last_saved_state_d.getCurriculumEmbeddedHint();

            
    }
    
    public final String getCurriculumHighlight()
    {    
        
        return last_saved_state_d.getCurriculumHighlight();
       
    
    }
    
    public final String getCurriculumExampleHint()
    {    
        return last_saved_state_d.getCurriculumExampleHint();
      
           
    }
    
    public final String getCurriculumEditingMode()
    {    
        return last_saved_state_d.getCurriculumEditingMode();
      
           
    }
    
     public final String getCurriculumKnowledgeTracer()
    {
        return last_saved_state_d.getCurriculumKnowledgeTracer();
       
           
    }
    public final String getCurriculumItemsOfInterest()
    {  
        return last_saved_state_d.getCurriculumItemsOfInterest();
       
        
    }
    public final String getCurriculumExample()
    {    
        return last_saved_state_d.getCurriculumExample();
    }
    public final String getCurriculumName()
    {
        return last_saved_state_d.getCurriculumName();
    }

    public final String getCurriculumShortName()
    {
        return last_saved_state_d.getCurriculumShortName();
    }

    public final String getCurriculumDescription()
    {
        return last_saved_state_d.getCurriculumDescription();
    }

    public final Integer getCurriculumType()
    {
        return last_saved_state_d.getCurriculumType();
    }
    
    public final String getCurriculumTypeString()
    {
        return last_saved_state_d.getCurriculumTypeString();
    }

    public final List getCurriculum_Units()
    {
        return last_saved_state_d.getCurriculum_Units();
    }
    
    public final List getUnits()
    {
        return last_saved_state_d.getUnits();
    }

    public final CL_Unit findNamedUnit(String name)
    {
        return last_saved_state_d.findNamedUnit(name);
    }

    public final CL_Unit findUnitByID(String id)
    {
        return last_saved_state_d.findUnitByID(id);
    }

    public final int findUnitPosition(CL_Unit unit)
    {
        return last_saved_state_d.findUnitPosition(unit);
    }

    public final CL_Curriculum_Unit findCurriculum_Unit(CL_Unit unit)
    {
        return last_saved_state_d.findCurriculum_Unit(unit);
    }

    /**
     * The toString() method returns a string containing all the relevant
     * information for the object.
     * 
     * @return String
     *		this method returns a string which contains all
     *		the object data.
     */
    public String toString()
    {
        return this.toShortDebugString(0);
    }
    
    /**
     * The toShortDebugString method returns "name" values contained in the CL_Curriculum.
     * 
     * @param indent_level
     * 	Indentation Level:  determines how deeply the output is indented.  When
     *		a full space indent is required, indent_level identifies the number
     *		of spaces used.
     * @return String
     *		this method returns a string which contains the formatted curriculum
     *		object data.
     */
    public String toShortDebugString(int indent_level)
    {
        StringBuffer str_value = new StringBuffer();

        str_value.append("\n");
        StringUtils.pad(str_value, indent_level);
        str_value.append("CL_CURRICULUM:");
        str_value.append(super.toString());
        // The state may be null after the no-argument constructor, so it is printed only when
        // present.
        if(last_saved_state_d != null)
        {
            str_value.append(last_saved_state_d.toShortString(indent_level));
        }
        
        return str_value.toString();
    }

    /**
     * The toLongDebugString method returns a string containing all the relevant
     * information for the object, intended for use during debugging.
     * 
     * @return String
     *		this method returns a string which contains all
     *		the object data, formatted in an easy-to-read form.
     */
    public String toLongDebugString(int indent_level)
    {
        StringBuffer str_value = new StringBuffer();
        
        str_value.append("\nCL_CURRICULUM:");
        str_value.append(super.toString());
        if(last_saved_state_d != null)
        {
            str_value.append(last_saved_state_d.toString());
        }
        return str_value.toString();
    }

    /**
     * The compareTo method compares a CL_Curriculum to another CL_Curriculum,
     * performing a case-insensitive alphabetical sort based on Name.
     * 
     * @return int
     *		this method returns a negative value if this CL_Curriculum belongs before the
     *		compared CL_Curriculum, 0 if they are the same, or a positive value if this
     *		CL_Curriculum belongs after the compared CL_Curriculum.
     */
    public int compareTo(Object o)
    {
        // Casting fails with ClassCastException if the argument is not a CL_Curriculum.
        CL_Curriculum curriculum = (CL_Curriculum)o;
        // Both names are lowercased before comparing, so names differing only in case sort as
        // equal. A curriculum with no state or a null name throws a NullPointerException.
        return(this.getCurriculumName().toLowerCase().compareTo(curriculum.getCurriculumName().toLowerCase()));
    }

    /**
     * The mergeUpdates method merges the state of the previously created object
     * with a new state.
     * 
     * @param st
     *		the new state to be merged into the system
     */
    public synchronized void mergeUpdates(CL_Curriculum.State st)
    {
        // The first merge adopts the given State object itself rather than a copy, so later
        // changes to st show up in this curriculum.
        if(last_saved_state_d == null)
        {
            last_saved_state_d = st;
        }
        else
        {
            // Only non-null fields of st overwrite the saved state; see State.merge.
            last_saved_state_d.merge(st);
        }
    }

    /************************************************
     * 
     * Factory Methods
     * 
     ************************************************/
    
    /**
     * The getClassListforCurriculum method returns a list of classes to which the curriculum is assigned
     *
     * @param curriculum The curriculum to look for
     * @return The classes using the curriculum, or null if there are none
     */
    public static List getClassListforCurriculum(CL_Curriculum curriculum) throws CL_Exception
    {
        // Stays null unless at least one class matches.
        List classList = null;
        String searchID = "";
        
        // The id is compared by its string form, so a curriculum with a null id throws here before
        // any class is examined.
        searchID = curriculum.getId().toString();
        
        // Get the list of all classes
        List allClasses = TT_DataManager.theDataManager.getAllClasses();

        //for each class, get the curriculum list
        for(int i = 0; (allClasses != null) && (!allClasses.isEmpty()) && (i < allClasses.size()); i++)
        {
            //For each class, get its curriculum flags
            CL_Class cls = (CL_Class)allClasses.get(i);
            List flagList = cls.getCurriculumList();
                
            //for each class-curriculum flag, check the curriculum ID
            for(int j = 0; (flagList != null) && (!flagList.isEmpty()) && (j < flagList.size()); j++)
            {
                CL_CurriculumFlags curFlags = (CL_CurriculumFlags)flagList.get(j);
                // Matching is by exact string equality of ids, unlike isEquivalent, which ignores
                // case. A class listing the same curriculum under two flags is added twice.
                if(curFlags.getCurriculum().getId().toString().equals(searchID))
                {
                    // The list is created lazily, so callers get null rather than an empty list
                    // when no class uses the curriculum.
                    if(classList == null)
                    {
                        classList = new ArrayList();
                    }                    
                    classList.add(cls);
                }
            }
        }
        
        return classList;
    }
    
    /**
     * The create method creates a new CL_Curriculum object.
     * 
     * @param name The name of the curriculum to be created
     * @return The created curriculum object
     */
    public static synchronized CL_Curriculum create(Object id, String name)
    {
        // Only the name is set; every other field stays null, and the type remains null until set.
        CL_Curriculum.State st = new CL_Curriculum.State();

        st.setCurriculumName(name);
        return(new CL_Curriculum(id,st));
    }

    /**
     * The create method creates a new CL_Curriculum object with data
     * contained in a specified CL_Curriculum.State object.
     * 
     * @param st the specified CL_Curriculum state in which the CL_Curriculum
     *		is to be initialized.
     */
    public static synchronized CL_Curriculum create(Object id, CL_Curriculum.State st)
    {
        return(new CL_Curriculum(id,st));
    }

    /**
     * The create method creates a new CL_Curriculum object.
     * 
     * @return CL_Curriculum
     *		the new object is returned to the caller.
     */
    public static synchronized CL_Curriculum create(Object id)
    {
        CL_Curriculum.State st = new CL_Curriculum.State();

        return(new CL_Curriculum(id,st));
    }

    /**
     * The CL_Curriculum constructor creates a new CL_Curriculum object without
     * an id or state.
     */
    public CL_Curriculum()
    {
        // Leaves the state null. The delegating getters fail until mergeUpdates supplies one,
        // though the debug strings check for null.
        super(null);
        last_saved_state_d = null;
    }

    /**
     * The CL_Curriculum constructor creates a new CL_Curriculum object with
     * particular state (a CL_Curriculum.State object).
     * 
     * @param cs a reference to the CL_Curriculum.State object where the
     *		relevant CL_Curriculum data is found.
     */
    public CL_Curriculum(Object id, CL_Curriculum.State cs)
    {
        super(id);
        last_saved_state_d = cs;
    }



    /**
     * The CL_Curriculum.State static class holds the curriculum data and
     * can merge in the non-null fields of another State.
     */
    public static class State
    {
        // private data members

        private String curriculum_name_d;

        private String short_name_d;

        private String description_d;
        
        private String long_d;
        
        private String known_d;
        
        private String formula_d;
        
        private String diagram_d;
        
        private String example_d;
        
        private String vposition_d;
        
        private String glossary_d;
        
        private String tutoring_d;
        
        private String embedded_hint_d;
        
        private String example_hint_d;
        
        private String editing_mode_d;
        
        private String highlight_d;
        
        private String knowledge_tracer_d;
        
        private String items_of_interest_d;
        
        private List cur_units_d = null;

        private Integer curriculum_type_d;
       

        /**
         * Creates a new CL_Curriculum.State object.  
         */
        public State()
        {
            curriculum_name_d = null;
            short_name_d = null;
            description_d = null;
            curriculum_type_d = null;
            known_d = null;
            formula_d = null;
    	    diagram_d = null;
            long_d = null;
            glossary_d = null;
            tutoring_d = null;
            
        }
        
        public final String getCurriculumKnown()
        {
            return known_d;
        }
        
        public final String getCurriculumVPosition()
        {
            return vposition_d;
        }
        
        public final String getCurriculumLong()
        {
            return long_d;
        }
        
        public final String getCurriculumFormula()
        {
            return formula_d;
        }
        
        public final String getCurriculumGlossary()
        {
            
            return glossary_d;
        }
        
        public final String getCurriculumTutoring()
        {
            return tutoring_d;
        }

        public final String getCurriculumDiagram()
        {
            return diagram_d;
        }    
        public final String getCurriculumExample()
        {
            return example_d;
        }
        
        public final String getCurriculumEmbeddedHint()
        {
            return embedded_hint_d;
        }
           
        public final String getCurriculumHighlight()
        {
            return highlight_d;
        }
        
        public final String getCurriculumExampleHint()
        {
            return example_hint_d;
        }
        
        public final String getCurriculumEditingMode()
        {
            return editing_mode_d;
        }
        
         public final String getCurriculumKnowledgeTracer()
        {
            return knowledge_tracer_d;
        }
         public final String getCurriculumItemsOfInterest()
        {
            return items_of_interest_d;
        }

        /**
         * The getCurriculumName method retrieves the name of the Curriculum.
         * 
         * @return String
         *		the descriptive name of the Curriculum.
         */
        public final String getCurriculumName()
        {
            return(curriculum_name_d);
        }
        
        public final String getCurriculumShortName()
        {
            return(short_name_d);
        }

        /**
         * The getDescription method returns the description text for the CL_Curriculum.
         * 
         * @return String
         *		the description of the CL_Curriculum.
         */
        public final String getCurriculumDescription()
        {
            return(description_d);
        }

        public final List getCurriculum_Units()
        {
            // Returns the internal list itself, so changes made by the caller alter this state.
            return cur_units_d;
        }
        
        public final List getUnits()
        {
            if(cur_units_d == null)
            {
                return null;
            }
            // Builds a new list of the wrapped CL_Unit objects, in list order. Null, not an empty
            // list, is returned when no units were ever set.
            List units_list = new ArrayList(cur_units_d.size());
            for(int i=0;i<cur_units_d.size();i++)
            {
                units_list.add(((CL_Curriculum_Unit)cur_units_d.get(i)).getUnit());
            }
            return units_list;
        }
        
        /**
         * The getType method returns the type of the CL_Curriculum.
         * 
         * @return Integer
         * Possible values are CURRICULUM_NOT_SPECIFIED (-1), CURRICULUM_STANDARD (0) and
         * CURRICULUM_CUSTOM (1).
         */
        public final Integer getCurriculumType()
        {
            return(curriculum_type_d);
        }
        
        /**
         * The markAsCustomCurrilum method converts the Curriculum to CURRICULUM_CUSTOM.
         * 
         * @return void
         */
        public final void markAsCustomCurrilum()
        {
            // Overwrites any earlier type.
            curriculum_type_d = CL_Curriculum.CURRICULUM_CUSTOM;
        }

        /**
         * The findNamedUnit method will lookup the CL_Unit that matches 
         * a given Unit name if it is part of the CL_Curriculum.
         * 
         * @param unit_name
         *		the unit name in question.
         * @return Unit
         * 		a matching Units is returned.
         */
        public final CL_Unit findNamedUnit(String unit_name)
        {
            if(cur_units_d == null)
            {
                return(null);
            }
            ListIterator lite = cur_units_d.listIterator();
            CL_Unit cur_unit = null;
            while(lite.hasNext())
            {
                cur_unit = ((CL_Curriculum_Unit)lite.next()).getUnit();
                // Matches on the internal unit name, ignoring case, and returns the first hit. A
                // null unit_name throws once the list has at least one unit.
                if(unit_name.equalsIgnoreCase(cur_unit.getInternalUnitName()))
                {
                    return(cur_unit);
                }
            }
            return(null);
        }

        /**
         * The findByID method will find CL_Unit by the string 
         * representation of its data store ID.
         * 
         * @param id
         *		the id for the desired CL_Unit.
         * @return Unit
         *		 The matching Units is returned, otherwise null.
         */
        public final CL_Unit findUnitByID(String id)
        {
            if(cur_units_d == null)
            {
                return(null);
            }
            ListIterator lite = cur_units_d.listIterator();
            CL_Unit cur_unit = null;
            while(lite.hasNext())
            {
                cur_unit = ((CL_Curriculum_Unit)lite.next()).getUnit();
                // Compares the string form of each unit's id, ignoring case. A unit with a null id
                // throws.
                if(id.equalsIgnoreCase(cur_unit.getId().toString()))
                {
                    return(cur_unit);
                }
            }
            return(null);
        }
        
        public final int findUnitPosition(CL_Unit unit)
        {
            CL_Curriculum_Unit cur_unit = findCurriculum_Unit(unit);
            if(cur_unit == null)
            {
                // -1 means the unit is not in this curriculum; otherwise the stored sequence
                // position is returned, which need not equal the list index after merges.
                return(-1);
            }
            return(cur_unit.getSequencePosition());
        }

        public final CL_Curriculum_Unit findCurriculum_Unit(CL_Unit unit)
        {
            if(cur_units_d == null)
            {
                return(null);
            }
            ListIterator lite = cur_units_d.listIterator();
            CL_Curriculum_Unit cur_cur_unit = null;
            while(lite.hasNext())
            {
                cur_cur_unit = (CL_Curriculum_Unit)lite.next();
                // Equivalence is by id, ignoring case (see isEquivalent), not by object identity.
                if(unit.isEquivalent(cur_cur_unit.getUnit()))
                {
                    return(cur_cur_unit);
                }
            }
            return(null);
        }
        
        // **********************************************************************
        //
        // Data member access methods
        //
        // **********************************************************************
        public final void setCurriculumName(String name)
        {
            curriculum_name_d = name;
        }

        public final void setCurriculumShortName(String short_name)
        {
            short_name_d = short_name;
        }

        /**
         * The setCurriculumDescription method can set the descriptive text for the curriculum.
         * 
         * @param desc
         * 		the description of the curriculum  
         * @return void
         */
        public final void setCurriculumDescription(String desc)
        {
             description_d = desc;
        }
        
        public final void setCurriculumLong(String desc)
        {
            
            // A null value is stored as the string "false", so this getter never returns null once
            // the setter has run. The other flag setters below do the same.
            if(desc == null)
            {
                long_d = "false";
                
            }
            else
            {
                long_d = desc;
            }  
        }
        public final void setCurriculumGlossary(String desc)
        {
    
            if(desc == null)
            {
                glossary_d = "false";
                
            }
            else
            {
                glossary_d = desc;
            }  
            // Every call publishes the stored glossary value to TutorToolManagerImpl.glossarySend,
            // so the setter has a side effect other code may depend on.
            TutorToolManagerImpl.glossarySend= glossary_d;
        }
        
        public final void setCurriculumKnown(String known)
        {
           
            if(known == null)
            {
                known_d = "false";
              
            }
            else
            {
                known_d = known;
            }  
        }
        
        public final void setCurriculumFormula(String formula)
        {
           
            if(formula == null)
            {
                formula_d = "false";
              
            }
            else
            {
                formula_d = formula;
            }  
        }
         
        public final void setCurriculumVPosition(String vpos)
        {
            
            if(vpos == null)
            {
                vposition_d = "false";
            }
            else
            {
                vposition_d = vpos;
            }  
        }
            
        public final void setCurriculumDiagram(String diag)
        {
            
            if(diag == null)
            {
                diagram_d = "false";
            }
            else
            {
                diagram_d = diag;
            }  
        }

        public final void setCurriculumExample(String example)
        {
            
            if(example == null)
            {
                example_d = "false";
            }
            else
            {
                example_d = example;
            }
        }
        
        public final void setCurriculumTutoring(String tutoring)
        {
            
            // Unlike the other flag setters, a null value here defaults to "true".
            if(tutoring == null)
            {
                tutoring_d = "true";
            }
            else
            {
                tutoring_d = tutoring;
            }
        }
        
        
        public final void setCurriculumEmbeddedHint(String embedded_hint)
        {
            
            if(embedded_hint == null)
            {
                embedded_hint_d = "false";
            }
            else
            {
                embedded_hint_d = embedded_hint;
            }
        }
        
         public final void setCurriculumHighlight(String highlight)
        {
            if(highlight == null)
            {
                highlight_d = "false";
            }
            else
            {
                highlight_d = highlight;
            }
        }
         
          public final void setCurriculumExampleHint(String example_hint)
        {
            
            if(example_hint == null)
            {
                example_hint_d = "false";
            }
            else
            {
                example_hint_d = example_hint;
            }
        }
          
           public final void setCurriculumEditingMode(String editing_mode)
        {
            
            if(editing_mode == null)
            {
                editing_mode_d = "false";
            }
            else
            {
                editing_mode_d = editing_mode;
            }
        }
           
            public final void setCurriculumKnowledgeTracer(String knowledge_tracer)
        {
            
            if(knowledge_tracer == null)
            {
                knowledge_tracer_d = "false";
            }
            else
            {
                knowledge_tracer_d = knowledge_tracer;
            }
        }
            
             public final void setCurriculumItemsOfInterest(String items_of_interest)
        {
            
            if(items_of_interest == null)
            {
                items_of_interest_d = "false";
            }
            else
            {
                items_of_interest_d = items_of_interest;
            }
        }
             
          

        
        /**
         * The setUnits method can set the List of CL_Unit for a given CL_Curriculum.
         * 
         * @param unitList
         * 		list of all the units for a given curriculum.  
         * @return void
         */
        public final void setUnits(List unitList)
	{
            // Replaces any existing units. Each unit is wrapped with its index as its sequence
            // position, so a list of three units gets positions 0, 1 and 2. A null list throws.
            cur_units_d = new ArrayList(unitList.size());
            for(int i=0;i<unitList.size(); i++)
            {
                CL_Unit unit = (CL_Unit)unitList.get(i);
                cur_units_d.add(new CL_Curriculum_Unit(unit, i));
            }
	}

        /**
         * The setCurriculumType method can assign the type of the CL_Curriculum.
         * <p>
         * @param type
         * 	The type can be one of 
         * CURRICULUM_NOT_SPECIFIED (-1), CURRICULUM_STANDARD (0) or
         * CURRICULUM_CUSTOM (1)
         * 
         * @return void
         */
        public final void setCurriculumType(Integer type)
        {
            curriculum_type_d = type;
        }

        /**
         * The setCurriculumType method can assign the type of the CL_Curriculum.
         * <p>
         * @param type
         * 	The type can be CURR_STRING_NOT_SPECIFIED, CURR_STRING_STANDARD or
         * CURR_STRING_CUSTOM
         * <p>
         * If the String is none of the above return the type as CL_Curriculum.CURRICULUM_STANDARD
         * 
         * @return void
         */
        public final void setCurriculumType(String type)
        {
            // Any string other than CUSTOM (ignoring case), including NOT SPECIFIED and null, maps
            // to CURRICULUM_STANDARD, so CURRICULUM_NOT_SPECIFIED is never set from a string.
            if(type == null)
            {
                curriculum_type_d = CURRICULUM_STANDARD;
            }
            else if(type.equalsIgnoreCase(CL_Curriculum.CURR_STRING_CUSTOM))
            {
                curriculum_type_d = CURRICULUM_CUSTOM;
            }
            else
            {
                curriculum_type_d = CURRICULUM_STANDARD;
            }
        }

        /**
         * The getCurriculumTypeString method returns the type of the CL_Curriculum as a String.
         * 
         * @return String
         *
         * Possible values are CURR_STRING_STANDARD or CURR_STRING_CUSTOM
         */
        public final String getCurriculumTypeString()
        {
            // An unset type is reported as STANDARD here, while the debug strings report it as NOT
            // SPECIFIED.
            if(curriculum_type_d == null)
            {
                return(CURR_STRING_STANDARD);
            }
            else if(CURRICULUM_CUSTOM.equals(curriculum_type_d))
            {
                return(CURR_STRING_CUSTOM);
            }
            else
            {
                return(CURR_STRING_STANDARD);
            }
        }

        public final void addUnit(CL_Unit unit)
        {
            if(cur_units_d == null)
            {
                cur_units_d = new ArrayList();
            }
            // The new unit's position is the current list size, so units added one by one get
            // positions 0, 1, 2 and so on, as long as nothing is removed.
            cur_units_d.add(new CL_Curriculum_Unit(unit, cur_units_d.size()));            
        }
        
        public final void addUnit(CL_Unit unit, File goalsPane, File stepsPane)
        {
            if(cur_units_d == null)
            {
                cur_units_d = new ArrayList();
            }
            cur_units_d.add(new CL_Curriculum_Unit(unit, cur_units_d.size(),goalsPane,stepsPane));            
        }

        /**
         * The toShortString method returns a string with the names, type
         * and unit count of the curriculum.
         * 
         * @return String
         *		this method returns a string which contains
         *		the summarized object data.
         */
        public String toShortString(int indent_level)
        {
            StringBuffer str_value = new StringBuffer();
            
            str_value.append("\n");
            StringUtils.pad(str_value, indent_level);
            str_value.append("CurriculumNames: ");
            if(short_name_d != null)
            {
                str_value.append(short_name_d.toString());
            }
            else
            {
                str_value.append("(no short name)");
            }
            str_value.append("  --  ");
            if(curriculum_name_d != null)
            {
                str_value.append(curriculum_name_d);
            }
            else
            {
                str_value.append("NULL");
            }
            str_value.append("\n");
            StringUtils.pad(str_value, indent_level);
            str_value.append("Currriculum Type:  ");
            // A null or unknown type falls through to NOT SPECIFIED.
            if(CL_Curriculum.CURRICULUM_STANDARD.equals(curriculum_type_d))
            {
                str_value.append(CURR_STRING_STANDARD);
            }
            else if(CL_Curriculum.CURRICULUM_CUSTOM.equals(curriculum_type_d))
            {
                str_value.append(CURR_STRING_CUSTOM);

            }
            else
            {
                str_value.append(CURR_STRING_NOT_SPECIFIED);
            }
            str_value.append("\n");
            StringUtils.pad(str_value, indent_level);
            str_value.append("Unit count:  ");
            if(cur_units_d == null)
            {
                str_value.append("NULL!!!");
            }
            else
            {
                str_value.append(cur_units_d.size());
            }
          
            return(str_value.toString());
        }
        
        /**
         * The toString() method returns a string containing all the relevant
         * information for the object.
         * 
         * @return String
         *		this method returns a string which contains all
         *		the object data.
         */
        public String toString()
        {
            StringBuffer str_value = new StringBuffer();

            
            str_value.append("\nCurriculum Names: ");
            if(short_name_d != null)
            {
                str_value.append(short_name_d.toString());
            }
            else
            {
                str_value.append("(no short name)");
            }
            str_value.append("  --  ");
            if(curriculum_name_d != null)
            {
                str_value.append(curriculum_name_d.toString());
            }
            else
            {
                str_value.append("NULL");
            }
            str_value.append("\nCurrriculum Type:  ");
            if(CL_Curriculum.CURRICULUM_STANDARD.equals(curriculum_type_d))
            {
                str_value.append(CURR_STRING_STANDARD);
            }
            else if(CL_Curriculum.CURRICULUM_CUSTOM.equals(curriculum_type_d))
            {
                str_value.append(CURR_STRING_CUSTOM);

            }
            else
            {
                str_value.append(CURR_STRING_NOT_SPECIFIED);
            }
           
            str_value.append("\nDescription: ");
            if(description_d != null)
            {
                str_value.append(description_d.toString());
            }
            else
            {
                str_value.append("NULL");
            }
            str_value.append("\nUnits List:");
            if(cur_units_d != null)
            {

                ListIterator lite = cur_units_d.listIterator();
                while(lite.hasNext())
                {
                    CL_Curriculum_Unit cur_unit = (CL_Curriculum_Unit)lite.next();
                    str_value.append("\nUnit:");
                    str_value.append("\n");
                    str_value.append(cur_unit.toString());
                }
               
            }
            else
            {
                str_value.append("NULL");
            }
            
           
            return(str_value.toString());
        }
        
        /**
         * The merge method can be used to merge a new State 
         * into this one, ensuring that only the modified fields are changed.
         * 
         */
        public void merge(CL_Curriculum.State st)
        {
    	    // Each field is copied only when the incoming value is non-null, so merging cannot
    	    // clear a field back to null.
    	    if(st.curriculum_name_d != null)
            {
        		curriculum_name_d = st.curriculum_name_d;
            }
            
        	if(st.short_name_d != null)
            {
        		short_name_d = st.short_name_d;
            }

    	    if(st.description_d != null)
            {	
        		description_d = st.description_d;
            }

            // Units are appended, not replaced, and nothing removes duplicates. Appended entries
            // keep their own sequence positions, so positions can repeat after a merge.
            if(st.cur_units_d != null)
            {
            	if(cur_units_d == null)
        		{
                    // When this state has no units yet it takes the other state's list object
                    // itself, so both states then share and mutate one list.
                    cur_units_d = st.cur_units_d;
        		}
        		else
        		{
                    cur_units_d.addAll(st.cur_units_d);
        		}
            }

            if(st.curriculum_type_d != null)
            {
        		curriculum_type_d =st. curriculum_type_d;
            }
            
            if(st.known_d != null)
            {
                known_d = st.known_d;
            }
            
            if(st.formula_d != null)
            {
                formula_d = st.formula_d;
            }
            
            if(st.vposition_d != null)
            {
                vposition_d = st.vposition_d;
            }
            
             if(st.diagram_d != null)
            {
                diagram_d = st.diagram_d;
            }
             
              if(st.example_d != null)
            {
                example_d = st.example_d;
            }
             
             if(st.long_d != null)
            {
                long_d = st.long_d;
            }
            
            if(st.glossary_d != null)
            {
                glossary_d = st.glossary_d;
            }
            
             if(st.tutoring_d != null)
            {
                tutoring_d = st.tutoring_d;
            }
             
             if(st.embedded_hint_d != null)
            {
                embedded_hint_d = st.embedded_hint_d;
            }
             
             if(st.highlight_d != null)
            {
                highlight_d = st.highlight_d;
            }
             
             if(st.example_hint_d != null)
            {
                example_hint_d = st.example_hint_d;
            }
             if(st.editing_mode_d != null)
            {
                editing_mode_d = st.editing_mode_d;
            }
             if(st.knowledge_tracer_d != null)
            {
                knowledge_tracer_d = st.knowledge_tracer_d;
            }
              if(st.items_of_interest_d != null)
            {
                items_of_interest_d = st.items_of_interest_d;
            }
        }
        
    }//State
}
