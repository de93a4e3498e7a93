package cl.common;

/**
 * A simple letter-rotation cipher keyed by a repeating key string.
 * The security it provides is minimal, but it is sufficient to discourage
 * "casual snooping".
 * <p>Optionally, characters of the supplementary alphabet (spaces, digits and
 * punctuation) can be accepted, and output can be restricted to the alphabetic range.
 * </p>
 */
public class CL_Encryption {

//================================================================================
  private static final String KEY_STRING        = "COMPLEXINFORMATIONPROCESSING";
  /**
   * Holds 43 characters at ordinals 53 to 95, so the full alphabet has 95 entries when
   * non-alphabetic characters are allowed.
   */
  private static final String SUPL_ALPHABET     = " !\"#$%&'()*+,-./0123456789:;<=>?@[\\]^_`{|}~";
  private static final String ALPHABET          = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  
  private char[] key;
  private boolean allow_nonalpha_chars_d  = false;
  private boolean alpha_only_out_d        = false;



  // ======================================================================
  public CL_Encryption() {
    key = KEY_STRING.toCharArray();
  }


  // ======================================================================
  /**
   * Permit alternate encryption key to be used.  The same key must be used
   * for both encryption and decryption.
   */
  public CL_Encryption(String key_) {
    // The key must be non-empty, because encrypt and decrypt take the position modulo key.length.
    // Every key character must also map to an ordinal, or both methods return null.
    key = key_.toCharArray();
  }

  
  // ======================================================================
  /**
   * Allows nonalpha characters from the supplementary alphabet.
   */
  public CL_Encryption(boolean allow_nonalpha_chars) {
    allow_nonalpha_chars_d = allow_nonalpha_chars;

    key = KEY_STRING.toCharArray();
  }

  
  // ======================================================================
  public CL_Encryption(String key_, boolean allow_nonalpha_chars) {
    key = key_.toCharArray();

    allow_nonalpha_chars_d = allow_nonalpha_chars;
  }



  // ===========================================================================
  /**
   * If for any reason it is desired that the output go only through the alphabetic range
   * (for example to be used as an authentication token in a URL), this feature needs
   * to be explicitly requested.
   *
   */
  public void setAlphaOnlyOut(boolean alpha_only) {
    alpha_only_out_d = alpha_only;
  }

  
  // ======================================================================
  public static final String getAlphabetString() {
    return ALPHABET;
  }

  
  // ======================================================================
  public static final String getSupplAlphabetString() {
    return SUPL_ALPHABET;
  }


  /**
   *  Takes an encrypted string and returns the decrypted string.
   *  @param cipherText the text to be decrypted.
   *  @return the decrypted string, or null if a character is outside the alphabet.
   */
  public String decrypt(String cipherText) {
    if (cipherText == null)
      return null;

    int n        = cipherText.length();
    char[] message = cipherText.toCharArray();
    char[] result  = new char[n];

    for (int j=0; j<n; j++) {
      // The key repeats over the message. Character j uses key character j mod key length.
      int i = convertUnicodeToOrdinal(key[j % key.length]);
      
      // Any unmappable key or message character fails the whole string, not just that character.
      if (i==-1)
        return null;                              // key character outside the alphabet
      
      int value = convertUnicodeToOrdinal(message[j]);
      if (value==-1)
        return null;
      value -= i;
      
      // With base 52 only letters circulate. Base 95 also covers the supplementary characters.
      int base = (allow_nonalpha_chars_d && !alpha_only_out_d) ? ALPHABET.length() + SUPL_ALPHABET.length() : ALPHABET.length();
      
      // Undoes the subtraction by wrapping back into 1..base. Ordinal 0 is never used.
      for (; value<1; value += base) {}
      
      result[j] = (char)convertOrdinalToUnicode(value);
    }
    return String.copyValueOf(result);
  } //decrypt



  // ===========================================================================
  public String encrypt(String plainText) {
    if (plainText == null)
      return null;

    int n          = plainText.length();
    char[] result  = new char[n];
    char[] message = plainText.toCharArray();

    for (int j=0; j<n; j++) {
      int i = convertUnicodeToOrdinal(key[j % key.length]);
      if (i==-1)
        return null;                              // key character outside the alphabet

      int value = convertUnicodeToOrdinal(message[j]);
      if (value==-1)
        return null;
      // Worked example: 't' (20) plus key 'C' (29) gives 49, which maps to 'W'. The second step is
      // 'e' (5) plus 'O' (41), which gives 46, or 'T'.
      value += i;
      
	    int base = (allow_nonalpha_chars_d && !alpha_only_out_d) ? ALPHABET.length() + SUPL_ALPHABET.length() : ALPHABET.length();
	
		// Reduces the sum into 1..base. A single subtraction always suffices, since both ordinals
		// are at most base.
		for (; value>base; value -= base) {}
		
		result[j] = (char)convertOrdinalToUnicode(value);
    }

    return String.copyValueOf(result);
  } //endof encrypt


  
  // ======================================================================
  private int convertUnicodeToOrdinal(int num) {
    
    // Maps 'A'-'Z' (65-90) to 27-52 and 'a'-'z' (97-122) to 1-26. Supplementary characters are
    // recognised only when allow_nonalpha_chars_d is set, and this applies to key characters as
    // well.
    if (num > 64 && num < 91)             // 'A'-'Z'
      return num - 38;
    else
      if (num > 96 && num < 123)          // 'a'-'z'
        return num - 96;
      else
        if (allow_nonalpha_chars_d && SUPL_ALPHABET.indexOf(num) > -1)
          return SUPL_ALPHABET.indexOf(num) + 53;
        else 
          return -1;
  }


    
  // ======================================================================
  private int convertOrdinalToUnicode(int num) {
    
  // Expects 1..95. Values 1-26 become lowercase letters, 27-52 uppercase, and the rest index
  // SUPL_ALPHABET.
  if (num < 27)                           // 'a'-'z'
    return num + 96;
  else
    if (num >= 27 && num <= 52)           // 'A'-'Z'
      return num + 38;
    else
      return SUPL_ALPHABET.charAt(num-53); 
  }
  


