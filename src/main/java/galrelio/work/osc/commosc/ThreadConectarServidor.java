package galrelio.work.osc.commosc;

import galrelio.work.osc.ajustes.Ajustes;
import galrelio.work.osc.app.App;
import galrelio.work.osc.mdns.MDNS_Server;
import galrelio.work.osc.utiles.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ThreadConectarServidor extends Thread {

	/**
	 * Counts, per slot, the scans where the configured host was not found. It is reset on a
	 * (re)connect or when it reaches 3.
	 */
	int[] numFalloConexion = new int[ClienteUDP.NUM_SERVERS];
	
	@Override
	public void run() {

		boolean serverok;
		try {
			// A failed search is only logged. The loop then works with whatever listaServer holds.
			ClienteUDP.BuscaServer();
		} catch (Exception e) { //fallo funcion BuscaServer
			e.printStackTrace();
			Log.d("CONECTA SERVER","Fallo BUSCA SERVER");
		}

		for (int i = 0; i<ClienteUDP.NUM_SERVERS; i++) {

			serverok = false;
			
			// An empty name marks an unused slot, and any connection left in it is dropped.
			// App.servidores[i] must not be null.
			if (App.servidores[i].equals("")) {								
				
				if (ClienteUDP.serverActual[i] != null) {
					
					//hay un server conectado y tenemos que desconectarlo
					
					ClienteUDP.desconectaServerActual(i);
				}
					
				continue;

			}
			
			boolean esIPaddress = false;
			
			try {
				// Only a literal site-local IPv4 address skips mDNS and uses the stored server
				// data. Other literals fall through to hostname matching.
				esIPaddress = App.servidores[i].matches(Ajustes.IPADDRESS_PATTERN) // Solo una IP escrita, sin buscar el nombre
						&& InetAddress.getByName(App.servidores[i]).isSiteLocalAddress();
			} catch (UnknownHostException e) {
				//no se resuelve: se trata como nombre de host
			}
			
			if ( esIPaddress ) {
				//en servidoresFicheroPref[] tengo la informacion del servidor para la ip local
				ClienteUDP.conectaServer(App.servidoresFicheroPref[i], i);
				continue;
			}// esIPaddress

						
			//buscamos en multicast a ver si esta la direccion
			
			
				for (MDNS_Server server: ClienteUDP.listaServer) {
					
					if (server==null) continue;

					
					if (server.hostname.equals(App.servidores[i])) {
						serverok = true;
						
						// The same host at the same IP is left connected. A changed IP, another
						// host or an empty slot leads to connectaServer.
						if (ClienteUDP.serverActual[i] != null
							&& ClienteUDP.serverActual[i].hostname.equals(App.servidores[i])) {
								if (!server.IPAddress.equals(ClienteUDP.serverActual[i].IPAddress)) {
										
										//Si era el mismo pero su IP ha cambiado, reconectamos
										ClienteUDP.conectaServer(server, i);
										numFalloConexion[i] = 0;
									}
							} else {
									
									ClienteUDP.conectaServer(server, i);
									numFalloConexion[i] = 0;
								}
								
						break;
					}//if mismo hostname
					
				}//recorro servidores de multicast
				
				//Se pierde un server, pues no lo encontramos entre los multicast
				//los demas siguen
					
					
				if (!serverok) {
					
					// Both branches count the miss. On the third miss the slot is disconnected and
					// the count starts again.
					if (ClienteUDP.serverActual[i] != null) {
						
						if (ClienteUDP.serverActual[i].equals(App.servidores[i])) {
							numFalloConexion[i]++;
							if (numFalloConexion[i] == 3) {

								numFalloConexion[i] = 0;

								ClienteUDP.desconectaServerActual(i);
								Log.d("SERVER","Server perdido");
							}
							continue;
							
						} else {
							
							numFalloConexion[i]++;
							if (numFalloConexion[i] == 3) {
								
								numFalloConexion[i] = 0;

								ClienteUDP.desconectaServerActual(i);
								Log.d("SERVER","Server perdido");
							}
						}//server configurado no es el conectado
						
					}// hay un server conectado
					
				}// if server eliminado
				
		}//for recorre 0,1,2,3...
		
	}

}//extends Thread
