// STAND-IN: anuncio mDNS de un servidor OSC (lo que haría Bonjour/Avahi en el equipo del servidor),
// para probar "Find Servers", la conexión por nombre y la reconexión en una red de prueba.
// Responde a cada consulta de _osc._udp.local con nombres escritos enteros (ClienteUDP no sigue punteros).
// Uso: java stubs/AnuncioOSC.java IP_INTERFAZ NOMBRE PUERTO_OSC [TXT ...]
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class AnuncioOSC {
	static final String SERVICIO = "_osc._udp.local";

	public static void main(String[] args) throws Exception {
		InetAddress ipInterfaz = InetAddress.getByName(args[0]);
		String nombre = args[1] + "." + SERVICIO;
		int puerto = Integer.parseInt(args[2]);
		NetworkInterface interfaz = NetworkInterface.getByInetAddress(ipInterfaz);
		InetSocketAddress grupo = new InetSocketAddress("224.0.0.251", 5353);

		MulticastSocket socket = new MulticastSocket(5353);
		socket.setNetworkInterface(interfaz);
		socket.joinGroup(grupo, interfaz);
		byte[] respuesta = creaRespuesta(nombre, puerto, Arrays.copyOfRange(args, 3, args.length));
		System.out.println("Anunciando " + nombre + " puerto " + puerto + " en " + interfaz.getName());

		byte[] buffer = new byte[1500];
		while (true) {
			DatagramPacket paquete = new DatagramPacket(buffer, buffer.length);
			socket.receive(paquete);
			if (preguntaPorServicio(ByteBuffer.wrap(buffer, 0, paquete.getLength()))) {
				socket.send(new DatagramPacket(respuesta, respuesta.length, grupo));
				System.out.println("Consulta de " + paquete.getAddress().getHostAddress() + ": respondida");
			}
		}
	}

	// true si es una consulta (no una respuesta) con una pregunta PTR o ANY por el servicio
	static boolean preguntaPorServicio(ByteBuffer bff) {
		try {
			bff.getShort();
			if ((bff.getShort() & 0x8000) != 0) return false;
			int preguntas = bff.getShort() & 0xFFFF;
			bff.position(bff.position() + 6);
			for (int i = 0; i < preguntas; i++) {
				String nombre = leeNombre(bff);
				int tipo = bff.getShort() & 0xFFFF;
				bff.getShort();
				if (nombre.equalsIgnoreCase(SERVICIO) && (tipo == 12 || tipo == 255)) return true;
			}
		} catch (RuntimeException e) {
			// Paquete mal formado o con nombres comprimidos: se ignora
		}
		return false;
	}

	static String leeNombre(ByteBuffer bff) {
		StringBuilder nombre = new StringBuilder();
		int longitud;
		while ((longitud = bff.get() & 0xFF) != 0) {
			if (longitud >= 64) throw new IllegalArgumentException("nombre comprimido");
			if (nombre.length() > 0) nombre.append('.');
			byte[] etiqueta = new byte[longitud];
			bff.get(etiqueta);
			nombre.append(new String(etiqueta));
		}
		return nombre.toString();
	}

	// Respuesta: flags 0x8400, una respuesta PTR y adicionales SRV y TXT
	static byte[] creaRespuesta(String nombre, int puerto, String[] txt) {
		ByteArrayOutputStream datos = new ByteArrayOutputStream();
		ByteBuffer cabecera = ByteBuffer.allocate(12);
		cabecera.putShort((short) 0).putShort((short) 0x8400).putShort((short) 0);
		cabecera.putShort((short) 1).putShort((short) 0).putShort((short) 2);
		datos.write(cabecera.array(), 0, 12);

		escribeRegistro(datos, SERVICIO, 12, escribeNombre(nombre));
		ByteArrayOutputStream srv = new ByteArrayOutputStream();
		srv.write(0); srv.write(0); srv.write(0); srv.write(0); // prioridad y peso
		srv.write(puerto >> 8); srv.write(puerto & 0xFF);
		byte[] destino = escribeNombre(nombre);
		srv.write(destino, 0, destino.length);
		escribeRegistro(datos, nombre, 33, srv.toByteArray());
		ByteArrayOutputStream textos = new ByteArrayOutputStream();
		for (String t : txt) {
			textos.write(t.length());
			textos.write(t.getBytes(), 0, t.length());
		}
		escribeRegistro(datos, nombre, 16, textos.toByteArray());
		return datos.toByteArray();
	}

	static void escribeRegistro(ByteArrayOutputStream datos, String nombre, int tipo, byte[] rdata) {
		byte[] n = escribeNombre(nombre);
		ByteBuffer registro = ByteBuffer.allocate(n.length + 10 + rdata.length);
		registro.put(n).putShort((short) tipo).putShort((short) 1).putInt(120).putShort((short) rdata.length).put(rdata);
		datos.write(registro.array(), 0, registro.capacity());
	}

	static byte[] escribeNombre(String nombre) {
		ByteArrayOutputStream n = new ByteArrayOutputStream();
		for (String etiqueta : nombre.split("\\.")) {
			n.write(etiqueta.length());
			n.write(etiqueta.getBytes(), 0, etiqueta.length());
		}
		n.write(0);
		return n.toByteArray();
	}
}
