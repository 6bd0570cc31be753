/*
 * Loads a control layout from a zip archive whose first entry is UTF-8 XML, taken either from the
 * classpath or from disk, and serves the pages it describes through the CargarLayout getters.
 * AbrirLayout opens the stream and hands it to ListasControles.leerXML. Its SAX handler builds one
 * listaControles per tabpage element and appends each control element to the page being read. The
 * load flag is set only once parsing finishes. The file name is static, so setNombreFichero on any
 * instance changes what every instance opens next, and the getters read straight from the current
 * ListasControles.
 */
package galrelio.work.osc.app;

import galrelio.work.osc.controles.ControlOSC;
import galrelio.work.osc.utiles.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.xml.bind.DatatypeConverter;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CargarLayoutXML_SAX implements CargarLayout {

	 private static String FICHERO = "LayoutXML.xml"; // Cargar fichero por defecto
	/**
	 * Guards AbrirLayout: once true, further calls return without rereading. It stays false if
	 * opening or parsing fails.
	 */
	public boolean cargadoLayout = false; // Se establece a true cuando lee la lista.
	private ListasControles lista = new ListasControles();

	@Override
	public boolean getCargadoLayout() {
		return cargadoLayout;
	}

	@Override
	public void setNombreFichero(String nombre) {
		// Replaces the shared static name. It takes effect only on the next load and does not
		// clear cargadoLayout.
		FICHERO = nombre;
	}

	@Override
	public void AbrirNuevoLayout(String nombre) {
		// Clearing the flag and swapping in a fresh ListasControles is what lets AbrirLayout read
		// again. Pages from the previous layout are dropped rather than mixed with the new ones.
		cargadoLayout = false;
		setNombreFichero(nombre);
		lista = new ListasControles();
		AbrirLayout();
	}

	@Override
	public void AbrirLayout() {
		try {
			if (!cargadoLayout) {
				boolean fichero_encontrado = false;
				InputStream fin = null;
				// Names with the resource prefix are read from the classpath. A missing resource
				// returns quietly, and a missing disk file is skipped the same way, both leaving
				// cargadoLayout false.
				if (FICHERO.startsWith(App.prefijoRecursos)) {
					fin = getClass().getResourceAsStream(FICHERO);
					if (fin == null)
						return;
					fichero_encontrado = true;
				} else {
					File f = new File(FICHERO); // Abrir fichero de disco
					if (f.exists()) {
						fin = new FileInputStream(f);
						fichero_encontrado = true;
					}
				}
				if (fichero_encontrado) {
					ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fin));
					InputStreamReader zin = new InputStreamReader(zis, StandardCharsets.UTF_8); // Los layouts son XML en UTF-8
					try { // Se cierran tambien si la lectura falla
						// Only the first zip entry is positioned and parsed; any further entries
						// are ignored.
						zis.getNextEntry();
						lista.leerXML(zin);
					} finally {
						fin.close();
						zis.close();
						zin.close();
					}
				}
			}
		} catch (FileNotFoundException e) {
			Log.e("Error", e.getMessage());
		} catch (Exception e) {
			// Every failure, including malformed XML or a bad number field, is only logged.
			// Callers find out through getCargadoLayout returning false.
			Log.e("Error", e.getMessage());
		}
	}
		
	@Override
	public String getOrientacion() {
		return lista.orientacion;
	}
	
	@Override
	public int getServer(int numlista) {
		// numlista is the zero-based page index in tabpage order. Outside 0 to getNumListas()-1
		// the ArrayList throws IndexOutOfBoundsException, and before any load the list is empty.
		return lista.arrayListas.get(numlista).numserver;
	}
	
	@Override
	public List<ControlOSC> getListaControles(int j) {
		return lista.arrayListas.get(j).arrayControles;
	}

	@Override
	public int getNumListas() {
		return lista.arrayListas.size();
	}

	@Override
	public int getLayout_h() {
		return lista.layout_h;
	}

	@Override
	public int getLayout_w() {
		return lista.layout_w;
	}

	@Override
	public String getModo() {
		return lista.modo;
	}
	
	/**
	 * Shared between startElement, which fills it from a control's attributes, and endElement,
	 * which adds it to the current page.
	 */
	public ControlOSC controlOSC; // Control que se está leyendo del XML
	
	private class listaControles
	{
		public listaControles() {
			arrayControles = new ArrayList<ControlOSC>();
		}
	    public List<ControlOSC> arrayControles;
	    /**
	     * Set from the tabpage server attribute, or to -1 when that attribute is absent.
	     */
	    public int numserver = 0;
	}
	
	private class ListasControles {
		public String orientacion;
		public String modo;
		public String version;
		public int layout_h, layout_w;
    	/**
    	 * Pages in document order, so index i holds the i-th tabpage.
    	 */
    	public List <listaControles> arrayListas = new ArrayList<listaControles>();
    	
		public void leerXML(InputStreamReader entrada) throws Exception {	   
			SAXParserFactory fabrica = SAXParserFactory.newInstance();
			// Sin entidades externas
			fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = fabrica.newSAXParser();				
			// Obtenemos el XMLReader
			XMLReader lector = parser.getXMLReader();				
			ManejadorXML manejadorXML = new ManejadorXML();
			// Indicamos manejador de contenido
			lector.setContentHandler(manejadorXML);
			lector.parse(new InputSource(entrada));
			// Reached only when parse returns without throwing, so a half-read document never
			// counts as loaded.
			cargadoLayout = true;
		}
		
		class ManejadorXML extends DefaultHandler
		{
			/**
			 * Index of the page that receives controls. It advances at each tabpage end, which
			 * keeps it equal to the position of the page added by the matching start tag, provided
			 * controls sit inside a tabpage.
			 */
			private int numlist; // Control de Listas (TabPages)
			
			// Inicio del documento
			@Override
			public void startDocument() throws SAXException
			{
				numlist = 0;
			}
			
			@Override
			public void startElement(String uri, String nombreCualif, String nombreLocal, Attributes atr) throws SAXException {
				if (nombreLocal.equals("tabpage")) {
					listaControles lista = new listaControles();     	            			
					// Obtengo el valor el número de servidor.
					if (atr.getValue("server") != null) lista.numserver = Integer.parseInt(atr.getValue("server"));
					else lista.numserver = -1; // Si no viene en el XML de Servidor se pone a -1.
					arrayListas.add(lista);
				}
				else if (nombreLocal.equals("layout")){
					orientacion = atr.getValue("orientation");
					if (atr.getValue("h")!= null) layout_h = Integer.parseInt(atr.getValue("h"));
					if (atr.getValue("w")!= null) layout_w = Integer.parseInt(atr.getValue("w"));
					modo = atr.getValue("mode");
					// The mode attribute must be present and numeric, or parseInt throws and the
					// load fails. Modes 0, 1 and 2 override any h and w read above; mode 1, for
					// example, always gives 1024 high by 768 wide. Any other mode keeps the
					// attribute sizes.
					if (Integer.parseInt(modo) == 0) { layout_h = 480; layout_w = 320; }
					if (Integer.parseInt(modo) == 1) { layout_h = 1024; layout_w =  768; }
					if (Integer.parseInt(modo) == 2) { layout_h = 568; layout_w = 320; }
					// Si no es el modo 0,1,2, dejo el tamaño leído.
					version = atr.getValue("version");								
				}
				else if (nombreLocal.equals("control")) {
					controlOSC = new ControlOSC();
					// Decodificar name y text
					byte[] b = DatatypeConverter.parseBase64Binary(atr.getValue("name"));
					controlOSC.name = new String(b, StandardCharsets.UTF_8);
					controlOSC.type = atr.getValue("type");
					controlOSC.h = Integer.parseInt(atr.getValue("h"));
					controlOSC.w = Integer.parseInt(atr.getValue("w"));
					controlOSC.x = Integer.parseInt(atr.getValue("x"));
					controlOSC.y = Integer.parseInt(atr.getValue("y"));

					// Los siguientes datos son optativos. Sólo se cargan si existe.
					if(atr.getValue("background") != null) controlOSC.background = Boolean.parseBoolean(atr.getValue("background"));       
					if(atr.getValue("centered") != null) controlOSC.centered = Boolean.parseBoolean(atr.getValue("centered"));
					if(atr.getValue("color") != null) controlOSC.color = atr.getValue("color");     				    
					if(atr.getValue("inverted") != null) controlOSC.inverted = Boolean.parseBoolean(atr.getValue("inverted"));
					if(atr.getValue("local_off") != null) controlOSC.local_off = Boolean.parseBoolean(atr.getValue("local_off"));
					// Depends on version being set by the layout element, so layout must come
					// before any control that has osc_cs, and version must parse as an integer.
					// With version 12 the raw text is kept; with version 13 it is decoded from
					// Base64 as UTF-8.
					if(atr.getValue("osc_cs") != null) {
						// Antes de la versión 13 osc_cs no viene en Base64.
						if (Integer.parseInt(version) < 13)
							controlOSC.osc_cs = atr.getValue("osc_cs");
						else { // Decodificar OSC_CS Base64
							controlOSC.osc_cs = new String (DatatypeConverter.parseBase64Binary(atr.getValue("osc_cs")), StandardCharsets.UTF_8);
						}
					}
					if(atr.getValue("outline") != null) controlOSC.outline = Boolean.parseBoolean(atr.getValue("outline"));
					if(atr.getValue("response") != null) controlOSC.response = atr.getValue("response");
					if(atr.getValue("scalef") != null) controlOSC.scalef = Float.parseFloat(atr.getValue("scalef"));
					if(atr.getValue("scalet") != null) controlOSC.scalet = Float.parseFloat(atr.getValue("scalet"));
					if(atr.getValue("size") != null) controlOSC.size = Integer.parseInt(atr.getValue("size"));     				    
					if(atr.getValue("number") != null) controlOSC.number = Integer.parseInt(atr.getValue("number"));
					if(atr.getValue("number_y") != null) controlOSC.number_y = Integer.parseInt(atr.getValue("number_y"));
					if(atr.getValue("number_x") != null) controlOSC.number_x = Integer.parseInt(atr.getValue("number_x"));
					if(atr.getValue("seconds") != null) controlOSC.seconds = Boolean.parseBoolean(atr.getValue("seconds"));
					if(atr.getValue("ex_mode") != null) controlOSC.ex_mode = Boolean.parseBoolean(atr.getValue("ex_mode"));
					if(atr.getValue("norollover") != null) controlOSC.norollover = Boolean.parseBoolean(atr.getValue("norollover"));
					if(atr.getValue("inverted_x") != null) controlOSC.inverted_x = Boolean.parseBoolean(atr.getValue("inverted_x"));
					if(atr.getValue("inverted_y") != null) controlOSC.inverted_y = Boolean.parseBoolean(atr.getValue("inverted_y"));
					if(atr.getValue("text") != null) {
						b = DatatypeConverter.parseBase64Binary(atr.getValue("text"));
						controlOSC.text = new String(b, StandardCharsets.UTF_8);
					}
					else controlOSC.text = "";
				}
			}
			
			// Final de elemento
			public void endElement(String uri, String nombreCualif, String nombreLocal)	throws SAXException 
			{
				if (nombreLocal.equals("control")) {
					// The control is stored only when its end tag arrives, after all its
					// attributes have been applied.
					arrayListas.get(numlist).arrayControles.add(controlOSC); // Añadir objeto de control a Lista
				}
				else if (nombreLocal.equals("tabpage")) {
					numlist++; // Cambio de Lista
				}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////////////
}
