/*
 * Draws a rotary encoder as a ring with a short arc that follows the angle of the pointer around
 * the centre. Each press or drag turns the pointer position into an angle and sends the change
 * since the last angle, scaled by scalet. Values are relative, so incoming OSC is ignored.
 * aplicaParametros must run before painting, because it sizes the ring from the background's
 * width.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class CtrlOSC_Encoder extends CtrlOSC
{
	protected BasicStroke barraStroke;

	private RectDimension limitbarra;
	
	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;

	private int cursor;
	
	private int anguloCursor = 20;
	private int alfa = 60;
	
	private float Ro;
	private float Ri=30;
	
	private int cursorAct;
	private int cursorOld;
	
	public CtrlOSC_Encoder(){super();Inicializa();}

	private void Inicializa(){}

	@Override
	public void aplicaParametros(int nw,int nh,int ow, int oh)
	{
		super.aplicaParametros (nw,nh,ow,oh);

		h=nh;
		w=nw;
		xloc=0;
		yloc=0;


		// Example: fondodim.w=100 gives Ro=50, Ri=25 and a ring stroke 25 wide.
		Ro = (float)(fondodim.w/2.0); // radio exterior
		Ri = 0.5f*Ro; // radio interior

		barraStroke = new BasicStroke(Ro-Ri,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
		// The stroke is centred on the oval's path. With Ro=50 and Ri=25 the oval is 76 pixels
		// wide and is inset by 12, so the ring covers radii of about 25 to 50.
		limitbarra= new RectDimension((int)(fondodim.x+ (Ro-Ri)/2.0),(int)(fondodim.y+ (Ro-Ri)/2.0),(int)(Ro+Ri+1),(int)(Ro+Ri+1));

		cursorAct = 0;
		cursorOld = 0;
	}


	@Override
	public void paint(Graphics g)
	{

		grafico = (Graphics2D) g;
		grafico.setColor(color_act_dark2);
		grafico.setStroke(fondoStroke);
		grafico.fill(fondo);

		grafico.setColor(color_act_dark);
		grafico.setStroke(barraStroke);
		grafico.drawOval(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h);
		
		grafico.setColor(color_act);
		// The arc starts at cursorAct degrees, counted counterclockwise from 3 o'clock as Java2D
		// does, and spans anguloCursor degrees.
		grafico.drawArc(limitbarra.x, limitbarra.y,limitbarra.w,limitbarra.h,cursorAct,anguloCursor);
		
		grafico.setStroke(marcoStroke);
		grafico.drawOval(fondodim.x, fondodim.y, fondodim.w, fondodim.h);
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
		long now = System.currentTimeMillis();
		// Drops events that arrive within touchTime_Umbral milliseconds of the last one that was
		// accepted.
		if ((now-touchTime_old)<touchTime_Umbral) return true;
		touchTime_old=now;

		int vectx = (int)(event.getX()- w/2.0);
		// Y is flipped so that the angle from atan2 grows counterclockwise, matching the way
		// drawArc counts angles.
		int vecty = (int)(w/2.0 - event.getY());
		if ((posTouchOld[0]==vectx)&&(posTouchOld[1]==vecty)) return true;
		posTouchOld[0]=vectx;
		posTouchOld[1]=vecty;

		int vectang = (int) Math.toDegrees(Math.atan2(vecty,vectx));
		// Normalises atan2's range of -180 to 180 to 0..359 degrees.
		if (vectang<0) vectang+=360;

		cursorAct=vectang;
		if (cursorOld == cursorAct) return true;
		
		// The step is wrapped into -180..180. For example, moving from 350 to 10 gives
		// 10-350=-340, which becomes +20 and not a large backward step.
		control=cursorAct-cursorOld;
		if (control>180) control-=360;		// Al pasar por 0 grados, el paso corto
		else if (control<-180) control+=360;
		cursorOld=cursorAct;
		EnviarControl();
		repaint();
		return true;

	}

	
	/**
	 * Empty on purpose: an encoder sends only relative steps, so incoming messages have nothing to
	 * show.
	 */
	@Override
	public void procesaOSC(String mensajeOSC, String tiposOSC, byte[] valores)
	{
	}

	private void EnviarControl()
	{
		if (osc_cs==null) return;
		String mensaje=osc_cs;
		float[] valores = new float[1];
		// Sends the angular step in degrees multiplied by scalet.
		valores[0]=control*scalet;
		EnviarControlByte(mensaje,valores);
	}


}
