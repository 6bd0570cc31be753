/*
 * Draws a rotary knob as a ring with a 60° gap, turns pointer angles into a value between scalef
 * and scalet, and sends that value over OSC. aplicaParametros must run before paint or any mouse
 * handling, because it builds the outline path, the bar stroke and every angle limit from the
 * background size and the inverted, centered and relative settings. Pointer events go through
 * accionMouse, which stores the cursor in degrees, converts it with graficoAControl and sends it.
 * paint goes the other way, turning control back into degrees with controlAGrafico.
 */
package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

public class CtrlOSC_Rotativo extends CtrlOSC{
	protected BasicStroke barraStroke;
	private RectDimension limitbarra;
	private int orientacion;
	private int HORIZONTAL = 1, VERTICAL = 2;
	/**
	 * Angles are Java2D arc degrees (0 at three o'clock, counterclockwise positive); cursor runs
	 * from 0 to recorrido, counting degrees of travel from posminima.
	 */
	private int recorrido,cursor,posminima,posmaxima,poscentral,posLimMinima,posLimMaxima;
	private int anguloFondoBarra;
	private int dp_altoBoton = 6,altoBoton,anguloCursor = 5;
	private int touchinicio;
	
	private int alfa = 60;
	
	private GeneralPath trazo = new GeneralPath();
	float Ro,Ri = 30f;
	
	private Paint pincel, pincelfondo, pincelcursor;
	private int sAng = -1; // si se pone a -1 se obtiene sentido horario
	private boolean relative = false;
	private int kInv = 1;	// si hay inversión de sentido cambia a -1
	
	public CtrlOSC_Rotativo(){
		Inicializa();
	}
	
	private void Inicializa() {
	}
	
