/*
 * Holds the string keys under which tool and object properties are read or written, grouped by
 * tool or unit under the comment headings. Every member is a public static final String
 * initialized from a literal, so each is a compile-time constant that Java copies into every class
 * that references it; a changed value takes effect only after those classes are recompiled.
 * Several fields share the same text, so their values cannot be told apart once a key is stored as
 * a plain string.
 */
package cl.common;

/**
 * Has no methods and no instance state; every member is read statically, so no object of this
 * class is needed.
 */
public class PropertyConstants
{
	/**
	 * Constants used for reading or writing object properties
	 */
	public final static String NAME = "name";

	public final static String ID = "id";

	public final static String TITLE = "title";

	public final static String VALUE = "value";

	public final static String TYPE = "type";

	public final static String DISPLAY_WEBEQ = "displaywebeq";

	public final static String IS_MATH_ML = "ismathml";

	public final static String HAS_BOUNDS = "hasbounds";

	/**
	 * Key text isenabled, separate from ENABLED below, whose text is enabled; the two name
	 * different properties.
	 */
	public final static String IS_ENABLED = "isenabled";

	public final static String IS_REQUIRED = "isrequired";

	public final static String ENABLED = "enabled";

	public final static String HAS_FOCUS = "hasfocus";

	public final static String DIV_CLASS = "divclass";

	/**
	 * The text toolisrequired is its own key and does not overlap the isrequired text of
	 * IS_REQUIRED.
	 */
	public final static String TOOL_IS_REQUIRED = "toolisrequired";

	public final static String STATUS_TEXT = "statustext";

	public final static String CURRENT_MESSAGE_NUMBER = "currentmessagenumber";

	public final static String INSTRUCTIONS = "instructions";

	/**
	 * Unlike the keys above it, this value keeps mixed case, so it differs from the all-lowercase
	 * string ignorefocusforhint.
	 */
	public final static String IGNORE_FOCUS_FOR_HINT = "IgnoreFocusForHint";

	// end of constants used generally for tools

	/**
	 * Constants used for reading or writing METHOD object properties
	 */

	public final static String ADD = "add";

	// ////////////////////////////////////////////

	/**
	 * Constants used for reading or writing Function Machines object properties
	 */

	public static final String SUBTRACT = "Subtract";

	// ////////////////////////////////////////////

	/**
	 * Constants used for reading or writing System of Linear Inequalities
	 * object properties
	 */

	public final static String INITIAL_BOUNDS = "initialbounds";

	public final static String NUM_EQUATIONS = "numequations";

	/**
	 * Its text is the common prefix of EQUATION_1 and EQUATION_2, which append the digits 1 and 2
	 * to it.
	 */
	public final static String EQUATION_BASE = "equation";

	public final static String EQUATION_1 = "equation1";

	public final static String EQUATION_2 = "equation2";

	public final static String STATEMENT = "statement";

	public final static String X_COORD = "x";

	public final static String Y_COORD = "y";

	public final static String LOCKED = "locked";

	public final static String COLOR = "color";

	public final static String SERIES = "series";

	public final static String IS_VISIBLE = "isvisible";

	// ////////////////////////////////////////////
	// ////////////////////////////////////////////

	/**
	 * Constants used for reading or writing Media Element properties
	 */

	public final static String REMOVEITEM = "removeitem";

	public final static String CHOICES = "choices";

	public final static String NUMBER_OF_QUESTIONS = "numberofquestions";

	// ////////////////////////////////////////////

	public final static String INPUT = "input";

	/**
	 * The text here is op, which differs from FRACTION_OPERATION and INTEGER_OPERATION further
	 * down, both of which use the full word operation.
	 */
	public final static String OPERATION = "op";

	public final static String DIVIDER = "divider";

	// ////////////////////////////////////////////

	public final static String STEP = "step";

	public final static String ENABLE_VIEW = "enableview";

	/**
	 * The only all-lowercase value in the class that contains an underscore; it must be written
	 * with the underscore exactly as shown.
	 */
	public final static String HINT_TOWARDS = "hint_towards";

	// ////////////////////////////////////////////

	/**
	 * Constants used for reading or writing EXPONENTIAL properties
	 *
	 */

	public final static String SHOW_PARENT = "ShowParent";

	/**
	 * Values in this group use mixed case styles, such as ShowParent, EXPONENT_BASE,
	 * GenericFunction and showtransformed; each key is exactly the text shown, including its case.
	 */
	public final static String EXPONENT_BASE = "EXPONENT_BASE";

	public final static String GENERIC_FUNCTION = "GenericFunction";

