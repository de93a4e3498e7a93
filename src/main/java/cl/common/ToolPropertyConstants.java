/*
 * Defines string property keys and values for tools: a subtype key with three subtype values, and
 * keys for series, row and column counts, hidden rows and columns, and goal nodes.
 */
package cl.common;

public interface ToolPropertyConstants {
	public static final String TEXT_LABEL_SUBTYPE = "subtype";
	public static final String SUBTYPE_POINT_PLOTTING = "Point Plotting";
	public static final String SUBTYPE_SYSTEM_OF_EQUATIONS = "Systems";
	public static final String SUBTYPE_BASIC_SLOPE_INTERCEPT = "Basic Slope Intercept";
	public static final String NUMBER_OF_SERIES = "numberofseries";
	public static final String NUMBER_OF_ROWS = "numberofrows";
	public static final String NUMBER_OF_COLUMNS = "numberofcolumns";
	public static final String USE_JAVA_SM = "usejavasm";
	public static final String HAS_ROW_LABELS = "hasrowlabels";
	public static final String ADD_COLUMN = "addcolumn";
	public static final String ADD_ROW = "addrow";
	public static final String NUMBER_HIDDEN_OF_ROWS = "numberofhiddenrows";
	public static final String NUMBER_HIDDEN_OF_COLUMNS = "numberofhiddencolumns";
	
	/**
	 * Unlike the lowercase keys above, this value is upper case.
	 */
	public static final String GOALNODES = "GOALNODES";
}