	@Override
	public void aplicaParametros(int nw, int nh, int ow, int oh){
		super.aplicaParametros(nw,nh,ow,oh);
		
		// ajustamos control (inversión de límites)
		if (inverted) control = scalet;
		else control = scalef;
		// A centered knob starts halfway between the scale ends, overriding the inverted choice.
		if (centered) control = (scalet+scalef)/2f;
		
		if (response.equalsIgnoreCase("relative")) relative=true;
		else relative=false;
		
		h = nh; w = nw; xloc = 0; yloc = 0;

		if(type.equals("rotaryh")) orientacion = HORIZONTAL;
		if(type.equals("rotaryv")) orientacion = VERTICAL;
		
		Ro = (float) (fondodim.w/2d);
		Ri = 0.5f* Ro;
		
		float dx,dy;
		dx = (float) ((Ro-Ri)*Math.sin(alfa*Math.PI/360));
		dy = (float) ((Ro-Ri)*Math.cos(alfa*Math.PI/360));
		Arc2D arco1,arco2;
		
		// With sAng = -1 the vertical outline starts at -120° and runs 300° clockwise, leaving the
		// 60° gap centred on the bottom; the horizontal one starts at -210° and leaves it centred
		// on the left. The inner arc is appended connected and reversed, so closePath yields one
		// closed ring.
		if(orientacion == VERTICAL){
			arco1 = new Arc2D.Float(0,0,fondodim.w,fondodim.h,sAng*(90f+alfa/2f),sAng*(360-alfa),Arc2D.OPEN);
			trazo.append(arco1, false);
			arco2 = new Arc2D.Float(Ro-Ri,Ro-Ri,Ri+Ri,Ri+Ri,sAng*(90f-alfa/2f),sAng*(-360+alfa),Arc2D.OPEN);
			trazo.append(arco2, true);
			trazo.closePath();
		} else {
			arco1 = new Arc2D.Float(0,0,fondodim.w,fondodim.h,sAng*(180f+alfa/2f),sAng*(360-alfa),Arc2D.OPEN);
			trazo.append(arco1, false);
			arco2 = new Arc2D.Float(Ro-Ri,Ro-Ri,Ri+Ri,Ri+Ri,sAng*(180f-alfa/2f),sAng*(-360+alfa),Arc2D.OPEN);
			trazo.append(arco2, true);
			trazo.closePath();
		}
		// The bar is stroked along the circle midway between Ri and Ro with width Ro-Ri, so its
		// box is inset by half that width and has diameter Ro+Ri.
		barraStroke = new BasicStroke(Ro-Ri,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
		limitbarra = new RectDimension((int)(fondodim.x+(Ro-Ri)/2),(int)(fondodim.y+(Ro-Ri)/2),(int)(Ro+Ri+1),(int)(Ro+Ri+1));
		
		if (inverted) kInv = -1; else kInv = 1;
		
		// Vertical, not inverted: posLimMinima = -120 → 240 and posLimMaxima = -60 → 300, while
		// posminima (int)-122.5 = -122 → 238 and posmaxima -57 → 303 widen the range by half the
		// 5° cursor; inverted flips kInv and swaps the ends.
		if(orientacion == HORIZONTAL){
			poscentral = 0;
			posLimMinima = (int) (sAng*(180f+kInv*alfa/2f));		posLimMaxima = (int) (sAng*(180f-kInv*alfa/2f));
			posminima = (int) (sAng*(180f+kInv*(alfa+anguloCursor)/2f));		posmaxima = (int) (sAng*(180f-kInv*(alfa+anguloCursor)/2f));
		} else if(orientacion == VERTICAL){
			poscentral = sAng*270;
			posLimMinima = (int) (sAng*(90f+kInv*alfa/2f));		posLimMaxima = (int) (sAng*(90f-kInv*alfa/2f));
			posminima = (int) (sAng*(90f+kInv*(alfa+anguloCursor)/2f));		posmaxima = (int) (sAng*(90f-kInv*(alfa+anguloCursor)/2f));
		}

		// 360 - 60 - 5 = 295 degrees of travel; anguloFondoBarra is -300 when not inverted, so the
		// background bar runs clockwise from posLimMinima.
		recorrido = 360 - alfa - anguloCursor;
		anguloFondoBarra = sAng*kInv*(360-alfa);
		if(posminima < 0) posminima+=360;
		if(posmaxima < 0) posmaxima+=360;
		if(posLimMinima < 0) posLimMinima+=360;
		if(posLimMaxima < 0) posLimMaxima+=360;
	}

	@Override
	public void paint(Graphics g){
		// a) Establecemos posición del cursor
		cursor = controlAGrafico(control);
		
		// Defaults give poscursor = 238 - cursor, e.g. cursor 148 → 90°, straight up. deltacursor
		// is cursor - 148, so centered mode fills from poscentral, opposite the gap, to the
		// cursor.
		int poscursor = posminima+sAng*kInv*cursor;
		int  deltacursor = cursor-180+(alfa+anguloCursor)/2;
		
		// b) Repintamos barra
		grafico = (Graphics2D) g;
		
		grafico.setColor(color_act_dark2);
		grafico.setStroke(fondoStroke);
		
		grafico.setColor(color_act_dark2);
		grafico.setStroke(barraStroke);
		grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,posLimMinima,anguloFondoBarra);
		
		if(orientacion == VERTICAL){
			grafico.setColor(color_act_dark);
			if(centered) {
				grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,poscentral,sAng*kInv*deltacursor);
			} else {
				grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,posLimMinima,sAng*kInv*(cursor));
			}
			
