/*
 * Builds a real App on a fresh temporary home and opens the bundled layouts. The tests check which
 * control class each layout entry becomes, the server and bounds of each control, tab switching,
 * scaling to a chosen diagonal and the element counts of the multi-element controls. They also
 * cover painting without showing a window, loads that must leave the current pages in place, and
 * the estaViva flag of replaced controls. The tests read the package-private paginas and tabs
 * lists directly, and private fields by reflection.
 */
package galrelio.work.osc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import galrelio.work.osc.controles.BotonTab;
import galrelio.work.osc.controles.CtrlOSC;
import galrelio.work.osc.controles.CtrlOSC_2D;
import galrelio.work.osc.controles.CtrlOSC_Btn;
import galrelio.work.osc.controles.CtrlOSC_Encoder;
import galrelio.work.osc.controles.CtrlOSC_Fader;
import galrelio.work.osc.controles.CtrlOSC_Label;
import galrelio.work.osc.controles.CtrlOSC_Led;
import galrelio.work.osc.controles.CtrlOSC_MultiFader;
import galrelio.work.osc.controles.CtrlOSC_MultiTog;
import galrelio.work.osc.controles.CtrlOSC_Rotativo;
import galrelio.work.osc.controles.CtrlOSC_Time;
import galrelio.work.osc.shapes.FormaRectangulo;
import galrelio.work.osc.shapes.VistaLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AppTest {

	@Before
	public void inicio() throws Exception {
		// App keeps its state in static fields shared across tests, so it is reset before each
		// one.
		PruebasOSC.estadoInicial();
	}

	private static CtrlOSC control(VistaLayout pagina, int n) {
		return (CtrlOSC) pagina.getComponent(n);
	}

	@Test
	public void muestraLasPaginasDelLayoutYCambiaDePaginaAlPulsarSuPestanya() throws Exception {
		App app = new App();
		app.abrirNuevoLayout("/layouts/basico.workosc");

		assertEquals("/layouts/basico.workosc", App.ficheroLayoutActual);
		assertTrue(App.actualizarPrefs);
		assertEquals(2, app.paginas.size());
		VistaLayout pagina0 = app.paginas.get(0), pagina1 = app.paginas.get(1);
		assertEquals(0, pagina0.getNumServer());
		assertEquals(1, pagina1.getNumServer());

		// Expected classes in layout order, which creaControl keeps.
		Class<?>[] clases0 = {CtrlOSC_Btn.class, CtrlOSC_Btn.class, CtrlOSC_Led.class, CtrlOSC_Fader.class,
				CtrlOSC_Fader.class, CtrlOSC_Rotativo.class, CtrlOSC_Rotativo.class, CtrlOSC_Label.class};
		assertEquals(clases0.length, pagina0.getComponentCount());
		for (int i = 0; i < clases0.length; i++) {
			assertSame(clases0[i], control(pagina0, i).getClass());
			assertEquals(0, control(pagina0, i).numserver);
		}
		assertEquals(2, ((CtrlOSC_Btn) control(pagina0, 0)).tipo); // push
		assertEquals(1, ((CtrlOSC_Btn) control(pagina0, 1)).tipo); // toggle
		CtrlOSC fader = control(pagina0, 3);
		assertEquals("/1/fader1", fader.osc_cs);
		assertEquals("faderh", fader.type);
		assertEquals("yellow", fader.color);
		// The default size gives escala 1, so the bounds equal the layout values.
		assertEquals(new Rectangle(10, 80, 300, 40), fader.getBounds());
		assertEquals("OSCillation", control(pagina0, 7).text);

		Class<?>[] clases1 = {CtrlOSC_2D.class, CtrlOSC_Encoder.class, CtrlOSC_MultiTog.class, CtrlOSC_MultiTog.class};
		for (int i = 0; i < clases1.length; i++) {
			assertSame(clases1[i], control(pagina1, i).getClass());
			assertEquals(1, control(pagina1, i).numserver);
		}
		assertEquals(1, ((CtrlOSC_MultiTog) control(pagina1, 2)).tipo); // multitoggle
		assertEquals(2, ((CtrlOSC_MultiTog) control(pagina1, 3)).tipo); // multipush
		// A mode 0 layout is 320 x 480, here unscaled.
		assertEquals(new Dimension(320, 480), pagina0.getPreferredSize());

		// Pestañas: la de la pagina mostrada encendida; al pulsar otra se muestra su pagina
		BotonTab tab1 = app.tabs.get(1);
		assertTrue(pagina0.isVisible() && app.tabs.get(0).getEstado());
		// Dispatching the press runs the tab's listener, which shows page 1.
		tab1.dispatchEvent(new MouseEvent(tab1, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		assertTrue(pagina1.isVisible() && tab1.getEstado());
		assertFalse(pagina0.isVisible() || app.tabs.get(0).getEstado());
	}

	@Test
	public void escalaElAreaALaDiagonalElegidaYUsaElTamanyoPropioDeOtrosModos() throws Exception {
		App app = new App();
		app.tamanyoSeleccionado = "7p";
		app.abrirNuevoLayout("/layouts/mezclador.workosc");

		// Modo 3: 640 x 400 con diagonal de 7 pulgadas
		float escala = (float) (7 * Toolkit.getDefaultToolkit().getScreenResolution() / Math.sqrt(640 * 640 + 400 * 400));
		VistaLayout pagina = app.paginas.get(0);
		assertEquals(new Dimension((int) (640 * escala), (int) (400 * escala)), pagina.getPreferredSize());
		assertEquals(new Rectangle((int) (10 * escala), (int) (10 * escala), (int) (300 * escala), (int) (250 * escala)),
				pagina.getComponent(0).getBounds());

		// Pagina sin servidor: servidor 0; la bateria se deja fuera
		assertEquals(0, pagina.getNumServer());
		assertEquals(1, app.paginas.get(1).getNumServer());
		Class<?>[] clases = {CtrlOSC_MultiFader.class, CtrlOSC_MultiFader.class, CtrlOSC_Label.class, CtrlOSC_Time.class, CtrlOSC_Time.class};
		assertEquals(clases.length, pagina.getComponentCount());
		for (int i = 0; i < clases.length; i++) assertSame(clases[i], pagina.getComponent(i).getClass());
	}

	@Test
	public void alReaplicarLosParametrosLosMultiplesNoRepitenElementos() throws Exception {
		App app = new App();
		app.abrirNuevoLayout("/layouts/basico.workosc");
		CtrlOSC multitoggle = control(app.paginas.get(1), 2); // 3 filas
		// setUbicacion is applied a second time, on top of the one from abrirNuevoLayout, and the
		// element count must stay at the layout's value.
		multitoggle.setUbicacion(140, 220, 170, 120);
		assertEquals(3, elementos(CtrlOSC_MultiTog.class, multitoggle).size());

		app.abrirNuevoLayout("/layouts/mezclador.workosc");
		CtrlOSC multifader = control(app.paginas.get(0), 0); // 6 faders
		multifader.setUbicacion(10, 10, 300, 250);
		assertEquals(6, elementos(CtrlOSC_MultiFader.class, multifader).size());
	}

	/**
	 * Reads the private "elementos" list declared in the given class.
	 */
	private static List<?> elementos(Class<?> clase, CtrlOSC ctrl) throws Exception {
		Field campo = clase.getDeclaredField("elementos");
		campo.setAccessible(true);
		return (List<?>) campo.get(ctrl);
	}

	@Test
	public void sinMostrarseSePintanLasLucesRxTxConImagenYLasFormas() throws Exception {
		App app = new App();
		app.abrirNuevoLayout("/layouts/basico.workosc");
		// The image has the tab size, 60 x 30, and painting goes to its Graphics with no window
		// shown.
		BufferedImage imagen = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
		App.btStatus.setImagen("/imagenes/icono.png");
		App.btStatus.paint(imagen.createGraphics());

		FormaRectangulo forma = control(app.paginas.get(0), 0).formaBoton;
		forma.setColor(Color.BLUE);
		forma.setGrosorLinea(3);
		forma.paint(imagen.createGraphics());
		// Pixel 1,1 lies inside the 3-pixel outline, so it takes the blue line color.
		assertEquals(Color.BLUE.getRGB(), imagen.getRGB(1, 1));
	}

	@Test
	public void unFicheroQueNoCargaDejaElLayoutMostrado() throws Exception {
		App app = new App();
		// A failed load on an empty window leaves no layout name and no pages.
		app.abrirNuevoLayout("/layouts/no_existe.workosc");
		assertNull(App.ficheroLayoutActual);
		assertTrue(app.paginas.isEmpty());

		app.abrirNuevoLayout("/layouts/mezclador.workosc");
		VistaLayout pagina = app.paginas.get(0);
		// An unclosed XML in a zip and a missing path must both be rejected; assertSame shows the
		// page objects were not rebuilt.
		app.abrirNuevoLayout(PruebasOSC.escribeLayout("<layout version=\"13\" mode=\"0\"><tabpage>"));
		app.abrirNuevoLayout("/no/existe.workosc");
		assertEquals("/layouts/mezclador.workosc", App.ficheroLayoutActual);
		assertSame(pagina, app.paginas.get(0));
	}

	@Test
	public void alSustituirLasPaginasTerminanLosHilosDeLosControles() throws Exception {
		App app = new App();
		app.abrirNuevoLayout("/layouts/mezclador.workosc");
		Component[] anteriores = app.paginas.get(0).getComponents();
		app.abrirNuevoLayout("/layouts/basico.workosc");
		// The replaced controls are marked not alive, while the new ones are.
		for (Component ctrl : anteriores) assertFalse(((CtrlOSC) ctrl).estaViva);
		assertTrue(control(app.paginas.get(0), 0).estaViva);
	}
}
