/*
 * Tests the layout reader on its own, on zip files written by PruebasOSC.escribeLayout. It checks
 * the page size chosen by mode, the base64 decoding of text attributes with osc_cs depending on
 * the version, and the server and control list of each tab page.
 */
package galrelio.work.osc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galrelio.work.osc.controles.ControlOSC;

import org.junit.Test;

public class CargarLayoutXML_SAXTest {

	/**
	 * Fails the test at once if the layout doesn't load.
	 */
	private static CargarLayout carga(String xml) throws Exception {
		CargarLayout cargar = new CargarLayoutXML_SAX();
		cargar.AbrirNuevoLayout(PruebasOSC.escribeLayout(xml));
		assertTrue(cargar.getCargadoLayout());
		return cargar;
	}

	private static String layout(String version, String modo, String paginas) {
		// The w and h of 500 x 300 only matter in mode 3.
		return "<layout version=\"" + version + "\" mode=\"" + modo + "\" orientation=\"vertical\" w=\"500\" h=\"300\">" + paginas + "</layout>";
	}

	@Test
	public void elTamanyoDependeDelModo() throws Exception {
		// Modes 0 to 2 give fixed sizes whatever w and h say, and mode 3 takes the layout's own w
		// and h.
		String[][] casos = {{"0", "320", "480"}, {"1", "768", "1024"}, {"2", "320", "568"}, {"3", "500", "300"}};
		for (String[] caso : casos) {
			CargarLayout cargar = carga(layout("13", caso[0], "<tabpage></tabpage>"));
			assertEquals(caso[0], cargar.getModo());
			assertEquals(Integer.parseInt(caso[1]), cargar.getLayout_w());
			assertEquals(Integer.parseInt(caso[2]), cargar.getLayout_h());
		}
	}

	@Test
	public void decodificaBase64YOscCsSoloDesdeLaVersion13() throws Exception {
		// name "fader1", text "Hola", osc_cs "/1/fader1"
		String control = "<control name=\"ZmFkZXIx\" x=\"1\" y=\"2\" w=\"3\" h=\"4\" type=\"faderv\" text=\"SG9sYQ==\" osc_cs=\"%s\"></control>";
		// In version 13 osc_cs is base64 like the other text attributes.
		CargarLayout cargar = carga(layout("13", "0", "<tabpage>" + String.format(control, "LzEvZmFkZXIx") + "</tabpage>"));
		ControlOSC leido = cargar.getListaControles(0).get(0);
		assertEquals("fader1", leido.name);
		assertEquals("Hola", leido.text);
		assertEquals("/1/fader1", leido.osc_cs);
		assertEquals(4, leido.h);
		// Absent from the XML, response is read as "absolute".
		assertEquals("absolute", leido.response);

		// In version 12 osc_cs is kept as plain text.
		cargar = carga(layout("12", "0", "<tabpage>" + String.format(control, "/1/fader1") + "</tabpage>"));
		assertEquals("/1/fader1", cargar.getListaControles(0).get(0).osc_cs);
	}

	@Test
	public void cadaPaginaConSusControlesYSuServidorOMenosUno() throws Exception {
		String control = "<control name=\"YQ==\" x=\"0\" y=\"0\" w=\"9\" h=\"9\" type=\"push\"></control>";
		CargarLayout cargar = carga(layout("13", "1", "<tabpage server=\"2\">" + control + control + "</tabpage><tabpage>" + control + "</tabpage>"));
		assertEquals(2, cargar.getNumListas());
		assertEquals(2, cargar.getServer(0));
		// A page without a server attribute gives -1, which App maps to server 0.
		assertEquals(-1, cargar.getServer(1));
		assertEquals(2, cargar.getListaControles(0).size());
		assertEquals(1, cargar.getListaControles(1).size());
		// A missing text attribute reads as an empty string.
		assertEquals("", cargar.getListaControles(1).get(0).text);
	}
}
