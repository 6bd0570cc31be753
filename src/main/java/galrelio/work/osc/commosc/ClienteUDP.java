package galrelio.work.osc.commosc;

import galrelio.work.osc.app.App;
import galrelio.work.osc.comunes.Envio;
import galrelio.work.osc.mdns.MDNS_Mensaje;
import galrelio.work.osc.mdns.MDNS_RR_Additional;
import galrelio.work.osc.mdns.MDNS_RR_Answer;
import galrelio.work.osc.mdns.MDNS_RR_Question;
import galrelio.work.osc.mdns.MDNS_Server;
import galrelio.work.osc.utiles.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * Static state shared by all callers: four server slots in serverActual, up to four receive
 * sockets in socketList (one per local port, so slots with the same inPort share one), and a
 * single send socket for every slot.
 */
public class ClienteUDP {
	
	static final int LONG_PACKET = 1800; // Tamaño paquetes UDP
	/**
	 * BuscaServer fills listaServer and listaServerTXT together, so index i of one belongs with
	 * index i of the other.
	 */
	public static  List<MDNS_Server> listaServer = new ArrayList<MDNS_Server>();
	public static  List<String> listaServerTXT = new ArrayList<String>();
	private static String serverTXT; 
	
	/**
	 * Slot count. serverActual, socketList, the four LeeSocketN methods and the thread's loops all
	 * assume this value.
	 */
	public static int NUM_SERVERS = 4;
	
	public static MDNS_Server[] serverActual = new MDNS_Server[NUM_SERVERS];
	
	public static  DatagramSocket socket; // socket comunicacion
	public static  DatagramSocket socketList[] = new DatagramSocket[NUM_SERVERS]; // socket comunicacion
	
	public static InetAddress multicast_address;
	
	public static  MulticastSocket socket_multicast; // socket multicast
	
	/**
	 * Expects serverActual[numserver] to be set. The receive socket is closed only when no other
	 * slot listens on the same inPort. The slot itself is always cleared.
	 */
	public static void desconectaServerActual(int numserver) {
		
		boolean socketUtilizado = false;
		
		//compruebo que el socket del servidor numserver no esta siendo usado por otros
		for (int i=0; i<NUM_SERVERS; i++) {
			if (i==numserver) continue;
			if (serverActual[i] == null) continue;
			if (serverActual[i].inPort == serverActual[numserver].inPort) {
				socketUtilizado = true;
			}
				
		}
		
		if (socketUtilizado == false) {
			for (int i = 0; i< NUM_SERVERS; i++) {
				if (socketList[i] == null) continue;
				if (socketList[i].getLocalPort() == serverActual[numserver].inPort ) {
					socketList[i].disconnect();
					// Spins until isClosed reports true before the entry is cleared, so
					// conectaSocket can reuse the slot.
					socketList[i].close();
					while(!socketList[i].isClosed());
					socketList[i] = null;
					Log.d("ERR_SOCKET", "Desconectando socket "+i);
					
				}
			}
		}
		serverActual[numserver] = null;
		
	}
		
	/**
	 * The receive socket is keyed by the server's inPort and reused if it already exists. The send
	 * socket is created on the first connection only. If that creation fails it stays null, and
	 * later sends return exception text.
	 */
	public static void conectaServer(MDNS_Server hostseleccionado, int numserver) {
		
		conectaSocket(hostseleccionado.inPort);
		
		
		serverActual[numserver] = hostseleccionado;
		App.servidores[numserver] = hostseleccionado.hostname;
		
		if (socket == null) {
			try {
				socket = new DatagramSocket();
			} catch (SocketException e) {
				e.printStackTrace();
			} // socket de envio
		}
		
	}//conectaServer()
	
	/**
	 * Keeps at most one receive socket per local port. If all four entries are taken or the bind
	 * fails, it returns without a socket and without reporting it.
	 */
	private static void conectaSocket(int numpuerto) {
		
		boolean existeSocket = false;
		//compruebo si hay socket abierto al puerto numpuerto
		for (int i=0; i<NUM_SERVERS; i++) {
			if (socketList[i] == null) continue;
			if (socketList[i].getLocalPort() == numpuerto ) {
				existeSocket = true;			}
		}
		if (existeSocket) return;
		
		//compruebo si hay socket libre
		for (int i=0; i<NUM_SERVERS; i++) {
			if (socketList[i] == null) {
				try {
					socketList[i] = new DatagramSocket(numpuerto);
					socketList[i].setReuseAddress(true);
					while (socketList[i].isClosed()) {
						
					}
					return;
				} catch (IOException e) {
					return;
				} // socket de recepcion a servidor actual
			}
		}
		//Los sockets disponibles estan en uso
		
		
	}

