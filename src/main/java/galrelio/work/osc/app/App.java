/*
 * Builds the main window from saved preferences and a layout, and routes OSC traffic between the
 * on-screen controls and up to ClienteUDP.NUM_SERVERS servers. The constructor reads the
 * properties file and lays out a tab bar over a card panel. abrirNuevoLayout then creates one card
 * page per layout tab page, with its controls scaled and bound to the page's server. main starts
 * ThreadEnviarOSC, one ThreadEscuchaSocket per server index, and a loop that reruns
 * ThreadConectarServidor every 5 seconds while appActiva holds. Outgoing messages wait in the
 * shared colaEnvio, and enviarColaEnvio sends runs for one server as a single message or a bundle.
 * decodMsgOSC walks received packets, nested bundles included, and hands each message to matching
 * controls. The static methods reach the window through esto, so an App must be constructed before
 * they run.
 */
package galrelio.work.osc.app;

import galrelio.work.osc.ajustes.Ajustes;
import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.commosc.ThreadConectarServidor;
import galrelio.work.osc.comunes.ColaFIFO;
import galrelio.work.osc.comunes.Envio;
import galrelio.work.osc.controles.BotonTab;
import galrelio.work.osc.controles.ControlOSC;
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
import galrelio.work.osc.mdns.MDNS_Server;
import galrelio.work.osc.shapes.VistaLayout;
import galrelio.work.osc.utiles.Log;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * VENTANA PRINCIPAL: muestra las páginas del layout y lleva el tráfico OSC con los servidores
 */
public class App extends JFrame {
	private static final long serialVersionUID = 1L;

	// Servidores: nombre de cada uno y, si se dio por IP, sus datos guardados en las preferencias
	public static String[] servidores = {"", "", "", ""};
	/**
	 * Indexed by server number; filled from the prefs file at startup and from servers connected
	 * by IP when saving; entries stay null for servers known only by name.
	 */
	public static MDNS_Server[] servidoresFicheroPref = new MDNS_Server[ClienteUDP.NUM_SERVERS];

	public static String PASSWORD = "";
	public static boolean acceso = false;
	public static int modoPantalla = 1;			// 0: pantalla completa, 1: ventana normal
	public static boolean appActiva = true;		// Mantiene vivos los hilos de la aplicacion
	public static boolean actualizarPrefs = false;	// true: ThreadEnviarOSC guarda las preferencias
	public static int procesado = 0;				// 1 mientras se decodifica un mensaje recibido
	public static ColaFIFO colaEnvio = new ColaFIFO();
	public static BotonTab btStatus;				// Luces Rx/Tx

	public static final String prefijoRecursos = "/layouts/";
	public static final String ficheroListadoLayouts = prefijoRecursos + "listado.txt";
	public static final String IconoFrameApp = "imagenes/icono.png";
	public static String ficheroLayoutActual = null;

	public String tamanyoSeleccionado = "default";
	public File directorioFicheros = new File(System.getProperty("user.home"));

	private static final String FICHERO_PREFS = ".oscillationpc.properties";
	private static final int ANCHO_TAB = 60, ALTO_BARRA = 30;
	private static final int LONG_BUNDLE = 1500;	// Tamaño máximo de los bundles enviados (un paquete Ethernet)
	/**
	 * Last constructed window; decodPaqueteOSC and actualizaFicheroPrefs reach paginas,
	 * tamanyoSeleccionado and directorioFicheros through it, so they need an App to exist first.
	 */
	private static App esto;

	private CargarLayout cargarLayout = new CargarLayoutXML_SAX();
	/**
	 * Replaced as a whole list in abrirNuevoLayout, and only after every new page has been built.
	 */
	List<VistaLayout> paginas = new ArrayList<VistaLayout>();
	/**
	 * Tab i goes with page i, which is shown under the card name "pagina" + i.
	 */
	List<BotonTab> tabs = new ArrayList<BotonTab>();
	private CardLayout cardPaginas = new CardLayout();
	private JPanel panelPaginas = new JPanel(cardPaginas);
	private JPanel panelTabs = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	public static void main(String[] args) {
		AppSplash splash = new AppSplash();
		splash.setVisible(true);
		// The constructor may already open the saved layout, so the splash stays up while that
		// runs.
		App app = new App();
		splash.dispose();
		app.setVisible(true);

		new ThreadEnviarOSC().start();
		// Each listener gets its socket index before it starts.
		for (int i = 0; i < ClienteUDP.NUM_SERVERS; i++) {
			ThreadEscuchaSocket escucha = new ThreadEscuchaSocket();
			escucha.n_socket = i;
			escucha.start();
		}

		// Reconecta periodicamente los servidores guardados
		final ThreadConectarServidor conectar = new ThreadConectarServidor();
		new Thread() {
			public void run() {
				while (appActiva) {
					// conectar.run() is called directly on this loop thread, not started as a
					// thread of its own; exceptions are printed so one failed attempt doesn't end
					// the reconnect loop.
					try { conectar.run(); } catch (Exception e) { e.printStackTrace(); }
					try { sleep(5000); } catch (InterruptedException e) { }
				}
			}
		}.start();

		// ficheroLayoutActual is set only when a layout loads, so null here means none was saved
		// or the saved one failed to load.
		if (ficheroLayoutActual == null) { // Sin layout el usuario elige uno en los ajustes
			new Ajustes(app).setVisible(true);
		}
	}

