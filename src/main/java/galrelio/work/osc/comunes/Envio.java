/*
 * Carries one outgoing packet: server number, address and bytes; clonar shares the same byte
 * array.
 */
package galrelio.work.osc.comunes;

import java.net.InetAddress;

public class Envio 
{
	public int numserver;
	public InetAddress IPdir;
	public byte[] cadena;
	
	public Envio clonar(){
		Envio newenvio = new Envio();
		newenvio.numserver = numserver;
		newenvio.IPdir = IPdir;
		newenvio.cadena = cadena;
		return newenvio;	
	}
}
