/*
 * Models a class entity whose data sits in a nested State: period, school, instructors, curriculum
 * flags, course description, students, pending student and instructor removals, and report
 * markers. Callers fill a State with add and remove calls and hand it to mergeUpdates, which
 * either adopts it or merges it into last_saved_state_d. In a merge, non-null single fields
 * overwrite, lists are appended, students are re-sorted, and only then are the removal lists
 * applied by ID. The outer getters all delegate to the saved state. The display name is rebuilt
 * lazily from the first instructor, the period and the course description whenever the update flag
 * is set.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CL_Class extends CL_ClassEntity {

  /**
   * A mutable bundle in which every field stays null until set or first added to; merge reads null
   * as "nothing to apply", so the same class serves both as the saved state and as an update.
   */
  public static class State
  {
      // INSTANCE VARIABLES

      /**
       * class period
       */
      private String class_period_d;
      
      /**
       * school
       */
      private CL_School school_d;
      
      /**
       * list of instructors = CL_Instructor[]
       */
      private List instructor_list_d;
      
      /**
       * curricula = CL_CurriculumFlags[]
       */
      private List curriculum_list_d;

      /**
       * course description
       */
      private String course_description_d;

      /**
       * student list = CL_Student[]
       */
      private List student_list_d;

      /**
       * students to remove when merged = CL_Student[]
       */
      private List rem_student_list_d;

      /**
       * instructors to remove when merged = CL_Instructor[]
       */
      private List rem_instructor_list_d;


      // CACHE of report markers
      private List report_markers_d;

      // CONSTRUCTORS

      /**
       * default constructor
       *
       */
      public State ()
      {
        // With every field null, merging a freshly built State into another changes nothing.
        class_period_d = null;
        instructor_list_d = null;
        school_d = null;
        course_description_d = null;
        student_list_d = null;
        rem_student_list_d = null;
        rem_instructor_list_d = null;
        report_markers_d = null;
        curriculum_list_d = null;
      } // constructor

      // INSTANCE METHODs

      // SETTERS

      public final void setClassPeriod (String cp)
      {
        class_period_d = cp;
      } // setClassPeriod

      public final String getClassPeriod ()
      {
        return class_period_d;
      } // getClassPeriod

      public final void setSchool (CL_School school)
      {
        school_d = school;
      } // setSchool

      public final CL_School getSchool ()
      {
        return school_d;
      } // getSchool

      /**
       * Wraps the curriculum in flags with default settings unless this list already holds flags
       * for it; in that case the call only logs, so this method never adds a second entry for the
       * same curriculum.
       */
      public final void addCurriculum (CL_Curriculum curr)
      {
        if (curriculum_list_d == null) {
          curriculum_list_d = new ArrayList();
        }

        CL_CurriculumFlags curr_flags = CL_CurriculumFlags.findFlagsForCurriculum(curr, curriculum_list_d);
        if (curr_flags == null) {
          curr_flags = new CL_CurriculumFlags(curr);
          curr_flags.setDefaults();
          curriculum_list_d.add(curr_flags);
        } else {
          // The duplicate is dropped silently unless logging is on.
          if (Logger.LoggingOn)
            Logger.log("class_multi_curricula",
                "CL_Class.State.addCurriculum : curriculum "
                + curr.getId() + " is already there : " + this);
        }
      } // addCurriculum

      /**
       * Same duplicate check as addCurriculum, but keeps the caller's flags object instead of
       * building one with defaults.
       */
      public final void addCurriculumFlags (CL_CurriculumFlags curr_flags)
      {
        if (curriculum_list_d == null) {
          curriculum_list_d = new ArrayList();
        }

        CL_Curriculum curr = curr_flags.getCurriculum();
        if (CL_CurriculumFlags.findFlagsForCurriculum(curr, curriculum_list_d) == null) {
          curriculum_list_d.add(curr_flags);
        } else {
          if (Logger.LoggingOn)
            Logger.log("class_multi_curricula",
                "CL_Class.State.addCurriculumFlags : curriculum "
                + curr.getId() + " is already there : " + this);
        }
      } // addCurriculumFlags

      public final List getCurriculumList ()
      {
        return curriculum_list_d;
      } // getCurriculumList

      public final void setCourseDescription (String cd)
      {
        course_description_d = cd;
      } // setCourseDescription

      public final String getCourseDescription ()
      {
        return course_description_d;
      } // getCourseDescription

      public final void addReportMarker (CL_ReportMarker report_marker)
      {
        if (report_markers_d == null) {
          report_markers_d = new ArrayList();
        }
        report_markers_d.add(report_marker);
      } // addReportMarker

      public final List getReportMarkers ()
      {
        return report_markers_d;
      } // getReportMarkers

      /**
       * Appends with no sorting and no duplicate check.
       */
      public final void addStudents (List students)
      {
        if (student_list_d == null) {
          student_list_d = new ArrayList();
        }
        student_list_d.addAll(students);
      } // addStudents

      /**
       * Sorts the whole list by the students' natural ordering after appending. Any exception is
       * swallowed, so if sorting fails the appended students stay in place in unsorted order.
       */
      public final void addSortedStudents (List students)
      {
        try {
          if (student_list_d == null) {
            student_list_d = new ArrayList();
          }

          student_list_d.addAll(students);
          Collections.sort(student_list_d);
        } catch (Exception e) {}
      } // addSortedStudents

      public final void addStudent (CL_Student studnt)
      {
        if (student_list_d == null) {
          student_list_d = new ArrayList();
        }
        student_list_d.add(studnt);
      } // addStudent

      public final void addSortedStudent (CL_Student studnt)
      {
        try {
        if (student_list_d == null) {
          student_list_d = new ArrayList();
        }

        student_list_d.add(studnt);
        Collections.sort(student_list_d);
        } catch (Exception e) {}
      } // addSortedStudent

      /**
       * Only records the students for removal and leaves student_list_d untouched. They are taken
       * out when this State is passed to merge on another State. The first call copies the given
       * list, so the caller's later edits to it are not seen.
       */
      public final void removeStudents (List students)
      {
        if (rem_student_list_d == null) {
          rem_student_list_d = new ArrayList(students);
        } else {
          rem_student_list_d.addAll(students);
        }
      } // removeStudents

      public final void removeStudent (CL_Student studnt)
      {
        if (rem_student_list_d == null) {
          rem_student_list_d = new ArrayList();
        }
        rem_student_list_d.add(studnt);
      } // removeStudent

      /**
       * Requires at least one earlier student add, because the list is sorted without a null
       * check.
       */
      public final void sortStudents()
      {
        Collections.sort(student_list_d);
      } // sortStudents

      public final int getStudentCount ()
      {
        if (student_list_d == null)
          return 0;
        return student_list_d.size();
      } // getStudentCount

      /**
       * Returns the live list, so changes made through it alter this state.
       */
      public final List getAddedStudents ()
      {
        return student_list_d;
      } // getAddedStudents

      public final List getRemovedStudents ()
      {
        return rem_student_list_d;
      } // getRemovedStudents

      public final List getInstructorList ()
      {
        return instructor_list_d;
      } // getInstructorList

      /**
       * Yields the first instructor, or null when the list is absent or empty.
       */
      public CL_Instructor getInstructor ()
      {
        return ((instructor_list_d != null) && (instructor_list_d.size() > 0))
            ? (CL_Instructor)instructor_list_d.get(0) : null;
      }

      public final List getRemovedInstructors ()
      {
        return rem_instructor_list_d;
      } // getRemovedInstructors

      /**
       * Stores the caller's list by reference and replaces any instructors added earlier.
       */
      public final void setInstructorList (List instructors)
      {
        instructor_list_d = instructors;
      } // setInstructorList

      public final void addInstructor (CL_Instructor instructor)
      {
        if (instructor_list_d == null) {
          instructor_list_d = new ArrayList();
        }
        instructor_list_d.add(instructor);
      } // addInstructor

      public final void removeInstructor (CL_Instructor instr)
      {
        if (rem_instructor_list_d == null) {
          rem_instructor_list_d = new ArrayList();
        }
        rem_instructor_list_d.add(instr);
      } // removeInstructor

      public final void removeInstructors (List instructors)
      {
        if (rem_instructor_list_d == null) {
          rem_instructor_list_d = new ArrayList(instructors);
        } else {
          rem_instructor_list_d.addAll(instructors);
        }
      } // removeInstructors

      /**
       * Writes one labelled section per field and prints NULL for absent ones. It assumes the
       * school, instructors and students all have non-null IDs.
       */
      public String toString()
      {
          StringBuffer buffer = new StringBuffer();

          buffer.append("\nSchool: ");
          if (school_d != null)
              buffer.append(school_d.getId().toString());
          else
              buffer.append("NULL");

          buffer.append("\nCurricula: ");
          if (curriculum_list_d != null)
          {
              for (Iterator itty = curriculum_list_d.iterator(); itty.hasNext(); )
              {
                  buffer.append("\n\t");
                  buffer.append(((CL_CurriculumFlags)itty.next()).toString());
              }
          }
          else
              buffer.append("NULL");

          buffer.append("\nPeriod: ");
          if (class_period_d!=null)
              buffer.append(class_period_d);
          else
              buffer.append("NULL");

          buffer.append("\nCourse Description: ");
          if (course_description_d!=null)
              buffer.append(course_description_d);
          else
              buffer.append("NULL");

          buffer.append("\nInstructors: ");
          if (instructor_list_d!=null)
          {
              for (Iterator itty = instructor_list_d.iterator(); itty.hasNext();)
              {
                  buffer.append("\n\t");
                  CL_Instructor instr = (CL_Instructor)itty.next();
                  buffer.append(instr.getId().toString());
              }
          }
          else
              buffer.append("NULL");

          buffer.append("\nStudents: ");
          if (student_list_d!=null)
          {
              for (Iterator itty = student_list_d.iterator(); itty.hasNext(); )
              {
                  buffer.append("\n\t");
                  buffer.append(((CL_Student)itty.next()).getId().toString());
              }
          }
          else
              buffer.append("NULL");

          return buffer.toString();
      } // toString

      /**
       * For each removal entry, drops the first student whose ID matches ignoring case, then stops
       * scanning, so each entry removes at most one student. Example: removing "s1" from [S1, s1]
       * leaves [s1].
       */
      private void removeStudentList (List rem_student_list)
      {
        int    i, j;
        CL_Student needle;
        String        id;

        for (i=0; i<rem_student_list.size(); i++) {
          needle = (CL_Student)rem_student_list.get(i);
          // Student IDs are cast to String here, whereas removeInstructorList uses toString.
          id = (String)needle.getId();

          for (j=0; j<student_list_d.size(); j++) {
            CL_Student student = (CL_Student)student_list_d.get(j);
            if (id.equalsIgnoreCase((String)student.getId())) {
              student_list_d.remove(j);
              break;
            }
          }
        }
      } // removeStudentList

      /**
       * Same one-match-per-entry removal as for students, but the ID comparison is case-sensitive
       * and uses toString.
       */
      private void removeInstructorList (List rem_instructor_list)
      {
        int    i, j; 
        CL_Instructor  needle;
        String id;

        for (i=0; i<rem_instructor_list.size(); i++) {
          needle = (CL_Instructor)rem_instructor_list.get(i);
          id = needle.getId().toString();

          for (j=0; j<instructor_list_d.size(); j++) {
            CL_Instructor instructor = (CL_Instructor)instructor_list_d.get(j);
            if (id.equals(instructor.getId().toString())) {
              instructor_list_d.remove(j);
              break;
            }
          }
        }
      } // removeInstructorList

      /**
       * The order is significant. Additions run before removals, so a student both added and
       * removed in one update ends up removed. Students are sorted before the removals, and
       * removing an element keeps the remaining order. When this side's list is null, the update's
       * list is adopted by reference, so the two States share it afterward.
       */
      protected void merge (CL_Class.State updates)
      {
        if (updates == null) return;

        // merge the Instructors
        if (updates.instructor_list_d != null) {
          if (instructor_list_d == null)
            instructor_list_d = updates.instructor_list_d;
          else
            instructor_list_d.addAll(updates.instructor_list_d);
        }

        // merge the curricula
        if (updates.curriculum_list_d != null)
          mergeClassCurricula(updates.curriculum_list_d);

        // merge the class period
        if (updates.class_period_d != null)
          class_period_d = updates.class_period_d;

        // merge the school
        if (updates.school_d != null)
          school_d = updates.school_d;
          
        // merge the course description
        if (updates.course_description_d != null)
          course_description_d = updates.course_description_d;

        // merge the students
        if (updates.student_list_d != null) {
          if (student_list_d == null)
            student_list_d = updates.student_list_d;
          else
            student_list_d.addAll(updates.student_list_d);

          // Re-sorts after every merge that brings students, which requires the students to be
          // mutually comparable.
          Collections.sort(student_list_d);
        }

        // remove the removed students
        if (updates.rem_student_list_d != null && student_list_d != null)
          removeStudentList(updates.rem_student_list_d);

        // remove the removed instructors
        if (updates.rem_instructor_list_d != null && instructor_list_d != null)
          removeInstructorList(updates.rem_instructor_list_d);

        // merge the report markers
        if (updates.report_markers_d != null) {
          if (report_markers_d == null)
            report_markers_d = updates.report_markers_d;
          else
            report_markers_d.addAll(updates.report_markers_d);
        }
      } // merge

      /**
       * Merges each existing flags entry with the matching entry in the new list and deletes that
       * match from the new list, then appends whatever is left over. Example: existing [A] and new
       * [A', B] become [A merged with A', B], and the caller's list is left as [B].
       */
      private void mergeClassCurricula (List new_curriculum_list)
      {
        // An empty or missing list simply adopts the new list by reference, keeping its order and
        // any duplicates it contains.
        if ((curriculum_list_d == null) || curriculum_list_d.isEmpty())
          curriculum_list_d = new_curriculum_list;
        else {
          // Removal happens on new_curriculum_list, not on the list being iterated, so this
          // iteration is not disturbed.
          for (Iterator itty = curriculum_list_d.listIterator(); itty.hasNext();) {
            CL_CurriculumFlags curr_flags = (CL_CurriculumFlags)itty.next();
            CL_CurriculumFlags needle = CL_CurriculumFlags.findFlagsForCurriculum(curr_flags.getCurriculum(), new_curriculum_list);
            if (needle != null) {
              curr_flags.mergeFlags(needle);
              new_curriculum_list.remove(needle);
            }
          }
          if (!new_curriculum_list.isEmpty()) {
            for (Iterator itty = new_curriculum_list.iterator(); itty.hasNext();)
              curriculum_list_d.add((CL_CurriculumFlags)itty.next());
          }
        }
      } // mergeClassCurricula
 
  } // State class

  // CLASS VARIABLES

  private static final String NO_INSTRUCTOR = "?UNASSIGNED CLASS";

  // FACTORY

  public static synchronized CL_Class create (Object class_id, CL_Class.State class_state)
  {
    // Only constructs the object; a null state is allowed, and every getter below then fails until
    // mergeUpdates supplies one.
    return new CL_Class(class_id, class_state);
  } // create

  // INSTANCE VARIABLES
  private String             class_name_d;
  /**
   * When true, the next getClassName rebuilds class_name_d.
   */
  private boolean   update_name_flag_d;
  /**
   * The accumulated state; the getters below dereference it without a null check.
   */
  protected CL_Class.State  last_saved_state_d;

  // GETTERS

  public final String getClassName()
  {
    // updateClassName does not clear the flag, so once it is set the name is rebuilt on every call
    // until setUpdateNameFlag(false) is called.
    if (update_name_flag_d)
      updateClassName();

    // Stays null if the flag was never set, for example when the class was built with no state.
    return class_name_d;
  } // getClassName

  public final List getInstructorList()
  {
    return last_saved_state_d.getInstructorList();
  } // getInstructorList

  public final CL_Instructor getInstructor()
  {
    return last_saved_state_d.getInstructor();
  } // getInstructor

  public final CL_School getSchool()
  {
    return last_saved_state_d.getSchool();
  } // getSchool

  public final List getCurriculumList()
  {
    return last_saved_state_d.getCurriculumList();
  } // getCurriculumList

  public final String getClassPeriod()
  {
    return last_saved_state_d.getClassPeriod();
  } // getClassPeriod

  public final String getCourseDescription()
  {
    return last_saved_state_d.getCourseDescription();
  } // getCourseDescription

  public final List getStudentList()
  {
    return last_saved_state_d.getAddedStudents();
  } // getStudentList

  public final int getStudentCount()
  {
    return last_saved_state_d.getStudentCount();
  } // getStudentCount

  public final void sortStudents()
  {
    last_saved_state_d.sortStudents();
  } // sortStudents

  public final List getReportMarkers()
  {
    return last_saved_state_d.getReportMarkers();
  } // getReportMarkers

  public final void setUpdateNameFlag(boolean value)
  {
    update_name_flag_d = value;
  } // setUpdateNameFlag

  public String toString ()
  {
    StringBuffer buffer = new StringBuffer();

    buffer.append(super.toString());

    if (last_saved_state_d != null)
      buffer.append(last_saved_state_d.toString());

    return buffer.toString();
  } // toString

  /**
   * The first call adopts the given State object itself; later calls merge into it, which can also
   * take over its lists. In both cases the name is marked stale.
   */
  public synchronized void mergeUpdates (CL_Class.State class_updates)
  {
    if (last_saved_state_d == null)
      last_saved_state_d = class_updates;
    else
      last_saved_state_d.merge(class_updates);

    setUpdateNameFlag(true);
  } // mergeUpdates

  // CONSTRUCTORS

  protected CL_Class (Object id, CL_Class.State saved_state)
  {
    super(id);

    last_saved_state_d = saved_state;

    // The flag is set only when a state exists, so getClassName on a stateless class returns null
    // instead of dereferencing it.
    if (last_saved_state_d != null)
    {
      setUpdateNameFlag(true);
    }
  } // constructor

  // PRIVATE METHOD

  /**
   * builds "instructor--period--course" from the saved state
   */
  private void updateClassName ()
  {
    // Builds "instructor--period--course". Example: first instructor Lee, Ann, period "3" and no
    // course description give "Lee, Ann--3--?course?". A null period is appended as the text
    // "null".
    String class_period,
           course_description;

    StringBuffer instr_name = new StringBuffer(15);
    List instr_list = last_saved_state_d.getInstructorList();
	CL_Instructor instructor;

    if ((instr_list != null) && (instr_list.size() > 0))
    {
      instructor = (CL_Instructor) instr_list.get(0);
      String last_name = instructor.getLastName();

      // A null last name falls back to the instructor's ID, and if that is also null, to the
      // placeholder.
      if (last_name != null) {
        instr_name.append(last_name);
        
        // The buffer was empty before this append, so its length tests whether the last name was
        // empty; an empty name yields the placeholder. A null first name is appended as "null".
        if (instr_name.length() > 0) {
          instr_name.append(", ");
          instr_name.append(instructor.getFirstName());
        } else {
          instr_name.append(NO_INSTRUCTOR);
        }
      }
      else if (instructor.getId() != null)
      {
        instr_name.append(instructor.getId().toString());
      }
      else
        instr_name.append(NO_INSTRUCTOR);
    }
    else
      instr_name.append(NO_INSTRUCTOR);

    class_period = last_saved_state_d.getClassPeriod();

    course_description = last_saved_state_d.getCourseDescription();

    if (course_description == null)
      course_description = "?course?";

    StringBuffer buffer = new StringBuffer(instr_name.toString());
    buffer.append("--");
    buffer.append(class_period);
    buffer.append("--");
    buffer.append(course_description);

    class_name_d = buffer.toString();
  } // updateClassName

} // class CL_Class