	/**
	 * Waits up to 4000 ms. Datagrams longer than 1800 bytes are cut to 1800 bytes. The sender is
	 * matched against every slot because one socket can serve several slots. On timeout, error or
	 * an unknown sender, the fields stay as Envio leaves them.
	 */
	public static Envio LeeSocket0() {
		// lectura del socket de recepcion
		byte[] bytein = null;
		
		Envio envio = new Envio();
		
		
		if (socketList[0] == null) return envio;
		
		try {
			byte[] recibido_bytes = new byte[LONG_PACKET]; // puede leer un
			// mensaje de 1800 bytes
			DatagramPacket servPaquete = new DatagramPacket(recibido_bytes,
					LONG_PACKET);
			socketList[0].setSoTimeout(4000);
			socketList[0].receive(servPaquete);

			bytein = new byte[servPaquete.getLength()];
			for (int i = 0; i < bytein.length; i++) {
				bytein[i] = recibido_bytes[i];
			}
			envio.cadena = bytein;
			
			envio.IPdir = servPaquete.getAddress();
			for (int i=0; i<NUM_SERVERS; i++) {
				if (serverActual[i] == null) continue;
				if (serverActual[i].IPAddress.equals(servPaquete.getAddress())) {
					envio.numserver = i;
					return envio;
				}
			}
			
		} catch (IOException e) {// timeout lectura socket o excepcion
			 Log.d("ERR LEE", "Error lectura Socket0");
		}
		return envio;
	}// LeeSocket
	
	/**
	 * Same as LeeSocket0, for socketList[1].
	 */
	public static Envio LeeSocket1() {
		// lectura del socket de recepcion
		byte[] bytein = null;
		
		Envio envio = new Envio();
		
		
		if (socketList[1] == null) return envio;
		
		try {
			byte[] recibido_bytes = new byte[LONG_PACKET]; // puede leer un
			// mensaje de 1800 bytes
			DatagramPacket servPaquete = new DatagramPacket(recibido_bytes,
					LONG_PACKET);
			socketList[1].setSoTimeout(4000);
			socketList[1].receive(servPaquete);

			bytein = new byte[servPaquete.getLength()];
			for (int i = 0; i < bytein.length; i++) {
				bytein[i] = recibido_bytes[i];
			}
			envio.cadena = bytein;
			
			envio.IPdir = servPaquete.getAddress();
			for (int i=0; i<NUM_SERVERS; i++) {
				if (serverActual[i] == null) continue;
				if (serverActual[i].IPAddress.equals(servPaquete.getAddress())) {
					envio.numserver = i;
					return envio;
				}
			}
			
		} catch (IOException e) {// timeout lectura socket o excepcion
			 Log.d("ERR LEE", "Error lectura Socket1");
		}
		return envio;
	}// LeeSocket
	
	/**
	 * Same as LeeSocket0, for socketList[2].
	 */
	public static Envio LeeSocket2() {
		// lectura del socket de recepcion
		byte[] bytein = null;
		
		Envio envio = new Envio();
		
		
		if (socketList[2] == null) return envio;
		
		try {
			byte[] recibido_bytes = new byte[LONG_PACKET]; // puede leer un
			// mensaje de 1800 bytes
			DatagramPacket servPaquete = new DatagramPacket(recibido_bytes,
					LONG_PACKET);
			socketList[2].setSoTimeout(4000);
			socketList[2].receive(servPaquete);

			bytein = new byte[servPaquete.getLength()];
			for (int i = 0; i < bytein.length; i++) {
				bytein[i] = recibido_bytes[i];
			}
			envio.cadena = bytein;
			
			envio.IPdir = servPaquete.getAddress();
			for (int i=0; i<NUM_SERVERS; i++) {
				if (serverActual[i] == null) continue;
				if (serverActual[i].IPAddress.equals(servPaquete.getAddress())) {
					envio.numserver = i;
					return envio;
				}
			}
			
		} catch (IOException e) {// timeout lectura socket o excepcion
			 Log.d("ERR LEE", "Error lectura Socket2");
		}
		return envio;
	}// LeeSocket
	
