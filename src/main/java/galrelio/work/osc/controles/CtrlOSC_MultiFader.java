package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;

/**
 * Multiple Fader (Slider).  <br>
 * Crea un Fader con varios sliders que se manipulan con el mouse. <br>
 * La orientacion puede configurarse como horizontal o vertical <br>
 * empleando las propiedades faderh y/o faderv.  Ademas el 
 * fader puede ser invertido (de menor a mayor).<br>
 * 
 * <h5>Propiedades:  </h5>
 * <ul>
 * <li> <b> control_i </b>  :  		indica la posicion del control i.
 * </ul>
 * 
 * <h5>Mensajes OSC</h5>
 * <ul>
 * 
 * <li> /0/faderh/2  1.5</li>
 * 
 */
public class CtrlOSC_MultiFader extends CtrlOSC
{
	/*
	 * Fields
	 */
	private RectangularShape barra;
	private RectangularShape boton;
    private RectDimension botondim;
    private RectDimension barradim;
    private RectDimension fondodim_i;
    private RectangularShape fondo_i;
   
	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;
	private int recorrido;
	private int cursor;
	private int touchinicio;
	private ArrayList<Fader_i> elementos;
	private int altoBoton;

	/**
	 * Constructor
	 */
	public CtrlOSC_MultiFader()
	{
		Inicializa();
	}
	
	/**
	 * The shapes cloned from marco are only templates; their frames are set during layout.
	 */
	private void Inicializa()
	{
		barra = ( RectangularShape ) marco.clone();
        altoBoton = dp_altoBoton;
		boton = ( RectangularShape ) marco.clone();
		fondo_i = ( RectangularShape ) marco.clone();
		elementos = new ArrayList<Fader_i>();
	}
	
	@Override
	public void aplicaParametros(int nw, int nh, int ow, int oh)
	{
		super.aplicaParametros(nw, nh, ow, oh);
		
		h = nh;
		w = nw;
		xloc = 0;
		yloc = 0;	
		if(type.equals("faderh")  ||   type.equals("multifaderh") )	
		{
			orientacion = HORIZONTAL;			
		}
		if(type.equals("faderv")  ||  type.equals("multifaderv"))
		{
			orientacion = VERTICAL;	
		}
		
		elementos.clear(); // Los de una aplicacion anterior se sustituyen
		// One Fader_i per fader, so elementos.size() equals number after this; procesaOSC depends
		// on that.
		for (int i = 0; i < number; i++)
		{
			elementos.add(i,new Fader_i());
		}
		
		for (Fader_i elem : elementos	)
		{
			elem.centered = centered;
			elem.inverted = inverted;
			elem.orientacion = orientacion;
			elem.scalef = scalef;
			elem.scalet = scalet;
			// Each fader starts at scalef, or at the midpoint when centered (a range of 0..1 gives
			// 0.5).
			elem.setControl( scalef );
			if (centered )
			{	elem.setControl((scalet+scalef)/2);
			}
			elem.setColores(color_act, color_act_dark, color_act_dark2, marcoStroke,fondoStroke);
		}
		// Sub-faders are given shapes only for estilo 1.
		if(estilo == 1  )
		{
			int w1 = marcodim.w - st_w;
			int h1 = marcodim.h - st_w;
			
			fondodim_i = new RectDimension( marcodim );

			// Horizontal faders are stacked as rows of the inner height h1. With marcodim.h 200,
			// st_w 4 and number 4, each row is 49 px, row i starting at marcodim.y + 2 + (i-1)*49,
			// then inset by margenpx on every side.
			if( orientacion == HORIZONTAL  )
			{
				for (int i = 1; i <= number; i++)
				{

					fondodim_i.setDimension(marcodim.x+st_w/2,marcodim.y +st_w/2+((i-1)*h1/number),marcodim.w - st_w , h1/number);
					fondodim_i.x += margenpx;
					fondodim_i.y += margenpx;
					fondodim_i.w -=  2*margenpx;
					fondodim_i.h -=  2*margenpx;
					
					fondo_i.setFrame( fondodim_i.x, fondodim_i.y, fondodim_i.w, fondodim_i.h );
					
					// The button starts at the left end of the row and is 2*altoBoton wide.
					boton.setFrame( fondodim_i.x, fondodim_i.y, 2*altoBoton, fondodim_i.h );
					
					barra.setFrame( fondodim_i.x, fondodim_i.y , fondodim_i.w, fondodim_i.h );
					// The same three shape objects are passed to every element and reset on the
					// next iteration.
					elementos.get(i-1).setGrafico(fondo_i,barra,boton);
				}
			}
			else if(orientacion == VERTICAL					 )
			{

				for (int i = 1; i <= number; i++)
				{
					fondodim_i.setDimension(marcodim.x+st_w/2+((i-1)*w1/number),marcodim.y+st_w/2		,w1/number , marcodim.h - st_w);
					fondodim_i.x += margenpx;
					fondodim_i.y += margenpx;
					fondodim_i.w -=  2*margenpx;
					fondodim_i.h -=  2*margenpx;
					
					fondo_i.setFrame( fondodim_i.x, fondodim_i.y, fondodim_i.w, fondodim_i.h );
					
					// In a vertical fader the button sits at the bottom and is 2*altoBoton tall.
					boton.setFrame( fondodim_i.x, fondodim_i.y + fondodim_i.h - 2*altoBoton, fondodim_i.w , 2*altoBoton );								

					
					barra.setFrame( fondodim_i.x, fondodim_i.y , fondodim_i.w, fondodim_i.h );
					elementos.get(i-1).setGrafico(fondo_i,barra,boton);
				}
			}
		}
	}

