package galrelio.work.osc.controles;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RectangularShape;

/**
 * Componente Vumetro (indicador luminoso).  <br> 
 * Consta de una elipse que cambia de color 
 * de menor a mayor luminosidad.  
 *   
 */
public class CtrlOSC_Led  extends CtrlOSC
{
	/*
	 * Fields
	 */
	private RectangularShape borde;
	private RectangularShape interior;
	private float hsv[] = new float[3];
	
	/**
	 * Constructor
	 */
	public CtrlOSC_Led()
	{
		Inicializa();
	}

	private  void Inicializa()
	{
		borde = new Ellipse2D.Float();
		interior = new Ellipse2D.Float();
	}

	
	@Override
	protected void aplicaParametros(int nw, int nh, int ow, int oh)
	{
		super.aplicaParametros(nw, nh, ow, oh);

		h = nh;
		w = nw;
		xloc = 0;
		yloc = 0;

		borde.setFrame( marcodim.x, marcodim.y, marcodim.w, marcodim.h );
		interior.setFrame( marcodim.x, marcodim.y, marcodim.w, marcodim.h );
		
		// Hue and saturation stay those of color_act; only the brightness is scaled in paint.
		Color.RGBtoHSB( color_act.getRed(), color_act.getGreen(), color_act.getBlue(), hsv );		

		// Starting at scalef gives a fraction of 0, so the LED begins at zero brightness.
		control = scalef;
	}

	
	@Override
	public void paint( Graphics g )
	{
		/*
		 * Graphics2D para hacer stroke
		 */
		grafico = ( Graphics2D ) g;

		grafico.setColor( color_act_dark2 );
		grafico.setStroke( fondoStroke );	// Para generar un margen en los fondos
        grafico.fill( fondo );

        // Position of control within scalef..scalet. With a range of 0..1, control 0.5 and
        // brightness 0.8, the fill uses brightness 0.4.
        float fraccion = ( control - scalef ) / ( scalet - scalef );
        float hsv2 = hsv[2] * fraccion;

        grafico.setColor( Color.getHSBColor( hsv[0], hsv[1], hsv2 ) );
        grafico.fill( interior );
        
		grafico.setColor( color_act  );
		grafico.setStroke( marcoStroke );
		grafico.draw( borde );
	}
}