	/**
	 * Same as LeeSocket0, for socketList[3].
	 */
	public static Envio LeeSocket3() {
		// lectura del socket de recepcion
		byte[] bytein = null;
		
		Envio envio = new Envio();
		
		
		if (socketList[3] == null) return envio;
		
		try {
			byte[] recibido_bytes = new byte[LONG_PACKET]; // puede leer un
			// mensaje de 1800 bytes
			DatagramPacket servPaquete = new DatagramPacket(recibido_bytes,
					LONG_PACKET);
			socketList[3].setSoTimeout(4000);
			socketList[3].receive(servPaquete);

			bytein = new byte[servPaquete.getLength()];
			for (int i = 0; i < bytein.length; i++) {
				bytein[i] = recibido_bytes[i];
			}
			envio.cadena = bytein;
			
			envio.IPdir = servPaquete.getAddress();
			for (int i=0; i<NUM_SERVERS; i++) {
				if (serverActual[i] == null) continue;
				if (serverActual[i].IPAddress.equals(servPaquete.getAddress())) {
					envio.numserver = i;
					return envio;
				}
			}
			
		} catch (IOException e) {// timeout lectura socket o excepcion
			 Log.d("ERR LEE", "Error lectura Socket3");
		}
		return envio;
	}// LeeSocket

	
	
	// =============================================
		// Nombre: EnviaSocketByte
		// Parametros: envio con la cadena a enviar
		// Uso: Envia paquete UDP con cadena dada
		// =============================================
		public static String EnviaSocketByte(Envio envio) {
			// Never throws. It returns "OK" or the exception text, including when the slot is
			// empty or the send socket was never created.
			String respuesta;
			
			try {
				DatagramPacket paquete = new DatagramPacket(envio.cadena,
						envio.cadena.length, serverActual[envio.numserver].IPAddress,
						serverActual[envio.numserver].outPort);
				socket.send(paquete);
				respuesta = "OK";
			} catch (Exception e) {
				respuesta = e.toString();
			}
			return respuesta;
		}// EnviaSocketByte
		
		/**
		 * Every message goes to the server of the first element. The numserver of the other
		 * elements is ignored. An empty list sends nothing and returns the text of the index
		 * exception.
		 */
		public static String EnviaSocketArray(ArrayList<Envio> envios) {
			String respuesta;
			
			int longitudTotal = 0;
			int longitudEnvio = 0;
			// Bundle size is 16 header bytes plus a 4-byte length and the body for each message.
			// For example, bodies of 12 and 20 bytes give 16 + 16 + 24 = 56.
			for (Envio envio : envios) longitudTotal += 4 + envio.cadena.length; // longitud y contenido de cada mensaje
			byte[] envioTotalByte = new byte[16 + longitudTotal];
			
			//metemos cabecera del PACKET BUNDLE ("#bundle\0")
			envioTotalByte[0] = 0x23;
			envioTotalByte[1] = 0x62;
			envioTotalByte[2] = 0x75;
			envioTotalByte[3] = 0x6E;
			envioTotalByte[4] = 0x64;
			envioTotalByte[5] = 0x6C;
			envioTotalByte[6] = 0x65;
			envioTotalByte[7] = 0x0;
			
			//Time-Tag en las siguientes 8 posiciones del mensaje (valor 1)
			envioTotalByte[ 8] = 0x0;
			envioTotalByte[ 9] = 0x0;
			envioTotalByte[10] = 0x0;
			envioTotalByte[11] = 0x0;
			envioTotalByte[12] = 0x0;
			envioTotalByte[13] = 0x0;
			envioTotalByte[14] = 0x0;
			// In OSC a time tag of 1 means the bundle is applied immediately.
			envioTotalByte[15] = 0x1;
			
			// From here on, longitudTotal is the write offset, and at the end it is the packet
			// length.
			longitudTotal = 16;
			
			for (Envio envio : envios) {
				
				longitudEnvio = envio.cadena.length;
				
				// Big-endian length prefix. A 300-byte body is written as 00 00 01 2C.
				envioTotalByte[longitudTotal + 3] = (byte) (longitudEnvio & 0xff);
				envioTotalByte[longitudTotal + 2] = (byte) ((longitudEnvio >> 8) & 0xff);
				envioTotalByte[longitudTotal + 1] = (byte) ((longitudEnvio >> 16) & 0xff);
				envioTotalByte[longitudTotal    ] = (byte) ((longitudEnvio >> 24) & 0xff);
				
				longitudTotal += 4;
				
				for (int i = 0; i<longitudEnvio; i++) {
					envioTotalByte[longitudTotal + i] = envio.cadena[i]; 
				}
				
				longitudTotal += longitudEnvio;
				
			}

			try {
				DatagramPacket paquete = new DatagramPacket(envioTotalByte,
						longitudTotal, serverActual[envios.get(0).numserver].IPAddress,
						serverActual[envios.get(0).numserver].outPort);
				socket.send(paquete);
				respuesta = "OK";
			} catch (Exception e) {
				respuesta = e.toString();
			}
			return respuesta;
		}// EnviaSocketArray
		
		
		public static void IniciaMulticast() throws SocketException {
			//preparo socket multicast
			
			try {
				multicast_address = InetAddress.getByName("224.0.0.251");
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			}
			try {
				socket_multicast = new MulticastSocket(5353);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				socket_multicast.setTimeToLive(12);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				socket_multicast.joinGroup(multicast_address);
			} catch (IOException e) {
				e.printStackTrace();
				
			}
			
			//establecemos interfaz red por donde se envian
			Enumeration<NetworkInterface> en;
			en = NetworkInterface.getNetworkInterfaces();
			while(en.hasMoreElements()){
			    NetworkInterface intf = en.nextElement();
			    
			    if (intf.getName().startsWith("wlan")) {
			    	socket_multicast.setNetworkInterface(intf);
			    			break;
			    }
			}
		
		}
		