	/**
	 * Uppercase BOUNDS is a separate key from hasbounds and initialbounds defined earlier.
	 */
	public final static String BOUNDS = "BOUNDS";

	public final static String SHOW_TRANSFORMED = "showtransformed";

	public final static String PARENT_POINTS = "PARENT_POINTS";

	public final static String TRANSFORMED_POINTS = "TRANSFORMED_POINTS";

	public final static String HIDE_GRIDLINES = "HIDE_GRIDLINES";

	// ////////////////////////////////////////////
	// ////////////////////////////////////////////

	/**
	 * Constants used for reading or writing FRACTION object properties
	 */

	public final static String NUMERATOR = "numerator";

	public final static String DENOMINATOR = "denominator";

	public final static String FRACTION = "fraction";

	public final static String TOTAL_SIZE = "totalsize";

	public final static String TYPE_CIRCLE = "circle";

	public final static String TYPE_SQUARE = "square";

	public final static String TYPE_RECTANGLE = "rectangle";

	/**
	 * The only value in the class that contains a space, so the text must keep that space.
	 */
	public final static String TYPE_NUMBERLINE = "number line";

	public final static String TYPE_NON_VISUAL = "nonvisual";

	//For Fractions tool unit7

	public final static String QUESTIONS = "questions";

	public final static String FRACTIONDIVISIONS = "fractiondivisions";

	/**
	 * FRACTIONLABELS and FRACTION_LABEL further down differ only by a trailing s in their text,
	 * fractionlabels against fractionlabel.
	 */
	public final static String FRACTIONLABELS = "fractionlabels";

	public final static String SHADINGQUESTION = "shadingquestion";

	public final static String ORIENTATION = "orientation";

	public final static String VERTICAL = "vertical";

	public final static String REVERSE = "reverse";
	
	public final static String SHAPE_ENABLED = "shapeEnabled";

    public final static String SOLVE_FOR_FRACION = "solveforfraction";

    public final static String QUESTION = "question";
    
    public final static String TARGET_DENOMINATOR = "targetdenominator";
    
    public final static String PROBLEM_TYPE = "problemtype";
    
    public final static String PROBLEM_ABSTRACT = "abstract";
    
    public final static String ITEM_1_COUNT = "item1count";
    
    public final static String BOTTOM_INSTRUCTIONAL_LABEL = "bottominstruction.label";
    
    /**
     * The value is wholecollection.label, which does not echo the field name, so search for the
     * value rather than the name when tracing where this key is read.
     */
    public final static String BOTTOM_FRACTION_LABEL = "wholecollection.label";
    
    public final static String MARBLE_COLLECTION_LABEL = "marbles.label";
    
    /**
     * Text marblegroups.label, again unrelated to the field name, like MARBLE_COLLECTION_LABEL
     * above with marbles.label.
     */
    public final static String BOTTOM_DESCRIPTION_LABEL = "marblegroups.label";
    
    //For Fractions tool unit8
    
    public final static String DESCRIPTOR_PROBLEM = "problemdescriptor";
    
    public final static String DESCRIPTOR_FRAC1 = "frac1descriptor";
    
    public final static String DESCRIPTOR_FRAC2 = "frac2descriptor";
    
    public final static String IMAGE_KEY_1 = "image1key";
    
    public final static String IMAGE_KEY_2 = "image2key";
    
    public final static String FRACTIONAL_PART_LABEL = "fractionalpart.label";
    
    public final static String OPTIONAL_SCAFFOLDING = "optional";
    
    public final static String INTERFACE_LABEL_1 = "InterfaceLabel1";
    
    public final static String INTERFACE_LABEL_2 = "InterfaceLabel2";
    
    // SensitivityTool
    
    public final static String COLUMN_HEADING_1 = "ColumnHeading1";
    
    public final static String COLUMN_HEADING_2 = "ColumnHeading2";
    
    public final static String COLUMN_HEADING_3 = "ColumnHeading3";
    
    public final static String COLUMN_HEADING_4 = "ColumnHeading4";
    
    /**
     * Value Cells1 is capitalized and unlike the field name; LCM_VALUE2_MULTIPLES below follows
     * the same form with Cells2.
     */
    public final static String LCM_VALUE1_MULTIPLES = "Cells1";
    
    public final static String LCM_VALUE2_MULTIPLES = "Cells2";
    
    /**
     * Same text num1 as GCF_VALUE1, so the LCM and GCF groups write and read one identical key for
     * their first value.
     */
    public final static String LCM_VALUE1 = "num1";
    
    /**
     * Same text num2 as GCF_VALUE2.
     */
    public final static String LCM_VALUE2 = "num2";
    
