/*
 * Draws a small status indicator as an AWT component. With tipo 1 it fills one rectangle, in light
 * gray when estado is set and dark gray otherwise. With tipo 2 it splits the area into an upper
 * receive half, shown in green, and a lower transmit half, shown in red. aplicaParametros must run
 * before painting, because paint reads the frames and colors it builds. For tipo 2 it also starts
 * a background thread that clears both flags every 200 ms, so each setEstadoTx or setEstadoRx call
 * lights its half only briefly.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.RectangularShape;

import javax.swing.ImageIcon;

public class BotonTab extends Component
{
	private int rr;
	private float[] outradii;
	private RectangularShape marco, marcoTx, marcoRx;
	private RectDimension marcodim,marcodimTx,marcodimRx;
	private BasicStroke marcoStroke;
	private Graphics2D grafico;
	private Image imagenFondo;
	private Color color_act, color_act_dark, color_act_dark2, color_act_Tx, color_act_Rx;
	private final float k_hsv1 = 0.4f;	//Coeficiente de resta de saturación
	private final float k_hsv2 = 0.5f;	//Coeficiente de resta de brillo
	private int estilo;
	private int xloc, yloc, w, h;
	private boolean estado;
	public int tipo = 1;//1: un indicador de estado, 2: Rx-Tx
	private int margen = 2;
	private int margenpx;
	private boolean estadoTx = false,estadoRx = false;
	private BotonTab esto;
	public boolean estaViva;
	
	public BotonTab()
	{
		estilo = CtrlOSC.estilo;
		// Scales margen by 72 over the screen resolution; for example, margen 2 at 96 dpi gives
		// 144/96 = 1.5, truncated to 1.
		margenpx = (int)((float)(72 * margen) / Toolkit.getDefaultToolkit().getScreenResolution());
		Inicializa();
	}
	
	private void Inicializa()
	{
		marco = new Rectangle();
		marcoTx = new Rectangle();
		marcoRx = new Rectangle();
		marcoStroke = new BasicStroke(1);
	}
	
	public void aplicaParametros(int nw, int nh, int ow, int oh)
	{
		h = nh;
		w = nw;
		xloc = 0;
		yloc = 0;
		setSize(w, h);
		if(tipo == 1)
    	{
    		marcodim = new RectDimension(xloc + margenpx, yloc + margenpx, w - 2 * margenpx, h - 2 * margenpx);
            marco.setFrame(marcodim.x, marcodim.y, marcodim.w, marcodim.h);    		
    	}
		if(tipo == 2)
    	{
    		marcodim = new RectDimension(xloc + margenpx, yloc + margenpx, w - 2 * margenpx, h - 2 * margenpx); // Area de la imagen de fondo
    		// With h=40 and margenpx 1, Rx spans y=1 to 19 and Tx spans y=20 to 39.
    		marcodimRx = new RectDimension(xloc + margenpx, yloc + margenpx, w - 2 * margenpx, h/2 - 2 * margenpx);
    		marcodimTx = new RectDimension(xloc + margenpx, yloc + h/2, w - 2 * margenpx, h/2 - margenpx);
            marcoTx.setFrame(marcodimTx.x, marcodimTx.y, marcodimTx.w, marcodimTx.h);    		
            marcoRx.setFrame(marcodimRx.x, marcodimRx.y, marcodimRx.w, marcodimRx.h);    		
            // Set before the thread starts because run loops only while it is true; each tipo 2
            // call starts another thread.
            estaViva = true;
            ThreadLedsComm thrLedsComm = new ThreadLedsComm();
            thrLedsComm.start();
    	}
    	
    	// Dark shade: brightness halved and saturation times 0.4; gray's brightness 0.502 becomes
    	// 0.251, then 0.125 for dark2.
    	float [] hsv = new float [3];
    	color_act = Color.GRAY;
    	Color.RGBtoHSB(color_act.getRed(), color_act.getGreen(), color_act.getBlue(), hsv);
    	hsv[2] *= k_hsv2;
    	hsv[1] *= k_hsv1;
    	color_act_dark = Color.getHSBColor(hsv[0], hsv[1], hsv[2]);
    	hsv[2] *= k_hsv2;
    	color_act_dark2 = Color.getHSBColor(hsv[0], hsv[1], hsv[2]);
    	
    	color_act_Tx = Color.RED;
    	color_act_Rx = Color.GREEN;    	
	}
	
	public void setImagen(String nombreImagen)
	{
		// The name is resolved relative to this class's package unless it starts with '/'.
		if(nombreImagen != null)
			imagenFondo = new ImageIcon(getClass().getResource(nombreImagen)).getImage();
		else
			imagenFondo = null;
		repaint();
	}
	
	public void paint(Graphics g)
	{
		grafico = (Graphics2D) g;
		grafico.setColor(color_act_dark);
		// A tipo other than 1 or 2 fills no frame.
		if(tipo == 1)
        {
			if(estado)
				grafico.setColor(color_act);    	
        	else
        		grafico.setColor(color_act_dark);
        	grafico.fill(marco);    	
        }
		if(tipo == 2)
        {
			if(estadoTx)
				grafico.setColor(color_act_Tx);    	
        	else
        		grafico.setColor(color_act_dark);
        	grafico.fill(marcoTx);
        	if(estadoRx)
				grafico.setColor(color_act_Rx);    	
        	else
        		grafico.setColor(color_act_dark);
	    	grafico.fill(marcoRx);    	
			
        }
        // The image is drawn over the fills at (1,1), scaled to marcodim's size.
        if (imagenFondo != null)
        	grafico.drawImage(imagenFondo, 1, 1, marcodim.w, marcodim.h, this);		
	}
	
	public boolean getEstado()
	{
		return estado;
	}
	
	public boolean getEstadoTx()
	{
		return estadoTx;
	}
	
	public boolean getEstadoRx()
	{
		return estadoRx;
	}
	
	public void setEstado(boolean estado)
	{
		this.estado = estado;
		repaint();
	}

	public void setEstadoTx(boolean estado)
	{
		this.estadoTx = estado;
		repaint();
	}

	public void setEstadoRx(boolean estado)
	{
		this.estadoRx = estado;
		repaint();
	}
	
	class ThreadLedsComm extends Thread
	{
		public void run()
		{
			
			while (estaViva)
			{
				try
				{
					sleep(200);
				}
				catch(InterruptedException e){};
				yield();
				// Flags are cleared unconditionally, so a lit half stays on at most about 200 ms
				// unless it is set again.
				estadoTx = false;
				estadoRx = false;
				repaint();
			} 			
        	
		}
	}	
}
