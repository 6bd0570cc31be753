/*
 * Draws and drives a linear fader made of a background, a fill bar and a button, keeping a value
 * between scalef and scalet in control. The owner sets orientacion and inverted, then calls
 * setGrafico, which copies the shapes and derives the button half-size, pixel limits, direction
 * and travel; setColores must also run before paint. paint maps control to a pixel position and
 * resizes bar and button, and touch maps a pointer coordinate back to control.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;

class Fader_i{
	private RectangularShape fondo,barra,boton;
	private RectDimension barradim,botondim;

	private Graphics2D grafico;
	
	private Color color_act;
	private Color color_act_dark;
	private Color color_act_dark2;
	private BasicStroke marcoStroke;
	private BasicStroke fondoStroke;
	
	private int altoBoton;
	
	public float control;
	public float scalef;
	public float scalet;
	public int orientacion;
	private int HORIZONTAL = 1, VERTICAL = 2;
	/**
	 * recorrido is the travel in pixels, kept positive by kInv as long as the background is larger
	 * than the button; kInv is -1 when inverted so positions count down from posminima.
	 */
	private int recorrido,cursor,posminima,posmaxima;
	public boolean inverted, centered;

	private int kInv=1;
	
	public Fader_i(){
		barradim = new RectDimension();
		botondim = new RectDimension();
		
	}
	
	protected void paint(Graphics g){
		// a) Establecemos posición del cursor (modifica barra y botón)
        int cursor = controlAGrafico(control);
        
        // Example: background at x 10, width 200, button width 20 → posminima 20, posmaxima 200,
        // poscentral 110, and a mid-range control gives poscursor 110.
        int poscentral = (posmaxima + posminima)/2;
        int poscursor = posminima+kInv*cursor;
        
        if(orientacion == HORIZONTAL){
        	// A centered bar spans from the midpoint to the cursor, on whichever side the cursor
        	// lies.
        	if(centered) {
        		if(poscursor > poscentral) {
        			barradim.x = poscentral;
        			barradim.w = poscursor - poscentral;
        		} else {
        			barradim.x = poscursor;
        			barradim.w = poscentral - poscursor;
        		}
        	} else {
        		// Inverted, the bar runs from the cursor to posminima + altoBoton, the far
        		// background edge (210 in the example); otherwise it keeps its x from setGrafico
        		// and ends at the cursor.
        		if(inverted) {
        			barradim.x = poscursor;
		        	barradim.w = posminima - poscursor + altoBoton;
        		} else barradim.w = poscursor-barradim.x;
        	}
        	
        	// The button is centred on poscursor and is 2·altoBoton long along the travel axis.
        	botondim.x = poscursor - altoBoton;
        	botondim.w = 2*altoBoton;
        } else if(orientacion == VERTICAL){
        	if(centered) {
        		if(poscursor > poscentral) {
        			barradim.y = poscentral;
        			barradim.h = poscursor - poscentral;
        		} else {
        			barradim.y = poscursor;
        			barradim.h = poscentral - poscursor;
        		}
        	} else {
        		if(inverted) {
        			barradim.y = poscursor;
		        	barradim.h = posminima - poscursor + altoBoton;
        		} else barradim.h = poscursor - barradim.y;
        	}
        	
        	botondim.y = poscursor - altoBoton;
        	botondim.h = 2 * altoBoton;
        }
        barra.setFrame(barradim.x, barradim.y, barradim.w, barradim.h);
        boton.setFrame(botondim.x, botondim.y, botondim.w, botondim.h);
		
		// b) Repintamos fondo
		grafico = (Graphics2D) g;
		grafico.setColor(color_act_dark2);
		grafico.setStroke(fondoStroke);
		
		grafico.fill(fondo);
		grafico.setColor(color_act_dark);
		grafico.setStroke(fondoStroke);
		grafico.fill(barra);
		
		// c) Repintamos botón
		grafico.setColor(color_act);
		grafico.fill(boton);
	}
	
	/***********************************************************************************************
	 *	Recoge el evento del ratón y lo convierte a su translación en parámetros de control
	 */
	public boolean touch(MouseEvent event){
		int cursorT = 0,t=0;
		if(orientacion == HORIZONTAL) t = event.getX();
		else if(orientacion == VERTICAL) t = event.getY();
		
		// se limita dentro de graficoAControl
		// el cursor empieza en cero después de posminima => les aplicamos lo mismo
		cursorT = kInv*(t-posminima);
		
		setControl(graficoAControl(cursorT));
		
		return true;
	}
	
	public void setControl(float nuevocontrol) {
		control = nuevocontrol;
	}
	
	/***********************************************************************************************
	 *	Convierte los valores min-max de entrada del control en la escala de pixels de salida
	 *	del gráfico
	 */
	private int controlAGrafico(float nuevoControl) {
		cursor = (int) ((nuevoControl-scalef)*recorrido/(scalet-scalef));
		if(cursor < 0 ) cursor = 0;
		if(cursor > recorrido) cursor = recorrido;
		return cursor;
	}
	
	/***********************************************************************************************
	 *	Convierte los valores en pixels a valores propios del control
	 */
	private float graficoAControl(int cursor) {
		if(cursor < 0 ) cursor = 0;
		if(cursor > recorrido) cursor = recorrido;		
		float nuevocontrol = scalef+cursor*(scalet-scalef)/recorrido;
		return nuevocontrol;
	}
	
	public void setGrafico(RectangularShape graf_fondo,RectangularShape graf_barra,RectangularShape graf_boton){
		// Cloning means setFrame in paint changes only this fader's copies; barradim and botondim
		// keep integer copies of the starting frames.
		fondo = (RectangularShape) graf_fondo.clone();
		barra = (RectangularShape) graf_barra.clone();		
		barradim.setDimension((int) graf_barra.getX(), (int) graf_barra.getY(), (int) graf_barra.getWidth(), (int) graf_barra.getHeight());

		boton = (RectangularShape) graf_boton.clone();
		botondim.setDimension((int) graf_boton.getX(),  (int) graf_boton.getY(), (int) graf_boton.getWidth(), (int) graf_boton.getHeight());
				
		// altoBoton is half the button along the travel axis, so the button centre stays inside
		// the background; inverted swaps the ends and sets kInv to -1, keeping recorrido positive.
		if(orientacion == HORIZONTAL) {
			altoBoton = (int) (boton.getWidth()/2);
			if(!inverted) {
				posminima = (int) (fondo.getX()+altoBoton);
				posmaxima = (int) (fondo.getX()+fondo.getWidth()-altoBoton);
				kInv = 1;
			} else {
				posmaxima = (int) (fondo.getX()+altoBoton);
				posminima = (int) (fondo.getX()+fondo.getWidth()-altoBoton);
				kInv = -1;
			}
		} else if(orientacion == VERTICAL){
			altoBoton = (int) (boton.getHeight()/2);
			if(!inverted) {
				posminima = (int) (fondo.getY()+altoBoton);
				posmaxima = (int) (fondo.getY()+fondo.getHeight()-altoBoton);
				kInv = 1;
			} else {
				posmaxima = (int) (fondo.getY()+altoBoton);
				posminima = (int) (fondo.getY()+fondo.getHeight()-altoBoton);
				kInv = -1;
			}
		}
		recorrido = kInv*(posmaxima - posminima);
	}
	
	public void setColores(Color color_act, Color color_act_dark, Color color_act_dark2, BasicStroke marcoStroke, BasicStroke fondoStroke) {
		this.color_act = color_act;
		this.color_act_dark = color_act_dark;
		this.color_act_dark2 = color_act_dark2;
		this.fondoStroke = fondoStroke;
		this.marcoStroke = marcoStroke;
	}
}