    public final static String CONTEXTUAL = "contextual";
    
    public final static String ANSWERS = "answers";
    
    public final static String COMPARANDS = "comparands";
    
    //FractionAndDecimalExercisesTool
    
    public final static String INSTRUCTIONAL_LABEL = "instructionaltext.label";
    
    /**
     * Same text operation as INTEGER_OPERATION, so both names refer to one key.
     */
    public final static String FRACTION_OPERATION = "operation";
    
    //GCF::
    public final static String GCF_PROBLEM_TEXT = "problemText";

    public final static String GCF_VALUE1 = "num1";
    
    public final static String GCF_VALUE2 = "num2";

    /**
     * camelCase value num1Pairs, unlike the lowercase keys of the fraction groups above.
     */
    public final static String GCF_VALUE1_FACTORPAIRS = "num1Pairs";
    
    public final static String GCF_VALUE2_FACTORPAIRS = "num2Pairs";

    public final static String GCF_VALUE1_FACTORS = "num1Factors";
    
    public final static String GCF_VALUE2_FACTORS = "num2Factors";
    
    public final static String GCF_READY = "ready";
    
    public final static String GCF_INTERFACE_TEXT1 = "InterfaceText1";
    
    public final static String GCF_INTERFACE_TEXT2 = "InterfaceText2";

    //Shared between all tools that use the Exercises pane...
    
    public final static String SCENARIO = "scenario";
    
    public final static String NUMITEMS = "numitems";
    
    /**
     * The text numofplates inserts of, unlike the field name NUMPLATES.
     */
    public final static String NUMPLATES = "numofplates";
    
    public final static String PICTURE = "picture";
    
    /**
     * Value exercise1items puts the number before items, the reverse of the field name's order.
     */
    public final static String ITEMS_EXCERCISE1 = "exercise1items";

    public final static String ITEMS_EXCERCISE2 = "exercise2items";
    
    //Fractions_7
    
    public final static String DROP_DOWN_LABEL_1 = "dropdown1.label";
    
    public final static String DROP_DOWN_LABEL_2 = "dropdown2.label";
    
    public final static String REPRESENTATION = "representation";
    
    public final static String LABELS = "labels";
    
    /**
     * Text fraction1 is a separate key from fraction, defined as FRACTION earlier.
     */
    public final static String FRACTION_1 = "fraction1";

    public final static String FRACTION_2 = "fraction2";
    
    //Fractions_8
    
    public final static String SHAPE = "shape";

    public final static String NUMBER = "number";
    
    public final static String POWER = "power";
    
    //Exponents
    
    public final static String RATIO_SEPARATOR = "ratioseparator";
    
    public final static String DROP_DOWN_ITEMS = "dropdownitems";
    
    public final static String SIMPLIFIED_NUMERATOR_VALUE1 = "simplifiednumeratorvalue1";
    
    public final static String SIMPLIFIED_NUMERATOR_LABEL1 = "simplifiednumeratorlabel1";
    
    public final static String SIMPLIFIED_DENOMINATOR_VALUE1 = "simplifieddenominatorvalue1";
    
    public final static String SIMPLIFIED_DENOMINATOR_LABEL1 = "simplifieddenominatorlabel1";
    
    public final static String SIMPLIFIED_NUMERATOR_VALUE2 = "simplifiednumeratorvalue2";
    
    public final static String SIMPLIFIED_NUMERATOR_LABEL2 = "simplifiednumeratorlabel2";
    
    public final static String SIMPLIFIED_DENOMINATOR_VALUE2 = "simplifieddenominatorvalue2";
    
    public final static String SIMPLIFIED_DENOMINATOR_LABEL2 = "simplifieddenominatorlabel2";
    
    public final static String NUMERATOR_LABEL = "numeratorlabel";
    
    public final static String DENOMINATOR_LABEL = "denominatorlabel";
    
    public final static String GIVEN_SIDE = "givenside";
    
    /**
     * Key section is separate from sectionName, the value of SECTION_NAME below.
     */
    public final static String SECTION = "section";
    
    public final static String SHOW_SIMPLIFIED_FRACTION_1 = "showsimplifiedfraction1";
    
    public final static String SHOW_SIMPLIFIED_FRACTION_2 = "showsimplifiedfraction2";
    
    public final static String NAMES_DROP_DOWN = "namesdropdown";
    
    public final static String WORK_AREA_LABELS = "workarealabels";
    
    //Fractions_9
    
    public final static String TOOL_VARIANT = "ToolVariant";
    
    public final static String UNITS = "units";
    
    public final static String FINAL_ANSWER_UNITS = "finalanswerunits";
    
