/*
 * Tests curriculum licences, which createLicense builds from text fields, and the school that
 * holds them. A school's curricula come from its licences. Changes arrive as CL_School.State
 * objects merged in with mergeUpdates, including removals and status changes whose text chooses
 * the deactivation message. mergeSchoolStates copies a school's set fields into another State.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class CL_SchoolTest
{
    /**
     * Two curricula used as licence targets. JUnit makes a new test object, and so new curricula,
     * for each test method.
     */
    private final CL_Curriculum algebra = CL_Curriculum.create("C1", "Algebra");
    private final CL_Curriculum geometry = CL_Curriculum.create("C2", "Geometry");

    @Test
    public void createsLicencesFromStrings() throws Exception
    {
        // The arguments are curriculum, licence type text, seat count text, start and end, with
        // dates in the LIC_DATE_F form.
        CL_CurriculumLicense site = CL_CurriculumLicense.createLicense(algebra, "site license", null, "09/2024", "06/2025");
        assertSame(CL_CurriculumLicense.SITE_LICENSE, site.getLicenseType());
        // A site licence takes the SITE_SEATCOUNT seat count even though none is given.
        assertEquals(CL_CurriculumLicense.SITE_SEATCOUNT, site.getSeatCount());
        assertEquals(CL_Constants.LIC_DATE_F.parse("09/2024"), site.getStartDate());
        // toString ends with the start and end dates, joined by "through" with two spaces on each
        // side.
        assertTrue(site.toString(), site.toString().endsWith("starts 09/2024  through  06/2025"));

        // No type text but a seat count of "25" makes a seat licence, and the empty end text
        // counts as missing.
        CL_CurriculumLicense seat = CL_CurriculumLicense.createLicense(geometry, null, "25", "01/2025", "");
        assertSame(CL_CurriculumLicense.SEAT_LICENSE, seat.getLicenseType());
        assertEquals(25, seat.getSeatCount());
        // The expected end is the start plus one calendar year, so a start of 01/2025 ends at
        // 01/2026.
        Calendar end = Calendar.getInstance();
        end.setTime(seat.getStartDate());
        end.add(Calendar.YEAR, 1);
        assertEquals("a missing end is a year after the start", end.getTime(), seat.getEndDate());

        // No type and an unreadable seat count "x" still make a site licence.
        assertSame(CL_CurriculumLicense.SITE_LICENSE, CL_CurriculumLicense.createLicense(algebra, null, "x", null, null).getLicenseType());
        assertSame(CL_CurriculumLicense.CUSTOM_LICENSE, CL_CurriculumLicense.createLicense(algebra, "Custom Curriculum", null, null, null).getLicenseType());
        // Unrecognised type text gives UNKNOWN_LICENSE rather than an error.
        assertSame(CL_CurriculumLicense.License.UNKNOWN_LICENSE, CL_CurriculumLicense.createLicense(algebra, "other", null, null, null).getLicenseType());
        // A seat licence asked for with SITE_SEATCOUNT seats becomes a site licence.
        assertSame(CL_CurriculumLicense.SITE_LICENSE, CL_CurriculumLicense.createSeatLicense(algebra, CL_CurriculumLicense.SITE_SEATCOUNT).getLicenseType());
    }

    @Test
    public void expiresWarnsFindsAndRemovesLicences()
    {
        CL_CurriculumLicense first = CL_CurriculumLicense.createSiteLicense(algebra);
        // The type text LICENSE_RENEWAL_NEEDED sets the renewal warning.
        CL_CurriculumLicense second = CL_CurriculumLicense.createLicense(geometry, "LICENSE_RENEWAL_NEEDED", null, null, null);
        assertTrue(second.giveLicenseWarning());
        // Expiring takes separate texts for teachers and students. Afterwards the licence type
        // reads as EXPIRED_STRING.
        first.markLicenseAsExpired("teacher note", "student note");
        assertTrue(first.isExpired());
        assertEquals("student note", first.getStudentMessage());
        assertEquals(CL_CurriculumLicense.License.EXPIRED_STRING, first.getLicenseType().toString());

        CL_School school = CL_School.create("S1");
        // Adding licences to the internal state makes their curricula the school's curricula, in
        // the order given.
        school.getInternalState().addSchoolCurricula(Arrays.asList(first, second));
        assertEquals(Arrays.asList(algebra, geometry), school.getSchoolCurricula());
        assertTrue(school.isExpiredCurriculum(algebra));
        assertFalse(school.isExpiredCurriculum(geometry));
        assertFalse("no licence is not expired", school.isExpiredCurriculum(CL_Curriculum.create("C3", "None")));
        // findLicense looks up a licence by its curriculum in the school's list.
        assertSame(second, CL_CurriculumLicense.findLicense(school.getCurriculaLicenses(), geometry));

        // A fresh State records only the removal, so merging it leaves the other licence in place.
        CL_School.State removal = new CL_School.State();
        removal.removeSchoolCurriculum(first);
        school.mergeUpdates(removal);
        assertEquals(Arrays.asList(geometry), school.getSchoolCurricula());
        assertNull(CL_CurriculumLicense.findLicense(school.getCurriculaLicenses(), algebra));
    }

    @Test
    public void statusAndDeactivationMessages()
    {
        CL_School school = CL_School.create("S1");
        // A new school has no status and counts as current.
        assertTrue("no status counts as current", school.isSchoolCurrent());

        CL_School.State expired = new CL_School.State();
        // Lower-case status text is still read. getStatusString gives it in the canonical
        // spelling, and the reason after the colon picks the message.
        expired.setStatus("deactivated_school : expired");
        school.mergeUpdates(expired);
        assertFalse(school.isSchoolCurrent());
        assertEquals("DEACTIVATED_SCHOOL : Expired", school.getStatusString());
        assertEquals("The license of the school has expired.", school.getDeactivationMessage());

        // The message can be read from a State directly, before any merge.
        CL_School.State upgraded = new CL_School.State();
        upgraded.setStatus("DEACTIVATED_SCHOOL : New Version");
        assertEquals("The school has been moved to a new version.", upgraded.getDeactivationMessage());
        CL_School.State local = new CL_School.State();
        local.setStatus("DEACTIVATED_SCHOOL : Local Server");
        assertEquals("The school has been moved to a local server.", local.getDeactivationMessage());

        // A null status gives the CLEAR_DEACTIVATION_MSG marker on the State. Merging it makes the
        // school current and removes its message.
        CL_School.State current = new CL_School.State();
        current.setStatus(null);
        assertEquals(CL_School.CLEAR_DEACTIVATION_MSG, current.getDeactivationMessage());
        school.mergeUpdates(current);
        assertTrue(school.isSchoolCurrent());
        assertNull("merging a current status clears the message", school.getDeactivationMessage());

        CL_School.State unknown = new CL_School.State();
        // An unrecognised status counts as current and gives no message.
        unknown.setStatus("CLOSED");
        assertTrue(unknown.isSchoolCurrent());
        assertNull(unknown.getDeactivationMessage());
    }

    @Test
    public void preferencesAndMergedStates()
    {
        // The school's own state gets a name, a preference and a policy to be copied.
        CL_School school = CL_School.create("S1");
        school.getInternalState().setSchoolName("North High");
        school.getInternalState().addSchoolPreference(CL_School.STUDENT_PASSWORD_PREFERENCE, "true");
        CL_PasswordPolicy policy = CL_PasswordPolicy.create(false, "6", null, null, false, null, null);
        school.getInternalState().setStudentPasswordPolicy(policy);

        // The target has a city the school lacks and a name the school overrides.
        CL_School.State result = new CL_School.State();
        result.setSchoolCity("Springfield");
        result.setSchoolName("Old name");
        // The target is filled in place and returned.
        assertSame(result, CL_School.mergeSchoolStates(result, school));
        assertEquals("North High", result.getSchoolName());
        assertEquals("Springfield", result.getSchoolCity());
        assertEquals("true", result.getSchoolPreference(CL_School.STUDENT_PASSWORD_PREFERENCE));
        assertSame(policy, result.getStudentPasswordPolicy());
        assertNull(result.getSchoolPreference(CL_School.LOCK_STUDENT_DATA));
        assertNull("the merged school is not changed", school.getSchoolCity());
    }
}
