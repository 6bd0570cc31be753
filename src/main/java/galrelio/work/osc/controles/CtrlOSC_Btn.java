/*
 * Draws a button that sends a single OSC value from the pair scalef and scalet. Type 1 toggles
 * between the two on each press. Type 2 sends scalet on press and scalef on release. control_loc
 * holds the value to send; local_off stops the control from updating its own state but does not
 * stop the message.
 */
package galrelio.work.osc.controles;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class CtrlOSC_Btn extends CtrlOSC
{

	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;

	private boolean estado; // on-off
	private float control_loc;
	public int tipo = 1;
	

	private void Inicializa(){}

	@Override
	protected void aplicaParametros(int nw,int nh,int ow, int oh)
	{
		super.aplicaParametros (nw,nh,ow,oh);

		h=nh;
		w=nw;
		xloc=0;
		yloc=0;
		
	}


	@Override
	public void paint(Graphics g)
	{

		grafico = (Graphics2D) g;
		// Uses the dark fill when the control is at scalef, cut to an int, and the bright fill
		// otherwise.
		if (control==(int)scalef) grafico.setColor(color_act_dark2);
		else grafico.setColor(color_act);
		grafico.setStroke(fondoStroke);
		grafico.fill(fondo);

		if (tipo==1)
		{
			grafico.setColor(color_act);
			grafico.setStroke(marcoStroke);
			grafico.draw(marco);
		}
	}

	@Override
	public void mousePressed(MouseEvent event)
	{
		if (tipo==1)
		{
			// The toggle decides from the displayed control value, so the next press flips
			// whatever value was last shown.
			if (control==scalef)
			{
				control_loc=scalet;
				if (!local_off) setControl(scalet);
			}
			else
			{
				control_loc=scalef;
				if (!local_off) setControl(scalef);
			}
		}
		else if (tipo==2)
		{
			control_loc=scalet;
			if (!local_off) setControl(scalet);
		}
		// Sends for any tipo; with a tipo other than 1 or 2, the value sent is control_loc
		// unchanged.
		EnviarControl();
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{	
		if (tipo==2)
		{
			control_loc=scalef;
			if (!local_off) setControl(scalef);
			EnviarControl();
		}
	}
	
	
	@Override
	public void setControlRec(float control) // recibo OSC
	{
		super.setControlRec(control);
		// Keeps the value to send in step with values received from outside.
		control_loc=control;
	}
	
	
	private void EnviarControl()
	{
		if (osc_cs==null) return;
		String mensaje=osc_cs;
		float[] valores=new float[1];
		valores[0]=control_loc;
		EnviarControlByte(mensaje,valores);
	}


}
