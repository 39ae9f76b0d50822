package zaltevo.dmv.scriptframe;

import javax.swing.JFrame;

/**
 * The script window of one storage array. The device view only keeps the open ones and asks
 * whether they are still shown.
 */
public class ScriptEngineJFrame extends JFrame
{
}
