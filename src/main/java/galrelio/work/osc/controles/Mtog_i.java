/*
 * Holds one cell of a toggle group: paint fills the background dark when control equals scalef and
 * bright otherwise, and click, mouseDown and mouseUp switch between scalef and scalet. setGrafico
 * and setColores must run before paint.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

class Mtog_i{
	private RectangularShape fondo;
	private RectDimension fondodim;

	private Graphics2D grafico;
	
	private BasicStroke marcoStroke;
	private BasicStroke fondoStroke;
	
	private Color color_act;
	private Color color_act_dark;
	private Color color_act_dark2;
	
	public int control;
	public int control_loc;
	public float scalef;
	public float scalet;
	public boolean local_off;
	
	/**
	 * The shape argument is ignored; setGrafico supplies the background.
	 */
	public Mtog_i(RectangularShape grafico){
	}
	
	public void setGrafico(RectangularShape graf_fondo){
		fondo = (RectangularShape) graf_fondo.clone();
	}
	
	public void paint(Graphics g){
		grafico = (Graphics2D) g;
		if(control==(int)scalef) grafico.setColor(color_act_dark);
		else grafico.setColor(color_act);
		grafico.setStroke(fondoStroke);
		grafico.fill(fondo);
	}

	public void click() {
		// cambiar estado de control, interno y enviado solo si no es local_off
		if(control==(int)scalef) {
			setControl_loc((int)scalet);
			if(!local_off) setControl((int)scalet);
		} else {
			setControl_loc((int)scalef);
			if(!local_off) setControl((int)scalef);
		}		
	}

	/**
	 * Momentary use: pressing sets scalet and releasing sets scalef.
	 */
	public void mouseDown() {
		setControl_loc((int)scalet);
		if(!local_off) setControl((int)scalet);
	}
	
	public void mouseUp() {
		setControl_loc((int)scalef);
		if(!local_off) setControl((int)scalef);
	}

	public void setControl(int control) {
		this.control = control;
	}

	private void setControl_loc(int control_loc) {
		this.control_loc = control_loc;		
	}
	
	public void setColores(Color color_act, Color color_act_dark, Color color_act_dark2, BasicStroke marcoStroke, BasicStroke fondoStroke) {
		this.color_act = color_act;
		this.color_act_dark = color_act_dark;
		this.color_act_dark2 = color_act_dark2;
		this.fondoStroke = fondoStroke;
		this.marcoStroke = marcoStroke;

	}
}
