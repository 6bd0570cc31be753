/*
 * A question record: a dotted name plus a type and a class. It is read from a buffer positioned at
 * its first byte and written back as length-prefixed labels with a zero terminator.
 */
package galrelio.work.osc.mdns;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

//-------------------------
// RESOURCE RECORD: QUESTION
//-------------------------
public class MDNS_RR_Question{
    public String q_name;
    public short  q_type;
    public short  q_class;
    
    public MDNS_RR_Question(String nombre, short tipo, short clase){
    	q_name=nombre;
    	q_type=tipo;
    	q_class=clase;
    }
    
    public MDNS_RR_Question(){}
    	
    public void fromBuffer( ByteBuffer bff ) {
		q_name = leeName(bff);
		q_type = bff.getShort();
		q_class = bff.getShort();
	}
    public String leeName( ByteBuffer bff ) {
    	byte longLabel;
    	String name = "";
    	
    	do {
    		longLabel = bff.get();
    		// The top two bits set mark a two-byte pointer: the second byte is consumed and the
    		// name ends with only the labels read so far.
    		if ( (longLabel & 0b11000000) == 0b11000000 ) { bff.get(); break; } // Nombre comprimido: se salta el puntero
    		if ( longLabel != 0 ) {
    			if ( name.length() > 0 ) name += ".";
    			// Each byte becomes one char, so for example 5 'l' 'o' 'c' 'a' 'l' 0 yields
    			// "local".
    			for( int i=0; i < longLabel; i++ )
    				name += (char)(bff.get());
    		}
    	} while( longLabel != 0 );
    	
    	return name;
    }
    public byte[] toByte(){
    	int i;
		ByteBuffer bff = ByteBuffer.allocate(calculaLongitud());
		// Añadimos la secuencia del nombre
		String[] labels = q_name.split("\\.");
		for ( i=0; i < labels.length; i++ ) {
			// Each label is written as its UTF-8 byte length followed by those bytes, so labels
			// longer than 127 bytes do not fit the signed length byte.
			bff.put((byte) labels[i].getBytes(StandardCharsets.UTF_8).length);
			bff.put(labels[i].getBytes(StandardCharsets.UTF_8));
		}
		bff.put((byte) 0);
		bff.putShort(q_type);
		bff.putShort(q_class);
		return bff.array();
	}
    
    
    public int calculaLongitud( ) {
		int longitud = q_name.getBytes(StandardCharsets.UTF_8).length;
		// Each dot in the name takes the place of the next label's length byte. For example,
		// "_osc._udp.local" has 15 bytes, plus 6 gives 21, which matches 1+4+1+4+1+5 for the
		// labels, 1 for the terminator and 4 for the type and class.
		longitud += 1 + 1 + 2 + 2; // longitud del primer label + terminador + tipo + clase
		return longitud;			
	}
    
}
