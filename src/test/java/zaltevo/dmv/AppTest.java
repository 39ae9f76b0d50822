package zaltevo.dmv;

import org.junit.After;
import org.junit.Before;

/** A test of the program started on the test topology, and closed after. */
abstract class AppTest
{
    Fixture f;

    @Before
    public void startProgram() throws Exception
    {
        // Each test gets a freshly started program with an empty store of its own.
        f = Fixture.start(Fixture.TOPOLOGY);
    }

    @After
    public void closeProgram() throws Exception
    {
        f.close();
    }
}