			grafico.setColor(color_act);
			// The marker is a 5° arc centred on poscursor.
			grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,poscursor-anguloCursor/2,anguloCursor);
		} else { 
			grafico.setColor(color_act_dark);
			if(centered) {
				grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,poscentral,sAng*kInv*deltacursor);
			} else {
				grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,posLimMinima,sAng*kInv*(cursor));
			}
			
			grafico.setColor(color_act);
			grafico.drawArc(limitbarra.x,limitbarra.y,limitbarra.w,limitbarra.h,poscursor-anguloCursor/2,anguloCursor);
		}
		
		// c) Repintamos marco
		grafico.setStroke(marcoStroke);
		grafico.draw(trazo);
	}
	
	@Override
	public void mousePressed(MouseEvent event){
		int touchAng = calculaAnguloEvent(event);
		int poscursor = posminima+sAng*kInv*cursor;
		// Keeps the offset between cursor and touch angle; relative mode adds it back, so a press
		// without moving leaves cursor unchanged and a drag turns the knob by the angle moved
		// instead of jumping.
		touchinicio  = poscursor - touchAng;
		accionMouse(event);
	}
	
	@Override
	public void mouseDragged(MouseEvent event){
		accionMouse(event);
	}
	
	private int calculaAnguloEvent(MouseEvent event) {
		// Measures from (w/2, w/2), the centre of a square control; y is multiplied by sAng
		// because screen y grows downward, so a click straight above the centre gives 90.
		int vectx = (int) (event.getX() - w/2d);
		int vecty = (int) (sAng*(event.getY() - w/2d));
		int vectang = (int) (Math.toDegrees(Math.atan2(vecty, vectx)));
		if(vectang<0) vectang+=360;
		return vectang;
	}
	
	public boolean accionMouse(MouseEvent event){
		int vectang = calculaAnguloEvent(event);
		int cursortmp;
		// Absolute example with defaults: a touch at 90° gives 238 - 90 = 148.
		if(relative) cursortmp = sAng*kInv*(vectang+touchinicio-posminima);
		else cursortmp = sAng*kInv*(vectang-posminima);
		
		// Below zero, within 5° (touch at 240 → -2) snaps to 0, else wraps by 360. Above the
		// travel, up to 5° over (300 → 298) clamps to 295; deeper in the gap (270 → 328) the event
		// is dropped and false returned.
		if(cursortmp<0){
			if(cursortmp>-anguloCursor) cursortmp=0;
			else cursortmp+=360;			
		}
		if(cursortmp>recorrido){
			if(cursortmp>recorrido+anguloCursor) return false;
			else cursortmp=recorrido;			
		}
		
		// Rejects jumps over 90° so the value cannot leap from one end to the other across the
		// gap.
		if(norollover){
			if(Math.abs(cursortmp-cursor)>90) return false;
		}
		cursor = cursortmp;
		
		setControl(graficoAControl(cursor));
		EnviarControl();
		return true;
	}
	
	@Override
	protected void procesaOSCparticular(String mensajeOSC, String tiposOSC, byte[] valores) {
		// Accepts only an address longer than osc_cs whose text after osc_cs plus one separator is
		// "Reply", e.g. "/vol/Reply" for "/vol".
		if(mensajeOSC.length()>osc_cs.length()){
			if(!mensajeOSC.substring(osc_cs.length()+1).equals("Reply")) return;
		} else return;

		int valor = 0;
		float valorfloat = 0;
	
		// The first type tag picks the decoding: 4 big-endian bytes read as float bits or as an
		// int widened to float; other tags drop the message.
		switch(tiposOSC.charAt(0)){
		case 'f':	
			for(int j=0;j<4;j++)
				valor = (valor << 8) | (valores[j] & 0xff);
			valorfloat = Float.intBitsToFloat(valor);
			break;
		case 'i':
			for(int j=0;j<4;j++){
				valor = (valor << 8) | (valores[j] & 0xff);
			}
			valorfloat = valor;
			break;
		default: 
			return;
		}

		setControlRec(valorfloat);
	}
	
	private void EnviarControl() {
		if (osc_cs==null) return;
		String mensaje = osc_cs;
		float[] valores = new float[1];
		valores[0] = control;
		EnviarControlByte(mensaje,valores);
	}
	
	/***********************************************************************************************
	 *	Convierte los valores min-max de entrada del control en la escala de pixels de salida
	 *	del gráfico
	 */
	private int controlAGrafico(float nuevoControl) {
		// Linear scaling clamped to 0..recorrido, e.g. scalef 0, scalet 1, control 0.5 → 147.5,
		// truncated to 147.
		int cursor = (int) ((nuevoControl-scalef)*recorrido/(scalet-scalef));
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
		// 147 maps back to 147/295 ≈ 0.498, so a round trip can lose up to one degree's worth of
		// value.
		float nuevocontrol = scalef+cursor*(scalet-scalef)/recorrido;
		return nuevocontrol;
	}
}
