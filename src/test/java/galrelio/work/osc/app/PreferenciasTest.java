/*
 * Checks that what the settings set is written to the properties file in a temporary home and read
 * back by a new App, and that the initial values hold when no file exists.
 */
package galrelio.work.osc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.mdns.MDNS_Server;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class PreferenciasTest {

	@Before
	public void inicio() throws Exception {
		PruebasOSC.estadoInicial();
	}

	@Test
	public void loElegidoEnLosAjustesSeGuardaYSeLeeAlArrancar() throws Exception {
		App app = new App();
		// Lo que hace la ventana de ajustes: servidor por IP, servidor por nombre, password, pantalla, tamaño y layout
		int inPort = PruebasOSC.puertoLibre();
		// A server connected by IP has a hostname equal to its address text, so its ports are
		// saved with it.
		ClienteUDP.conectaServer(PruebasOSC.servidorLocal(inPort, 8000), 0);
		App.servidores[1] = "MiServidor";
		App.PASSWORD = "clave";
		App.modoPantalla = 0;
		app.tamanyoSeleccionado = "7p";
		app.directorioFicheros = new File("/tmp");
		app.abrirNuevoLayout("/layouts/mezclador.workosc");
		App.actualizaFicheroPrefs();

		String home = System.getProperty("user.home");
		// estadoInicial points user.home at a new empty folder, so the old home is restored to
		// read the file just written.
		PruebasOSC.estadoInicial();
		System.setProperty("user.home", home);
		App leida = new App();

		assertEquals("127.0.0.1", App.servidores[0]);
		assertEquals("MiServidor", App.servidores[1]);
		assertEquals("", App.servidores[2]);
		MDNS_Server server = App.servidoresFicheroPref[0];
		assertEquals("127.0.0.1", server.hostname);
		assertEquals("127.0.0.1", server.IPAddress.getHostAddress());
		assertEquals(inPort, server.inPort);
		assertEquals(8000, server.outPort);
		// A server known only by name saves no address.
		assertNull(App.servidoresFicheroPref[1]);
		assertEquals("clave", App.PASSWORD);
		assertEquals(0, App.modoPantalla);
		// modoPantalla 0 is read before the frame is set up, so the window comes out undecorated.
		assertTrue(leida.isUndecorated());
		assertEquals("7p", leida.tamanyoSeleccionado);
		assertEquals(new File("/tmp"), leida.directorioFicheros);
		assertEquals("/layouts/mezclador.workosc", App.ficheroLayoutActual);
		// The saved layout is reopened by the constructor.
		assertEquals(2, leida.paginas.size());
	}

	@Test
	public void sinFicheroQuedanLosValoresIniciales() throws Exception {
		App app = new App();
		assertNull(App.ficheroLayoutActual);
		assertTrue(app.paginas.isEmpty());
		assertEquals("", App.servidores[0]);
		assertEquals("", App.PASSWORD);
		assertEquals(1, App.modoPantalla);
		assertEquals("default", app.tamanyoSeleccionado);
		assertEquals(new File(System.getProperty("user.home")), app.directorioFicheros);
	}
}