    /**
     * Mixed-case MethodQuestionItems, unlike the all-lowercase finalquestionitems next to it.
     */
    public final static String METHOD_QUESTIONS_ITEMS = "MethodQuestionItems";
    
    public final static String FINAL_ANSWER_QUESTION_ITEMS = "finalquestionitems";
    
    public final static String INITIAL_QUESTION_TIMES = "initialquestionitems";
    
    ////////////////////////////////////////////////////////////////
    //Fractions_10
    
    public final static String VISUAL = "visual";
    
    public final static String BENCHMARK = "benchmark";
    
    /**
     * Value IsFractionalPercent keeps its capital letters.
     */
    public final static String IS_FRACTIONAL_PERCENT = "IsFractionalPercent";
    
    //Fractions_11
    
    public final static String SHOW_SIMPLIFIED_FRACTION = "showsimplifiedfractionfraction";
    
    //Fracctions_12
    
    public final static String MIXED_NUMBER_LABEL = "mixednumberlabel";
    
    public final static String FRACTION_LABEL = "fractionlabel";
    
    public final static String IMPROPER_FRACTION_LABEL = "improperfractionlabel";
    
    //Fracctions_13
    
    public final static String DIAGRAM_ORIENTATION = "diagramorientation";
    
    //TableLookup
    
    public final static String TASK = "Task";

    ////////////////////////////////////////////////////////////////
    // Number line properties
    
    public final static String NUMBER_LINE_END = "numberlineend";

    public final static String NUMBER_LINE_START = "numberlinestart";

    /**
     * The value is the capitalized word Integer, unlike the lowercase numberlinestart and
     * numberlineend keys beside it.
     */
    public final static String NUMBER_LINE_VALUE = "Integer";

    ////////////////////////////////////////////////////////////////
	//For Fractions unit10 (Term Rewrite JS Tool):
    
	public final static String INSTRUCTIONAL_TEXT = "instructionaltext.label";
	
	/**
	 * INSTRUCTIONAL_TEXT just above has the same text as INSTRUCTIONAL_LABEL, so the two names
	 * give one key; this second field inserts 2 before the .label suffix.
	 */
	public final static String INSTRUCTIONAL_TEXT_2 = "instructionaltext2.label";
	
    //Integer Tool
    
    public final static String REWRITE_DROPDOWN_CHOICES = "rewritedropdownchoices";
    
    /**
     * Same text operation as FRACTION_OPERATION; both names give one key.
     */
    public final static String INTEGER_OPERATION = "operation";

    ////////////////////////////////////////////////////////////////
    // For the Factor Tree tool (unit12)
    ////////////////////////////////////////////////////////////////
    
    public final static String START_WITH = "startwith";
    
    public final static String PRODUCT = "product";
    
    public final static String FACTOR_CHOICES = "factorchoices";
    
    public final static String FACTOR_VALUES = "factorvalues";
    
    public final static String FACTOR_GOAL_NODES = "factorgoalnodes";
    
    ////////////////////////////////////////////////////////////////
    // For the Equations tool (unit12)
    ////////////////////////////////////////////////////////////////

    public final static String NUMBER_1 = "number1";
    
    public final static String PRODUCT_1 = "product1";
    
    /**
     * Same text as POWER with 1 appended; NUMBER_1 and PRODUCT_1 above follow the same pattern
     * from number and product.
     */
    public final static String POWER_1 = "power1";
    
    ////////////////////////////////////////////////////////////////
    // For the unit12 tools in general
    ////////////////////////////////////////////////////////////////

    public final static String LOGIN_NAME = "loginName";
    
    /**
     * The unit12 keys use camelCase values such as loginName and schoolName, so they differ from
     * lowercase keys like name or section.
     */
    public final static String SCHOOL_NAME = "schoolName";
    
    public final static String CURRICULUM_NAME = "curriculumName";
    
    public final static String UNIT_NAME = "unitName";
    
    public final static String SECTION_NAME = "sectionName";
    
    public final static String PROBLEM_NAME = "problemName";

    /**
     * Key unitType is separate from the general type key in TYPE.
     */
    public final static String UNIT_TYPE = "unitType";
    
    public final static String SECTION_TYPE = "sectionType";
    
    public final static String CONDITION_TYPES = "conditionTypes";
    
    public final static String CONDITION_NAMES = "conditionNames";
    
    /**
     * The values of CONDITION_TYPES, CONDITION_NAMES and this field are plural, like
     * conditionDescriptions here.
     */
    public final static String CONDITION_DESCRIPTIONS = "conditionDescriptions";

}
