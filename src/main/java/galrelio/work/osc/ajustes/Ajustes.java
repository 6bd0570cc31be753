package galrelio.work.osc.ajustes;

import galrelio.work.osc.app.App;
import galrelio.work.osc.app.AppSplash;
import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.mdns.MDNS_Server;
import galrelio.work.osc.utiles.Button;
import galrelio.work.osc.utiles.ListView;
import galrelio.work.osc.utiles.Log;
import galrelio.work.osc.utiles.Mensajes;
import galrelio.work.osc.utiles.TextView;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * VENTANA DE AJUSTES
 */  
public class Ajustes extends JFrame {
	private static final long serialVersionUID = 1L; 
	
	private App propietario;
	public Ajustes esto;
	
	// Expresion regular para validar IP 
	public static final String IPADDRESS_PATTERN = 
			"^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
					"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
					"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
					"([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
	
	// ATRIBUTOS DE LOS SERVIDORES
	private static final int NUM_SERVERS = 4;			// Numero de servidores reservados
	/**
	 * Milliseconds between background refresh cycles.
	 */
	private final int INTERVALO_BUSQUEDA = 5000;// Intervalo entre busquedas de servidores
	private boolean acceso;						// true quiere decir acceso permitido a la edicion de widgets
	public static MDNS_Server hostSeleccionado;	// Servidor seleccionado por usuario
	/**
	 * Slot index 0..NUM_SERVERS-1, chosen by the last server Select button pressed.
	 */
	public int seleccionadoTabNumero = 0;		// Pestaña seleccionada
	public boolean servidoresBuscados = false;
	
	//////COMPONENTES
	// Booleano para permitir mantener el hilo de actualizacion activo, se pone en false cuando se quiere salir
	public static boolean actualizacionActiva = false; // Controla la activacion del hilo actualizacion
	
	// Fuentes para los diversos textos que aparecen
	private Font fuenteTextos = new Font( "Dialog", Font.PLAIN, 12 ); 
	private Font fuenteTitledBorder = new Font( "Tahoma", Font.PLAIN, 12 );
	
	// PANEL PRINCIPAL
	private JPanel panelAjustes = new JPanel();
	
	// PANEL AJUSTES ACTUALES
	private JPanel vistaAjustesActuales;

	private TextView txtLayout = new TextView();
	private Button btSeleccionaLayout = new Button();
	
	// Paneles y campos de texto de los diferentes servidores
	private JPanel[] subpanelServidor = new JPanel[NUM_SERVERS];
	private TextView[] txtServidor = new TextView [NUM_SERVERS];
	private Button[] btSelecciona = new Button[NUM_SERVERS];
	private TextView[] txtIP = new TextView [NUM_SERVERS];
	
	private TextView txtAcceso = new TextView();
	private Button btCambiarPw = new Button();
	private Button btAcercaDe = new Button();
	private Button btSalirApp = new Button();
	private Button btAjustesOK = new Button();
	
	// PANEL FICHEROS
	private JPanel vistaFicheros = new JPanel();
	
	private ListView listaFicheros = new ListView();	
	public Button btBuscarLayoutDisco = new Button();
	public Button btCargarLayout = new Button();
	public ButtonGroup grupoTamanyo = new ButtonGroup();
	
	// Textos para la seleccion del tamaño
	private String p4String = "4 inch";
	private String p7String = "7 inch";
	private String p10String = "10 inch";
	private String p14String = "14 inch";
	private String pdefaultString = "default";
	
	// PANEL AJUSTES SERVIDOR
	private JPanel vistaConfServidor = new JPanel();
	
	/**
	 * This array is static and shared, so every new settings window replaces its entries.
	 */
	public static TextView[] textoIPConf = new TextView[NUM_SERVERS];
	public JTextField txtServidorNombre = new JTextField();
	public JTextField txtIpServidor = new JTextField();
	public JTextField txtInPort = new JTextField();
	public JTextField txtOutPort = new JTextField();
	public Button btConectarServidor = new Button();
	public Button btConectarServidorNombre = new Button();
	
	public Button btBuscarServidores = new Button();
	public Button btConectarEncontrado = new Button();
	private ListView listHost = new ListView();
	private JTextArea txtDatosServidor = new JTextArea();
	
	/***********************************
	 ****  CONSTRUCTOR
	 ***********************************/
	
