package galrelio.work.osc.controles;

import galrelio.work.osc.shapes.RectDimension;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;

/**
 * Multiple Toggle (CheckBox).  <br>
 * Permite agregar varios CheckBox en forma horizontal y vertical <br> 
 * 
 * <h5>Propiedades:  </h5>
 * <ul>
 * <li> <b> number_x, number_y: </b> indican el numero de columnas y de filas de checkbox .</ul>
 * 
 */

public class CtrlOSC_MultiTog extends CtrlOSC
{
	/*
	 * Fields
	 */
	
	private RectangularShape fondo_i;		// Fondo de cada elemento

	private RectDimension fondodim_i;
	
	private Paint pincel;
	
	/*
	 * Define si la ubicacion de multi toggles aparece horizontal o vertical 
	 */

	private int orientacion;
	private int HORIZONTAL = 1;
	private int VERTICAL = 2;
	
	private boolean estado;
	
	/**
	 * The outer list holds rows (number_y) and each inner list holds columns (number_x); row 1 is
	 * the bottom row.
	 */
	private ArrayList<ArrayList<Mtog_i>> elementos;
	
	/**
	 * Row and column, 1-based, of the cell pressed in push mode; both are 0 when none is held.
	 */
	private int pushActivo[] = new int[2];
	
	/**
	 * 1 makes each press toggle a cell. Otherwise press and release act as a push button, with the
	 * release handled only for 2.
	 */
	public int tipo = 1;
	
	/**
	 * Constructor
	 */
	public CtrlOSC_MultiTog()
	{
		Inicializa();
	}	
	private void Inicializa()
	{
		/*
		 * Elementos
		 */

		fondo_i = ( RectangularShape ) marco.clone();

		elementos = new ArrayList<ArrayList<Mtog_i>>();
		
	}

	@Override
	protected void aplicaParametros(int nw, int nh, int ow, int oh) 
	{
		super.aplicaParametros( nw, nh, ow, oh );

		h = nh;
		w = nw;
		xloc = 0;
		yloc = 0;
		
		/*
		 * Elementos
		 */
		elementos.clear(); // Los de una aplicacion anterior se sustituyen
		for (int i = 0; i < number_y; i++)
		{
			// Cells are rebuilt on every call, so number_x and number_y may change between calls.
			ArrayList<Mtog_i> filatog = new ArrayList<Mtog_i>(number_x);
			for (int j = 0; j < number_x; j++)
			{
				filatog.add(j,new Mtog_i( fondo_i) );
			}
			elementos.add(i,filatog);
		}
		
		for (ArrayList<Mtog_i> filatog : elementos	)
		{
			for (Mtog_i elem : filatog)
			{
				// All cells start at 0.
				elem.control = 0;

				elem.scalef = scalef;
				elem.scalet = scalet;
				elem.local_off = local_off;
				elem.setColores(color_act, color_act_dark, color_act_dark2, marcoStroke,fondoStroke);
			}
		}
		
		if(estilo == 1  )
		{
			int w1 = marcodim.w - st_w;
			int h1 = marcodim.h - st_w;
			
			fondodim_i = new RectDimension( marcodim );

			for (int i = 1; i <= number_y; i++)
			{
				for (int j = 1; j <= number_x; j++)
				{
					// Rows are placed from the bottom. With number_y 2 and h1 100, row 1 sits at
					// offset 50 and row 2 at 0 inside the inner area; each cell is then inset by
					// margenpx.
					fondodim_i.setDimension(marcodim.x+st_w/2+((j-1)*w1/number_x),marcodim.y+st_w/2 +((number_y-i)*h1/number_y),w1/number_x , h1/number_y);
					fondodim_i.x += margenpx;
					fondodim_i.y += margenpx;
					fondodim_i.w -=  2*margenpx;
					fondodim_i.h -=  2*margenpx;
					
					fondo_i.setFrame( fondodim_i.x, fondodim_i.y, fondodim_i.w, fondodim_i.h );
					// fondo_i is one shape reused for every cell, its frame reset before each
					// setGrafico.
					elementos.get(i-1).get(j-1).setGrafico(fondo_i);
				}
			}
			
		}
	}