		/**
		 * These locals hide the static socket_multicast and multicast_address, so the socket from
		 * IniciaMulticast is left untouched.
		 */
		public static void BuscaServer() throws Exception {
			
			
			MulticastSocket socket_multicast;
			
			InetAddress multicast_address = InetAddress.getByName("224.0.0.251");
		
		    //borramos las listas de servidores
		    listaServer.clear();
		    listaServerTXT.clear();
			
			Enumeration<NetworkInterface> en;
			en = NetworkInterface.getNetworkInterfaces();
			while(en.hasMoreElements()){
			    NetworkInterface intf = en.nextElement();
			    
			    //descarto las interfaces virtuales y de loopback
			    if (intf.isVirtual()) continue;
			    if (intf.isLoopback()) continue;
			    
			    //me quedo con las interfaces con direccion IP
			    List<InterfaceAddress> listAddress = intf.getInterfaceAddresses();
			    if (intf.getInterfaceAddresses().size() == 0) continue;
			    if (listAddress.size() == 0) continue;
			    
			    
			    //recorro las direcciones por si hay varias en una interfaz
			    for (int n=0;n<listAddress.size();n++) {
				    InetAddress inetaddress = listAddress.get(n).getAddress();
				    
				    byte[] arr = inetaddress.getAddress();
	                if(arr.length==4){ // IPv4
						
						String servicio = "_osc._udp.local";
						socket_multicast = new MulticastSocket(5353);
						try {
							socket_multicast.joinGroup(new InetSocketAddress(multicast_address, 5353), intf);
						
							//creamos el mensaje a enviar
							MDNS_Mensaje mensaje = new MDNS_Mensaje();
						
							// DNS type 12 is PTR, and class 1 is IN.
							short tipo = 12; // 0c de tipo pedir nombre servicio
							short clase = 1;
						
							//añadimos como pregunta el servicio buscado
							MDNS_RR_Question question = new MDNS_RR_Question(servicio,tipo,clase);
						
							mensaje.addQuestion(question);
		
							byte[] queryByte = mensaje.toByte();
		
							//SEND Multicast Packet
							socket_multicast.setTimeToLive(10);
		
							DatagramPacket queryPacket = new DatagramPacket(queryByte, queryByte.length, multicast_address, 5353);
		
							socket_multicast.send(queryPacket);
						} catch (IOException e) {
							// A send error ends the whole search, and the remaining interfaces are
							// skipped.
							socket_multicast.close(); // No se deja abierto el socket
							throw e;
						}
		
						//responses from servers
		
						byte[] bmessage = new byte[600]; 
						// The window is a total of 500 ms per address. The remaining time is
						// recomputed before each receive so that a stream of replies cannot extend
						// it.
						long finEspera = System.currentTimeMillis() + 500; // respuestas durante 500 ms
						try {
							for (;;) {
								DatagramPacket p = new DatagramPacket(bmessage, bmessage.length);
								
								int espera = (int) (finEspera - System.currentTimeMillis());
								// A timeout is forced to leave through the catch below, which
								// leaves the group and closes the socket.
								if (espera <= 0) throw new SocketTimeoutException();
								socket_multicast.setSoTimeout(espera);
								socket_multicast.receive(p);
								
								// Copies only the bytes received, because bmessage is reused.
								// Replies over 600 bytes arrive cut short and usually fail to
								// parse.
								byte[] data = Arrays.copyOf(p.getData(), p.getLength());
								ByteBuffer dataBuffer = ByteBuffer.wrap(data); 
								
								MDNS_Server server;
								try {
									MDNS_Mensaje mensaje_recibido = new MDNS_Mensaje();
									mensaje_recibido.fromByte(dataBuffer);
									
									server = extraeInfoServer(mensaje_recibido,servicio);
								} catch (RuntimeException e) {
									//mensaje mal formado: se descarta
									continue;
								}
								
								if (server != null) {
									// The address and port come from the reply's source, not from
									// its records.
									server.IPAddress = p.getAddress();
									server.puerto = p.getPort();
									boolean server_ya_incluido = false;
									for (MDNS_Server serv : listaServer) {
										// Only the first reply from each IP is kept.
										if (serv.IPAddress.equals(server.IPAddress)) {
											server_ya_incluido = true;
											break;
										}
									
									}
									if (!server_ya_incluido ) {
										
										listaServer.add(server);
										// serverTXT was set by extraeInfoServer for this same
										// reply, and is null if it had no TXT record.
										listaServerTXT.add(serverTXT);
									}
									
								}//if server != null
							}//for (;;)
		
		
						} catch (IOException e) {
							Log.d("Busca Server","TimeOut");
							socket_multicast.leaveGroup(new InetSocketAddress(multicast_address, 5353), intf);	
							socket_multicast.close();
							while (!socket_multicast.isClosed());
							socket_multicast = null;
						}//try
	                }//arr.length == 4
				}//for n interface addres
			}//while
		}//function BuscaServer

		
		/**
		 * Returns null unless the message is a response (flag 0x8000) with a PTR answer naming a
		 * host under dominio. If there are several PTR answers, the last one wins.
		 */
		private static MDNS_Server extraeInfoServer(MDNS_Mensaje mensaje, String dominio ) {
			
			MDNS_Server server = null;
			// Cleared here so that a reply without a TXT record does not reuse the text of the
			// previous reply.
			serverTXT = null; // Sin registro TXT no queda el del servidor anterior
			
			if ((mensaje.header_flags&0x8000) != 0 && mensaje.header_ancount != 0) {
				//hemos recibido respuesta y hay registros en ella
				
				//leemos los Answer Resource Record que nos puede dar la respuesta.
				for (MDNS_RR_Answer answer: mensaje.answerList) {
								
					if ( answer.rr_type == 12 ) {
											
						ByteBuffer bff = ByteBuffer.wrap(answer.rr_rdata);
						String servername = answer.leeName(bff);
						
						int n = servername.lastIndexOf(dominio);
						// n > 1 requires at least one character before the dot.
						// "mixer._osc._udp.local" gives n = 6 and hostname "mixer".
						if (n>1) {
							String hostname = servername.substring(0,n-1);
												
							server = new MDNS_Server();
							server.hostname = hostname;
							server.mensaje = mensaje;
							
							if (mensaje.header_arcount != 0) {//leemos la informacion adicional
								
								for ( MDNS_RR_Additional additional: mensaje.additionalList) { //recorremos cada entrada presente en el bundle de servicios adicionales del servidor
									
									if (additional.rr_type == 33 && additional.rr_rdata != null && additional.rr_rdata.length >= 6) { //The SRV record (Server Selection)
										
										bff = ByteBuffer.wrap(additional.rr_rdata);
										
										// SRV rdata holds priority (2 bytes), weight (2) and port
										// (2). The mask makes the port unsigned, so C3 50 becomes
										// 50000.
										server.serverInputPort =  bff.getShort(4) & 0xFFFF;
										server.outPort = server.serverInputPort;
										// Only 8000 and 9000 are paired. Any other port leaves
										// inPort as MDNS_Server sets it.
										if (server.outPort == 8000) server.inPort = 9000;
										if (server.outPort == 9000) server.inPort = 8000;
										
									}//Si sale algo tipo 33 lo tomamos en cuenta
									
									if (additional.rr_type == 16 && additional.rr_rdata != null) { //TXT SERVIDOR
										
										bff = ByteBuffer.wrap(additional.rr_rdata);
										
										serverTXT = "";

										int longToken = 0;

										// TXT is a sequence of length-prefixed strings, each
										// turned into one line. Bytes map one-to-one to chars
										// without charset decoding. A length beyond the remaining
										// bytes stops the loop.
										while (bff.hasRemaining()) {
											longToken = bff.get() & 0xff;
											if (longToken > bff.remaining()) break;
											for (int i = 0; i<longToken; i++ ) serverTXT +=String.valueOf((char)bff.get());
											serverTXT+='\n';
										}
																					
									}//Si sale algo tipo 16 lo tomamos en cuenta
									
								}//for
								
							}// if
							
						}//if n>1
					}//IF TIPO 12 PTR RECORD
				}//La respuesta tiene entradas
				
			}//Si tengo respuesta y registros en la respuesta
			
			return server;
		}//extraeInfoServer
		
	
}