	public App() {
		esto = this;
		// Preferences are read first because modoPantalla decides the decoration, and Swing only
		// allows setUndecorated before the frame becomes displayable, which happens at pack().
		String layoutGuardado = leeFicheroPrefs();

		setTitle("OSCillation PC");
		setIconImage(new ImageIcon(ClassLoader.getSystemResource(IconoFrameApp)).getImage());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		getContentPane().setBackground(Color.BLACK);
		if (modoPantalla == 0) {
			setUndecorated(true);
			setExtendedState(MAXIMIZED_BOTH);
		}

		// Barra: una pestaña por pagina y al final las luces Rx/Tx
		btStatus = new BotonTab();
		btStatus.tipo = 2;
		btStatus.aplicaParametros(ANCHO_TAB, ALTO_BARRA, 0, 0);
		btStatus.setPreferredSize(new Dimension(ANCHO_TAB, ALTO_BARRA));
		btStatus.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evento) {
				new Ajustes(esto).setVisible(true);
			}
		});
		JPanel barra = new JPanel(new BorderLayout());
		barra.setBackground(Color.BLACK);
		panelTabs.setBackground(Color.BLACK);
		barra.add(panelTabs, BorderLayout.CENTER);
		barra.add(btStatus, BorderLayout.EAST);
		add(barra, BorderLayout.NORTH);
		add(panelPaginas, BorderLayout.CENTER);

		// The bar and page panel must exist first because abrirNuevoLayout fills them; if the load
		// fails, the window stays empty.
		if (layoutGuardado != null) abrirNuevoLayout(layoutGuardado);
		pack();
	}

	/**
	 * Carga un layout y, si se lee bien, sustituye las paginas mostradas
	 */
	public void abrirNuevoLayout(String nombre) {
		cargarLayout.AbrirNuevoLayout(nombre);
		// On failure nothing is touched: the pages, the tabs and ficheroLayoutActual keep their
		// previous values.
		if (!cargarLayout.getCargadoLayout()) return; // Se mantiene el layout actual

		ficheroLayoutActual = nombre;
		for (VistaLayout pagina : paginas) {
			// Old controls are marked as no longer alive before they are removed; the cast assumes
			// every child of a page is a CtrlOSC.
			for (Component ctrl : pagina.getComponents()) ((CtrlOSC) ctrl).estaViva = false;
		}
		panelPaginas.removeAll();
		panelTabs.removeAll();
		List<VistaLayout> nuevasPaginas = new ArrayList<VistaLayout>();
		tabs = new ArrayList<BotonTab>();

		// With the "default" size escala is 1, so the area equals the layout size, e.g. 320 x 480.
		float escala = calculaEscala(cargarLayout.getLayout_w(), cargarLayout.getLayout_h());
		Dimension area = new Dimension((int) (cargarLayout.getLayout_w() * escala), (int) (cargarLayout.getLayout_h() * escala));
		for (int i = 0; i < cargarLayout.getNumListas(); i++) {
			VistaLayout pagina = new VistaLayout();
			pagina.setLayout(null);
			pagina.setBackground(Color.BLACK);
			pagina.setPreferredSize(area);
			// getServer gives -1 for a tab page with no server attribute, and such pages use
			// server 0.
			pagina.setNumServer(cargarLayout.getServer(i) == -1 ? 0 : cargarLayout.getServer(i));
			for (ControlOSC control : cargarLayout.getListaControles(i)) {
				CtrlOSC ctrl = creaControl(control);
				// Unsupported types are dropped, so component indices on a page count only the
				// supported controls, in layout order.
				if (ctrl == null) continue; // Tipo no soportado
				ctrl.numserver = pagina.getNumServer();
				// Position and size are scaled by the same factor and truncated; with escala 0.5 a
				// control at 10,80 of 300 x 40 lands at 5,40 with size 150 x 20.
				ctrl.setUbicacion((int) (control.x * escala), (int) (control.y * escala), (int) (control.w * escala), (int) (control.h * escala));
				pagina.add(ctrl);
			}
			nuevasPaginas.add(pagina);
			panelPaginas.add(pagina, "pagina" + i);

			// Final copy of the loop index for the tab's listener.
			final int numPagina = i;
			BotonTab tab = new BotonTab();
			tab.aplicaParametros(ANCHO_TAB, ALTO_BARRA, 0, 0);
			tab.setPreferredSize(new Dimension(ANCHO_TAB, ALTO_BARRA));
			tab.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evento) {
					muestraPagina(numPagina);
				}
			});
			tabs.add(tab);
			panelTabs.add(tab);
		}
		paginas = nuevasPaginas;
		muestraPagina(0);
		// Only window mode repacks; in full screen the frame keeps its maximized size.
		if (modoPantalla == 1) pack();
		// Marks the preferences as out of date, so the new layout path is stored.
		actualizarPrefs = true;
	}

	public void muestraPagina(int numPagina) {
		cardPaginas.show(panelPaginas, "pagina" + numPagina);
		// Exactly the tab matching numPagina is lit; for a number with no page, CardLayout.show
		// does nothing and every tab is switched off.
		for (int i = 0; i < tabs.size(); i++) tabs.get(i).setEstado(i == numPagina);
		validate();
		repaint();
	}

	/**
	 * Escala del area del layout: 1 por defecto, o la que da la diagonal elegida en pulgadas
	 */
	private float calculaEscala(int w, int h) {
		if (tamanyoSeleccionado.equals("default")) return 1f;
		// A size such as "7p" loses its last character and the rest is parsed as inches; a value
		// without leading digits throws NumberFormatException.
		int pulgadas = Integer.parseInt(tamanyoSeleccionado.substring(0, tamanyoSeleccionado.length() - 1));
		// Inches times screen dots per inch gives the wanted diagonal in pixels, divided by the
		// layout diagonal; 7 inches at 96 dpi is 672 px, and a 640 x 400 layout has a diagonal of
		// about 754.7, so escala is about 0.89.
		return (float) (pulgadas * Toolkit.getDefaultToolkit().getScreenResolution() / Math.sqrt(w * w + h * h));
	}

	/**
	 * Maps the layout type string to a control class, with horizontal and vertical variants
	 * sharing one class; returns null for any other type.
	 */
	private static CtrlOSC creaControl(ControlOSC control) {
		CtrlOSC ctrl;
		String tipo = control.type;
		if (tipo.equals("push") || tipo.equals("toggle")) {
			CtrlOSC_Btn boton = new CtrlOSC_Btn();
			// Push and toggle share one button class and are told apart by tipo: push is 2, toggle
			// is 1.
			boton.tipo = tipo.equals("push") ? 2 : 1;
			ctrl = boton;
		}
		else if (tipo.equals("faderh") || tipo.equals("faderv")) ctrl = new CtrlOSC_Fader();
		else if (tipo.equals("rotaryh") || tipo.equals("rotaryv")) ctrl = new CtrlOSC_Rotativo();
		else if (tipo.equals("encoder")) ctrl = new CtrlOSC_Encoder();
		else if (tipo.equals("xy")) ctrl = new CtrlOSC_2D();
		else if (tipo.equals("labelh") || tipo.equals("labelv")) ctrl = new CtrlOSC_Label();
		else if (tipo.equals("led")) ctrl = new CtrlOSC_Led();
		else if (tipo.equals("multitoggle") || tipo.equals("multipush")) {
			CtrlOSC_MultiTog multi = new CtrlOSC_MultiTog();
			multi.tipo = tipo.equals("multitoggle") ? 1 : 2;
			ctrl = multi;
		}
		else if (tipo.equals("multifaderh") || tipo.equals("multifaderv")) ctrl = new CtrlOSC_MultiFader();
		else if (tipo.equals("timeh") || tipo.equals("timev")) ctrl = new CtrlOSC_Time();
		else return null;

		// Los campos del control leido pasan a los del mismo nombre del control grafico
		try {
			// Every public field of ControlOSC, inherited ones included, is copied into the
			// CtrlOSC field of the same name; if CtrlOSC lacks one, getField throws and the load
			// stops with an IllegalStateException.
			for (Field campo : ControlOSC.class.getFields()) {
				CtrlOSC.class.getField(campo.getName()).set(ctrl, campo.get(control));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return ctrl;
	}

	/**
	 * Envia los mensajes de la cabeza de la cola que van a un mismo servidor:
	 * uno solo tal cual, varios en un bundle
	 */
	public static void enviarColaEnvio() {
		// The head is only peeked, so it stays queued until it is known to fit.
		Envio primero = colaEnvio.peek();
		if (primero == null) return;

		ArrayList<Envio> envios = new ArrayList<Envio>();
		// 8 bytes of "#bundle" with its zero, plus an 8-byte time tag.
		int longitud = 16; // "#bundle" y time tag
		Envio envio;
		// Stops at the first message for another server, which stays for the next call, so queue
		// order is kept. Each element costs a 4-byte size plus its bytes, and the first is always
		// taken even if it is larger than the limit. With 20-byte messages, 16 + 61 * 24 = 1480
		// fits, but a 62nd would make 1504, so 61 go now.
		while ((envio = colaEnvio.peek()) != null && envio.numserver == primero.numserver
				&& (envios.isEmpty() || longitud + 4 + envio.cadena.length <= LONG_BUNDLE)) {
			longitud += 4 + envio.cadena.length;
			envios.add(colaEnvio.poll());
		}
		String respuesta;
		// A lone message is sent as is, without a bundle header.
		if (envios.size() == 1) respuesta = ClienteUDP.EnviaSocketByte(primero);
		else respuesta = ClienteUDP.EnviaSocketArray(envios);
		// The Tx light is lit only when the send reports "OK".
		if (respuesta.equals("OK")) btStatus.setEstadoTx(true);
	}

	/**
	 * Decodifica un paquete OSC recibido y pasa cada mensaje a los controles de su servidor
	 */
	public static void decodMsgOSC(Envio envio) {
		decodPaqueteOSC(envio.numserver, envio.cadena, 0, envio.cadena.length);
	}

	/**
	 * Decodes the bytes from inicio up to, but not including, fin.
	 */
	private static void decodPaqueteOSC(int numserver, byte[] cadena, int inicio, int fin) {
		// A bundle needs at least 16 bytes for the header and time tag; the 8 compared bytes
		// include the terminating zero.
		if (fin - inicio >= 16 && new String(cadena, inicio, 8).equals("#bundle\0")) {
			// Bundle: time tag y luego elementos precedidos de su tamaño
			int pos = inicio + 16;
			// Each element is a 4-byte big-endian size followed by that many bytes, decoded
			// recursively, so bundles inside bundles work.
			while (pos + 4 <= fin) {
				int longitud = ByteBuffer.wrap(cadena, pos, 4).getInt();
				pos += 4;
				// A negative or overrunning size ends the whole bundle; elements before it have
				// already been dispatched, and later ones are dropped.
				if (longitud < 0 || longitud > fin - pos) return;
				decodPaqueteOSC(numserver, cadena, pos, pos + longitud);
				pos += longitud;
			}
			return;
		}

		// Mensaje: direccion, tipos y argumentos
		int finDireccion = finCadenaOSC(cadena, inicio, fin);
		// After the padded address the next byte must be the ',' that opens the type tags;
		// "/1/fader1" has 9 bytes, so its tags must start 12 bytes in.
		if (finDireccion >= fin || cadena[finDireccion] != ',') return; // Sin tipos se ignora
		int finTipos = finCadenaOSC(cadena, finDireccion, fin);
		// The padded type tag string must end inside the packet.
		if (finTipos > fin) return;
		String direccion = new String(cadena, inicio, indiceCero(cadena, inicio, fin) - inicio);
		// The tags without the leading comma, so ",f" gives "f"; an empty result drops the
		// message.
		String tipos = new String(cadena, finDireccion + 1, indiceCero(cadena, finDireccion, fin) - finDireccion - 1);
		if (tipos.isEmpty()) return;
		// The arguments are everything after the padded type tags, up to the end of the range.
		byte[] valores = Arrays.copyOfRange(cadena, finTipos, fin);

		// Only pages on the sending server are searched. Every control whose osc_cs is a prefix of
		// the address gets the message, so "/2/multitoggle1/2/3" reaches "/2/multitoggle1", and
		// "/1/fader1" would also take "/1/fader10".
		for (VistaLayout pagina : esto.paginas) {
			if (pagina.getNumServer() != numserver) continue;
			for (Component componente : pagina.getComponents()) {
				CtrlOSC ctrl = (CtrlOSC) componente;
				if (ctrl.osc_cs != null && direccion.startsWith(ctrl.osc_cs)) ctrl.procesaOSC(direccion, tipos, valores);
			}
		}
	}

	/**
	 * Index of the first zero byte in the range, or fin if there is none.
	 */
	private static int indiceCero(byte[] cadena, int inicio, int fin) {
		int i = inicio;
		while (i < fin && cadena[i] != 0) i++;
		return i;
	}

	// Fin de una cadena OSC: acabada en cero y rellena hasta multiplo de 4
	private static int finCadenaOSC(byte[] cadena, int inicio, int fin) {
		// The zero needs room of its own: "/1/fader1" (9 bytes) ends 12 bytes in, and a 4-byte
		// string ends 8 bytes in. If no zero is found the result can pass fin.
		return inicio + ((indiceCero(cadena, inicio, fin) - inicio) / 4 + 1) * 4;
	}

	private static File ficheroPrefs() {
		// user.home is read on each call, so a change to it takes effect at once.
		return new File(System.getProperty("user.home"), FICHERO_PREFS);
	}

	/**
	 * Guarda las preferencias: servidores, password, pantalla, layout, tamaño y directorio
	 */
	public static void actualizaFicheroPrefs() {
		// The file is rebuilt from scratch each time and overwrites the previous one.
		Properties prefs = new Properties();
		for (int i = 0; i < ClienteUDP.NUM_SERVERS; i++) {
			prefs.setProperty("servidor" + i, servidores[i]);
			MDNS_Server server = ClienteUDP.serverActual[i];
			// A connected server whose hostname equals its numeric address text was given by IP,
			// so it is remembered with its ports.
			if (server != null && server.hostname.equals(server.IPAddress.getHostAddress())) {
				servidoresFicheroPref[i] = server; // Servidor dado por IP
			}
			server = servidoresFicheroPref[i];
			// The IP and port keys are written only while the remembered server is still the one
			// named in servidores[i]; a server known only by name saves just its name.
			if (server != null && server.hostname.equals(servidores[i])) {
				prefs.setProperty("ip" + i, server.hostname);
				prefs.setProperty("inPort" + i, "" + server.inPort);
				prefs.setProperty("outPort" + i, "" + server.outPort);
			}
		}
		prefs.setProperty("PASSWORD", PASSWORD);
		prefs.setProperty("modoPantalla", "" + modoPantalla);
		if (ficheroLayoutActual != null) prefs.setProperty("ficheroLayoutActual", ficheroLayoutActual);
		// Needs esto, so an App must have been constructed.
		prefs.setProperty("tamanyoSeleccionado", esto.tamanyoSeleccionado);
		prefs.setProperty("directorioFicheros", esto.directorioFicheros.getPath());

		try (FileOutputStream fout = new FileOutputStream(ficheroPrefs())) {
			prefs.store(fout, "OSCillation PC");
		} catch (IOException e) {
			// A write failure is only logged; the values stay in memory.
			Log.e("Preferencias", e.getMessage());
		}
	}

	/**
	 * Lee las preferencias guardadas; devuelve el layout guardado o null
	 */
	private String leeFicheroPrefs() {
		Properties prefs = new Properties();
		try (FileInputStream fin = new FileInputStream(ficheroPrefs())) {
			prefs.load(fin);
		} catch (IOException e) {
			// With a missing or unreadable file every field keeps its initial value, and no layout
			// is opened.
			return null; // Sin fichero: valores iniciales
		}
		for (int i = 0; i < ClienteUDP.NUM_SERVERS; i++) {
			servidores[i] = prefs.getProperty("servidor" + i, "");
			// A server without an ip key is known by name only.
			if (prefs.getProperty("ip" + i) == null) continue;
			MDNS_Server server = new MDNS_Server();
			server.hostname = prefs.getProperty("ip" + i);
			try {
				// If the address can't be resolved, the server keeps its name but no saved address
				// is set for it.
				server.IPAddress = InetAddress.getByName(server.hostname);
			} catch (IOException e) {
				continue;
			}
			// The ports have no fallback, so a missing port key throws NumberFormatException.
			server.inPort = Integer.parseInt(prefs.getProperty("inPort" + i));
			server.outPort = Integer.parseInt(prefs.getProperty("outPort" + i));
			servidoresFicheroPref[i] = server;
		}
		PASSWORD = prefs.getProperty("PASSWORD", "");
		// Set here, before the constructor checks it to choose full screen.
		modoPantalla = Integer.parseInt(prefs.getProperty("modoPantalla", "1"));
		tamanyoSeleccionado = prefs.getProperty("tamanyoSeleccionado", tamanyoSeleccionado);
		directorioFicheros = new File(prefs.getProperty("directorioFicheros", directorioFicheros.getPath()));
		// null when no layout was saved.
		return prefs.getProperty("ficheroLayoutActual");
	}
}
