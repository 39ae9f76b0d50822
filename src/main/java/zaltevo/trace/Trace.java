package zaltevo.trace;

import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Diagnostic output by level. The levels that print are named in the system property
 * <code>trace</code>, for instance <code>-Dtrace=27,33</code>; all output goes to System.err.
 */
public class Trace
{
    //---------------------------------------------------------------------------
    // Class Data
    //---------------------------------------------------------------------------
    private static HashSet m_Levels = readLevels(System.getProperty("trace"));

    /**
     * Parses a comma separated list of levels; an entry that is not a number is skipped.
     */
    private static HashSet readLevels(String property)
    {
        // Read once when the class loads; later changes to the property have no effect.
        HashSet levels = new HashSet();
        if (property != null) {
            // Commas and spaces both separate, so "27, 33" and "27,,33" both give levels 27 and
            // 33.
            StringTokenizer tokens = new StringTokenizer(property, ", ");
            while (tokens.hasMoreTokens()) {
                try {
                    // An entry such as "x" or "2.5" is skipped while the rest still count.
                    levels.add(Integer.valueOf(tokens.nextToken()));
                } catch (NumberFormatException nfe) {
                    // not a level
                }
            }
        }
        return levels;
    }

    /**
     * @return true when output of the given level is switched on
     */
    public static boolean isTracing(int level)
    {
        // An unset property leaves the set empty, so nothing prints.
        return m_Levels.contains(Integer.valueOf(level));
    }

    /**
     * Prints the text without a line end when the level is on.
     */
    public static void print(int level, String text)
    {
        if (isTracing(level))
            System.err.print(text);
    }

    /**
     * Prints the text as a line when the level is on.
     */
    public static void println(int level, String text)
    {
        if (isTracing(level))
            System.err.println(text);
    }

    /**
     * Prints the formatted text when the level is on.
     */
    public static void printf(int level, String format, Object... args)
    {
        // The arguments are formatted only when the level is on.
        if (isTracing(level))
            System.err.printf(format, args);
    }

    /**
     * Prints the stack trace when the level is on.
     */
    public static void printStackTrace(int level, Throwable throwable)
    {
        // The stack trace goes to System.err like the rest of the output.
        if (isTracing(level))
            throwable.printStackTrace();
    }
}
