package galrelio.work.osc.controles;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.nio.file.Path;

/**
 * Componente Label.  <br>
 * Muestra un mensaje en pantalla
 *
 */
public class CtrlOSC_Label extends CtrlOSC
{

	/*
	 * Fields
	 */
	private Path pathTexto;
	private int longText;
	private String textoLabel;
	private Font fuenteHorizontal;
	private Font fuenteVertical;
	private FontMetrics fontMetrics;
	private Paint pincel;
	private Paint pincelmarco;
	private Paint pincelfondo;
	protected int orientacion;
    protected int HORIZONTAL = 1;
    protected int VERTICAL = 2;
    private float rx;
	
	/**
	 * Constructor
	 */
	public CtrlOSC_Label()
	{
		Inicializa();
	}

	protected void Inicializa()
	{

	}

	
	/**
	 * Turns the label into a display-only control. It takes no focus and no input, and every
	 * attached mouse listener is removed so clicks and drags are ignored.
	 */
	@Override
	protected void aplicaParametros(int nw, int nh, int ow, int oh)
	{
		super.aplicaParametros(nw, nh, ow, oh);		
        
		setFocusable( false );
		setEnabled( false );
		
		/*
		 * Elimina los listeners
		 */
		for( MouseListener ml : getMouseListeners() )
		{
			removeMouseListener( ml );
		}		        
		
		for( MouseMotionListener ml: getMouseMotionListeners() ) 
		{
		    removeMouseMotionListener( ml );
		}
		
		h = nh;
		w = nw;
		xloc = 0;
		yloc = 0;

		/*
		 * Opcion para mostrar el texto en horizontal 
		 */		
		if(type.equals("labelh")  )
		{
			orientacion = HORIZONTAL;
		}

		/*
		 * Opcion para mostrar el texto en vertical 
		 */		
		if(type.equals("labelv")  )
		{
			orientacion = VERTICAL;
		}

		// Both fonts are rebuilt on every call. The vertical one is the horizontal font rotated 90
		// degrees, so its baseline runs downward and the glyphs extend toward +x.
		fuenteHorizontal = new Font( null, Font.PLAIN , size);
		
		AffineTransform affineTransform
			      = new AffineTransform(); 
		affineTransform.rotate(Math.toRadians(90), 0, 0);
		fuenteVertical
			      = fuenteHorizontal.deriveFont(affineTransform);
		
		// Width along the reading direction is the same for both fonts, so the horizontal metrics
		// serve for centring in either orientation.
		if( orientacion == HORIZONTAL  )
		{

			fontMetrics = getFontMetrics( fuenteHorizontal );

		}
		else if( orientacion == VERTICAL					 )
		{
			/*
			 * Las metricas se toman de la fuente horizontal
			 */
			fontMetrics = getFontMetrics( fuenteHorizontal );
			
		}	
	}

	
    @Override
	public void procesaOSC( String mensajeOSC, String tiposOSC, byte[] valores ) 
	{
		int valor = 0;
		String txt;
		
		if( osc_cs.equals( mensajeOSC ) )
		{
			
			int i = 0;
			/*
			 * Que valor hay que mostrar ?, de acuerdo al tiposOSC despliega el control 
			 */
			switch( tiposOSC.charAt( 0 ) )
			{
			    case 'f': /* float */
			    	// OSC arguments are big-endian, so bytes 00 00 01 2C give 300. A float is
			    	// shown truncated, so 2.7 displays as "2".
			    	for( i = 0; i < 4; i++ )
			        {
			        	valor = ( valor << 8 ) | ( valores[i] & 0xFF );  
			        }
			        text = ( ( int ) ( Float.intBitsToFloat( valor ) ) ) + "";
			        break;							
			    case 'i': /* integer */
			    	for( i = 0; i < 4; i++ )
			        {
			        	valor = ( valor << 8 ) | ( valores[i] & 0xFF );  
			        }
			        text = valor + "";
			        break;

				case 's': /* String */
					byte byte_i;
					/*
					 * toma cuatro caracteres .. despues ve uno por uno y detecta si trae null
					 */
					txt = "";
					i = 0;

					// OSC strings are null-terminated and padded to a multiple of 4 bytes. The
					// loop reads whole 4-byte groups, skips zero bytes, and stops only when the
					// last byte of a group is 0.
					do
					{
						byte_i = valores[4*i];
						if( byte_i != 0 )
						{
							txt += ( char ) byte_i;
						}

						byte_i = valores[4*i + 1];
						if( byte_i != 0 )
						{
							txt += ( char ) byte_i;
						}

						byte_i = valores[4*i + 2];
						if( byte_i != 0 )
						{
							txt += ( char ) byte_i;
						}

						byte_i = valores[4*i + 3];
						if( byte_i != 0 )
						{
							txt += ( char ) byte_i;
						}
						i++;
					} while( byte_i != 0 );

					this.text = txt;
					break;

				default:
			    	break;
			}

			if( tiposOSC.charAt( 0 ) == 'i' )
			{
				for( i = 0; i < 4; i++ )
		        {
					valor = ( valor << 8 ) | ( valores[i] & 0xFF );
		        }
			}

			// A float argument is forwarded as a float and an integer as its value. For a string,
			// valor is still 0.
			setControlRec( tiposOSC.charAt( 0 ) == 'f' ? Float.intBitsToFloat( valor ) : valor );
		
		}		
	}
	
	
	@Override
	public void paint( Graphics g )
	{
		/*
		 * Graphics2D para hacer stroke
		 */
		grafico = ( Graphics2D ) g;

		/*
		 * Necesrio dibuja el area del componenete Label con el mismo cotor
		 * que la consola.
		 */
		if( background )
		{
			grafico.setColor( color_act_dark2 );
			grafico.setStroke( fondoStroke );	// Para generar un margen en los fondos
            grafico.fill( fondo );
		}

		/*
		 * Centra el texto en el area del componente
		 */
		grafico.setColor( color_act  );
		
		if( orientacion == HORIZONTAL	)
		{
			grafico.setFont( fuenteHorizontal );
			// Centred horizontally from the measured width. The baseline at (h+size)/2 uses the
			// font size as the text height. With w=100, width 40, h=50 and size 10, the text
			// starts at (30, 30).
			grafico.drawString( text , (w-fontMetrics.stringWidth(text))/2 , (h+size)/2 );
		}
		else
		{
			grafico.setFont( fuenteVertical );
			// The rotated glyphs extend to the right of the baseline, so x=(w-size)/2 centres them
			// across the width and the measured length centres them along h.
			grafico.drawString( text , (w-size)/2 , (h-fontMetrics.stringWidth(text))/2 );					
		}

		if( outline	)
		{
			
			grafico.setColor(color_act );
			grafico.setStroke( marcoStroke );
			grafico.draw( marco );
			
		}

	}
	
}
