/*
 * Exercises the class, student and instructor objects through their State builders. Each object is
 * created from a State, and later States passed to mergeUpdates change only what they set, add or
 * remove. The tests check roster order and removal, the class name text, curriculum flags, login
 * and name rules, password status, disabled logins and instructor privileges.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CL_ClassTest
{
    /**
     * Sets only the login and names; null arguments pass through, so the same helper builds a
     * removal key that holds only an id.
     */
    private static CL_Instructor instructor(String id, String login, String first, String last)
    {
        CL_Instructor.State state = new CL_Instructor.State();
        state.setLogin(login);
        state.setFirstName(first);
        state.setLastName(last);
        return CL_Instructor.create(id, state);
    }

    @Test
    public void rosterAddsSortsAndRemoves()
    {
        CL_Student lee = CL_Student.create("s1", "Ann", "Lee");
        CL_Student baker = CL_Student.create("s2", "Bob", "Baker");
        CL_Student cruz = CL_Student.create("s3", "Cy", "cruz");
        CL_Class.State state = new CL_Class.State();
        state.setClassPeriod("3");
        state.addInstructor(instructor("i1", "teach", "Ann", "Smith"));
        // The students are handed in out of order, and the assertion below expects the class to
        // return them sorted.
        state.addSortedStudents(Arrays.asList(lee, baker));
        CL_Class cls = CL_Class.create("K1", state);
        assertEquals(Arrays.asList(baker, lee), cls.getStudentList());
        // With no course description set, the name is the instructor's last and first name, the
        // period and a placeholder, joined by "--".
        assertEquals("Smith, Ann--3--?course?", cls.getClassName());

        CL_Class.State update = new CL_Class.State();
        update.addStudent(cruz);
        // A different object with the id in another case and other names still removes the first
        // student, so the expected roster shows removal matching on id without regard to case.
        update.removeStudent(CL_Student.create("S1", "x", "y"));
        update.setCourseDescription("Algebra I");
        update.addInstructor(instructor("i2", "aide", "Al", "Jones"));
        // The removal key has only the id; the expected name below shows the old instructor gone
        // and the added one in its place.
        update.removeInstructor(instructor("i1", null, null, null));
        cls.mergeUpdates(update);
        assertEquals(Arrays.asList(baker, cruz), cls.getStudentList());
        assertEquals("Jones, Al--3--Algebra I", cls.getClassName());
        assertEquals(2, cls.getStudentCount());

        CL_Curriculum algebra = CL_Curriculum.create("C1", "Algebra");
        CL_Class.State curricula = new CL_Class.State();
        curricula.addCurriculum(algebra);
        // Adding the same curriculum twice keeps one entry.
        curricula.addCurriculum(algebra);
        assertEquals(1, curricula.getCurriculumList().size());
        cls.mergeUpdates(curricula);
        // The flags are fetched before the deactivating merge and checked again afterwards, so the
        // merge is expected to change this same object rather than replace it.
        CL_CurriculumFlags flags = CL_CurriculumFlags.findFlagsForCurriculum(algebra, cls.getCurriculumList());
        assertEquals(CL_CurriculumFlags.ACTIVE_CURRICULUM, flags.activationStatus);

        CL_CurriculumFlags inactive = new CL_CurriculumFlags(algebra);
        inactive.activationStatus = CL_CurriculumFlags.INACTIVE_CURRICULUM;
        CL_Class.State deactivate = new CL_Class.State();
        deactivate.addCurriculumFlags(inactive);
        // The list keeps one entry and the intro setting stays the same object, so only the
        // activation status changes.
        cls.mergeUpdates(deactivate);
        assertEquals(1, cls.getCurriculumList().size());
        assertEquals(CL_CurriculumFlags.INACTIVE_CURRICULUM, flags.activationStatus);
        assertSame(CL_CurriculumFlags.SHOW_INTRO, flags.showUnitIntro);
    }

    @Test
    public void studentLoginsAndNames()
    {
        CL_Student student = CL_Student.create("s1", "Ann", "Lee");
        // With no login set, getLogin(true) builds one from the names, while getLogin(false) gives
        // null and isLoginSet stays false.
        assertEquals("derived from the names", "Ann Lee", student.getLogin(true));
        assertNull(student.getLogin(false));
        assertFalse(student.isLoginSet());
        assertEquals("Lee, Ann", student.getFullName());
        assertEquals("Ann Lee", student.getPrettyName());
        // The "_guest" id marks a read-only student even with no names.
        assertTrue(CL_Student.create("_guest", null, null).isReadOnly());
        assertTrue(student.compareTo(CL_Student.create("s2", "Bob", "lee")) < 0);
        assertTrue("last names decide without a first name", student.compareTo(CL_Student.create("s3", null, "Adams")) > 0);

        CL_Student.State rename = new CL_Student.State();
        rename.setFirstName("Anna");
        // A partial update changes the first name and keeps the last name.
        student.mergeUpdates(rename);
        assertEquals("Anna Lee", student.getPrettyName());
    }

    @Test
    public void passwordStatusSurvivesOtherUpdates()
    {
        CL_Student.State initial = new CL_Student.State();
        initial.setPasswordStatus(CL_PasswordPolicy.PASSWORD_CHANGE_REQUIRED);
        CL_Student student = CL_Student.create("s1", initial);
        assertTrue(student.passwordChangeRequired());

        CL_Student.State rename = new CL_Student.State();
        rename.setFirstName("Ann");
        // An update that leaves the password status unset must not clear the status set at
        // creation.
        student.mergeUpdates(rename);
        assertTrue(student.passwordChangeRequired());

        CL_Student.State password = new CL_Student.State();
        password.setPassword("new1!pass");
        student.mergeUpdates(password);
        assertFalse("a new password resets the status", student.passwordChangeRequired());
        assertFalse("the password is not printed", student.toString().contains("new1!pass"));
        assertTrue(student.getDatePasswordChanged() != null);

        CL_Student.State disable = new CL_Student.State();
        // The same setter with true and then false turns the disabled state on and off through two
        // merges.
        disable.setLoginDisabledTimestamp(true);
        student.mergeUpdates(disable);
        assertTrue(student.isLoginDisabled());
        CL_Student.State enable = new CL_Student.State();
        enable.setLoginDisabledTimestamp(false);
        student.mergeUpdates(enable);
        assertFalse(student.isLoginDisabled());
    }

    @Test
    public void instructorsPrivilegesAndSpecialLogins()
    {
        CL_School school = CL_School.create("S1");
        // With privilege checking turned on for the school, any privilege string counts as
        // instructor privilege, but only "supervisor" counts as supervisor privilege.
        school.getInternalState().addSchoolPreference(CL_School.CHECK_INSTRUCTOR_PRIVILEGES, "true");
        CL_Instructor.State state = new CL_Instructor.State();
        state.setSchool(school);
        state.setPrivilege("anything");
        CL_Instructor teacher = CL_Instructor.create("i1", state);
        assertTrue(teacher.hasInstructorPrivilege());
        assertFalse(teacher.hasSupervisorPrivilege());
        // The change is made on the State after create, and the teacher is expected to see it.
        state.setPrivilege("supervisor");
        assertTrue(teacher.hasSupervisorPrivilege());

        CL_Instructor.State update = new CL_Instructor.State();
        update.setFirstName("Ann");
        update.setLastName("Lee");
        teacher.mergeUpdates(update);
        assertEquals("Lee, Ann", teacher.getPrettyName());

        CL_Instructor.State adminState = new CL_Instructor.State();
        adminState.setLogin("ADMIN");
        adminState.setPrivilege("SUPERVISOR");
        adminState.setTutorPassword("tutor");
        CL_Class cls = CL_Class.create("K1", new CL_Class.State());
        adminState.addClass(cls);
        CL_Instructor admin = CL_Instructor.create("i2", adminState);
        // Login "ADMIN" makes an instructor both special and admin, while "developer" is not
        // special.
        assertTrue(admin.isSpecial() && admin.isAdmin());
        assertFalse(instructor("i3", "developer", null, null).isSpecial());

        // Copying from a special instructor gives a State holding its login, privilege, tutor
        // password and classes; copying from one that is not special gives null.
        CL_Instructor.State copy = teacher.copySpecialInstructor(admin);
        assertEquals("ADMIN", copy.getLogin());
        assertEquals(CL_Instructor.SUPERVISOR_PRIVILEGE, copy.getPrivilege());
        assertEquals("tutor", copy.getTutorPassword());
        assertEquals(Arrays.asList(cls), copy.getClassList());
        assertNull(teacher.copySpecialInstructor(teacher));

        CL_Instructor.State removal = new CL_Instructor.State();
        // A State holding only a removed class drops that class on merge and leaves the list
        // empty.
        removal.removeClass(cls);
        admin.mergeUpdates(removal);
        assertTrue(admin.getClassList().isEmpty());
        assertTrue(admin.compareTo(teacher) > 0);
    }
}