	public Ajustes(App propietario) {
		// Establece Look and Feel de la ventana de Ajustes
		String plaf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		// If this look and feel is not available, the exception is printed and the current one
		// stays in use.
		try {
			UIManager.setLookAndFeel(plaf);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		SwingUtilities.updateComponentTreeUI(this);
		
		//Inicializaciones
		esto = this;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		
		this.propietario = propietario;
		
		// Configuracion de la ventana de ajustes
		setTitle("OSCillation_ SETTINGS");
		setResizable(false);
		setBackground(Color.BLACK);
		setPreferredSize(new Dimension(600, 600));
		setSize(600, 600);
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		// Panel principal con varias vistas
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,0,5);
		c.anchor = GridBagConstraints.NORTH;
		
		// The card names used in add() must match the strings passed to mostrarCard.
		// CardLayout.show with an unknown name does nothing.
		panelAjustes.setLayout(new CardLayout()); // Vistas intercambiables
		add(panelAjustes, c);
		
		// Boton para Salir		
		btSalirApp.setText("Exit Application");
		btSalirApp.setFont(fuenteTextos);
		btSalirApp.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(5,10,10,10);
		c.anchor = GridBagConstraints.WEST;

		add(btSalirApp, c);
		
		// Accion del boton para salir
		btSalirApp.addActionListener(new ActionListener() { // Evento de Salir aplicacion
			public void actionPerformed(ActionEvent evento) {
				mostrarDialogoConfirmaSalir();
			}
		});
		
		// Boton OK para salir de ajustes
		btAjustesOK.setText("Close");
		btAjustesOK.setFont(fuenteTextos);
		btAjustesOK.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(5,10,10,10);
		c.anchor = GridBagConstraints.EAST;

		add(btAjustesOK, c);
		
		// Accion al pulsar boton OK
		btAjustesOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Close does nothing until a layout is loaded, so the user cannot leave settings
				// with no layout on screen.
				if (App.ficheroLayoutActual != null) { // Si se esta mostrando un layout
					esto.setVisible(false);
					// Clearing the static flag ends the refresh loop after its current sleep.
					actualizacionActiva = false;
					esto.dispose();
				}
			}
		});
		
		// Se establece el modo de visualizacion Normal o Pantalla completa (0: pantalla completa)
		if(App.modoPantalla == 0) {
			setUndecorated(true);		//Quitar barra de titulo del JFrame
			toFront();
		}
		
		// Crear interfaz de usuario y empaquetarla
		disenyoInterfaz();
		
		// pack() runs after the whole interface is built, so the preferred sizes of all cards are
		// known.
		pack();
				
		// Establece comportamiento de la ventana
		setAlwaysOnTop(true);
		setLocationByPlatform(true);
		// setLocationRelativeTo runs last, so it decides the final position over
		// setLocationByPlatform.
		setLocationRelativeTo(this.propietario);
		
		
		// Al cerrar la ventana se detiene el hilo de actualizacion
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actualizacionActiva = false;
			}			
		});
		
		// The flag must be true before the thread starts, or its loop ends at once. The flag is
		// static, so opening a new settings window sets it again for every window.
		actualizacionActiva = true;
		
		// Coloca el icono del frame
		URL url = ClassLoader.getSystemResource(App.IconoFrameApp);

        Toolkit kit = Toolkit.getDefaultToolkit();
        Image icono = kit.createImage(url);
        setIconImage(icono);
		
		// An empty App.PASSWORD grants editing immediately. Setting an empty new password in
		// Change PW therefore removes the prompt for later windows.
		if (App.PASSWORD.equals("")) { // Dar permiso directamente porque no existe password
			setAcceso(true);
		}
		else {
			setAcceso(false);
		}
		
		// Hilo para actualizar contenidos de la ventana automaticamente en parametros de textos
		// y nombres de servidores y conectar con los servidores salvados
		Thread thrActualizaContenidos = new Thread() {
			public void run() {
				while (actualizacionActiva) {
					try {
						buscarServers(); // Actualiza la lista de servidores de cada ciclo
					} catch (Exception e) {}
					
					SwingUtilities.invokeLater(new Runnable() { // En el hilo de eventos, para no bloquear Swing
						public void run() {
							// CardLayout keeps hidden cards invisible, so the found-servers list
							// is refilled only while the server configuration card is showing.
							if (vistaConfServidor.isVisible()) { // Si la vista de busqueda de servidores es visible
								llenarServerListView();			// Actualiza los servidores encontrados
							}
							
							// Saved slots are reconnected every cycle. A name that was not
							// discovered yet is retried on the next cycle.
							conectarServidores();  // Busca los servidores en red salvados en las preferencias e intenta conectarlos
							actualizaContenidos();	// Actualiza los textos de los componentes
						}
					});
					
					try { sleep(INTERVALO_BUSQUEDA); } catch (Exception e) { }
					yield();
				}
			}
		};
		thrActualizaContenidos.start();
	}
	
	/****************************************************/
	
	/**
	 * Diseño de la aplicacion: posiciona todos los componentes en la ventana de ajustes
	 */	
	private void disenyoInterfaz() {
		
		// Genera el panel de Ajustes
		generaPanelAjustes();
		
		generaPanelSeleccionServidor(); // Genera el panel de ajuste de servidores
		
		generaPanelFicheros();			// Genera el panel de carga ficheros
		
		// Añade los 3 paneles
		panelAjustes.add(vistaAjustesActuales, "vistaAjustesActuales");
		// The card has to be added before getParent() is used here, since it returns null until
		// then.
		vistaAjustesActuales.setSize(vistaAjustesActuales.getParent().getSize());
		
		panelAjustes.add(vistaConfServidor, "vistaConfServidor");
		vistaConfServidor.setSize(vistaConfServidor.getParent().getSize());
		
		panelAjustes.add(vistaFicheros, "vistaFicheros");
		vistaFicheros.setSize(vistaFicheros.getParent().getSize());
		
		// Muestra por defecto ajustes actuales
		mostrarCard(panelAjustes, "vistaAjustesActuales");
	}
	
	/**
	 * Muestra la vista indicada del contenedor
	 * @param container (contenedor con las vistas)
	 * @param nombreCard (nombre de la vista que se muestra ahora)
	 */
	private void mostrarCard(JPanel container, String nombreCard) {
		// Precondition: the container uses a CardLayout, otherwise this cast throws.
		CardLayout cl = (CardLayout)(container.getLayout());
	    cl.show(container, nombreCard);
	}
	
	/*******************************************
	 ********  GENERAR PANELES
	 *******************************************/
		
	/**
	 * PANEL PARA AJUSTES ACTUALES: muestra la configuracion actual
	 * Genera el panel con la configuración actual y añade los subpaneles relacionados
	 */
	private void generaPanelAjustes() {
		// Panel principal para introducir los servidores OSC y la IP
		vistaAjustesActuales = new JPanel();
		vistaAjustesActuales.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		// FILE
		// Subpanel para la selección del layout
		JPanel subpanelFichero = new JPanel();
		subpanelFichero.setFont(fuenteTextos);
		subpanelFichero.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " LAYOUT: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));		
		subpanelFichero.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,0,5);
		vistaAjustesActuales.add(subpanelFichero, c);
		
		/*------- Etiqueta Nombre Current layout -------*/
		JLabel lbLayoutActual = new JLabel();
		lbLayoutActual.setText(" Current Layout: ");
		lbLayoutActual.setFont(fuenteTextos);
		lbLayoutActual.setHorizontalAlignment(SwingConstants.LEFT);
		lbLayoutActual.setVerticalAlignment(SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(5,5,5,0);
		c.anchor = GridBagConstraints.LINE_START;

		subpanelFichero.add(lbLayoutActual, c);
		
		/*------- Casilla de Texto con el nombre del Layout ------ */
		txtLayout.setFont(fuenteTextos);
		txtLayout.setHorizontalAlignment(SwingConstants.LEFT);
		txtLayout.setVerticalAlignment(SwingConstants.CENTER);
		txtLayout.setBorder(new CompoundBorder(new LineBorder((new Color (184, 207, 229))), new EmptyBorder(0,5,0,0)));
		txtLayout.setBackground(Color.WHITE);
		txtLayout.setOpaque(true);
		txtLayout.setAutoscrolls(true);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.9;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_START;

		subpanelFichero.add(txtLayout, c);
		
		/*------- Boton "Select" para seleccionar del disco o de la lista de favoritos ------ */
		btSeleccionaLayout.setText("Select ");
		btSeleccionaLayout.setFont(fuenteTextos);
		btSeleccionaLayout.setAlignmentX(1.0f);
		btSeleccionaLayout.setHorizontalTextPosition(SwingConstants.CENTER);
		btSeleccionaLayout.setVerticalTextPosition(SwingConstants.CENTER);
		btSeleccionaLayout.setHorizontalAlignment(SwingConstants.RIGHT);
		btSeleccionaLayout.setVerticalAlignment(SwingConstants.CENTER);		
		btSeleccionaLayout.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,10);
		
		subpanelFichero.add(btSeleccionaLayout, c);	
		
		btSeleccionaLayout.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent evento) {
				if (App.acceso){			
					mostrarCard(panelAjustes, "vistaFicheros");
					mostrarFicheros();
				}
				
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}																						
			});




		// SERVIDORES	
		
		// Subpanel para seleccionar los servidores de cada TAB
		JPanel subpanelServidores = new JPanel();
		subpanelServidores.setFont(fuenteTextos);
		subpanelServidores.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " SERVERS: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelServidores.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,0,5);
		vistaAjustesActuales.add(subpanelServidores, c);
		
		// Panel para cada servidor OSC
		for (int i = 0; i < NUM_SERVERS; i++) {
		
			subpanelServidor[i] = new JPanel();
			// Borde de linea
			subpanelServidor[i].setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229), 1, true));
			subpanelServidor[i].setLayout(new GridBagLayout());
			
			// Añade el panel 
			c.gridx = 0;
			c.gridy = i;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.ipadx= 5;
			c.ipady = 5;
			c.weightx = 1;
			c.weighty = 0;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(5,5,5,5);
			subpanelServidores.add(subpanelServidor[i], c);
			
			/*---------- Etiqueta Label ----------*/
			JLabel lbServidor_i = new JLabel();
			lbServidor_i.setText(" Server " + i + ": ");
			lbServidor_i.setFont(fuenteTextos);
			lbServidor_i.setHorizontalAlignment(SwingConstants.LEFT);
			lbServidor_i.setVerticalAlignment(SwingConstants.CENTER);
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.ipadx= 5;
			c.ipady = 5;
			c.weightx = 0;
			c.weighty = 0;
			c.fill= GridBagConstraints.NONE;
			c.insets = new Insets(5,5,0,0);

			subpanelServidor[i].add(lbServidor_i, c);
			
			/*---------- Casilla Servidor ----------*/
			txtServidor[i] = new TextView();
			txtServidor[i].setFont(fuenteTextos);
			txtServidor[i].setOpaque(true);
			txtServidor[i].setHorizontalTextPosition(SwingConstants.LEFT);
			txtServidor[i].setHorizontalAlignment(SwingConstants.LEFT);
			txtServidor[i].setVerticalAlignment(SwingConstants.CENTER);
			txtServidor[i].setBorder(new CompoundBorder(new LineBorder((new Color (184, 207, 229))), new EmptyBorder(0,5,0,5)));
			txtServidor[i].setBackground(Color.WHITE);
			
			// The box number is stored as an Integer tag; the click handler casts it back.
			txtServidor[i].setTag(i); // Asigna un tag con el numero de la caja para luego saber sobre que caja se ha pulsado
			
			txtServidor[i].setFocusable(false);
			txtServidor[i].setFocusableInTouchMode(false);
			
			txtServidor[i].setPreferredSize(new Dimension(40,17));

			c.gridx = 1;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.ipadx= 5;
			c.ipady = 5;
			c.weightx = 0.9;
			c.weighty = 0;
			c.fill= GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(5,5,0,0);

			subpanelServidor[i].add(txtServidor[i], c);
			
			/*---------- Boton seleccionar ----------*/
			// Boton para seleccionar el servidor
			btSelecciona[i] = new Button();
			
			btSelecciona[i].setText("Select ");
			btSelecciona[i].setFont(fuenteTextos);
			btSelecciona[i].setHorizontalTextPosition(SwingConstants.CENTER);
			btSelecciona[i].setVerticalTextPosition(SwingConstants.CENTER);
			btSelecciona[i].setHorizontalAlignment(SwingConstants.RIGHT);
			btSelecciona[i].setVerticalAlignment(SwingConstants.CENTER);
			btSelecciona[i].setMargin(new Insets(10, 15, 10, 15));
			
			c.gridx = 2;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight = 2;
			c.ipadx= 5;
			c.ipady = 5;
			c.weightx = 0;
			c.weighty = 0;
			c.fill= GridBagConstraints.NONE;
			c.insets = new Insets(5,5,0,5);
			
			subpanelServidor[i].add(btSelecciona[i], c);
			
			btSelecciona[i].setTag(i); // Asigna un tag con el numero del boton para luego saber sobre que boton se ha pulsado
						
			// Accion de los botones Select para cargar el servidor
			btSelecciona[i].addMouseListener(new MouseListener() {

				public void mouseClicked(MouseEvent e) {
					// Cojo el numero del servidor a cargar
					int numServidor = (Integer) ((Button)e.getComponent()).getTag();
					mostrarConfServidor(numServidor);					
				}

				@Override
				public void mouseEntered(MouseEvent e) {
				}

				@Override
				public void mouseExited(MouseEvent e) {
				}

				@Override
				public void mousePressed(MouseEvent e) {
				}

				@Override
				public void mouseReleased(MouseEvent e) {
				}
				
			});
			
			/*---------- Etiqueta Text----------*/			
			txtIP[i] = new TextView();
			// This placeholder is replaced on the first refresh by mostrarDatosServers.
			txtIP[i].setText("  IP:    Outport:    Inport:  ");
			txtIP[i].setFont(fuenteTextos);
			txtIP[i].setOpaque(false);			
			txtIP[i].setHorizontalTextPosition(SwingConstants.LEFT);
			txtIP[i].setHorizontalAlignment(SwingConstants.LEFT);
			c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 3;
			c.gridheight = 1;
			c.ipadx= 5;
			c.ipady = 5;
			c.weightx = 0.9;
			c.weighty = 0;
			c.fill= GridBagConstraints.VERTICAL;
			c.insets = new Insets(5,5,0,0);

			subpanelServidor[i].add(txtIP[i], c);
						
		}
		
		/** PANEL SEGURIDAD **********************************************/
		
		// Subpanel ACCESO
		JPanel subpanelAcceso = new JPanel();
		subpanelAcceso.setFont(fuenteTextos);
		subpanelAcceso.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " ACCESS: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelAcceso.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,0,0);
		vistaAjustesActuales.add(subpanelAcceso, c);
				
		/*------- Etiqueta Acceso-Protegido ------ */
		txtAcceso.setText("Protected");
		txtAcceso.setFont(fuenteTextos);
		txtAcceso.setBackground(UIManager.getColor("Button.select"));
		txtAcceso.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		txtAcceso.setPreferredSize(new Dimension(80, 16));
		txtAcceso.setHorizontalTextPosition(SwingConstants.CENTER);
		txtAcceso.setHorizontalAlignment(SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 15;
		c.ipady = 15;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.VERTICAL;
		c.insets = new Insets(5,25,5,5);

		subpanelAcceso.add(txtAcceso, c);	
		
		txtAcceso.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent evento) {
				mostrarDialogoPassword();
				
			}

			@Override
			public void mouseEntered(MouseEvent evento) {
			}

			@Override
			public void mouseExited(MouseEvent evento) {
			}

			@Override
			public void mousePressed(MouseEvent evento) {
			}

			@Override
			public void mouseReleased(MouseEvent evento) {
			}
		
		});
								
		/*------- Boton Cambiar Password -------*/
		btCambiarPw.setText("Change PW");
		btCambiarPw.setFont(fuenteTextos);
		btCambiarPw.setAlignmentX(1.0f);
		btCambiarPw.setHorizontalTextPosition(SwingConstants.CENTER);
		btCambiarPw.setVerticalTextPosition(SwingConstants.CENTER);
		btCambiarPw.setHorizontalAlignment(SwingConstants.RIGHT);
		btCambiarPw.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(5,5,5,5);
		
		subpanelAcceso.add(btCambiarPw, c);	

		btCambiarPw.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				mostrarEstablecePassword();
				
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}
		
		});
		
		/** PANEL INFO **************************************/
		
		// Subpanel INFO
		JPanel subpanelInfo = new JPanel();
		subpanelInfo.setFont(fuenteTextos);
		subpanelInfo.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " INFO: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelInfo.setLayout(new GridBagLayout());
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,0,5);
		
		vistaAjustesActuales.add(subpanelInfo, c);
				
		/*------- Boton acerca de -------*/
		btAcercaDe.setText("About...");
		btAcercaDe.setFont(fuenteTextos);
		btAcercaDe.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.NONE;
		c.insets = new Insets(5,25,5,5);
		
		subpanelInfo.add(btAcercaDe, c);	
		
		// Accion al pulsar el boton Acerca de..		
		btAcercaDe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {mostrarDialogoAcercaDe();}
		});
	}
	
	/**
	 *  PANEL CONFIGURACIÓN SERVIDOR
	 */
	private void generaPanelSeleccionServidor () {
		
		vistaConfServidor.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		/*---------------------------------------*/
		JPanel subpanelIpLocal = new JPanel();
		subpanelIpLocal.setFont(fuenteTextos);
		subpanelIpLocal.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " LOCAL IP: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelIpLocal.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0.3;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		vistaConfServidor.add(subpanelIpLocal, c);
		
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.NORTH;
		for (int i = 0; i < NUM_SERVERS; i++) {
		
			c.gridy = i;
			
			textoIPConf[i] = new TextView();
			textoIPConf[i].setFont(fuenteTextos);
			textoIPConf[i].setVerticalAlignment(javax.swing.SwingConstants.TOP); 
			textoIPConf[i].setVerticalTextPosition(javax.swing.SwingConstants.TOP); 
			textoIPConf[i].setAlignmentY(0.0f);
			
			subpanelIpLocal.add(textoIPConf[i], c);
		}
		
		/*---------------------------------------*/
		JPanel subpanelServidorNombre = new JPanel();
		subpanelServidorNombre.setFont(fuenteTextos);
		subpanelServidorNombre.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " CONNECT BY NAME: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelServidorNombre.setLayout(new GridBagLayout());
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		vistaConfServidor.add(subpanelServidorNombre, c);
		
		JLabel lbServidorNombre = new JLabel("Server Name: ");
		lbServidorNombre.setFont(fuenteTextos);
		lbServidorNombre.setHorizontalAlignment(SwingConstants.LEFT);
		lbServidorNombre.setAlignmentX(0.0f);
		lbServidorNombre.setAlignmentY(0.0f);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.EAST;
		subpanelServidorNombre.add(lbServidorNombre, c);

		txtServidorNombre.setMargin(new Insets(7, 15, 7, 15));
		txtServidorNombre.setFont(fuenteTextos);
		txtServidorNombre.setAlignmentX(0.0f);
		txtServidorNombre.setAlignmentY(0.0f);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_START;
		
		subpanelServidorNombre.add(txtServidorNombre, c);
		
		btConectarServidorNombre.setText("Connect");
		btConectarServidorNombre.setFont(fuenteTextos);
		btConectarServidorNombre.setMargin(new Insets(10, 15, 10, 15));
		btConectarServidorNombre.setAlignmentX(1.0f);
		btConectarServidorNombre.setAlignmentY(1.0f);
		btConectarServidorNombre.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM); 
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0.5;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.SOUTH;
		
		subpanelServidorNombre.add(btConectarServidorNombre, c);
		
		btConectarServidorNombre.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent evento) {
				String nombreServidor = txtServidorNombre.getText();
				
				if (nombreServidor != null) {
					// The name is stored as typed. An empty field stores "" after confirmation,
					// and that clears the slot.
					mostrarDialogoConfirmaConexion(txtServidorNombre.getText(), seleccionadoTabNumero);
				}
			}

			@Override
			public void mouseEntered(MouseEvent evento) {}

			@Override
			public void mouseExited(MouseEvent evento) {}

			@Override
			public void mousePressed(MouseEvent evento) {}

			@Override
			public void mouseReleased(MouseEvent evento) {}
			
		});
		
		/*---------------------------------------*/
		JPanel subpanelServidor = new JPanel();
		subpanelServidor.setFont(fuenteTextos);
		subpanelServidor.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " CONNECT BY IP: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelServidor.setLayout(new GridBagLayout());
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx = 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		vistaConfServidor.add(subpanelServidor, c);
		
		JLabel lbIpServidor = new JLabel("IP: ");
		lbIpServidor.setFont(fuenteTextos);
		lbIpServidor.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.EAST;
		subpanelServidor.add(lbIpServidor, c);
		
		txtIpServidor.setMargin(new Insets(7, 15, 7, 15));
		txtIpServidor.setFont(fuenteTextos);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_START;
		
		subpanelServidor.add(txtIpServidor, c);
		
		JLabel lbInPort = new JLabel("Input Port: ");
		lbInPort.setFont(fuenteTextos);
		lbInPort.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_END;
		subpanelServidor.add(lbInPort, c);
						
		txtInPort.setMargin(new Insets(7, 15, 7, 15));
		txtInPort.setFont(fuenteTextos);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_START;
		subpanelServidor.add(txtInPort, c);

		JLabel lbOutPort = new JLabel("Output Port: ");
		lbOutPort.setFont(fuenteTextos);
		lbOutPort.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_END;
		subpanelServidor.add(lbOutPort, c);
						
		txtOutPort.setMargin(new Insets(7, 15, 7, 15));
		txtOutPort.setFont(fuenteTextos);
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.LINE_START;
		subpanelServidor.add(txtOutPort, c);

		btConectarServidor.setText("Connect");
		btConectarServidor.setFont(fuenteTextos);
		btConectarServidor.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 0.5;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.SOUTH;
		
		subpanelServidor.add(btConectarServidor, c);
		
		btConectarServidor.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent evento) {
				
				String ipIntroducida = txtIpServidor.getText();
				InetAddress ipIntroducidaIP;
				int inPortIntroducido;
				int outPortIntroducido;
				
				try {
					// getByName also accepts host names, which may need a name lookup. An empty
					// field resolves to the loopback address. An unknown host or non-numeric ports
					// show "Invalid Server".
					ipIntroducidaIP = InetAddress.getByName(ipIntroducida);
					// Ports are not range-checked here; any int value is accepted, 0 and negative
					// numbers included.
					inPortIntroducido = Integer.parseInt(txtInPort.getText());
					outPortIntroducido = Integer.parseInt(txtOutPort.getText());	
				} catch (Exception e) {
					Mensajes.mostrarMensaje(esto, "Invalid Server");
					return;
				}
				
				// Creo la variable de tipo servidor OSC con las propiedades correspondientes
				MDNS_Server servidorIntroducido = new MDNS_Server();
				// The typed text becomes the hostname, so the confirm dialog shows exactly what
				// was entered.
				servidorIntroducido.hostname = ipIntroducida;
				servidorIntroducido.IPAddress = ipIntroducidaIP;
				servidorIntroducido.inPort = inPortIntroducido;
				servidorIntroducido.outPort = outPortIntroducido;
				
				hostSeleccionado = servidorIntroducido;
				mostrarDialogoConfirmaConexion(hostSeleccionado, seleccionadoTabNumero);
			}

			@Override
			public void mouseEntered(MouseEvent evento) {}

			@Override
			public void mouseExited(MouseEvent evento) {}

			@Override
			public void mousePressed(MouseEvent evento) {}

			@Override
			public void mouseReleased(MouseEvent evento) {}
			
		});
				
		/*---------------------------------------*/
		JPanel subpanelBuscarServidores = new JPanel();
		subpanelBuscarServidores.setFont(fuenteTextos);
		subpanelBuscarServidores.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " SERVERS FOUND: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		subpanelBuscarServidores.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 1;
		c.weighty = 1;
		c.fill= GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		vistaConfServidor.add(subpanelBuscarServidores, c);
		
		/*--- Lista para seleccionar el servidor a conectar ---*/
	    listHost.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	    listHost.setFont(fuenteTextos);
	    listHost.setVisibleRowCount(-1);
	    listHost.setFixedCellWidth(200);
	    listHost.setPreferredSize(new Dimension(200, 100));
	    
	    c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 2;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.2;
		c.weighty = 1;
		c.fill= GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.WEST;
		
		subpanelBuscarServidores.add(new JScrollPane(listHost), c);
		
		/*--- Caja para los datos del servidor seleccionado ---*/
		txtDatosServidor.setFont(fuenteTextos);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = 2;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.9;
		c.weighty = 1;
		c.fill= GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.WEST;		
		
		txtDatosServidor.setEditable(false);
		txtDatosServidor.setLineWrap(true);
		subpanelBuscarServidores.add(new JScrollPane(txtDatosServidor), c);
		
	    
	    /*--- Boton de Busqueda inicial ---*/
		btBuscarServidores.setText("Find Servers");
		btBuscarServidores.setFont(fuenteTextos);
		btBuscarServidores.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.NORTH;
		btBuscarServidores.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
		btBuscarServidores.setAlignmentX(0.0f);
		btBuscarServidores.setAlignmentY(0.0f);
				
		subpanelBuscarServidores.add(btBuscarServidores, c);
		
		// Accion al pulsar el boton Find servers
		btBuscarServidores.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Disabled so a second click cannot start another search before this one reports
				// back.
				btBuscarServidores.setEnabled(false);
				cicloBuscarServers(); // Al acabar la busqueda se llena la lista y se vuelve a habilitar
			}
		});
		
		btConectarEncontrado.setText("Connect");
		btConectarEncontrado.setFont(fuenteTextos);
		btConectarEncontrado.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.SOUTH;
		
		btConectarEncontrado.setAlignmentX(1.0f);
		btConectarEncontrado.setAlignmentY(1.0f);
		btConectarEncontrado.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
		subpanelBuscarServidores.add(btConectarEncontrado, c);
		
		btConectarEncontrado.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The list model holds the MDNS_Server objects copied from ClienteUDP.listaServer,
				// which is why the cast works.
				hostSeleccionado = (MDNS_Server) listHost.getSelectedValue();
				
				if (hostSeleccionado != null) { // Sin servidor elegido en la lista no hay conexion
					mostrarDialogoConfirmaConexion(hostSeleccionado, seleccionadoTabNumero);
				}
				
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}
			
		});
	}
			
	/**
	 * PANEL DE SELECCIÓN DE FICHEROS
	 * Genera el panel para la selección de un fichero añadiendo los dos subPaneles
	 */
	private void generaPanelFicheros() {
		vistaFicheros.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		/*------- Lista de Ficheros ------*/
		listaFicheros.setFont(fuenteTextos);
		
		listaFicheros.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		listaFicheros.setLayoutOrientation(ListView.HORIZONTAL_WRAP);
		listaFicheros.setVisibleRowCount(-1);
		listaFicheros.setAlignmentX(0.2f);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 2;
		c.ipadx= 10;
		c.ipady = 5;
		c.weightx = 0.5;
		c.weighty = 1;
		c.fill= GridBagConstraints.BOTH;
		c.insets = new Insets(5,10,5,5);
		c.anchor = GridBagConstraints.NORTH;
		vistaFicheros.add(new JScrollPane(listaFicheros), c);
		
		/* Botón Load Layout */
		btCargarLayout.setText("Load Layout");
		btCargarLayout.setFont(fuenteTextos);
		btCargarLayout.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.2;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.NORTH;
		btCargarLayout.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		btCargarLayout.setAlignmentX(0.0f);
		btCargarLayout.setAlignmentY(0.0f);
		btCargarLayout.setVerticalTextPosition(javax.swing.SwingConstants.CENTER); 
		
		vistaFicheros.add(btCargarLayout, c);
		
		btCargarLayout.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent evento) {
				String ficheroSeleccionado = (String) listaFicheros.getSelectedValue();
				if (ficheroSeleccionado != null) {
					// Abre el layout seleccionado con el tamaño elegido
					setVisible(false);
					// Precondition: one size button is selected. That holds only if
					// tamanyoSeleccionado equals one of the five action commands set below
					// ("default", "4p", "7p", "10p", "14p"). Otherwise getSelection() returns
					// null.
					propietario.tamanyoSeleccionado = grupoTamanyo.getSelection().getActionCommand();
					propietario.abrirNuevoLayout(App.prefijoRecursos + ficheroSeleccionado); // Añade el prefijo de recursos antes del nombre del fichero
					if(App.ficheroLayoutActual != null) {
						actualizacionActiva = false;
						dispose();
					}
				}
				else { // No hay ningun valor seleccionado en la lista
					// With nothing selected, no layout is opened and the window stays on the files
					// card.
					JOptionPane.showMessageDialog(esto, "No layout selected");						
				}
			}
		});
		
		/*------- Subpanel con los tamaños a visualizar en pantalla ------*/
		// Subpanel de opciones
		JPanel subpanelTamanyo = new JPanel();
		subpanelTamanyo.setFont(fuenteTextos);
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.2;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.CENTER;
		
		vistaFicheros.add(subpanelTamanyo, c);
		subpanelTamanyo.setBorder(BorderFactory.createTitledBorder(" Size: "));
		// This border replaces the one set on the line above; only this one remains.
		subpanelTamanyo.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229), 2, true), " Size: ", TitledBorder.LEADING, TitledBorder.TOP, fuenteTitledBorder, null));
		// There are six rows: the full-screen checkbox plus five size radio buttons.
		subpanelTamanyo.setLayout(new GridLayout(6,1));
		
		//Checkbox fullscreen
		final JCheckBox chPantallaCompleta = new JCheckBox("<html>Full screen<br>(reinit)</html>");
		chPantallaCompleta.setFont(fuenteTextos);
		
		if (App.modoPantalla == 0)
			chPantallaCompleta.setSelected(true);
		else
			chPantallaCompleta.setSelected(false);

		subpanelTamanyo.add(chPantallaCompleta);
		
		// Accion del checkbox de pantalla completa (0: pantalla completa, 1: modo normal)
		chPantallaCompleta.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evento) {
				   // A ChangeListener on a checkbox fires on every model change (rollover, press),
				   // not only on toggling. The value written depends only on the selected state: 0
				   // is full screen and 1 is normal.
				   if (((JCheckBox)evento.getSource()).isSelected()) {
					   App.modoPantalla = 0;
				   }
				   else {
					   App.modoPantalla = 1;	                  
				   }
				   
				   // The new mode is read only when a window is built, so this window keeps its
				   // current decoration.
				   actualizarPrefs();
			}
		});
		
		/*------- Tamaños opciones ------*/
		//Regular radio button
		JRadioButton pdefaultboton = new JRadioButton(pdefaultString);
		pdefaultboton.setFont(fuenteTextos);
		pdefaultboton.setActionCommand("default");
		
		// Exactly one size is preselected when tamanyoSeleccionado holds one of the action
		// commands. ButtonGroup keeps at most one selected.
		if (propietario.tamanyoSeleccionado.equals("default")) {
			pdefaultboton.setSelected(true);
		}
		
		subpanelTamanyo.add(pdefaultboton);
		grupoTamanyo.add(pdefaultboton);

		//Cuatro pulg radio button
		JRadioButton p4boton = new JRadioButton(p4String);
		p4boton.setFont(fuenteTextos);
		p4boton.setActionCommand("4p");
		if (propietario.tamanyoSeleccionado.equals("4p")) {
			p4boton.setSelected(true);
		}
		
		subpanelTamanyo.add(p4boton);
		grupoTamanyo.add(p4boton);
		
		//Siete pulg radio button
		JRadioButton p7boton = new JRadioButton(p7String);
		p7boton.setFont(fuenteTextos);
		p7boton.setActionCommand("7p");
		if (propietario.tamanyoSeleccionado.equals("7p")) {
			 p7boton.setSelected(true);
		}
		
		subpanelTamanyo.add(p7boton);
		grupoTamanyo.add(p7boton);

		//Diez pulg radio button
		JRadioButton p10boton = new JRadioButton(p10String);
		p10boton.setFont(fuenteTextos);
		p10boton.setActionCommand("10p");
		if (propietario.tamanyoSeleccionado.equals("10p")) {
			p10boton.setSelected(true);
		}

		subpanelTamanyo.add(p10boton);
		grupoTamanyo.add(p10boton);

		//Catorce pulg radio button
		JRadioButton p14boton = new JRadioButton(p14String);
		p14boton.setFont(fuenteTextos);
		p14boton.setActionCommand("14p");
		if (propietario.tamanyoSeleccionado.equals("14p")) {
			p14boton.setSelected(true);
		}
		
		subpanelTamanyo.add(p14boton);
		grupoTamanyo.add(p14boton);

		/*------- Boton ----*/
		/* Botón Disc */
		btBuscarLayoutDisco.setText("Disc....");
		btBuscarLayoutDisco.setFont(fuenteTextos);
		btBuscarLayoutDisco.setMargin(new Insets(10, 15, 10, 15));
		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipadx= 5;
		c.ipady = 5;
		c.weightx = 0.2;
		c.weighty = 0;
		c.fill= GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.SOUTH;
		btBuscarLayoutDisco.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM); 
		btBuscarLayoutDisco.setAlignmentX(1.0f);
		btBuscarLayoutDisco.setAlignmentY(1.0f);
		btBuscarLayoutDisco.setVerticalTextPosition(javax.swing.SwingConstants.CENTER); 
		vistaFicheros.add(btBuscarLayoutDisco, c);
		
		btBuscarLayoutDisco.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evento) {
				mostrarFicherosDisco();		
			}					
		});
	}
	
	// ACTUALIZAR CONTENIDO	
	
	/**
	 * Actualiza periodicamente el contenido de los textos y la conexion a los servidores
	 */
	private void actualizaContenidos() {
		txtLayout.setText(adaptaNombreFichero(App.ficheroLayoutActual));
		// Muestra los datos de los servidores en los correspondientes TAB
		mostrarDatosServers();
	}
	
	/**
	 * Adapta un nombre de fichero al ancho del componente JLabel
	 * @param nombre
	 * @return
	 */
	private String adaptaNombreFichero(String nombre) {
		String resultado = "";
		int txtwidth;
		
		if (nombre != null) {
			// Names carrying App.prefijoRecursos show only what follows the last '/'.
			// abrirNuevoLayout is given the prefix in the Load Layout action, and this check
			// relies on that.
			if (nombre.startsWith(App.prefijoRecursos)) { // Fichero de los recursos: solo se muestra el nombre
				resultado = nombre.substring(nombre.lastIndexOf('/') + 1);
			}
			else {
				// Si esta en la ruta normal		
				txtwidth = txtLayout.getFontMetrics(txtLayout.getFont()).stringWidth(nombre);
				
				// An empty name measures 0 px and is shown as an empty text. Without this return,
				// the ratio below would divide by zero.
				if (txtwidth == 0) { // Fichero incorrecto
					return "";
				}

				// 1. Tranformo el numero de caracteres del nombre a una cantidad de caracteres que quepan el label
				int labelwidth = txtLayout.getWidth();
				
				// Before the window is laid out, getWidth() is 0, so any non-empty disk path falls
				// into the shortened branch until the label has a real size.
				if (labelwidth >= txtwidth) { // El nombre del layout se ve completo en el label
					resultado = nombre;
				}
				else {
					// 2. Muestro el principio y el final del nombre separados por puntos suspensivos
					int txtmaxcaracteres = (int)(0.8*nombre.length()*labelwidth/txtwidth);
					int primeroscar = (int)(0.3*txtmaxcaracteres);
					int ultimoscar = txtmaxcaracteres - primeroscar;
					
					resultado = nombre.substring(0, primeroscar) + "..." + nombre.substring(nombre.length() - ultimoscar);		
				}	
			}
		}
		else {
			// With no layout loaded, the label shows the literal text "null".
			resultado = "null";
		}
		
		return resultado;
	}
	
	/**
	 * Busca servidores y muestra un cartel si se produce un error en la busqueda
	 */
	private void cicloBuscarServers() {
		Thread thrBuscarServidores = new Thread() {
			public void run() {
				// Reset before each search. The error dialog appears only when buscarServers
				// threw.
				servidoresBuscados = false;
				try {
					buscarServers(); // Actualiza la lista de servidores de cada ciclo
					servidoresBuscados = true;
				} catch (Exception e) {}
				
				SwingUtilities.invokeLater(new Runnable() { // El resultado, en el hilo de eventos sin esperar a la busqueda
					public void run() {
						if (!servidoresBuscados) { // Se ha producido un error en la busqueda de servidores
							JOptionPane.showMessageDialog(esto, "Searching error", "Servers Search", JOptionPane.ERROR_MESSAGE);
						}
						// The list is refilled even after an error, with whatever listaServer
						// holds.
						llenarServerListView();
						// Re-enabled only here, so Find Servers stays disabled while its own
						// search is running.
						btBuscarServidores.setEnabled(true);
					}
				});
			}
		};
		
		thrBuscarServidores.start();
	}
	
	
	// Actualizo la lista de servidores
	synchronized private void buscarServers() throws Exception {
		ClienteUDP.BuscaServer();
		
		// Segunda busqueda si la primera no encuentra servidores
		if (ClienteUDP.listaServer.size() == 0) {
			ClienteUDP.BuscaServer();
		}
	}
	
	/**
	 * Conecta con aquellos servidores que encuentre en la preferencia 
	 */
	private void conectarServidores() {
		String nombre;
		
		for(int i = 0; i < NUM_SERVERS; i++) {
			nombre = txtServidor[i].getText();
			if (!nombre.matches(IPADDRESS_PATTERN)) {
				conectaNuevoServer(nombre,i);
			}
		}			
	}
	
	/**
	 * Conecta con un nuevo servidor
	 * @param nombreServer
	 * @param index	
	 */
	private void conectaNuevoServer(String nombreServer, int index) {
		boolean encontrado = false;
		
		// Pongo el servidor a nulo si el nombre de la preferencia correspondiente esta vacio
		if (nombreServer.equals("")) {
			ClienteUDP.serverActual[index] = null;
		}
		
		for (MDNS_Server server : ClienteUDP.listaServer) {
			if (server.hostname.equals(nombreServer)) {
				encontrado = true;
				
				// With no socket yet, the first match always connects. After that, a slot is
				// reconnected only when it is empty or the discovered IP differs. This keeps the
				// 5-second cycle from reconnecting to the same server.
				if (ClienteUDP.socket == null) {
					ClienteUDP.conectaServer(server, index);
				}
				else {
					if (ClienteUDP.serverActual[index] == null || !server.IPAddress.equals(ClienteUDP.serverActual[index].IPAddress)) {
						ClienteUDP.conectaServer(server, index);
					}
				}
				// Only the first server with that hostname is used. Later duplicates in
				// listaServer are ignored.
				break;
			}
		}
		
		mostrarDatosServers();
				
	}

	/**
	 * Genera una cadena con los datos de la ip, el puerto de entrada y de salida
	 * @param index
	 * @return
	 */
	private String generaCadenaIPServer(int index){
		String s = "  IP: ";
		// Precondition: serverActual[index] is not null. mostrarDatosServers checks this before
		// calling. InetAddress.toString gives "hostname/address", or "/address" when no name is
		// known.
		s += ClienteUDP.serverActual[index].IPAddress.toString();
		s += "    InputPort: " + ClienteUDP.serverActual[index].inPort;
		s += "    OutPort: " + ClienteUDP.serverActual[index].outPort;
		return s;
	}
	
	
	// CUADROS DE DIALOGO
	
	/**
	 * Muestra un cuadro de dialogo para introducir el nombre de un servidor
	 * @param numserver
	 */
	private void mostrarDialogoIntroServer(int numserver) {
		// Cancel returns null and changes nothing. Confirming an empty text stores "", which
		// clears the slot.
		String input = JOptionPane.showInputDialog(this, "Input OSC Server name "+numserver);
		
		if (input != null) {
			txtServidor[numserver].setText(input);
			App.servidores[numserver] = txtServidor[numserver].getText();
			actualizarPrefs();
			conectaNuevoServer(App.servidores[numserver], numserver); // Intenta conectar
		}
	}

	private void mostrarDialogoPassword() {

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JLabel label = new JLabel("Input Password:");
		final JPasswordField inputPassword = new JPasswordField();

		panel.add(label);
		panel.add(inputPassword);
		String[] options = new String[]{"OK", "Cancel"};
		// The option dialog returns the index of the pressed option. "OK" sits at index 0, which
		// equals JOptionPane.OK_OPTION. Cancel returns 1 and closing returns CLOSED_OPTION, and
		// both take the else branch.
		int option = JOptionPane.showOptionDialog(this, panel, "Password:", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);
		if(option == JOptionPane.OK_OPTION) {
			String input = new String(inputPassword.getPassword());
			if (input.equals(App.PASSWORD)) {
				setAcceso(true);
			}
			else {
				// A wrong password revokes access, even if it was granted before.
				setAcceso(false);
			}
		} else {
			// Cancelling re-applies the default: access is granted only if no password exists,
			// otherwise it is revoked.
			if (App.PASSWORD.equals("")) { // Dar permiso directamente porque no existe password
				setAcceso(true);
			}
			else {
				setAcceso(false);
			}
		}
	}
	
	private void mostrarEstablecePassword() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(3, 2));

		// Componentes del panel
		JLabel labelActual = new JLabel("Current Password:");
		final JPasswordField pwActual = new JPasswordField();
		
		JLabel labelNueva = new JLabel("New Password:");
		final JPasswordField pwNueva = new JPasswordField();
		
		JLabel labelConfirma = new JLabel("Confirm Password:");
		final JPasswordField pwConfirma = new JPasswordField();

		panel.add(labelActual);
		panel.add(pwActual);
		
		panel.add(labelNueva);
		panel.add(pwNueva);
		
		panel.add(labelConfirma);
		panel.add(pwConfirma);
		
		String[] options = new String[]{"OK", "Cancel"};
		int option = JOptionPane.showOptionDialog(this, panel, "Change Password:", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);
		
		if(option == JOptionPane.OK_OPTION) {
			String input = new String(pwActual.getPassword());
			
			// The current password must match before anything changes. On a mismatch of the new
			// and confirm fields, App.PASSWORD keeps its old value.
			if (input.equals(App.PASSWORD)) {
				String stNueva = new String(pwNueva.getPassword());
				
				String stConfirma = new String(pwConfirma.getPassword());
				
				if (stNueva.equals(stConfirma)) {
					App.PASSWORD = stNueva;
					Mensajes.mostrarMensaje(this, "Password changed");
					
					actualizarPrefs();
				}
				else {
					Mensajes.mostrarMensaje(this, "Passwords don't match");
				}
			}							
			else { // Password incorrecto
				Mensajes.mostrarMensaje(this, "Incorrect Password");
			}
			
		}
	}
	
	/**
	 * Establece el texto de bloqueo/desbloqueo y muestra los botones si procede
	 * @param n_acceso
	 */
	private void setAcceso(boolean n_acceso) {
		// This writes the global App.acceso. The layout Select button checks it on every click
		// instead of being hidden.
		App.acceso = n_acceso;
		
		if (App.acceso) {
			txtAcceso.setText("Editable");
			txtAcceso.setTextColor(Color.GREEN);
			
			// Without access only the server Select buttons and Change PW are hidden. Password
			// entry on the access label stays active.
			btCambiarPw.setVisible(true); // Permitir cambiar password si hay acceso
			
			for (int i = 0; i < NUM_SERVERS; i++) {
				btSelecciona[i].setVisible(true); // Permitir selecciones si hay acceso
			}
		}
		else {
			txtAcceso.setText("Protected");
			txtAcceso.setTextColor(Color.RED);
			
			btCambiarPw.setVisible(false); // Ocultar cambio de password si no hay acceso
			
			for (int i = 0; i < NUM_SERVERS; i++) {
				btSelecciona[i].setVisible(false); // Ocultar selecciones si no hay acceso
			}
		}
	}
	
	/**
	 * Marca las preferencias para que se actualicen
	 */
	private void actualizarPrefs() {
		// This only raises App.actualizarPrefs; nothing is written here.
		App.actualizarPrefs = true;
	}
	
	/**
	 * Muestra los ficheros en el panel izquierdo
	 */
	private void mostrarFicheros() {
				
		InputStream fin = this.getClass().getResourceAsStream(App.ficheroListadoLayouts);
		BufferedReader finReader = new BufferedReader(new InputStreamReader(fin));
		
		String linea = null;
		List<String> listado = new ArrayList<String>();
		
		do
		{
			try {
				linea = finReader.readLine();
				if (linea != null)
				{	
					// Only listing lines ending in "workosc" become entries. Blank lines and other
					// extensions are dropped.
					if (linea.endsWith("workosc")) {
						listado.add(linea);	
					}
				}
			} catch (IOException e) {
				// A read error ends the loop, and the lines read so far are kept.
				e.printStackTrace();
				linea = null;
			}
		} while (linea != null);
		try {
			finReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		DefaultListModel<String> listModel = new DefaultListModel<String>();
		listaFicheros.setModel(listModel);
		listaFicheros.setAutoscrolls(true);
		
		// This overrides the HORIZONTAL_WRAP set when the panel was built, so files are listed one
		// per row.
		listaFicheros.setLayoutOrientation(ListView.VERTICAL);
		
		if(listaFicheros != null) {
			for (final String obj : listado) {
				listModel.addElement(obj);
			}
			
			// Old listeners are removed first, so reopening the files card does not stack one
			// listener per visit.
			for (ListSelectionListener l: listaFicheros.getListSelectionListeners()) { // El de la vez anterior se sustituye
				listaFicheros.removeListSelectionListener(l);
			}
			listaFicheros.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent evento) {
					String ficheroSeleccionado = (String) listaFicheros.getSelectedValue();
				}
			});
		}
	}
	
	
	private void mostrarFicherosDisco() {		
		JFileChooser fc = new JFileChooser();
	    fc.setFileFilter(new FileNameExtensionFilter("TouchOSC files", "touchosc"));
	    // The last setFileFilter call decides the filter shown first.
	    fc.setFileFilter(new FileNameExtensionFilter("OSCillation files", "workosc"));
		// Without the "All files" filter, only the listed extensions can be picked.
		fc.setAcceptAllFileFilterUsed(false);
		fc.setCurrentDirectory(propietario.directorioFicheros);
		fc.setDialogTitle("Select Layout...");
		fc.setFont(fuenteTextos);
		
	    int returnVal = fc.showOpenDialog(this);

	    if (returnVal == JFileChooser.APPROVE_OPTION) {
	        File selectedFile = fc.getSelectedFile();
	        
			// Abre el layout seleccionado con el tamaño elegido
			propietario.tamanyoSeleccionado = grupoTamanyo.getSelection().getActionCommand();
			propietario.abrirNuevoLayout(selectedFile.getPath());
			
			// Guardo el ultimo directorio donde he ido para la proxima carga desde disco
			propietario.directorioFicheros = selectedFile.getParentFile();
					
			// Unlike Load Layout, this path closes the window whether or not the layout became
			// current.
			setVisible(false);
			actualizacionActiva = false;
			dispose();
	    }
	}
	
	/*******************************************/
	/**
	 * PANEL AJUSTES DE SERVIDOR
	 *******************************************/
	
	/**
	 * Lee la IP local de la maquina
	 * @return String[] IP del pc donde esta corriendo
	 */
	public String[] leerIPLocal() {
		// This holds at most NUM_SERVERS IPv4 entries, one per text row of the local IP panel.
		// Slots with no address stay null.
		String[] listaIP = new String[NUM_SERVERS];
		
	    try {
	    	int index = 0;
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); /**/) {
	            NetworkInterface intf = en.nextElement();
	            // Virtual, loopback and address-less interfaces are skipped.
	            if (intf.isVirtual() || intf.isLoopback() || intf.getInterfaceAddresses().size() == 0) {
	            	continue;
	            }
	            
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); /**/) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                byte[] arr = inetAddress.getAddress();
	                // A 4-byte address is IPv4; IPv6 addresses (16 bytes) are left out.
	                if (arr.length == 4) {// Es una IPv4, asi que la guardo
	                	if (!inetAddress.isLoopbackAddress()) {
	                		listaIP[index] = intf.getName() + ":   " + inetAddress.getHostAddress();
	                		index++;
	                		
	                		if(index == NUM_SERVERS) break; // Si logro 4 ips salgo
	                	}
	                }
	            }
	            
	         }
	    
	    } catch (Exception ex) {
	    	// On any error, the addresses collected so far are still returned.
	    	Log.e("IP Address", ex.toString());
	    }

	    return listaIP;
	}
	
	
	// CONFIGURACION CONEXION DE LOS SERVIDORES
	
	/**
	 * Muestra la interfaz de configuracion del servidor seleccionado y los servidores cercanos
	 * @param index
	 */
	public void mostrarConfServidor(int index) {	
		mostrarCard(panelAjustes, "vistaConfServidor");
		// The tab number is stored before the search starts. All three Connect actions on this
		// card store into this slot.
		seleccionadoTabNumero = index;
		actualizaContenidoServers();
	}
	
	protected void actualizaContenidoServers() {
		// IP del equipo local
		mostrarIpLocal();
		
		// Lista de servidores
		mostrarListaServers();
	}
	
	/**
	 * Muestra la IP del equipo donde se esta corriendo la aplicacion
	 */
	private void mostrarIpLocal() {
		// IP del equipo local
		String[] IPLocal = leerIPLocal();
		
		for(int i = 0; i < NUM_SERVERS; i++) {				
			textoIPConf[i].setText(IPLocal[i]);
		}		
	}
	
	/**
	 * Recoge una lista de servidores cercanos en la LAN y la muestra
	 */
	private void mostrarListaServers() {
		// The search runs on its own thread, so the list is filled later on the event thread, not
		// on return.
		cicloBuscarServers(); // Al acabar la busqueda se llena la lista
	}
	
	/**
	 * La lista de servidores disponibles
	 */
	synchronized
	private void llenarServerListView() {		
		Object [] arr = ClienteUDP.listaServer.toArray();
		// listaServer and listaServerTXT are read as parallel lists: entry i of the text list
		// describes server i. The details box below depends on that matching, index for index.
		String [] listaServerTXT = new String[ClienteUDP.listaServerTXT.size()];
		ClienteUDP.listaServerTXT.toArray(listaServerTXT);

		// Esto sirve para luego volver a poner la selección acorde con el indice seleccionado anteriormente
		int previoSelectedIndex = listHost.getSelectedIndex();
		
		DefaultListModel<Object> listModel = new DefaultListModel<Object>();
		
		// 1. Borro todos los listeners para evitar que salte el evento de seleción de index al añadir los objetos
		for (ListSelectionListener l: listHost.getListSelectionListeners()){
			listHost.removeListSelectionListener(l);
	    }
		
		// 2. Añadir objetos encontrados
		listHost.setModel(listModel);
		listHost.setLayoutOrientation(ListView.VERTICAL);
				if(listHost != null) {
					for (final Object obj : arr) {
						listModel.addElement(obj);
					}
					
					// 3. Selección del indice de la lista acorde con lo seleccionado antes
					int listModelSize = listModel.getSize();
					
					// The previous selection is clamped to the new size. For example, index 5 with
					// 3 servers found becomes 2. With no servers the size is 0, the index becomes
					// -1, and the selection and details are cleared.
					if (previoSelectedIndex > (listModelSize - 1)){ // Si el indice es mayor que el numero de servidores encontrados
						previoSelectedIndex = (listModelSize - 1); // El indice que me interesa sera el de el ultimo
					}
					
					listHost.setSelectedIndex(previoSelectedIndex);
					
					// 4. Muestro los datos asociados a dicho servidor
					if (previoSelectedIndex > -1){
						txtDatosServidor.setText(listaServerTXT[previoSelectedIndex]);
					}
					else {
						txtDatosServidor.setText("");
					}
					
					listHost.addListSelectionListener(new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent evento) {
							int selectedIndex = listHost.getSelectedIndex();
							
							// listModelSize is the size captured at this fill. Indices outside it
							// are ignored until the next fill installs a fresh listener.
							if (selectedIndex >= 0 & selectedIndex < listModelSize) {
								txtDatosServidor.setText(listaServerTXT[selectedIndex]);
							}
							
							txtDatosServidor.setLineWrap(true);
						}
					});
				}		
	}
	
	/**
	 * Cuadros de dialogo de aviso sobre la conexion con el servidor
	 */
	private void mostrarDialogoConfirmaConexion(MDNS_Server server, int index) {
		int opcion = JOptionPane.showConfirmDialog(this, "Confirm connection to: \n" + server.hostname, "Connection:", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// hostSeleccionado is updated whether or not the user confirms.
		hostSeleccionado = server;
		if (opcion == JOptionPane.OK_OPTION ) {
			seleccionaServidor(index);
		}
	}
	
	/**
	 * Cuadro de dialogo de aviso sobre la conexion con el servidor introducido por nombre
	 */
	private void mostrarDialogoConfirmaConexion(String nombreServer, int index) {
		int opcion = JOptionPane.showConfirmDialog(this, "Confirm connection to: \n" + nombreServer, "Connection:", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (opcion == JOptionPane.OK_OPTION ) {
			// The name is saved even if no discovered server has it yet. The refresh cycle keeps
			// trying to connect it.
			App.servidores[index] = nombreServer;
			actualizarPrefs();
			conectaNuevoServer(App.servidores[index], index); // Intenta conectar
		}
	}
	
	/**
	 * Cuadro de dialogo de aviso sobre la salida de la aplicacion
	 */
	private void mostrarDialogoConfirmaSalir() { // Seguro que quieres salir de la aplicacion?
		int opcion = JOptionPane.showConfirmDialog(this, "Confirm you want to exit?", "Exit Application", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (opcion == JOptionPane.OK_OPTION ) {
			esto.setVisible(false);
			actualizacionActiva = false;
			esto.dispose();
			
			// Ends the whole process, not just this window, after the refresh flag is cleared.
			System.exit(0);
		}

	}
	
	/**
	 * Cuadro de dialogo Acerca de
	 */
	private void mostrarDialogoAcercaDe() {
	    // get the image for Acerca de
	    JPanel acercade = new JPanel();
	    ImageIcon imagenAcercade = new ImageIcon(AppSplash.class.getResource("/imagenes/acercade.png"));
	    	    
	    acercade.add(new JLabel(imagenAcercade));
		JOptionPane.showMessageDialog(this, acercade, "About...", JOptionPane.PLAIN_MESSAGE, null);
	}
	
	/**
	 * Establece el servidor seleccionado como el servidor principal de aquella pestaña
	 * @param index	indice de la pestaña a partir del 0
	 */
	private void seleccionaServidor(int index) {
		// This connects hostSeleccionado directly and leaves App.servidores unchanged. The refresh
		// cycle then resolves the stored name again, so a stored name that matches a different
		// discovered server switches the slot back to that one.
		ClienteUDP.conectaServer(hostSeleccionado, index);
		actualizarPrefs();
		mostrarDatosServers();
		// Returns to the main settings card after connecting.
		mostrarCard(panelAjustes, "vistaAjustesActuales");					
	}
	
	// MOSTRAR DATOS
	
	/**
	 * Muestra el nombre de servidor y la ip de cada uno de los servidores de cada uno de los paneles
	 */
	private void mostrarDatosServers() {
		for (int index = 0; index < NUM_SERVERS; index++) {
			// txtServidor mirrors App.servidores, and conectarServidores reads the names back from
			// these labels.
			txtServidor[index].setText(App.servidores[index]);
			
			if (ClienteUDP.serverActual[index] != null) {
				txtIP[index].setText(generaCadenaIPServer(index));
			}
			else {
				txtIP[index].setText(" ");
			}
		}		
	}

}
