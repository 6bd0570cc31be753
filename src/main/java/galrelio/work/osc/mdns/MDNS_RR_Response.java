/*
 * A generic resource record parsed from a buffer in wire order: name, type, class, a 32-bit TTL, a
 * data length and that many data bytes. The answer, authority and additional classes all reuse it
 * unchanged.
 */
package galrelio.work.osc.mdns;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

//-------------------------
// RESOURCE RECORD: RESPONSE
//-------------------------
public class MDNS_RR_Response {
    public String rr_name;
    public short  rr_type;
    public short  rr_class;
    public int   rr_TTL;
    public short  rr_length;
    public byte[] rr_rdata;
    
    public void fromBuffer( ByteBuffer bff ) {
		rr_name = leeName(bff);
		rr_type = bff.getShort();
		rr_class = bff.getShort();
		rr_TTL = bff.getInt();
		rr_length = bff.getShort();
		// The length is read as unsigned. Checking it against remaining() before allocating means
		// a length of, say, 65535 in a short packet throws BufferUnderflowException without
		// allocating or reading anything.
		int longitudDatos = rr_length & 0xFFFF;
		if ( longitudDatos > bff.remaining() ) {
			throw new BufferUnderflowException();
		}
		rr_rdata = new byte[longitudDatos];
		bff.get(rr_rdata, 0, longitudDatos);		
	}
    public String leeName( ByteBuffer bff ) {
    	byte compresionFlag;
    	byte longLabel;
    	short compresionOffset;
    	String name = "";

    	do {
    		longLabel = bff.get();
    		compresionFlag = (byte) (longLabel & (byte)0b11000000);
    		// The pointer's 14-bit offset is built from the low six bits and the next byte, but
    		// reading stops without following it.
    		if ( compresionFlag == (byte)0b11000000 ) {
    			// Nombre comprimido: se lee el puntero pero no se sigue
    			compresionOffset = (short)((short)((longLabel & 0b00111111) << 8) | bff.get());
    			break;
    		} else {
    			// Labels whose top bits are 01 or 10 add nothing to the name, and reading goes on
    			// with the next byte.
    			if ( compresionFlag == 0b00000000 ) {
    				if ( longLabel != 0 ) {
		    			if ( name.length() > 0 ) name += ".";
		    			for( int i=0; i < longLabel; i++ )
		    				name += (char)(bff.get());
    				}
    			}
    		}
    	} while( longLabel != 0 );
    	
    	return name;
    }
    
    
    public int calculaLongitud( ) {
		int longitud = rr_name.length();
		// As in the question record, each dot stands for a length byte. For example, "host.local"
		// with 4 data bytes gives 10 + 12 + 4 = 26.
		longitud += 1 + 1 + 2 + 2 + 4 + 2; // longitud del primer label + terminador + tipo + clase + TTL + longitud de datos
		longitud += rr_rdata.length ;
		return longitud;			
	}
    
    public byte[] toByte(){
		byte[] b = new byte[127];
		
		return b;
	}
}
