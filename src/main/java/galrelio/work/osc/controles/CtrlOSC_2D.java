/*
 * Turns a rectangular pad into a two-axis OSC control that holds an X value and a Y value, each in
 * the range scalef to scalet. aplicaParametros must run first: it works out the handle's pixel
 * limits, inversion signs and travel on each screen axis from the frame size, the orientation and
 * the inversion flags. Values then pass through controlAGrafico for drawing and back through
 * graficoAControl for touches. Mouse presses and drags set both values and send them as two
 * messages, osc_cs+"/1" and osc_cs+"/2". Incoming OSC can update one value by channel number, or
 * both from a message with two arguments.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;

public class CtrlOSC_2D extends CtrlOSC
{

	private RectangularShape boton;
	private RectDimension botondim;

	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;

	private int[] cursor= new int[2];
	private int[] poscursor= new int[2];
	
	private int[] posminima= new int[2];
	private int[] posmaxima= new int[2];

	/**
	 * Pixel travel on each screen axis, counted between the two limits for the handle's centre;
	 * the factor kInv makes it the positive span even when an axis is inverted.
	 */
	private int[] recorrido = new int[2];

	private float controlx;
	private float controly;

	private int touchinicio;
	
	private int dp_altoBoton = 6;
	private int altoBoton;
	
	public boolean traspuesto = false;

	/**
	 * Inversion state after the axes are swapped, and the matching sign (+1 or -1) that turns
	 * pixel offsets from posminima into non-negative cursor offsets.
	 */
	private boolean[] inverted = new boolean[2];
	private int[] kInv = new int[]{1,1};
	
	public CtrlOSC_2D(){super();Inicializa();}

	private void Inicializa()
	{
		altoBoton = dp_altoBoton;
		
		// Cloning the frame gives the handle the same shape class as the frame; paint only moves
		// and resizes it with setFrame.
		boton =(RectangularShape)marco.clone();
	}

	@Override
	public void aplicaParametros(int nw,int nh,int ow, int oh)
	{
		super.aplicaParametros (nw,nh,ow,oh);

		h=nh;
		w=nw;
		xloc=0;
		yloc=0;


		if (type.equals("faderh")) orientacion = HORIZONTAL;
		if (type.equals("faderv")) orientacion = VERTICAL;

		if (estilo==1)
		{
			botondim= new RectDimension(marcodim.x,marcodim.y,altoBoton*2, altoBoton*2);
		}

		// Any orientation other than HORIZONTAL, including one left unset, swaps the axes: the
		// first value then drives screen Y and the second drives screen X.
		if (orientacion == HORIZONTAL) traspuesto = false;
		else traspuesto = true;
		
		if (!traspuesto)
		{
			inverted[0] = inverted_x;
			inverted[1] = inverted_y;
		}
		else
		{
			// When the axes are swapped, the vertical axis is reversed relative to inverted_x.
			inverted[0] = inverted_y;
			inverted[1] = !inverted_x;
		}
		
		if(!inverted[0])
		{
			// Example: marcodim.x=10, w=100 and altoBoton=6 give a range of 16 to 104; if the axis
			// is inverted, the ends swap and kInv is -1. Either way the travel works out to 88.
			posminima[0] = marcodim.x+altoBoton;
			posmaxima[0] = marcodim.x+marcodim.w-altoBoton;
			kInv[0] = 1;
		}
		else
		{
			posmaxima[0] = marcodim.x+altoBoton;
			posminima[0] = marcodim.x+marcodim.w-altoBoton;
			kInv[0] = -1;
		}
		
		if(!inverted[1])
		{
			posminima[1] = marcodim.y+altoBoton;
			posmaxima[1] = marcodim.y+marcodim.h-altoBoton;
			kInv[1] = 1;
		}
		else
		{
			posmaxima[1] = marcodim.y+altoBoton;
			posminima[1] = marcodim.y+marcodim.h-altoBoton;
			kInv[1] = -1;
		}

		recorrido[0] = kInv[0]*(posmaxima[0]-posminima[0]);
		recorrido[1] = kInv[1]*(posmaxima[1]-posminima[1]);
	}


	@Override
	protected void procesaOSCparticular(String mensajeOSC,String tiposOSC,byte[] valores)
	{
		float valor=0;
		// Addresses longer than osc_cs must continue with '/' and a channel number and must
		// contain no further slash; other suffixes are ignored.
		if (mensajeOSC.length()>osc_cs.length())
		{
			if (mensajeOSC.charAt(osc_cs.length())=='/') 
			{
				int posbarra = mensajeOSC.indexOf('/',osc_cs.length()+1);
				if (posbarra==-1)
				{
					int num_ch;
					try
					{
						num_ch=Integer.parseInt(mensajeOSC.substring(1+osc_cs.length()));
					}
					catch (Exception e) {return;}
					
					// Channels 1 and 2 map to X and Y. Zero or a negative number updates neither
					// value but still triggers a repaint.
					if (num_ch>2) return;
					// Only the first type tag is read; a type other than f or i stores 0.
					switch (tiposOSC.charAt(0))
					{
						case 'f':
							valor = getValorFloat(valores, 0);
							break;
						case 'i':
							valor = getValorInt(valores, 0);
							break;
					}
					if (num_ch == 1) controlx = valor;
					if (num_ch == 2) controly = valor;
					repaint();
				}
			}
		}
		else if (tiposOSC.length()==2)
		{
			for (int i=0; i<tiposOSC.length();i++)
			{
				switch (tiposOSC.charAt(i))
				{
					case 'f':
						valor = getValorFloat(valores, i);
						break;
					case 'i':
						valor = getValorInt(valores, i);
						break;
				}
				if (i==0) controlx = valor;
				if (i==1) controly = valor;
			}
			repaint();
		}
	}	


	@Override
	public void paint(Graphics g)
	{

		// Maps the values to clamped offsets within 0..recorrido, then places them from posminima
		// in the direction given by kInv.
		cursor=controlAGrafico(controlx,controly);

		int[] poscursor = new int[2];

		poscursor[0]=posminima[0]+kInv[0]*cursor[0];
		poscursor[1]=posminima[1]+kInv[1]*cursor[1];
		
		// botondim is created in aplicaParametros only when estilo is 1, and paint depends on it.
		botondim.x=poscursor[0]-altoBoton;
		botondim.w=altoBoton*2;
		botondim.y=poscursor[1]-altoBoton;
		botondim.h=altoBoton*2;
		
		boton.setFrame(botondim.x,botondim.y,botondim.w,botondim.h);

		grafico = (Graphics2D) g;
		grafico.setColor(color_act_dark2);
		grafico.setStroke(fondoStroke);
		grafico.fill(fondo);

		grafico.setColor(color_act);
		grafico.setStroke(marcoStroke);
		grafico.draw(boton);
		// Crosshair lines that span the full travel on each axis and pass through the handle
		// centre.
		grafico.drawLine(posminima[0], poscursor[1], posmaxima[0], poscursor[1]);
		grafico.drawLine(poscursor[0], posminima[1], poscursor[0], posmaxima[1]);
		grafico.draw(marco);
	}


	@Override
	public void mousePressed(MouseEvent event)
	{
		accionMouse(event);
	}

	@Override
	public void mouseDragged(MouseEvent event)
	{
		accionMouse(event);
	}

	public boolean accionMouse(MouseEvent event)
	{	
		int t0=event.getX();
		int t1=event.getY();
		int[] cursorT=new int[2];

		// Converts the touch point to offsets along the travel; graficoAControl clamps these and
		// turns them into values.
		cursorT[0] = kInv[0]*(t0-posminima[0]);
		cursorT[1] = kInv[1]*(t1-posminima[1]);

		setControl(graficoAControl(cursorT));
		EnviarControl();
		return true;
	}

	
	/**
	 * Always sends X and then Y as two single-float messages.
	 */
	private void EnviarControl()
	{
		String mensaje=osc_cs;
		float[] valores=new float[1];
		valores[0]=controlx;
		mensaje=osc_cs+"/1";
		EnviarControlByte(mensaje,valores);
		valores[0]=controly;
		mensaje=osc_cs+"/2";
		EnviarControlByte(mensaje,valores);
	}


	public void setControl(float[] control) // controla con TOUCH
	{
		controlx=control[0];
		controly=control[1];
		repaint();
	}


	public void setControlRec(float[] control) // recibo OSC
	{
		controlx=control[0];
		controly=control[1];
		repaint();
	}

	
	private int[] controlAGrafico(float control0, float control1)
	{
		int[] cursor = new int[2];
		
		if (traspuesto)
		{
			// Linear map from a value to pixels: with scalef=0, scalet=1, recorrido=88 and a value
			// of 0.5, the result is (0.5-0)*88/1 = 44.
			cursor[0]=(int)((control1-scalef)*recorrido[0]/(scalet-scalef));
			cursor[1]=(int)((control0-scalef)*recorrido[1]/(scalet-scalef));
		}
		else
		{
			cursor[0]=(int)((control0-scalef)*recorrido[0]/(scalet-scalef));
			cursor[1]=(int)((control1-scalef)*recorrido[1]/(scalet-scalef));
		}
		
		if (cursor[0]<0) cursor[0]=0;
		if (cursor[0]>recorrido[0]) cursor[0]=recorrido[0];
		if (cursor[1]<0) cursor[1]=0;
		if (cursor[1]>recorrido[1]) cursor[1]=recorrido[1];
		
		return cursor;
	}


	private float[] graficoAControl(int[] cursor)
	{	
		float[] nuevocontrol={0f,0f};

		// Clamping keeps touches outside the pad pinned to the end values instead of sending
		// values beyond the scale.
		if (cursor[0]<0) cursor[0]=0;
		if (cursor[0]>recorrido[0]) cursor[0]=recorrido[0];
		if (cursor[1]<0) cursor[1]=0;
		if (cursor[1]>recorrido[1]) cursor[1]=recorrido[1];

		if (traspuesto)
		{
			// Reverses controlAGrafico. When the axes are swapped, the screen-X offset becomes the
			// second value and screen-Y the first, so a round trip returns to the same point.
			nuevocontrol[1]=scalef+cursor[0]*(scalet-scalef)/recorrido[0];
			nuevocontrol[0]=scalef+cursor[1]*(scalet-scalef)/recorrido[1];
		}
		else
		{
			nuevocontrol[0]=scalef+cursor[0]*(scalet-scalef)/recorrido[0];
			nuevocontrol[1]=scalef+cursor[1]*(scalet-scalef)/recorrido[1];
		}

		return nuevocontrol;
	}
}
