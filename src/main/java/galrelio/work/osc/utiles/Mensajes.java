package galrelio.work.osc.utiles;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Mensajes{
	
	private static int wMensaje=400;
	private static int hMensaje=200;
	
	public static void mostrarMensaje(Object vista, String mensaje){
		// Muestra un mensaje de error en un diálogo
		
		JFrame vistaFrame=(JFrame)vista;
		
		JOptionPane.showMessageDialog(vistaFrame,mensaje,"Error", JOptionPane.ERROR_MESSAGE);
	}

	
}
