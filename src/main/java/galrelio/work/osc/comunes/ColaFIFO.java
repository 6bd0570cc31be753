package galrelio.work.osc.comunes;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Queue of Envio shared between threads; every public method is synchronized on this instance.
 */
public class ColaFIFO
{
	private Queue<Envio> colaEnvio = new LinkedList<Envio>();
	private boolean ocupado = false;
	public ColaFIFO() 
	{
		super();
	}
	/**
	 * Añade un elemento a la cola
	 */
	public synchronized void offer(Envio elemento)
	{
		while(ocupado); //Semáforo
		ocupado = true;
		
		colaEnvio.offer(elemento);
		
		ocupado = false;
	}
	/**
	 * Saca un elemento a la cola
	 */
	public synchronized Envio poll()
	{
		while(ocupado); //Semáforo
		ocupado = true;
		
		// Stays null when the queue is empty, so callers get null rather than an exception.
		Envio envio = null;
		if(!colaEnvio.isEmpty())
		{
			envio = colaEnvio.poll();
		}
		
		ocupado = false;
		
		return envio;
	}
	/**
	 * Comprueba si la cola está vacía
	 * @return 	true:	es vacía
	 * 			false:	no es vacía
	 * */
	public synchronized boolean isEmpty()
	{
		return colaEnvio.isEmpty();
	}
	/**
	 * Saca el elemento mais viejo da cola
	 * sin borrala!!!!
	 */
	public synchronized Envio peek(){
		return colaEnvio.peek();
	}
}
