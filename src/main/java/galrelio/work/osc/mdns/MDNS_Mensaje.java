/*
 * Builds and parses DNS-style messages: a 12-byte header of six shorts followed by the question,
 * answer, authority and additional record lists, in that order. fromByte reads a received buffer
 * from its start and fills the four lists sequentially, so each record parser must consume exactly
 * its own bytes for the next to line up. toByte goes the other way. It sizes one buffer from the
 * summed record lengths, rewrites the four counts from the list sizes, then appends each record's
 * bytes in the same section order.
 */
package galrelio.work.osc.mdns;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MDNS_Mensaje {
	// Cabecera
	private static short numID = 0;
    public short header_ID = 0;
    public short header_flags = 0;
    public short header_qdcount;
    public short header_ancount;
    public short header_nscount;
    public short header_arcount;
    
    // Cuerpo
    public ArrayList<MDNS_RR_Question> questionList;
    public ArrayList<MDNS_RR_Answer> answerList;
    public ArrayList<MDNS_RR_Authority> authorityList;
    public ArrayList<MDNS_RR_Additional> additionalList;
    
    public MDNS_Mensaje(){
    	questionList = new ArrayList<MDNS_RR_Question>();
    	answerList = new ArrayList<MDNS_RR_Answer>();
    	authorityList = new ArrayList<MDNS_RR_Authority>();
    	additionalList = new ArrayList<MDNS_RR_Additional>();
    	// fromByte later overwrites this with the ID read from the wire.
    	header_ID = ++numID ;
    }
    
   // Interfaz con la conectividad
    public void fromByte( ByteBuffer bff ) {
    	// Parsing always starts at position 0, whatever the buffer's position was before the call.
    	bff.rewind();
		header_ID = bff.getShort();
		header_flags = bff.getShort();
		header_qdcount = bff.getShort();
		header_ancount = bff.getShort();
		header_nscount = bff.getShort();
		header_arcount = bff.getShort();
		
		// Descomponer question
		questionList.clear();
		// The mask reads the count as unsigned, so a wire value of 0xFFFF loops 65535 times
		// instead of becoming -1 and skipping the section; the other three sections use the same
		// mask.
		for(int i=header_qdcount & 0xFFFF; i>0; i--){
			MDNS_RR_Question rr = new MDNS_RR_Question();
			rr.fromBuffer(bff);
			questionList.add(rr);
		}
		
		// Descomponer answer
		answerList.clear();
		for(int i=header_ancount & 0xFFFF; i>0; i--){
			MDNS_RR_Answer rr = new MDNS_RR_Answer();
			rr.fromBuffer(bff);
			answerList.add(rr);
		}
		
		// Descomponer authority
		authorityList.clear();
		for(int i=header_nscount & 0xFFFF; i>0; i--){
			MDNS_RR_Authority rr = new MDNS_RR_Authority();
			rr.fromBuffer(bff);
			authorityList.add(rr);
		}
		
		// Descomponer additional
		additionalList.clear();
		for(int i=header_arcount & 0xFFFF; i>0; i--){
			MDNS_RR_Additional rr = new MDNS_RR_Additional();
			rr.fromBuffer(bff);
			additionalList.add(rr);
		}
	}
    
    /**
     * The header's fixed 12 bytes plus each record's own calculaLongitud; the result is the exact
     * capacity of the buffer that toByte fills.
     */
    private int calculaLongitud(){
    	int longitud = 12;
    	for( MDNS_RR_Question q : questionList ){
    		longitud += q.calculaLongitud();
    	}
    	for( MDNS_RR_Answer q : answerList ){
    		longitud += q.calculaLongitud();
    	}
    	for( MDNS_RR_Authority q : authorityList ){
    		longitud += q.calculaLongitud();
    	}
    	for( MDNS_RR_Additional q : additionalList ){
    		longitud += q.calculaLongitud();
    	}
    	return longitud;
    }
    
    public byte[] toByte() {
		
		ByteBuffer byteBuffer = ByteBuffer.allocate(calculaLongitud());
    	// The counts always come from the list sizes, so records added through addQuestion and
    	// similar methods are counted without touching the header fields.
    	header_qdcount = (short) questionList.size();
    	header_ancount = (short) answerList.size();
    	header_nscount = (short) authorityList.size();
    	header_arcount = (short) additionalList.size();
    	
    	// Posicionar buffer
    	byteBuffer.rewind();
		byteBuffer.putShort( header_ID );
		byteBuffer.putShort( header_flags );
		byteBuffer.putShort( header_qdcount );
		byteBuffer.putShort( header_ancount );
		byteBuffer.putShort( header_nscount );
		byteBuffer.putShort( header_arcount );
		
		// Paquetizar question
		for ( MDNS_RR_Question rr : questionList ) {
			// The buffer has no spare room, so a record whose toByte returns more bytes than its
			// calculaLongitud makes put throw BufferOverflowException.
			byteBuffer.put(rr.toByte());
		}
		// Paquetizar Answer
		for ( MDNS_RR_Answer rr : answerList ) {
			byteBuffer.put(rr.toByte());
		}
		// Paquetizar Authority
		for ( MDNS_RR_Authority rr : authorityList ) {
			byteBuffer.put(rr.toByte());
		}
		// Paquetizar additional
		for ( MDNS_RR_Additional rr : additionalList ) {
			byteBuffer.put(rr.toByte());
		}	
		
		// Returns the whole backing array, whose length is calculaLongitud().
		return byteBuffer.array();
	}
    
    
    // Utilidades
    public void addQuestion( MDNS_RR_Question rr ) {
    	questionList.add(rr);
    }
    public void addAnswer( MDNS_RR_Answer rr ) {
    	answerList.add(rr);
    }
    public void addAuthority( MDNS_RR_Authority rr ) {
    	authorityList.add(rr);
    }
    public void addAdditional( MDNS_RR_Additional rr ) {
    	additionalList.add(rr);
    }
}
