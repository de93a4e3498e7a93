package cl.utilities.SpellChecker;

import com.swabunga.spell.engine.SpellDictionary;
import com.swabunga.spell.engine.SpellDictionaryHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary of common English words that the password dictionary check looks words up in.
 */
public class SpellCheckUtils
{
    /** The word list, one word a line, shipped beside this class. */
    private static final String WORD_LIST = "words.txt";

    private static SpellDictionary dictionary_d = null;

    /**
     * Builds the dictionary on the first call and returns the same one afterwards.
     */
    public static synchronized SpellDictionary getDictionary()
    {
        // The field is set only after a full read, so a failed read leaves it null and the next
        // call retries.
        if (dictionary_d == null)
        {
            // UTF-8 is named so the list reads the same whatever the platform's default charset.
            try (Reader words = new InputStreamReader(
                    SpellCheckUtils.class.getResourceAsStream(WORD_LIST), StandardCharsets.UTF_8))
            {
                dictionary_d = new SpellDictionaryHashMap(words);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException("cannot read the word list " + WORD_LIST, e);
            }
        }
        return dictionary_d;
    }
}
