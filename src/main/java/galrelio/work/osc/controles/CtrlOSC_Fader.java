/*
 * Makes a one-dimensional OSC fader, horizontal or vertical, that keeps a value between scalef and
 * scalet. It draws a fill bar and a handle. aplicaParametros sets the start value, the
 * orientation, the inversion sign and the pixel travel, and it must run before painting. Presses
 * and drags turn the pointer coordinate into a clamped value and send it to osc_cs. In relative
 * mode the handle keeps its offset from the point where the drag began, instead of jumping to the
 * pointer. Incoming messages on the address osc_cs plus a separator and "Reply" set the value from
 * outside.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;

public class CtrlOSC_Fader extends CtrlOSC
{

	private RectangularShape barra;
	private RectangularShape boton;
	
	private RectDimension botondim;
	private RectDimension barradim;
	
	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;

	private int recorrido;
	private int cursor;
	
	private int posminima;
	private int posmaxima;
	
	private int touchinicio;
	
	private int altoBoton;
	
	private boolean relative = false;
	
	private int kInv = 1;

	public CtrlOSC_Fader(){super();Inicializa();}

	private void Inicializa()
	{
		barra =(RectangularShape)marco.clone();
		
		altoBoton = dp_altoBoton;
		
		boton =(RectangularShape)marco.clone();
	}

	@Override
	public void aplicaParametros(int nw,int nh,int ow, int oh)
	{
		super.aplicaParametros (nw,nh,ow,oh);
		
		// Starts at the bottom of the scale, or at its midpoint when the fader is centered.
		control=scalef;
		if (centered) control = (scalet+scalef)/2f;
		
		if (response.equalsIgnoreCase("relative")) relative = true;
		else relative = false;

		h=nh;
		w=nw;
		xloc=0;
		yloc=0;


		// The multifader types use the same horizontal and vertical layout.
		if (type.equals("faderh")||type.equals("multifaderh")) orientacion = HORIZONTAL;
		if (type.equals("faderv")||type.equals("multifaderv")) orientacion = VERTICAL;

		if (estilo==1)
		{
			barradim = new RectDimension(marcodim);
			barra.setFrame(barradim.x, barradim.y, barradim.w, barradim.h);
			
			if (orientacion == HORIZONTAL) 
			{
				botondim= new RectDimension(marcodim.x,marcodim.y,altoBoton*2, marcodim.h);
			}
			else if (orientacion == VERTICAL)
			{
				// A vertical handle starts at the bottom of the frame.
				botondim= new RectDimension(marcodim.x,marcodim.y+marcodim.h-2*altoBoton,marcodim.w,altoBoton*2);
			}
		}
		
		if (orientacion == HORIZONTAL)
		{
			if(!inverted)
			{
				posminima = marcodim.x+altoBoton;
				posmaxima = marcodim.x+marcodim.w-altoBoton;
				kInv = 1;
			}
			else	
			{
				// Inversion swaps the ends and sets kInv to -1. With x=10, w=100 and altoBoton=6,
				// the limits are 104 and 16.
				posmaxima = marcodim.x+altoBoton;
				posminima = marcodim.x+marcodim.w-altoBoton;
				kInv = -1;
			}
		}
		else if (orientacion == VERTICAL)
		{
			if(!inverted)
			{
				posminima = marcodim.y+altoBoton;
				posmaxima = marcodim.y+marcodim.h-altoBoton;
				kInv = 1;
			}
			else
			{
				posmaxima = marcodim.y+altoBoton;
				posminima = marcodim.y+marcodim.h-altoBoton;
				kInv = -1;
			}
		}

		// Always the positive span: -1*(16-104) = 88, the same as in the non-inverted case.
		recorrido = kInv*(posmaxima-posminima);
	}


	@Override
	public void paint(Graphics g)
	{
		
		int cursor=controlAGrafico(control);
		// Midpoint between the limits; a centered bar grows from here toward the handle on either
		// side.
		int poscentral = (posmaxima+posminima)/2;
		int poscursor=posminima+kInv*cursor;
		if (orientacion==HORIZONTAL)
		{
			if(centered)
			{
				if (poscursor>poscentral)
				{
					barradim.x=poscentral;
					barradim.w=poscursor-poscentral;
				}
				else
				{
					barradim.x=	poscursor;
					barradim.w=poscentral-poscursor;
				}
			}
			else if (inverted)
			{
				// With inversion, the bar runs from the handle to the far end of the frame,
				// posminima+altoBoton.
				barradim.x=poscursor;
				barradim.w=posminima-poscursor+altoBoton;
			}
			else
			{
				// Otherwise the bar keeps the origin of the frame and stretches to the handle
				// centre.
				barradim.w=poscursor-barradim.x;
			}
			botondim.x=poscursor-altoBoton;
			botondim.w=altoBoton*2;
		}
		else if (orientacion==VERTICAL)
		{
			if(centered)
			{
				if (poscursor>poscentral)
				{
					barradim.y=poscentral;
					barradim.h=poscursor-poscentral;
				}
				else
				{
					barradim.y=	poscursor;
					barradim.h=poscentral-poscursor;
				}
			}
			else if (inverted)
			{
				barradim.y=poscursor;
				barradim.h=posminima-poscursor+altoBoton;
			}
			else
			{
				barradim.h=poscursor-barradim.y;
			}
			botondim.y=poscursor-altoBoton;
			botondim.h=altoBoton*2;
		}
		
		barra.setFrame(barradim.x, barradim.y, barradim.w, barradim.h);
		
		boton.setFrame(botondim.x,botondim.y,botondim.w,botondim.h);

		grafico = (Graphics2D) g;
		grafico.setColor(color_act_dark2);
		grafico.setStroke(fondoStroke);
		grafico.fill(fondo);

		grafico.setColor(color_act_dark);
		grafico.setStroke(fondoStroke);
		grafico.fill(barra);

		grafico.setColor(color_act);
		grafico.setStroke(marcoStroke);
		grafico.draw(marco);
		grafico.fill(boton);
	}


	@Override public void mouseClicked(MouseEvent event){}
	@Override public void mouseEntered(MouseEvent event){}
	@Override public void mouseExited(MouseEvent event){}

	@Override
	public void mousePressed(MouseEvent event)
	{
		int t=0;
		if (orientacion==HORIZONTAL) t=event.getX();
		else if (orientacion==VERTICAL) t=event.getY();
		// Records how far the handle's current pixel position is from the press point; only
		// relative mode uses this offset.
		touchinicio = posminima+kInv*controlAGrafico(control)-t;
		accionMouse(event);
	}


	@Override
	public void mouseDragged(MouseEvent event)
	{
		accionMouse(event);
	}


	@Override public void mouseMoved(MouseEvent event){}
	@Override public void mouseReleased(MouseEvent event){}


	public void accionMouse(MouseEvent event)
	{	
		long now = System.currentTimeMillis();
		// Rate-limits events, then ignores repeats at the same coordinate so no duplicate message
		// is sent.
		if ((now-touchTime_old)<touchTime_Umbral) return;
		touchTime_old=now;
		int cursorT=0;
		int t=0;
		if (orientacion==HORIZONTAL) t=event.getX();
		else if (orientacion==VERTICAL) t=event.getY();
		if (t==posTouchOld[0]) return;
		
		posTouchOld[0]=t;
		
		// Relative example: handle at 60 and press at 50 give touchinicio=10; a drag to 70 puts
		// the handle at 80.
		if(relative) cursorT = kInv*(t+touchinicio-posminima);
		else cursorT = kInv*(t-posminima);
		setControl(graficoAControl(cursorT));
		EnviarControl();
	}
	
	 @Override
	protected void procesaOSCparticular(String mensajeOSC, String tiposOSC, byte[] valores)
	{
		// substring(1+length) skips the single separator after osc_cs, so the match does not
		// depend on which character that separator is.
		if ((mensajeOSC.length()>osc_cs.length())&&(mensajeOSC.substring(1+osc_cs.length()).equals("Reply")))
		{
			int valor=0;
			float valorfloat=0f;
			switch(tiposOSC.charAt(0))
			{
			case 'f':
				// Builds a big-endian 32-bit word from the first four bytes and reads its bits as
				// a float; the i case uses the same bytes as an integer.
				for(int j=0;j<4;j++)
				{
					valor = (valor << 8 | (valores[j] & 0xff));
				}
				valorfloat = Float.intBitsToFloat(valor);
				break;
			case 'i':
				for(int j=0;j<4;j++)
				{
					valor = (valor << 8 | (valores[j] & 0xff));
				}
				valorfloat=valor;
				break;
			default:
				return;
			}
			setControlRec(valorfloat);
		}
	}
	
	
	private void EnviarControl()
	{
		if (osc_cs==null) return;
		String mensaje=osc_cs;
		float[] valores=new float[1];
		valores[0]=control;
		EnviarControlByte(mensaje,valores);
	}


	private int controlAGrafico(float nuevoControl)
	{
		// Maps the value linearly onto 0..recorrido and clamps it, so values outside the scale sit
		// the handle at an end.
		cursor=(int)((nuevoControl-scalef)*recorrido/(scalet-scalef));
		if (cursor<0) cursor=0;
		if (cursor>recorrido) cursor=recorrido;
		return cursor;
	}


	private float graficoAControl(int cursor)
	{
		if (cursor<0) cursor=0;
		if (cursor>recorrido) cursor=recorrido;
		// Example: recorrido=88, cursor=22 and a scale of 0..1 give 0+22*1/88 = 0.25.
		float nuevocontrol = scalef+cursor*(scalet-scalef)/recorrido;
		return nuevocontrol;
	}

}
