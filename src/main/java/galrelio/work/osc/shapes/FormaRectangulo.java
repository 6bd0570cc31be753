package galrelio.work.osc.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class FormaRectangulo extends Component{
	private int grosorLinea=5;
	private boolean modoRelleno=false;
	private Color color = Color.RED;
	private int posx=0;
	private int posy=0;
	private int dimAncho=10;
	private int dimAlto=10;
	/**
	 * The shape is drawn from 0,0 in the component's own coordinates; screen position comes only
	 * from setBounds.
	 */
	private Rectangle2D forma= new Rectangle2D.Float(0, 0, 20, 20);

	public FormaRectangulo(int w, int h){
		// Asegurarse de que está todo repintado
		repaint();
	    //Definir el espacio inicial de la imagen
		setLimites(0,0,w,h);
		// Asegurarse de que está todo repintado
		repaint();
	}
	
	/**
	 * Moves the shape and keeps its current width and height.
	 */
	public void setLimites(int x, int y){
		setLimites(x,y,dimAncho, dimAlto);
	}
	
	public void setLimites(int x, int y, int w, int h){
		posx=x;
		posy=y;
		dimAncho=w;
		dimAlto=h;
		// nuevos limites de la forma
		forma.setRect(0.0,0.0,dimAncho,dimAlto);
		// Tamaño
		setSize(dimAncho,dimAlto);
		setBounds(posx,posy,dimAncho,dimAlto);
	}
	
	public void setColor(Color color) {
		this.color = color;
		// This context is temporary and disposed at once. The stored field is what actually drives
		// paint.
		Graphics2D g2D = (Graphics2D)getGraphics();
		if (g2D != null) { // Sin mostrarse no hay contexto: paint usa el color guardado
			g2D.setColor(color);
			g2D.dispose();
		}
	    repaint();
	}
	
	public void setGrosorLinea(int grosor){
		grosorLinea = grosor;
		Graphics2D g2D = (Graphics2D)getGraphics();
		if (g2D != null) { // Sin mostrarse no hay contexto: paint usa el grosor guardado
			g2D.setStroke(new BasicStroke(grosorLinea));
			g2D.dispose();
		}
		 repaint();
	}
	
	public void setModoRelleno(boolean relleno){
		modoRelleno=relleno;
		repaint();
	}
		
	@Override
	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D)graphics;
		super.paint(g);
		g.setColor(color);
		// The stroke is centred on the outline, so part of a wide line falls outside the component
		// and is clipped.
		g.setStroke(new BasicStroke(grosorLinea));
	    if (modoRelleno) g.fill(forma);
	    else g.draw(forma);
	  }
}
