/*
 * A raw JList subclass that declares no members of its own.
 */
package galrelio.work.osc.utiles;

import javax.swing.JList;

public class ListView extends JList{
}
