package galrelio.work.osc.app;

import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.comunes.Envio;

class ThreadEscuchaSocket extends Thread
{				
	/**
	 * Must be set before start. Only values 0 to 3 have a reader.
	 */
	public int n_socket;
    
    ThreadEscuchaSocket() {
    	n_socket = 0;
    }
	
	// Guarda últimos mensajes recibidos desde Handle Socket
	Envio recibido = new Envio();
	Envio procesar = new Envio();

	public void run() {			
		while(App.appActiva) {			
			// Pedir lectura del Socket n_socket a ClienteUDP
			if (ClienteUDP.socketList[n_socket] != null)
			{
				// App.procesado works as a busy flag: no socket is read while a message is being
				// decoded.
				if (App.procesado == 0)
				{															
					// *** Leer socket
					switch(n_socket) {
					case 0: // *** Leo mensajes en Socket 0
						recibido = ClienteUDP.LeeSocket0();
						break;
					case 1: // *** Leo mensajes en Socket 1
						recibido = ClienteUDP.LeeSocket1();
						break;
					case 2: // *** Leo mensajes en Socket 2
						recibido = ClienteUDP.LeeSocket2();
						break;
					case 3: // *** Leo mensajes en Socket 3
						recibido = ClienteUDP.LeeSocket3();
						break;
					}
															
					if (recibido != null) {
						// Necesario el clonado para pasar los datos recibidos al procesado por el hilo de Recepcion OSC
						// En caso contrario se sobreescribirán los datos del procesado (recibido) en el siguiente mensaje.
						procesar = recibido.clonar();

						if (procesar.cadena != null) {
							// Messages whose first byte is 0 are dropped without decoding.
							if (procesar.cadena[0] != 0) {
								// Marca el procesado en curso hasta terminar la decodificación.
								App.procesado = 1;
								App.btStatus.setEstadoRx(true);
								// Funciones de decodificación	
								App.decodMsgOSC(procesar);
								 App.procesado = 0;
							}
						}
					}
				} // Si no se ha liberado el bit de ThreadRecOSC no puede hacerse nada.
			}
			else
			{
				// si el socket no existe paramos 5 segundos para no llenar
				// el log de errores y dar menos faena a la CPU.
				// TODO Habría que implementar que avise del error.
				try { sleep(5000); } catch (InterruptedException e) { e.printStackTrace(); }
			}
			yield();
		} // while
	} // run
}
