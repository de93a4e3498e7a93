/*
 * Exercises CL_PasswordPolicy in four areas: the content rules applied by check, the help text
 * built from the same settings, the static default checks used when no policy is given, and the
 * time-based lockout, inactivity and expiry checks fed from user timestamp strings. Most cases
 * share the policy field. Other cases build policies with create, using null, "-1" or "0" settings
 * to turn checks off. Timestamps are set relative to the current clock and keep at least half an
 * hour from each limit, so the results do not depend on when the tests run.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cl.LMS.exception.LMS_InvalidPasswordContent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class CL_PasswordPolicyTest
{
    /**
     * Milliseconds per hour. The long literal makes DAY, and products such as 400 * DAY (about
     * 3.5e10), long arithmetic, which would overflow an int.
     */
    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;

    /**
     * Going by the tests below, this policy wants at least 8 characters, letters with numbers and
     * no common word. It sets no password expiry, disables login at 3 failed attempts, disables an
     * account unused for 30 days and keeps a login lock for 1.5 hours.
     */
    private final CL_PasswordPolicy policy = CL_PasswordPolicy.create(true, "8", null, "3", true, "30", "1.5");

    @Test
    public void checksAPasswordAgainstThePolicy()
    {
        assertTrue(policy.check("qz7!kr9p", "Ann Lee"));
        assertFalse("a listed word wrapped in digits", policy.check("winner10", "Ann Lee"));
        // The login "Ann Lee" is split into words, and "Lee" is found inside "xxlee123" despite
        // the case difference.
        assertFalse("a word of the login", policy.check("xxlee123", "Ann Lee"));
        // Four equal characters in a row fail, while "aaa1qz7!" in policyRules passes, so runs of
        // up to three are allowed.
        assertFalse("a repeated run", policy.check("aaaa1234", "Ann Lee"));

        // The help text names each rule in force, and the four phrases below are checked for this
        // policy.
        String help = policy.getUserHelp();
        assertTrue(help, help.contains("at least 8 characters"));
        assertTrue(help, help.contains("at least one letter and at least one number"));
        assertTrue(help, help.contains("more than 3 times in a row"));
        assertTrue(help, help.contains("single common word"));
    }

    @Test
    public void policyRules()
    {
        // Seven characters, one under the minimum of 8.
        assertFalse("too short", policy.check("qz7!kr9", null));
        // Long enough, but the space alone rejects it.
        assertFalse("a space", policy.check("qz7! kr9p", null));
        assertFalse("no digit", policy.check("qzx!krwp", null));
        assertFalse("fewer than 4 distinct characters", policy.check("ab1ab1ab", null));
        assertFalse("a character outside both alphabets", policy.check("qz7!kr9p\u00e9", null));
        assertTrue("three in a row is allowed", policy.check("aaa1qz7!", null));

        // Every setting is off, so "winner" passes with only 6 characters and no default minimum
        // of 8 applies.
        CL_PasswordPolicy plain = CL_PasswordPolicy.create(false, null, null, null, false, null, null);
        assertTrue("no dictionary check, no alpha-numeric rule", plain.check("winner", "Ann Lee"));
        assertTrue("empty login tokens are skipped", plain.check("winner", "Ann  Lee"));
    }

    @Test
    public void defaultChecksWithoutAPolicy() throws Exception
    {
        // doDefaultPasswordChecks returns an error text, or null when the password passes. With
        // true the reserved word is refused; with false its capitalised form gets null.
        assertEquals("This password is reserved. Please choose another password.",
                     CL_PasswordPolicy.doDefaultPasswordChecks("tamsin", true));
        assertNull(CL_PasswordPolicy.doDefaultPasswordChecks("Tamsin", false));
        // The message for a character outside the allowed set ends with the whole
        // LEGAL_PASSWORD_CHARS list. It is the same text generateInvalidCharsMsg builds, and it is
        // also given for a non-ASCII letter.
        String invalid = CL_PasswordPolicy.doDefaultPasswordChecks("ab&cd", true);
        assertTrue(invalid, invalid.endsWith(CL_PasswordPolicy.LEGAL_PASSWORD_CHARS));
        assertEquals(invalid, CL_PasswordPolicy.generateInvalidCharsMsg());
        assertEquals(invalid, CL_PasswordPolicy.doDefaultPasswordChecks("\u0141ukasz12", true));
        // 26 letters plus 3 digits make 29 characters, one past the limit of 28.
        assertTrue(CL_PasswordPolicy.doDefaultPasswordChecks("abcdefghijklmnopqrstuvwxyz123", true)
                       .contains("longer than 28"));
        // Without a policy only the default checks apply, so a 6-character password is accepted.
        assertTrue(CL_PasswordPolicy.checkPasswordPolicy("good1!", "Ann Lee", null));

        // A refused password comes back as LMS_InvalidPasswordContent. With no policy, its message
        // is the default-check text.
        try {
            CL_PasswordPolicy.checkPasswordPolicy("Tamsin", "Ann Lee", null);
            fail("reserved password accepted");
        } catch (LMS_InvalidPasswordContent e) {
            assertEquals(CL_PasswordPolicy.doDefaultPasswordChecks("Tamsin", true), e.getMessage());
        }
        // With a policy, the message is the policy's help text and the description is a fixed
        // sentence.
        try {
            CL_PasswordPolicy.checkPasswordPolicy("winner10", "Ann Lee", policy);
            fail("dictionary word accepted");
        } catch (LMS_InvalidPasswordContent e) {
            assertEquals(policy.getUserHelp(), e.getMessage());
            assertEquals("The password does not meet the password rules", e.getErrorDescription());
        }
    }

    @Test
    public void lockoutInactivityAndExpiryFromUserTimestamps()
    {
        // Minute precision with a two-digit year. Dropping the seconds moves each time back by
        // under a minute, which the margins absorb.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm");
        long now = System.currentTimeMillis();
        CL_Student.State user = new CL_Student.State();

        // A lock set an hour ago is still inside the 1.5-hour lock, and one set two hours ago is
        // past it. An empty timestamp means no lock.
        user.setLoginDisabledTimestamp(format.format(new Date(now - HOUR)));
        assertTrue(CL_PasswordPolicy.isLoginDisabled(policy, user.getLoginDisabledTimestamp()));
        user.setLoginDisabledTimestamp(format.format(new Date(now - 2 * HOUR)));
        assertFalse(CL_PasswordPolicy.isLoginDisabled(policy, user.getLoginDisabledTimestamp()));
        user.setLoginDisabledTimestamp("");
        assertFalse(CL_PasswordPolicy.isLoginDisabled(policy, user.getLoginDisabledTimestamp()));

        // 31 days since the last login exceed the 30-day limit; 29 do not.
        user.setLastLogin(format.format(new Date(now - 31 * DAY)));
        assertTrue(CL_PasswordPolicy.isAccountDisabled(policy, user.getLastLogin()));
        user.setLastLogin(format.format(new Date(now - 29 * DAY)));
        assertFalse(CL_PasswordPolicy.isAccountDisabled(policy, user.getLastLogin()));

        // Only the third setting is given, a 30-day password lifetime.
        CL_PasswordPolicy expiring = CL_PasswordPolicy.create(false, null, "30", null, false, null, null);
        user.setDatePasswordChanged(format.format(new Date(now - 31 * DAY)));
        assertTrue(CL_PasswordPolicy.hasPasswordExpired(expiring, user.getDatePasswordChanged()));
        user.setDatePasswordChanged("not a date");
        assertFalse("an unreadable timestamp counts as now",
                    CL_PasswordPolicy.hasPasswordExpired(expiring, user.getDatePasswordChanged()));

        // Two failures stay under the limit of 3, and the third disables login.
        assertFalse(CL_PasswordPolicy.disableLoginOnFailedAttempts(policy, 2));
        assertTrue(CL_PasswordPolicy.disableLoginOnFailedAttempts(policy, 3));
    }

    @Test
    public void unlimitedAndMissingSettingsTurnChecksOff()
    {
        // 400 days back, past every limit used in these tests.
        Date longAgo = new Date(System.currentTimeMillis() - 400 * DAY);
        // All settings are left null.
        CL_PasswordPolicy unlimited = CL_PasswordPolicy.create(false, null, null, null, false, null, null);
        assertFalse(CL_PasswordPolicy.disableLoginOnFailedAttempts(unlimited, 1000));
        assertFalse(CL_PasswordPolicy.isAccountDisabled(unlimited, longAgo));
        assertFalse(CL_PasswordPolicy.hasPasswordExpired(unlimited, longAgo));
        assertFalse(CL_PasswordPolicy.isLoginDisabled(unlimited, new Date()));

        // "-1" and "0" given explicitly also turn the checks off.
        CL_PasswordPolicy explicit = CL_PasswordPolicy.create(false, null, "-1", "-1", false, "-1", "0");
        assertFalse(CL_PasswordPolicy.disableLoginOnFailedAttempts(explicit, 1000));
        assertFalse(CL_PasswordPolicy.isAccountDisabled(explicit, longAgo));

        // A null policy and a null timestamp also give false rather than an exception.
        assertFalse(CL_PasswordPolicy.disableLoginOnFailedAttempts(null, 1000));
        assertFalse(CL_PasswordPolicy.isAccountDisabled(null, longAgo));
        assertFalse(CL_PasswordPolicy.hasPasswordExpired(policy, null));
    }
}
