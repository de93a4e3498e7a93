/*
 * Records where one unit sits in a curriculum: the unit, its sequence position, and optional
 * introduction and summary files and texts. Instances are built through the package-level
 * constructors, and the files and texts are filled in afterwards through the setters. The texts
 * are read and written under the object's lock, while the file fields are not synchronized.
 * getNumberedUnitName turns the position into a display label, which the long debug string puts
 * first; the short debug string prints the raw position instead.
 */
package cl.common;

import cl.utilities.Logging.Loggable;
import cl.utilities.StringUtils;

import java.io.File;

/**
 * A unit as it appears within a <code>CL_Curriculum</code>: the <code>CL_Unit</code>
 * itself, its sequence position in the curriculum, and optional introduction and
 * summary files and text.
 *
 * @see cl.common.CL_Curriculum
 */

public class CL_Curriculum_Unit implements Loggable {

  private CL_Unit unit_d;
  private File intro_file_d = null;
  private File summary_file_d = null;
  private String summary_text_d = null;
  private String introduction_text_d = null;
  /**
   * Stored exactly as given; the numbered label shows this value plus one, while
   * toShortDebugString prints it unchanged.
   */
  private int sequence_num_d;


  // ======================================================================
  CL_Curriculum_Unit(CL_Unit unit, int sequence_num) {
    unit_d = unit;
    sequence_num_d=sequence_num;
  }



  // ======================================================================
   CL_Curriculum_Unit(CL_Unit unit, int sequence_num, File intro, File summary) {
    // Passes the unit and position to the basic constructor, so the two files are the only extra
    // state set here.
    this(unit, sequence_num);

    intro_file_d = intro;
    summary_file_d = summary;
  }



  // ======================================================================
  public CL_Unit getUnit() {
    return unit_d;
  }



  // ======================================================================
  public int getSequencePosition() {
    return sequence_num_d;
  }



  // ======================================================================
  public synchronized String getIntroductionText() {
    // Both text fields use synchronized accessors, so a text set on one thread is visible to
    // readers on another.
    return introduction_text_d;
  }



  // ======================================================================
  public synchronized String getSummaryText() {
    return summary_text_d;
  }



  // ======================================================================
  public File getIntroFile() {
    return intro_file_d;
  }



  // ======================================================================
  public File getSummaryFile() {
    return summary_file_d;
  }



  // ======================================================================
  public void setIntroductionFile(File file) {
    intro_file_d = file;
  }



  // ======================================================================
  public synchronized void setIntroductionText(String text){
    introduction_text_d=text;
  }



  // ======================================================================
  public void setSummaryFile(File file) {
    summary_file_d = file;
  }


  // ======================================================================
  public synchronized void setSummaryText(String text) {
    summary_text_d = text;
  }

  
  
  // ======================================================================
  /**
   * Called from other classes that need to apply the index number to the unit for listing purposes.
   */
  public final String getNumberedUnitName() {
    StringBuffer buffer = new StringBuffer();

    // With no unit or no unit name the label is the empty string, so the long debug output then
    // starts with only the padding.
    if ( (unit_d != null) && (unit_d.getUnitName() != null) ) {
      // Example: position 3 gives 4, printed as "04"; position 9 gives 10, printed as "10"; a
      // leading zero is added only below ten.
      Integer num = new Integer(sequence_num_d + 1);

      if (num.intValue() < 10)
        buffer.append("0");

      buffer.append(num.toString());
      buffer.append("  ");
      buffer.append(unit_d.getUnitName());
    }

    return buffer.toString();
  }


  // ======================================================================
  @Override
  public String toString() {
    // The long form with no leading padding.
    return toLongDebugString(0);
  }


  // ======================================================================
  @Override
  public String toLongDebugString(int leading_pad){
    StringBuffer sb = new StringBuffer();
    // Padding goes only before the first line; the introduction and summary lines that follow are
    // not indented.
    StringUtils.pad(sb,leading_pad);
    sb.append(getNumberedUnitName());
    if(introduction_text_d!=null){
      sb.append("\nINTRODUCTION: \n");
      sb.append(introduction_text_d);
    }

    if(summary_text_d!=null) {
      sb.append("\nSUMMARY");
      sb.append(summary_text_d);
    }

    sb.append("\n");

    return sb.toString();
  } //endof toLongDebugString



  // ======================================================================
  @Override
  public String toShortDebugString(int leading_pad){
    StringBuffer sb=new StringBuffer();
    StringUtils.pad(sb,leading_pad);
    sb.append("Unit # ");
    sb.append(sequence_num_d);
    sb.append(":");
    // The nested unit description is padded two columns deeper than this line.
    sb.append(unit_d.toShortDebugString(leading_pad+2));

    return sb.toString();
  } //endof toShortDebugString

  
  
} //endof CL_Curriculum_Unit
