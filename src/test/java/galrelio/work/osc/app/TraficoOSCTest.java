/*
 * Exercises OSC traffic over loopback UDP. Two local sockets play servers 0 and 1 and are
 * connected through ClienteUDP. The tests move controls with mouse events and call enviarColaEnvio
 * by hand, then compare the exact bytes received, including the split of long bundles at 1500
 * bytes. Other tests feed packets to decodMsgOSC or to a listener thread and check that the
 * controls of the matching server change. One test checks that the queue loses nothing between two
 * threads.
 */
package galrelio.work.osc.app;

import static galrelio.work.osc.app.PruebasOSC.bundle;
import static galrelio.work.osc.app.PruebasOSC.cadenaOSC;
import static galrelio.work.osc.app.PruebasOSC.mensaje;
import static galrelio.work.osc.app.PruebasOSC.recibe;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.comunes.Envio;
import galrelio.work.osc.controles.CtrlOSC;
import galrelio.work.osc.controles.CtrlOSC_MultiTog;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TraficoOSCTest {
	private App app;
	private DatagramSocket servidor0, servidor1; // Los servidores OSC de las paginas 0 y 1
	/**
	 * Port the App listens on for server 0, used to send packets to it.
	 */
	private int inPort0;
	private CtrlOSC fader, label, multitoggle;

	@Before
	public void inicio() throws Exception {
		PruebasOSC.estadoInicial();
		app = new App();
		app.abrirNuevoLayout("/layouts/basico.workosc");
		InetAddress local = InetAddress.getByName("127.0.0.1");
		servidor0 = new DatagramSocket(0, local);
		servidor1 = new DatagramSocket(0, local);
		// puertoLibre closes its socket, so the port is free but not reserved.
		inPort0 = PruebasOSC.puertoLibre();
		ClienteUDP.conectaServer(PruebasOSC.servidorLocal(inPort0, servidor0.getLocalPort()), 0);
		ClienteUDP.conectaServer(PruebasOSC.servidorLocal(PruebasOSC.puertoLibre(), servidor1.getLocalPort()), 1);
		fader = (CtrlOSC) app.paginas.get(0).getComponent(3);
		label = (CtrlOSC) app.paginas.get(0).getComponent(7);
		multitoggle = (CtrlOSC) app.paginas.get(1).getComponent(2);
	}

	@After
	public void fin() {
		// Stops the loops that check appActiva, such as the listener thread started in one test.
		App.appActiva = false;
		servidor0.close();
		servidor1.close();
	}

	private static void pulsa(CtrlOSC ctrl, int tipo, int x, int y) {
		ctrl.dispatchEvent(new MouseEvent(ctrl, tipo, System.currentTimeMillis(), 0, x, y, 1, false));
	}

	private static byte[] flotante(float valor) {
		// Big-endian float, as OSC arguments are encoded.
		return ByteBuffer.allocate(4).putFloat(valor).array();
	}

	private static void recibido(int numserver, byte[] cadena) {
		Envio envio = new Envio();
		envio.numserver = numserver;
		envio.cadena = cadena;
		App.decodMsgOSC(envio);
	}

	@Test
	public void unControlMovidoEnviaSuMensajeAlServidorDeSuPagina() throws Exception {
		pulsa(fader, MouseEvent.MOUSE_PRESSED, 150, 20);
		App.enviarColaEnvio();
		// A press at x 150 on a 300-wide fader puts the value near the middle.
		assertTrue(fader.getControl() > 0.4f && fader.getControl() < 0.6f);
		assertArrayEquals(mensaje("/1/fader1", ",f", flotante(fader.getControl())), recibe(servidor0));
		assertTrue(App.colaEnvio.isEmpty());
	}

	@Test
	public void variosMensajesDeUnServidorVanEnUnBundleYLosDeOtroAparte() throws Exception {
		CtrlOSC push = (CtrlOSC) app.paginas.get(0).getComponent(0);
		CtrlOSC encoder = (CtrlOSC) app.paginas.get(1).getComponent(1);
		pulsa(push, MouseEvent.MOUSE_PRESSED, 5, 5);
		pulsa(push, MouseEvent.MOUSE_RELEASED, 5, 5);
		pulsa(encoder, MouseEvent.MOUSE_PRESSED, 10, 10); // 135 grados

		App.enviarColaEnvio();
		// Press and release give two messages for server 0, sent as one bundle; the encoder
		// message for server 1 stays queued until the second call.
		assertArrayEquals(bundle(mensaje("/1/push1", ",f", flotante(1f)), mensaje("/1/push1", ",f", flotante(0f))), recibe(servidor0));
		App.enviarColaEnvio();
		assertArrayEquals(mensaje("/2/encoder1", ",f", flotante(135f)), recibe(servidor1));
		assertTrue(App.colaEnvio.isEmpty());
	}

	@Test
	public void elEncoderAlPasarPorCeroGradosEnviaElPasoCorto() throws Exception {
		CtrlOSC encoder = (CtrlOSC) app.paginas.get(1).getComponent(1); // 120 x 120
		pulsa(encoder, MouseEvent.MOUSE_PRESSED, 109, 68); // 351 grados
		while (App.colaEnvio.poll() != null);
		Thread.sleep(10);
		pulsa(encoder, MouseEvent.MOUSE_DRAGGED, 109, 51); // 10 grados
		App.enviarColaEnvio();
		// Going from 351 to 10 degrees the short way is +19, not -341.
		assertArrayEquals(mensaje("/2/encoder1", ",f", flotante(19f)), recibe(servidor1));
	}

	@Test
	public void unBundleNoPasaDe1500Bytes() throws Exception {
		for (int i = 0; i < 80; i++) {
			Envio envio = new Envio();
			// numserver is left unset, and as the assertions show, all of these go to servidor0.
			envio.cadena = mensaje("/1/fader1", ",f", flotante(i)); // 20 bytes
			App.colaEnvio.offer(envio);
		}
		App.enviarColaEnvio();
		// 61 elements of 24 bytes fill 1480 bytes; a 62nd would pass 1500.
		assertEquals(16 + 61 * 24, recibe(servidor0).length);
		App.enviarColaEnvio();
		byte[] resto = recibe(servidor0);
		assertEquals(16 + 19 * 24, resto.length);
		// The last float is 79, so queue order was kept.
		assertArrayEquals(flotante(79f), ByteBuffer.allocate(4).put(resto, resto.length - 4, 4).array());
	}

	@Test
	public void unBundleDeMasDe1500BytesSeEnviaEntero() throws Exception {
		ArrayList<Envio> envios = new ArrayList<Envio>();
		byte[][] mensajes = new byte[80][];
		for (int i = 0; i < 80; i++) {
			Envio envio = new Envio();
			envio.cadena = mensajes[i] = mensaje("/1/fader1", ",f", flotante(i));
			envios.add(envio);
		}
		// Called directly, EnviaSocketArray sends all 80 elements, 16 + 80 * 24 = 1936 bytes, in
		// one datagram that fits recibe's 2000-byte buffer.
		assertEquals("OK", ClienteUDP.EnviaSocketArray(envios));
		assertArrayEquals(bundle(mensajes), recibe(servidor0));
	}

	@Test
	public void laColaNoPierdeEnviosEntreElHiloQueEncolaYElQueEnvia() throws Exception {
		// Here numserver only serves as a unique id for each Envio.
		final int total = 200000;
		final boolean[] sacado = new boolean[total];
		final int[] sacados = {0};
		Thread encola = new Thread() {
			public void run() {
				for (int i = 0; i < total; i++) {
					Envio envio = new Envio();
					envio.numserver = i;
					App.colaEnvio.offer(envio);
				}
			}
		};
		Thread saca = new Thread() {
			public void run() {
				while (sacados[0] < total) {
					Envio envio = App.colaEnvio.poll();
					// Each id counts once, so the total is only reached if no Envio was lost.
					if (envio != null && !sacado[envio.numserver]) {
						sacado[envio.numserver] = true;
						sacados[0]++;
					}
				}
			}
		};
		encola.setDaemon(true);
		saca.setDaemon(true);
		encola.start();
		saca.start();
		// The timeout keeps a failure from hanging the run, and the daemon threads don't block the
		// JVM from exiting.
		saca.join(10000);
		assertEquals(total, sacados[0]);
		assertTrue(App.colaEnvio.isEmpty());
	}

	@Test
	public void losMensajesRecibidosMuevenLosControlesDeSuServidor() throws Exception {
		recibido(0, mensaje("/1/fader1", ",f", flotante(0.75f)));
		assertEquals(0.75f, fader.getControl(), 0f);
		recibido(0, mensaje("/1/label1", ",s", cadenaOSC("hola")));
		assertEquals("hola", label.text);
		recibido(0, mensaje("/1/label1", ",f", flotante(2.5f)));
		// A float sent to a label shows as "2" in its text while the control keeps 2.5.
		assertEquals("2", label.text);
		assertEquals(2.5f, label.getControl(), 0f);

		// Celda fila 2, columna 3 de la multitoggle
		recibido(1, mensaje("/2/multitoggle1/2/3", ",f", flotante(1f)));
		Field campo = CtrlOSC_MultiTog.class.getDeclaredField("elementos");
		campo.setAccessible(true);
		// Row 2, column 3 is index 1, 2.
		Object celda = ((List<List<?>>) campo.get(multitoggle)).get(1).get(2);
		Field control = celda.getClass().getField("control");
		control.setAccessible(true);
		assertEquals(1, control.getInt(celda));

		// Un bundle con otro bundle dentro
		recibido(0, bundle(mensaje("/1/fader1", ",f", flotante(0.25f)), bundle(mensaje("/1/label1", ",s", cadenaOSC("dos")))));
		assertEquals(0.25f, fader.getControl(), 0f);
		assertEquals("dos", label.text);
	}

	@Test
	public void seIgnoranLosMensajesDeOtroServidorYLosQueNoTienenTipos() throws Exception {
		// Server 1 doesn't reach the fader, whose page is on server 0.
		recibido(1, mensaje("/1/fader1", ",f", flotante(0.5f)));
		byte[] sinTipos = new byte[16];
		// The first 12 bytes are the padded address, followed by a float where the type tags
		// should be, so there is no ',' and the message is dropped.
		System.arraycopy(mensaje("/1/fader1", ",f", flotante(0.5f)), 0, sinTipos, 0, 12);
		System.arraycopy(flotante(0.5f), 0, sinTipos, 12, 4);
		recibido(0, sinTipos);
		assertEquals(0f, fader.getControl(), 0f);
	}

	@Test
	public void unPaqueteEnviadoAlSocketDelServidorLlegaAlControl() throws Exception {
		ThreadEscuchaSocket escucha = new ThreadEscuchaSocket();
		escucha.n_socket = 0;
		escucha.start();
		byte[] paquete = mensaje("/1/label1", ",s", cadenaOSC("por udp"));
		servidor0.send(new DatagramPacket(paquete, paquete.length, InetAddress.getByName("127.0.0.1"), inPort0));
		// Waits up to 5 seconds for the listener thread to deliver the packet.
		for (int i = 0; i < 50 && !"por udp".equals(label.text); i++) Thread.sleep(100);
		assertEquals("por udp", label.text);
	}
}
