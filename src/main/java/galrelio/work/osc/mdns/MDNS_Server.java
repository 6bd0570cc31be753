/*
 * Holds one discovered server: its hostname, address, port numbers and a parsed message. It
 * displays itself by hostname.
 */
package galrelio.work.osc.mdns;

import java.net.InetAddress;

public class MDNS_Server {
	public MDNS_Mensaje mensaje;
	public String hostname;
	public InetAddress IPAddress;
	public int puerto;
	public int outPort;
	public int inPort;
	public int serverInputPort;
	
	public MDNS_Server() {
		hostname = "";
		outPort = inPort = 0;
	}
	
	@Override
	public String toString(){
		return hostname;
	}
}
