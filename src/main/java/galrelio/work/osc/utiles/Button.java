/*
 * A Swing button carrying an arbitrary Object tag through setTag and getTag.
 */
package galrelio.work.osc.utiles;

import javax.swing.JButton;

public class Button extends JButton{
	private Object Tag;

	public void setTag(Object Etiqueta) {
		Tag = Etiqueta;
	}
	public Object getTag(){
		return(Tag);
	}
}
