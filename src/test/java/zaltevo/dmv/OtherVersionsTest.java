/*
 * Checks that the token kind constants of the v1080api06 script parser are valid indexes into its
 * tokenImage array and pick the matching display texts.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;

import zaltevo.v1080api06.sam.scriptengine.ScriptParserConstants;

import org.junit.Test;

/** The script token kinds of another version index their display texts. */
public class OtherVersionsTest
{
    @Test
    public void eachTokenKindIndexesItsDisplayText()
    {
        // A length of DATEFORMAT + 2 leaves exactly one entry after DATEFORMAT; if DATEFORMAT were
        // 40, the array would hold 42 entries, indexes 0 to 41.
        assertEquals(ScriptParserConstants.DATEFORMAT + 2, ScriptParserConstants.tokenImage.length);
        assertEquals("\"storageArray\"", ScriptParserConstants.tokenImage[ScriptParserConstants.STORAGE_ARRAY]);
        assertEquals("\"physicalDisk\"", ScriptParserConstants.tokenImage[ScriptParserConstants.DRIVE]);
        // Literal keywords appear quoted, while a named token such as DATEFORMAT appears in angle
        // brackets.
        assertEquals("<DATEFORMAT>", ScriptParserConstants.tokenImage[ScriptParserConstants.DATEFORMAT]);
    }
}
