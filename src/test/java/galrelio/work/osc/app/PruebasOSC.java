package galrelio.work.osc.app;

import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.mdns.MDNS_Server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utilidades de las pruebas: estado inicial, layouts de prueba, servidores en 127.0.0.1 y mensajes OSC
 */
class PruebasOSC {

	// Estado inicial de App y ClienteUDP, con las preferencias en una carpeta vacia
	static void estadoInicial() throws Exception {
		// ficheroPrefs reads user.home on each call, so this takes effect immediately.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		for (int i = 0; i < ClienteUDP.NUM_SERVERS; i++) {
			if (ClienteUDP.serverActual[i] != null) ClienteUDP.desconectaServerActual(i);
			App.servidores[i] = "";
			App.servidoresFicheroPref[i] = null;
		}
		while (App.colaEnvio.poll() != null);
		App.PASSWORD = "";
		App.modoPantalla = 1;
		App.ficheroLayoutActual = null;
		// Reset because TraficoOSCTest.fin sets it to false.
		App.appActiva = true;
	}

	// Zip con un XML de layout, como los .workosc
	static String escribeLayout(String xml) throws Exception {
		File fichero = File.createTempFile("layout", ".workosc");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fichero))) {
			zip.putNextEntry(new ZipEntry("index.xml"));
			zip.write(xml.getBytes("UTF-8"));
		}
		return fichero.getPath();
	}

	// Servidor dado por IP en 127.0.0.1: la app recibe en inPort y envia a outPort
	static MDNS_Server servidorLocal(int inPort, int outPort) throws Exception {
		MDNS_Server server = new MDNS_Server();
		server.hostname = "127.0.0.1";
		server.IPAddress = InetAddress.getByName("127.0.0.1");
		server.inPort = inPort;
		server.outPort = outPort;
		return server;
	}

	static int puertoLibre() throws Exception {
		try (DatagramSocket socket = new DatagramSocket()) {
			return socket.getLocalPort();
		}
	}

	static byte[] recibe(DatagramSocket socket) throws Exception {
		// 2000 bytes covers the largest bundle the tests send (16 + 80 * 24 = 1936). The timeout
		// fails the test instead of hanging it.
		DatagramPacket paquete = new DatagramPacket(new byte[2000], 2000);
		socket.setSoTimeout(2000);
		socket.receive(paquete);
		return Arrays.copyOf(paquete.getData(), paquete.getLength());
	}

	// Cadena OSC: texto acabado en cero y relleno hasta multiplo de 4
	static byte[] cadenaOSC(String texto) {
		// copyOf pads with zeros. "/1/fader1" gives 12 bytes and "hola" gives 8. Assumes one byte
		// per character.
		return Arrays.copyOf(texto.getBytes(), (texto.length() / 4 + 1) * 4);
	}

	static byte[] mensaje(String direccion, String tipos, byte[] argumentos) {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		salida.write(cadenaOSC(direccion), 0, cadenaOSC(direccion).length);
		salida.write(cadenaOSC(tipos), 0, cadenaOSC(tipos).length);
		salida.write(argumentos, 0, argumentos.length);
		return salida.toByteArray();
	}

	static byte[] bundle(byte[]... elementos) {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		salida.write(cadenaOSC("#bundle"), 0, 8);
		// A time tag of 1 means "immediately" in OSC.
		salida.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, 0, 8);
		for (byte[] elemento : elementos) {
			int n = elemento.length;
			// A big-endian size, the order the decoder's ByteBuffer.getInt expects.
			salida.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
			salida.write(elemento, 0, n);
		}
		return salida.toByteArray();
	}
}
