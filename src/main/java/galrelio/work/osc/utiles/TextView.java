/*
 * A Swing label carrying an Object tag. It shows "text" when built without a caption, and
 * setTextColor sets the label's foreground colour.
 */
package galrelio.work.osc.utiles;

import java.awt.Color;

import javax.swing.JLabel;

public class TextView extends JLabel{
	private Object Tag;

	public TextView(){
		setText("text");
	}
	
	public TextView(String caption){
		setText(caption);
	}
	
		public void setTag(Object Etiqueta) {
			Tag = Etiqueta;
		}
		public Object getTag(){
			return(Tag);
		}
		
		public void setSingleLine(boolean modo){
			
		}

		public void setFocusableInTouchMode(boolean b) {
			
		}

		public void setTextColor(Color color) {
			setForeground(color);
			
		}
}
