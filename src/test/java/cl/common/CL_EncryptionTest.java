/*
 * Tests the encryption class in two ways: by running its main method in a separate JVM on the
 * test's own class path and checking exit code and output, and by calling encrypt and decrypt
 * directly to check round trips, rejected characters, alphabets and keys.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;

public class CL_EncryptionTest
{
    /** Runs the program as a caller does and returns its exit code and output. */
    private static String run(String... args) throws Exception
    {
        // The java launcher of the JVM running the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Four fixed slots come before the caller's arguments.
        String[] command = new String[args.length + 4];
        command[0] = java;
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "cl.common.CL_Encryption";
        System.arraycopy(args, 0, command, 4, args.length);
        // Error output is merged in, so messages from a failed run show up in the returned text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream())
        {
            // The output is read to the end before waitFor, so the child never blocks on a full
            // pipe.
            in.transferTo(out);
        }
        // The result is "exit code:trimmed output", such as "0:" followed by the text.
        return process.waitFor() + ":" + out.toString().trim();
    }

    @Test
    public void commandLineEncryptsDecryptsAndSelfTests() throws Exception
    {
        assertEquals("0:KTYba", run("hello", "e"));
        assertEquals("0:hello", run("KTYba", "d"));
        String selfTest = run("test");
        assertTrue(selfTest, selfTest.startsWith("0:") && selfTest.endsWith("tests passed"));
    }

    @Test
    public void roundTripsAndAlphabets()
    {
        // True turns on the supplementary alphabet that the round trip below needs for digits,
        // spaces and punctuation.
        CL_Encryption all = new CL_Encryption(true);
        String text = "numb3r5 and punc+u@ti0n";
        assertEquals(text, all.decrypt(all.encrypt(text)));

        // without the supplementary alphabet a digit or space cannot be encrypted
        assertNull(new CL_Encryption().encrypt("abc 1"));
        // nor can a character above U+00FF pose as the ASCII one in its low byte
        assertNull(new CL_Encryption().encrypt("\u0141uk"));
        assertNull(all.decrypt("\u0141uk"));

        // With alpha-only output, every encrypted character is a letter.
        all.setAlphaOnlyOut(true);
        assertTrue(all.encrypt(text).matches("[a-zA-Z]+"));

        CL_Encryption keyed = new CL_Encryption("OTHERKEY");
        assertEquals("teststring", keyed.decrypt(keyed.encrypt("teststring")));
    }
}