	@Override
	public void paint( Graphics g )
	{
		/*
		 * Graphics2D
		 */
		grafico = ( Graphics2D ) g;
		grafico.setColor( color_act_dark2 );
		grafico.setStroke( fondoStroke );	// Para generar un margen en los fondos
        grafico.fill( fondo );

		for (ArrayList<Mtog_i> filatog : elementos)
		{
			for (Mtog_i elem : filatog)
			{
				elem.paint( g );
			}
		}

		grafico.setColor( color_act  );
		grafico.setStroke( marcoStroke );
		grafico.draw( marco );
		
	}
	
	@Override
	public void mousePressed(MouseEvent e)	
	{
	    int pos[] = new int[2];
	    buscaSubT(e,pos);
	    
	    int i = pos[0];
	    int j = pos[1];
	    
        if( tipo == 1	)
        {
            // Exclusive mode clears every cell to scalef, but the touched cell keeps its previous
            // value so click() toggles it from its own state.
            if( !local_off  &&  ex_mode    )
            {
                int control_ant = elementos.get( i - 1 ).get( j - 1).control;
                
                for (ArrayList<Mtog_i> filatog : elementos) 
                {
                
                    for (Mtog_i elem : filatog) 
                    {
                        elem.control = (int) scalef;
                    }
                }
                
                elementos.get(i-1).get(j-1).control = control_ant;
                
            }
            
			elementos.get(i-1).get(j-1).click();

        }
        else
        {
            // The pressed cell is remembered so the release acts on it even if the pointer has
            // moved to another cell.
            pushActivo[0] = i;
            pushActivo[1] = j;
            elementos.get(i-1).get(j-1).mouseDown();
        }
		
		EnviarControl(i,j);
		repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e)	
	{
	       int pos[] = new int[2];
	        buscaSubT(e,pos);
	        
	        int i = pos[0];
	        int j = pos[1];
	        
            if(  tipo == 2	)
            {
            		// The release acts on the cell stored by mousePressed, not on the one under
            		// the pointer.
            		elementos.get(pushActivo[0]-1).get(pushActivo[1]-1).mouseUp();
            		EnviarControl(pushActivo[0],pushActivo[1]);
            		pushActivo[0] = 0;
            		pushActivo[1] = 0;
            		repaint();
            }
	}
	
    private void buscaSubT( MouseEvent e, int[] pos )
	{
	    /*
	     * Calcula la fila (i, contada desde abajo) y la columna (j) del elemento tocado
	     */
	    int j=1,i=1;
	    
	    int ty = e.getY();
	    int tx = e.getX();		

	    // guarda el ultimo punto tocado
	    posTouchOld[0] = tx;
	    posTouchOld[1] = ty;
	    
	    // Rows are counted from the bottom, and the loop stops before number_y, so a touch above
	    // every limit falls in the top row. With number_y 3 and h 90: ty > 60 is row 1, ty > 30 is
	    // row 2, otherwise row 3.
	    for (i = 1; i < number_y; i++) /* se calculo con el tamaño entero del componente (h) */	
	    {
	    	if( ty > yloc + (number_y-i)*h/number_y  )
	    	{					
	    		break;
	    	}
	    }		
	    for (j = 1; j <= number_x; j++) /* se calculo con el tamaño entero del componente (w) */
	    {							
	    	// Column j covers up to j*w/number_x. These limits use the full w and h, not the inset
	    	// layout.
	    	if( tx < xloc + j*w/number_x  )
	    	{
	    		break;
	    	}														
	    }
	    
	    pos[0] = i;
	    pos[1] = j;
	}
	
    private void EnviarControl(int i,int j) 
    {
        if( osc_cs == null  )
        {
            return;    
        }
        
        String mensaje = osc_cs;
        // The address is osc_cs/row/column, both 1-based, e.g. osc_cs + "/2/3"; the value sent is
        // control_loc.
        mensaje += "/" + i + "/" + j;
        float valores[] = new float[1];
        valores[0] = elementos.get(i-1).get(j-1).control_loc;
        EnviarControlByte(mensaje,valores);
    }
    
