/*
 * A Swing panel that carries an int server number, 0 until it is set.
 */
package galrelio.work.osc.shapes;

import javax.swing.JPanel;

public class VistaLayout extends JPanel {
	private int numServer=0;
	
	public void setNumServer(int numeroServer){
		numServer=numeroServer;
	}
	
	public int getNumServer(){
		return(numServer);
	}

}
