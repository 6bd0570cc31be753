package galrelio.work.osc.controles;

import galrelio.work.osc.app.App;
import galrelio.work.osc.commosc.ClienteUDP;
import galrelio.work.osc.comunes.Envio;
import galrelio.work.osc.shapes.FormaRectangulo;
import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

//NOTA ESTE CONTROL FUNCIONA CON IPHONE OSCTOUCH

public class CtrlOSC extends Component implements MouseListener, MouseMotionListener
{
	//Los posibles colores se definen aqui:
	TablaColores tablaColores;
	/**
	 * Names are matched exactly and case-sensitively; the hex strings use the 0x form that
	 * Color.decode accepts.
	 */
	static enum TablaColores{
		red ("0xFF0000"),
		green ("0x00FF00"),
		blue ("0x0000FF"),
		yellow ("0xFFFF00"),
		purple ("0x800080"),
		gray ("0xC0C0C0"),
		orange ("0xFFA500"),
		brown ("0x800000"),
		pink ("0xFF00FF");
		private String valor;
		TablaColores (String valor)
		{
			this.valor = valor;
		}
		public static String getValor(TablaColores color)
		{
			return color.valor;
		}
		//Devuelve valor en hexadecimal o gris si se ingresó mal el color
		public static String buscaValor(String nombrecolor)
		{
			// Unknown names and null fall back to gray, since no enum name equals them.
			String resultado = gray.valor;
			for (TablaColores tablatest:TablaColores.values()){
				if(tablatest.name().equals(nombrecolor)){
					resultado = TablaColores.getValor(tablatest);
					break;
				}
			}
			return resultado;
		}
	}
	private static final Logger logger = Logger.getLogger("Logger");
	private int posx = 0, posy = 0;
	public RectangularShape bot = new Rectangle(100,100,100,100);
	public FormaRectangulo formaBoton = new FormaRectangulo(30,30);
	public int numserver = 0;//Número asignado para identificar TCP/IP
	public String name;         // variable name for OSC
	public boolean outline;
	public boolean background;
	public int size;
	//int
	//button number
	//1 - single
	//2 - vertical double
	//3 - horizontal double
	//4 - quad
	//0 - toggle
	public String text;     // label
	public String type;         // slider type this applies to
	public String color;        // color of the object
	public int h;                 // height
	public int w;                 // width
	public int x;                 // x location
	public int y;                // y location
	public boolean centered;
	public boolean inverted;
	public String response;
	//String
	//response:  "relative","absolute"
	public String osc_cs;         // OSC response address
	public float	scalet; 
	public float	scalef;
	public int number;
	public int number_y;
	public int number_x;
	public boolean local_off;
	public boolean seconds;
	public boolean ex_mode;
	public boolean norollover; 
	public boolean inverted_x;
	public boolean	inverted_y;
	//PUESTOS PARA SER COMPATIBLES
	//con los de TouchOsc
	protected float control = 0;
	protected int[] posTouchOld = new int[2];
	protected long touchTime_old = 0;
	protected final long touchTime_Umbral = 5;
	public boolean estaViva;
	protected RectangularShape marco,fondo;		
	protected RectDimension marcodim,fondodim;
	protected BasicStroke marcoStroke,fondoStroke;
	protected Graphics2D grafico;
	protected int grosorlinea = 1;
	//Estilo
	public static int dp_rr = 0;     	//Radio de "curvatura" de las esquinas para el marco 
	public static int dp_st_w = 1;   	//Grosor de línea del marco
	protected int dp_altoBoton = 3;  	//Alto del botón
	public static int estilo = 1;
	protected int margen = 1;
	protected float[] outradii;
	protected int margenpx;
	protected int rr,st_w;
	protected int xloc, yloc;
	protected Color color_act, color_act_dark, color_act_dark2;
	protected final float k_hsv1 = 0.4f; 	//Coeficiente de resta de saturación
	protected final float k_hsv2 = 0.5f; 	//Coeficiente de resta de brillo
	public CtrlOSC(){
		enableInputMethods(true);
		addMouseListener(this);
		addMouseMotionListener(this);
		//Se define el tamaño
		setSize(200, 400);
		setFocusable(true);
		setBackground(Color.GREEN);
		grafico = (Graphics2D) getGraphics();
		repaint();
		estaViva = true;
		// Style statics are copied at construction, so changing dp_rr or dp_st_w later only
		// affects controls created afterwards.
		rr = dp_rr;
		outradii = new float[] {rr,rr,rr,rr,rr,rr,rr,rr};
		margenpx = margen;
		st_w = dp_st_w;
		// Corner radius 0 gives plain rectangles; otherwise both shapes round their corners with
		// arc rr.
		if (dp_rr == 0){						//Se define el marco
			marco = new Rectangle();
			fondo = new Rectangle();		
		}    		
		else{
			marco = new RoundRectangle2D.Float(0,0,0,0,rr,rr);
			fondo = new RoundRectangle2D.Float(0,0,0,0,rr,rr);
		}
		marcoStroke = new BasicStroke(st_w);	//Valores
		fondoStroke = new BasicStroke(1);		//predeterminados
	}
	protected void aplicaParametros(int w, int h, int oldw, int oldh)
	{
		if(estilo == 1)		        	
		{
			// Insets the frame by half the stroke width so the outline stays inside the bounds;
			// st_w 3 gives inset 1 and size w-3.
			int stw2 = st_w/2;
			marcodim = new RectDimension(xloc + stw2, yloc + stw2, w - st_w, h - st_w);
			fondodim = new RectDimension(marcodim);
			marco.setFrame(marcodim.x, marcodim.y, marcodim.w, marcodim.h);    				
			fondo.setFrame(fondodim.x, fondodim.y, fondodim.w, fondodim.h);	    	    
		}
		//Color
		float[] hsv = new float[3];
		// Example: red decodes to hue 0, saturation 1, brightness 1; the dark tone becomes 0.4 and
		// 0.5, the second dark 0.4 and 0.25.
		color_act = Color.decode(TablaColores.buscaValor(color));
		Color.RGBtoHSB(color_act.getRed(), color_act.getGreen(), color_act.getBlue(), hsv);
		hsv[2] *= k_hsv2;
		hsv[1] *= k_hsv1; 	//Coeficiente de resta de saturación
		color_act_dark = Color.getHSBColor(hsv[0], hsv[1], hsv[2]);
		hsv[2] *= k_hsv2;
		color_act_dark2 = Color.getHSBColor(hsv[0], hsv[1], hsv[2]);
	}
	public void setUbicacion(int x, int y, int w, int h)
	{
		setBounds(x,y,w,h);
		// Also rebuilds frames and colors, so color must be set before this call to take effect.
		aplicaParametros(w,h,0,0);
		repaint();
	}
	//Valor de control 0...1
	public float getControl()
	{
		return control;
	}
	public void mouseClicked(MouseEvent evento)
	{
	}
	public void mouseEntered(MouseEvent evento)
	{
	}
	public void mouseExited(MouseEvent evento)
	{
	}
	public void mousePressed(MouseEvent mouseEvent) 
	{
	}
	public void mouseReleased(MouseEvent evento){
	}
	/**
	 * Invoked when a mouse button is pressed on a component and then 
	 * dragged.  <code>MOUSE_DRAGGED</code> events will continue to be 
	 * delivered to the component where the drag originated until the 
	 * mouse button is released (regardless of whether the mouse position 
	 * is within the bounds of the component).
	 * <p>
	 * Due to platform-dependent Drag&Drop implementations, 
	 * <code>MOUSE_DRAGGED</code> events may not be delivered during a native
	 * Drag&Drop operation.
	 */	
	public void mouseDragged(MouseEvent mouseEvent)
	{
	}
	public void mouseMoved(MouseEvent evento)
	{
	}
	/**
	 * Procesa comandos OSC particulares de este control
	 */	
	protected void procesaOSCparticular(String mensajeOSC, String tiposOSC, byte[] valores){
		//Las clases derivadas procesan los mensajes OSC que les son propios
	}
	/**
	 * Procesa los mensajes OSC pertinentes a este control. 
	 */
	public void procesaOSC(String mensajeOSC, String tiposOSC, byte[] valores){
		// Only an exact address match carrying exactly 4 value bytes is handled here; anything
		// else, including a match with other lengths, goes to procesaOSCparticular.
		logger.log(Level.INFO,"OSC_Procesado");
		//Procesa comandos OSC propios a la clase
		if(osc_cs.equals(mensajeOSC)&&valores.length == 4){
			//f=4 bytes, i=4bytes
			int valor = 0;
			float valorfloat = 0;	    			
			// Only the first type tag counts and values are big-endian. Bytes 3F 80 00 00 give 1.0
			// as 'f' but 1065353216 as 'i'. Other tags are ignored.
			switch(tiposOSC.charAt(0)){
			case 'f':
				for(int j = 0; j<4; j++){
					valor = (valor << 8)|(valores[j]&(0xFF));
				}
				valorfloat = Float.intBitsToFloat(valor);
				break;
			case 'i':
				for(int j = 0; j<4; j++){
					valor = (valor << 8)|(valores[j]&(0xFF));
				}
				valorfloat = valor;
				break;
			default:
				return;
			}
			setControlRec(valorfloat);
		}
		//Procesa comandos OSC que son heredados
		else
			procesaOSCparticular(mensajeOSC, tiposOSC, valores);   	   	   	
	}
	/**
	 * Define el valor de control
	 * y muestra el resultado         
	 */
	public void setControl(float control){
		this.control = control;
		repaint();
	}
	/**
	 * Define el valor de control
	 * y muestra el resultado. Esta función se utiliza para los controles que
	 * reciben datos OSC. Sirve para actualizar la posición de botones como el
	 * segmentado.
	 */
	public void setControlRec(float control){
		this.control = control;
		repaint();
	}
	/**
	 * Envía mensajes OSC al TouchOSC establecido
	 * @param mensaje	Etiqueta del mensaje OSC
	 * @param valores	El vector con valores float a enviar
	 */
	protected void EnviarControlByte(String mensaje, float[] valores){
		//Los mensajes se encolan y luego de envían con un Thread
		if (mensaje == null)
			return;
		//1) Relleno de nulos del mensaje
		int numbytes_men = 4*(1+mensaje.length()/4);
		//2) Relleno de nulos del tipo de variables
		// +1 es por la coma
		int numbytes_tipo = 4*(1+(1+valores.length)/4);
		//3) Relleno de nulos del valor
		int numbytes_val = 4*valores.length;        
		//4)suma			
		int numbytes = numbytes_men+numbytes_tipo+numbytes_val;
		// Layout: address, then ',' plus one 'f' per value, each null-padded to a multiple of 4
		// with at least one null, then 4 bytes per value. "/1/fader1" with one float: 12 + 4 + 4 =
		// 20 bytes. With no values the tag block is ',' and three nulls.
		byte[] cadena1 = new byte[numbytes]; 
		// Each char is cast to byte, keeping only its low 8 bits.
		for(int i = 0; i < mensaje.length();i++){
			cadena1[i] = (byte) mensaje.charAt(i);
		}
		//Rellena con nulos 
		int nnul = numbytes_men - mensaje.length();
		for(int i = 0; i < nnul; i++)
			cadena1[mensaje.length()+i] = 0;
		cadena1[numbytes_men+0] = 44;//Coma
		for(int i = 0; i < valores.length; i++)
			/*f:float*/cadena1[numbytes_men+1+i]=102;
		//Rellena con nulos 
		nnul = numbytes_tipo - 1 - valores.length;
		for(int i = 0; i < nnul; i++)
			cadena1[numbytes_men+1+valores.length+i] = 0;
		for (int i = 0;i < valores.length; i++)
		{
			int control_i = Float.floatToIntBits(valores[i]);
			// index points just past the i-th value, so its bytes are written backwards from the
			// end, most significant first.
			int index = numbytes_men+numbytes_tipo+4*(i+1);
			cadena1[index-1] = (byte) (control_i & 0xFF);
			cadena1[index-2] = (byte) (control_i >> 8 & 0xFF);
			cadena1[index-3] = (byte) (control_i >> 16 & 0xFF);
			cadena1[index-4] = (byte) (control_i >> 24 & 0xFF);
		}
		//Sólo encola SI EXISTE AL MENOS UN SOCKET 
		if(ClienteUDP.socket!=null)
		{
			// Without a socket the message is dropped, not queued. Only cadena and numserver are
			// filled in; IPdir stays unset.
			Envio envio = new Envio(); //Para guardar dirección y socket
			envio.cadena = cadena1;
			envio.numserver = numserver;
			//Evita introducir envíos vacíos por no tener socket
			if(cadena1 != null)
				App.colaEnvio.offer(envio);
		}
	}
	/**
	 * Permite obtener un valor int del paquete byte[]
	 */
	public int getValorInt(byte[] valores, int index)
	{
		// index counts 4-byte values, not bytes: index 2 reads bytes 8 to 11, big-endian. The
		// array needs index*4+4 bytes.
		int valor = 0;
		for(int j = 0; j < 4; j++){
			valor = (valor << 8)|(valores[index*4+j]&(0xFF));
		}
		return valor;
	}
	/**
	 * Permite obtener un valor float del paquete byte[]
	 */
	public float getValorFloat(byte[] valores, int index)
	{
		// Same layout as getValorInt; the bits are reinterpreted as a float, not converted.
		int valor = 0;
		for(int j = 0; j < 4; j++){
			valor = (valor << 8)|(valores[index*4+j]&(0xFF));
		}
		return Float.intBitsToFloat(valor);
	}
}