    @Override
	public void procesaOSC( String mensajeOSC, String tiposOSC, byte[] valores )
	{
		int filag = 0;
		int col = 0;
    	
        
		// Accepts osc_cs/row/column or osc_cs/n; the bare address is ignored.
		if((mensajeOSC.length() > osc_cs.length()) && (mensajeOSC.charAt(osc_cs.length()) == '/') )
		{
		    /*
		     * Obtiene el numero de la fila
		     */
            int i = osc_cs.length()+1;
            String tokenfila = "";
            String tokencol = "";
            for (;i<mensajeOSC.length();i++)
            {
                char caracte = mensajeOSC.charAt(i);
                /*
                 * La fila puede tener varios digitos; un caracter que no sea
                 * digito descarta el mensaje
                 */
                if (caracte == '/')
                {
                    break;
                }
                
                if (!Character.isDigit(caracte))
                {
                    return;
                }
                tokenfila += caracte;
            }
            
		    /*
		     * Obtiene el numero de la columna si la hay
		     */
            if (i < mensajeOSC.length() && mensajeOSC.charAt(i) == '/' )
            {
                // A trailing slash with no digits leaves tokencol empty, so "/3/" is read as the
                // single index 3.
                i++;
                for (;i<mensajeOSC.length();i++)
                {
                    char caracte = mensajeOSC.charAt(i);
                    /*
                     * La columna puede tener varios digitos; otra barra o un caracter
                     * que no sea digito descarta el mensaje
                     */
                    if (caracte == '/')
                    {
                        return;
                    }
                    
                    if (!Character.isDigit(caracte))
                    {
                        return;
                    }
                    tokencol += caracte;
                }
                
            }// if

            /*
             * La fila y la columna deben corresponder a un elemento existente
             */
            if (tokenfila.isEmpty())
            {
                return;
            }
            // parseInt rejects values too large for an int, which also drops the message.
            try
            {
                filag = Integer.parseInt(tokenfila);
                if (!tokencol.isEmpty())
                {
                    col = Integer.parseInt(tokencol);
                }
            }
            catch (NumberFormatException e)
            {
                return;
            }
            if (!tokencol.isEmpty())
            {
                if (filag < 1 || filag > elementos.size() || col < 1 || col > elementos.get(filag-1).size())
                {
                    return;
                }
            }
            else
            {
                // A single index n is 0-based and row-major. With number_x 4, n 6 is row index 1,
                // column index 2, that is row 2, column 3.
                if (number_x <= 0 || filag/number_x >= elementos.size() || filag%number_x >= elementos.get(filag/number_x).size())
                {
                    return;
                }
            }
		    /*
		     * Mensaje Completo
		     */
            int valor = 0;
            int j;
            
            /*
             * Que valor hay que enviar ?, de acuerdo al tipo del parametro
             * mensaje es float .. me quedo con un parametro, todos son iguales
             */
            switch( tiposOSC.charAt( 0 ) )
            {
                case 'f': /* float */
                    for( j = 0; j < 4; j++ )
                    {
                        valor = (valor << 8) | (valores[j] & 0xFF) ;  
                    }
                    // Float arguments are truncated to int; any type other than f or i drops the
                    // message.
                    valor = (int)Float.intBitsToFloat(valor);
                    break;
                case 'i': /* integer */
                    for( j = 0; j < 4; j++ )
                    {
                        valor = (valor << 8) | (valores[j] & 0xFF) ;  
                    }
                    break;
                default:
                    return;
            }
            
            // Unlike mousePressed, exclusive mode here clears all cells whether or not local_off
            // is set.
            if (ex_mode)
            {
                for (ArrayList<Mtog_i> filatog : elementos) 
                {	
                
                    for (Mtog_i elem : filatog) 
                    {
                        elem.control = (int) scalef;
                    }
                }
                
            }
            
            /*
             * De acuerdo a si tiene columna o no se muestra el valor sino va con una tecla en una pagina
             */
            if (!tokencol.isEmpty())
            {
			    elementos.get(filag-1).get(col-1).setControl( valor );
            }
            else
            {
			    elementos.get(filag/number_x).get(filag%number_x).setControl( valor );
            }
			
			repaint();
		}
		
	}
	
}
