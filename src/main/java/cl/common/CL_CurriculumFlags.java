package cl.common;

import java.util.Iterator;
import java.util.List;

/**
* While all <code>curriculum_lms_main</code> records for a single learner
* often require the same treatment, there is an occasional need to know the
* ways in which a particular curriculum's behavior differs from the default
* for these records. This class encapsulates the set of such variables for
* each registered curriculum.
* <P>
* <STRONG>Note</STRONG> : The use of <code>null</code> in the <code>Boolean</code>
* fields is significant. Most testing of these fields need to distinguish the
* case in which a value for a given curriculum has not been assigned and the
* case in which a particular assignment underlines a non-default enablement or
* configuration of the <code>CL_Curriculum</code> in question. Using <code>null
* </code> lets us distinguish these cases.
* <P>
* @see cl.common.CL_Curriculum
*/

public class CL_CurriculumFlags {
  /**
   * Stored in activationStatus; setDefaults assigns ACTIVE_CURRICULUM.
   */
  public static final String ACTIVE_CURRICULUM = "ACTIVE";
  public static final String INACTIVE_CURRICULUM = "INACTIVE";

  /**
   * These Boolean constants are not final. Tests compare against them with equals(), so
   * reassigning one changes how every stored flag is read.
   */
  public static Boolean SHOW_INTRO = Boolean.TRUE;
  public static Boolean NO_SHOW_INTRO = Boolean.FALSE;

  /**
   * The TRUE value here means the panel is disabled. The flag is inverted relative to SHOW_INTRO.
   */
  public static Boolean DISABLE_PROGRESS_PANEL = Boolean.TRUE;
  public static Boolean SHOW_PROGRESS_PANEL = Boolean.FALSE;

  private CL_Curriculum curriculum_d = null;


  /**
   * A null field means "not assigned". mergeFlags skips nulls, and toString omits them.
   */
  public String activationStatus = null;
  public Boolean showUnitIntro = null;
  public Boolean disableProgressBar = null;


  // ======================================================================
  public CL_CurriculumFlags (CL_Curriculum curriculum) {
    curriculum_d = curriculum;
  }


  public CL_Curriculum getCurriculum() {
    return curriculum_d;
  }


  // ======================================================================
  // This default represents the value of each unassigned fields.
  // ======================================================================
  public void setDefaults() {
    // After this call no field is null: the curriculum is active, the unit intro is shown and the
    // progress panel is enabled.
    activationStatus = ACTIVE_CURRICULUM;
    showUnitIntro = SHOW_INTRO;
    disableProgressBar = SHOW_PROGRESS_PANEL;
  }


  // ======================================================================
  // When a new CurriculumFlags record is to assigned, non-null field values
  // replace their current counterparts.
  // ======================================================================
  public void mergeFlags(CL_CurriculumFlags other) {
    // Only non-null values in other overwrite this record, so a partial record can be layered over
    // defaults. The other record must itself be non-null. Its curriculum is not copied.
    if (other.activationStatus != null) activationStatus = other.activationStatus;
    if (other.showUnitIntro != null) showUnitIntro = other.showUnitIntro;
    if (other.disableProgressBar != null) disableProgressBar = other.disableProgressBar;
  }


  // ======================================================================
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("\nCurriculum Flags:  ");
    // The curriculum and its id must be non-null, or this throws NullPointerException.
    buffer.append(getCurriculum().getId().toString());

    if (activationStatus != null) {
      buffer.append("\n\tCurriculum status?  ");
      buffer.append(activationStatus);
    }

    if (showUnitIntro != null) {
      buffer.append("\n\tShow unit intro? ");
      if ( showUnitIntro.equals(SHOW_INTRO) ) {
        buffer.append("YES");
      } else
        buffer.append("NO");
    }

    if (disableProgressBar	!= null) {
      buffer.append("\n\tCurriculum progress panel in unit introduction?  ");
      if ( disableProgressBar.equals(DISABLE_PROGRESS_PANEL) ) {
        buffer.append("DISABLED");
      } else
        buffer.append("YES");
    }

    return buffer.toString();
  }


  // ======================================================================
  public static CL_CurriculumFlags findFlagsForCurriculum(
                                          CL_Curriculum curriculum,
                                          List          flags_list) {
    // A null or empty list means no flags are registered, and it is treated the same as no match.
    if ( (flags_list == null) || flags_list.isEmpty() )
      return null;

    for ( Iterator it = flags_list.iterator(); it.hasNext(); ) {
      // Every element must be a CL_CurriculumFlags, or the cast throws ClassCastException.
      CL_CurriculumFlags flags = (CL_CurriculumFlags)it.next();

      // Returns the first match, so a duplicate later in the list is never seen. A flags entry
      // whose curriculum is null throws here.
      if (flags.getCurriculum().equals(curriculum))
        return flags;
    }

    return null;
  }

}