	@Override
	public void paint( Graphics g )
	{
		// Faders are painted first so the frame is drawn on top of them.
		for( int i = 0; i < elementos.size(); i++ )
		{
			elementos.get( i ).paint( g );
			
		}
		/*
		 * Graphics2D para hacer stroke
		 */
		grafico = ( Graphics2D ) g;


		/*
		 * Dibuja el marco
		 */

		grafico.setColor( color_act  );
		grafico.setStroke( marcoStroke );
		grafico.draw( marco );

	}

    private void EnviarControl(int i)
    {
        if( osc_cs == null  )
        {
            return; 
        }
        
        // The index is 1-based: fader 2 sends to osc_cs + "/2", as in /0/faderh/2.
        String mensaje = osc_cs;
        mensaje += "/" + i;
        float valores[] = new float[1];
        valores[0] = elementos.get(i-1).control;
        EnviarControlByte(mensaje,valores);
    }
	
	@Override
	public void mouseClicked(MouseEvent e) {}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e)
	{
		accionMouse(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) { }
	@Override
	public void mouseDragged(MouseEvent e) 
	{
		accionMouse(e);
	}
	@Override
	public void mouseMoved(MouseEvent e) {}
	
	public void accionMouse(MouseEvent e)
	{
		int i = 1;
	
		int ty = e.getY();
		int tx = e.getX();
		
		if( marco.contains( tx, ty ) )
		{
			if(orientacion == HORIZONTAL)
			{
				for (i = 1; i <= number; i++) 
				{
					// Band limits use the same formula as the layout, so the fader hit is the one
					// drawn there; the index stays 1-based.
					if( ty < marcodim.y + st_w/2 + i * (marcodim.h - st_w) / number ) // Limites de los faders dibujados
					{
						break;
					}
				}
			}
			else if(orientacion == VERTICAL)
			{
				for (i = 1; i <= number; i++) 
				{							
					if( tx < marcodim.x + st_w/2 + i * (marcodim.w - st_w) / number )
					{
						break;
					}						
				}
			}

			elementos.get( i - 1 ).touch( e );
			EnviarControl(i);
			repaint();
		}
	}
	
    @Override
    public void procesaOSC( String mensajeOSC, String tiposOSC, byte[] valores )
	{
        // Messages are ignored until aplicaParametros has built one element per fader.
        if(elementos.size() != number)
        {
            return;
        }
        float valor = 0;
    	/*
    	 * mensajeOSC puede ser osc_cs (valores para todos los elementos)
    	 * u osc_cs + "/i" (valor para el elemento i)
    	 */
		if (mensajeOSC.length()==osc_cs.length() )
		{
            /*
             * No seria aconsejable utilizar esta forma pues se obliga a indicar todos los parmetros
             * de la lista
             */
			int num_ch = tiposOSC.length();
			// Only lengths are compared here. With the bare address, argument k goes to fader k+1,
			// and arguments beyond number are dropped.
			if (num_ch > number)
			{
                /*
                 * No seria aconsejable en el caso de que el componente tenga menor cantidad de datos
                 * que los contenidos en el "array"
                 */
                num_ch = number;
			}
           
            for (int i=0;i<num_ch;i++)
            {
                char tipo = tiposOSC.charAt(i);
                switch( tipo)
                {
                    case 'f': /* float */
                        valor = getValorFloat(valores,i);
                        break;
                    case 'i': /* integer */
                        valor = getValorInt(valores,i);
                        break;
                } //switch tipo
                
                /*
                 * Asigna el valor al parametro indicado
                 */
                elementos.get(i).setControl(valor);
            } // for i
			repaint();
		}
		else
		{
            /*
             * Se supone que en el caso de que el mensaje contenga elementos
             * estos vendran indicados por una barra/indice/
             */
            /*
             * Aplica el mensaje solo si posee uno (para nuestro controlador)
             */
            if (mensajeOSC.charAt(osc_cs.length()) != '/' )
            {
                return;
            }
            /*
             * Si hay otra barra el mensaje no es para este control
             */
            int posbarra = mensajeOSC.indexOf('/',osc_cs.length()+1);
            // /0/faderh/3 selects fader 3. A further slash, as in /0/faderh/3/x, means the message
            // is not for this control.
            if (posbarra != -1)
            {
                return;
            }
            
            /*
             * Ahora el indice
             */
            int ch;
            try
            {
                // A non-numeric index, such as the Reply suffix, ends processing here.
                ch = Integer.parseInt(mensajeOSC.substring(1+osc_cs.length()));
            }
            catch (Exception e)
            {
                return;
            }
            
            /*
             * No se puede acceder al i-esimo elemento que excede el array
             */
            if (ch < 1 || ch > number)
            {
                return;
            }
            
            /*
             * Que valor hay que asignar al parametro
             */
            char tipo = tiposOSC.charAt(0);
            switch( tipo)
            {
                case 'f': /* float */
                    valor = getValorFloat(valores,0);
                    break;
                case 'i': /* integer */
                    valor = getValorInt(valores,0);
                    break;
            } //switch tipo
            
            /*
             * Asigna el valor al parametro indicado
             */
            elementos.get(ch-1).setControl(valor);
            
            /*
             * Actualiza el grafico
             */
            repaint();

		}
		
	}

	@Override
    protected void procesaOSCparticular( String mensajeOSC, String tiposOSC, byte[] valores )
	{
		// Matches osc_cs followed by one separator character and "Reply".
		if(mensajeOSC.length() > osc_cs.length() && mensajeOSC.substring(1+osc_cs.length()).equals("Reply"))
		{
			int valor = 0;
			float valorfloat = 0;
			int j;
		
			/*
			 * Que valor hay que enviar ?, de acuerdo al tipo del parametro
			 * mensaje es float .. me quedo con un parametro, todos son iguales
			 */
			char tipo = tiposOSC.charAt( 0 );

			// Only the first argument is read, big-endian. An integer is forwarded as a float, and
			// any other type sends nothing.
			switch( tipo )
			{
				case 'f': /* float */
					for( j = 0; j < 4; j++ )
					{
						valor = ( valor << 8 ) | ( valores[j] & 0xFF );  
					}
					valorfloat = Float.intBitsToFloat( valor );
					break;

				case 'i': /* Entero */
					for( j = 0; j < 4; j++ )
					{
						valor = ( valor << 8 ) | ( valores[j] & 0xFF );  
					}
					valorfloat = valor;
					break;
		
				default:
					return;
			}
 
			setControlRec( valorfloat );
		}
	}
}