  // ======================================================================
  public static void main(String args[]) {
    CL_Encryption scrambler1 = new CL_Encryption();

    // args[0] is always required, and args[1] is required unless the first argument is "test".
    if ( args[0].equalsIgnoreCase("test") ) {
      if (test()) {
        System.out.println ("tests passed");
        System.exit(0);
      } else {
        System.out.println ("tests failed");
        System.exit(1);
      }
    }

    String text = args[0];

    // Any second argument other than "d" encrypts.
    if ( args[1].equals("d") ) {
      System.out.println(scrambler1.decrypt(text));
    } else {
        System.out.println (scrambler1.encrypt(text));
    }
  } // main



  // ======================================================================
  public static boolean test() {
    boolean good = true;
    CL_Encryption scrambler1 = new CL_Encryption();

    String plaintextA[] = { "teststringa", "TESTstringB", "foobar", "THisZisZaZbigZlooooongZstringZwithZlotsZofZfunkyZsssstufffffZgoingZonnn" };
    String ciphertextA[] = { "WTfjeYpRbMP", "wtFJeYpRbMq", "IdbRMW", "wwViLNqIOFQaTAfXdcegcJElmaWUJOjYfMXUcZhRbGTOjbaqOVXllciMIUSVLLmRbMOgaOh" };

    // extend test cases to include spaces (incl. multiple consecutive) and other nonalpha characters
    String plaintextB[] = { "teststringa", "TESTstringB", "foobar", "numb3r5 and punc+u@ti0n", "THis is a b1g l00000ng string w|th l0+5 of funky !!!stuff!!! going on~~" };
    String ciphertextB[] = { "WT%)$Y/R!MP", "63?]$Y/R!M0", "I#!RMW", "Q)ZRoWC]OTSb\"V'Lj(F+XcS", "66V(`N0]O@QsT;%ionpr\"J?+, WUJ})N%MhUnatb!GdO)! 0}>@d+\"(MI~|a`L,R!M}& AT" };
    String ciphertextC[] = { "WTfjeYpRbMP", "wtFJeYpRbMq", "IdbRMW", "QjZRfWtJOTSScVhLaiwlXTS", "wwViMNqJOGQjTBfZfegicJFlmaWUJPjEfMYUeRkSbGUOjbaqPEGUlciMIQORMLmRbMPgarK" };

    String enc = null;

    // basic alpha-only test
    for (int j=0; j<plaintextA.length && good; j++) {
        enc = scrambler1.encrypt(plaintextA[j]);
        
        System.out.println("encr: " + enc);
        
        // The non-short-circuit & still runs decrypt, but the loop condition stops the iteration
        // after the first failure.
        good = good & enc.equals(ciphertextA[j]);
        
        String str =  scrambler1.decrypt(ciphertextA[j]);
        
        System.out.println("decr: " + str);
        good = good & str.equals(plaintextA[j]);
    } // for

    // extend to test with all characters 
    CL_Encryption scrambler2 = new CL_Encryption(true);
    for (int i=0; i<plaintextB.length && good; i++) {
        enc = scrambler2.encrypt(plaintextB[i]);
        
        System.out.println("encr: " + enc);
        
        good = good & enc.equals(ciphertextB[i]);
        
        String str = scrambler2.decrypt(ciphertextB[i]);
        
        System.out.println("decr: " + str);
        good = good & str.equals(plaintextB[i]);
    } // for

    // This pass checks only encryption output against ciphertextC; there is no decryption round
    // trip.
    scrambler2.setAlphaOnlyOut(true);
    for (int i=0; i<plaintextB.length && good; i++) {
        enc = scrambler2.encrypt(plaintextB[i]);
        
        System.out.println("encr: " + enc);
        
        good = good & enc.equals(ciphertextC[i]);
        
        
    } // for

    return good;
  } // test



} // CL_Encryption
