/*
 * Shows the current wall-clock time as text, refreshed by a background thread that the constructor
 * starts at once. The thread formats the time with timeFormato and hands it to setHora, which
 * stores it in text and repaints. aplicaParametros sets orientation, fonts and format and strips
 * the mouse listeners, so the control only displays and ignores incoming OSC.
 */
package galrelio.work.osc.controles;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Muestra la hora actualizándola cada cierto tiempo
public class CtrlOSC_Time extends CtrlOSC{
	private int orientacion;
	private int HORIZONTAL = 1, VERTICAL = 2;
	private Font fuenteHorizontal,fuenteVertical;
	private FontMetrics fontMetrics;
	private Date time;
	private DateFormat timeFormato = new SimpleDateFormat("HH:mm:ss");
	private String timeFormateado;
	private CtrlOSC esto;
	
	public CtrlOSC_Time(){
		Inicializa();
	}
	
	private void Inicializa() {
		// crean estructura para el control de imprimir el tiempo
		estaViva = true;
		esto = this;
		// The thread loops while estaViva is true, which is set just before it starts.
		ThreadLeeTime thrLeeTime = new ThreadLeeTime();
		thrLeeTime.start();
	}
	
	@Override
	protected void aplicaParametros(int nw, int nh, int ow, int oh){
		super.aplicaParametros(nw,nh,ow,oh);

		// borramos los listener antiguos (podran ser los que correspondan despues)
		MouseListener[] mouseListeners = getMouseListeners();
		  for (MouseListener ml : mouseListeners) {
			  removeMouseListener(ml);
		  }

		MouseMotionListener[] mouseMotionListeners = getMouseMotionListeners();
	  
		  for (MouseMotionListener ml : mouseMotionListeners) {
			  removeMouseMotionListener(ml);
		  }

		
		h = nh; w = nw; xloc = 0; yloc = 0;

		if(type.equals("timeh")) orientacion = HORIZONTAL;
		if(type.equals("timev")) orientacion = VERTICAL;
		
		// The vertical font is the same font rotated 90° clockwise on screen, so text reads top to
		// bottom.
		fuenteHorizontal = new Font(null,Font.PLAIN,size);
		AffineTransform affineTransform=new AffineTransform();
		affineTransform.rotate(Math.toRadians(90), 0, 0);
		fuenteVertical = fuenteHorizontal.deriveFont(affineTransform);

		if(orientacion == HORIZONTAL) fontMetrics = getFontMetrics(fuenteHorizontal);
		else if(orientacion == VERTICAL) fontMetrics = getFontMetrics(fuenteVertical);
		
		// Placeholder until the thread's next tick; the format shows seconds only when seconds is
		// set.
		text = "00:00";
		if(seconds) timeFormato = new SimpleDateFormat("HH:mm:ss");
		else timeFormato = new SimpleDateFormat("HH:mm");
	}
	
	@Override
	public void procesaOSC(String mensajeOSC, String tiposOSC, byte[] valores) {
	}
	
	@Override
	public void paint(Graphics g){
		// Repintamos fondo opcional
		grafico = (Graphics2D) g;

		if(background){
			grafico.setColor(color_act_dark2);
			grafico.setStroke(fondoStroke);
			grafico.fill(fondo);
		}

		grafico.setColor(color_act);
		
		if(orientacion == HORIZONTAL) {
			grafico.setFont(fuenteHorizontal);
			// Centred by measured width, with the baseline at (h+size)/2 approximating vertical
			// centring from the font size.
			grafico.drawString(text,(w-fontMetrics.stringWidth(text))/2,(h+size)/2);
		} else {
			grafico.setFont(fuenteVertical);
			// With the rotated font the glyphs grow rightward from the baseline, so x = (w-size)/2
			// centres them across and the measured width centres them along the height.
			grafico.drawString(text,(w-size)/2,(h-fontMetrics.stringWidth(text))/2);
		}
			
		if (outline){
			grafico.setColor(color_act);
			grafico.setStroke(marcoStroke);
			grafico.draw(marco);
		}
	}

	public void setHora(String time) {
		text = time;
		repaint();
	}
	
	// Hebra que actualiza periódicamente la hora mostrada
	class ThreadLeeTime extends Thread {
		@Override
		public void run() {
			while (estaViva) {
				// escribir la hora en el componente
				time = Calendar.getInstance().getTime();
				timeFormateado = timeFormato.format(time);
				setHora(timeFormateado);
				try {
					// Refreshes every second when seconds are shown, every 10 s otherwise; an
					// interrupt is only printed and the loop goes on.
					sleep(seconds ? 1000 : 10000); // Con segundos, cada segundo
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				yield();
			}
		}
	}
	
}
