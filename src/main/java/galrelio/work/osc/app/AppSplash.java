package galrelio.work.osc.app;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Borderless full-screen splash window that paints one image filling the whole frame, keeping the
 * image's aspect ratio.
 */
public class AppSplash extends JFrame {	
	private JPanel contentPane;
	private Image imagen;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					AppSplash frame = new AppSplash();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public AppSplash() {
		setLocationByPlatform (true);		// la plataforma decide la posición de la ventana
		setResizable(false);				// no permite el dimensionamiento de Frame al deshabilitar Maximizar        
		setBackground(Color.BLACK);		    // fuerza color de fondo a negro.
		toFront();
		// Swing only allows setUndecorated while the frame is not displayable, so this call has to
		// stay before setVisible.
		setUndecorated(true);				// Ventana sin bordes.
		setBounds(getGraphicsConfiguration().getBounds()); // Tamaño de la pantalla, si no se aplica el maximizado
		getRootPane().setDoubleBuffered(false);	// Sin búfer de Swing, para que al exponerse la ventana se llame a paint
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		toFront();

		// The image has to be on the classpath at /imagenes/splash.png; getResource returns null
		// when it is not.
		imagen = new ImageIcon(AppSplash.class.getResource("/imagenes/splash.png")).getImage();
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		// Mantener la relación de Aspecto de la Imagen
		int dibw; // dibw Ancho a la que se pintará la imagen
		int dibh; // dibh Alto a la que se pintará la imagen
		int origeny; // en Y desde donde se pintará.
		int origenx; // en X desde donde se pintará
		float wh_splash = (float) imagen.getWidth(null) / (float) imagen.getHeight(null); // Relación de aspecto de la Imagen
		float wh_screen = (float) getWidth() / (float) getHeight(); // Relación de Aspecto de la Pantalla
		
		// Para mantener Aspecto
		if (wh_screen > wh_splash) {
			dibw = getWidth(); // Se hará de Ancho lo que midia el Frame
			dibh = (int)(dibw / wh_splash);
			origeny = (int)(0.5 * (getHeight() - dibh)); // Origen donde se trazará la imagen en Y
			origenx = 0;
		} else {
			dibh = getHeight(); // Se hará de Alto lo que midia el Frame
			dibw = (int)(dibh * wh_splash);
			origeny = 0;
			origenx = (int)(0.5 * (getWidth() - dibw)); // Origen donde se trazará la imagen en X
		}
		
		g.drawImage(imagen, origenx, origeny, dibw, dibh, this);	
	}
	
	// No usar, sólo ejemplo de uso del GUI.
	public void AppSplash1() {
		setSize(new Dimension(450, 220));
		setBounds(new Rectangle(0, 0, 450, 220));
		setUndecorated(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPane = new JPanel();
		contentPane.setSize(new Dimension(450, 220));
		contentPane.setBounds(new Rectangle(0, 0, 450, 220));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JLabel lblTitulo = new JLabel("OSCillation PC");
		lblTitulo.setFont(new Font("Tahoma", Font.PLAIN, 30));
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setBounds(135, 121, 199, 58);
		contentPane.add(lblTitulo);
		
		JLabel lblVersion = new JLabel("Version 1.0.");
		lblVersion.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersion.setFont(new Font("Tahoma", Font.PLAIN, 20));
		lblVersion.setBounds(135, 171, 199, 34);
		contentPane.add(lblVersion);
		
		JLabel lblLogo = new JLabel("");
		lblLogo.setAlignmentX(Component.RIGHT_ALIGNMENT);
		lblLogo.setIcon(new ImageIcon(AppSplash.class.getResource("/imagenes/logowork.png")));
		lblLogo.setVerticalAlignment(SwingConstants.TOP);
		lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
		lblLogo.setBounds(181, 11, 107, 101);
		contentPane.add(lblLogo);
		
		JLabel fondo = new JLabel("");
		fondo.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		fondo.setOpaque(true);
		fondo.setHorizontalAlignment(SwingConstants.CENTER);
		fondo.setBackground(UIManager.getColor("activeCaptionBorder"));
		fondo.setBounds(0, 0, 450, 220);
		// The background label is added last, so it has the highest index and is painted beneath
		// the labels added before it.
		contentPane.add(fondo);
	}
}
