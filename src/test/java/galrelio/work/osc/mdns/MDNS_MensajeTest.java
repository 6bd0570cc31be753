/*
 * Tests that MDNS_Mensaje.fromByte parses a hand-built mDNS response in which the second question
 * uses a compressed name pointer. It checks that the question's type and the following PTR
 * answer's type, TTL and rdata still line up.
 */
package galrelio.work.osc.mdns;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class MDNS_MensajeTest {

	/**
	 * Writes the name as length-prefixed labels followed by a zero byte, with no compression.
	 */
	private static void nombre(ByteBuffer bff, String nombre) {
		for (String etiqueta : nombre.split("\\.")) {
			bff.put((byte) etiqueta.length()).put(etiqueta.getBytes());
		}
		bff.put((byte) 0);
	}

	@Test
	public void unaPreguntaConNombreComprimidoNoDesordenaLasRespuestas() {
		// Respuesta con dos preguntas (la segunda apunta al nombre de la primera) y un PTR
		ByteBuffer bff = ByteBuffer.allocate(200);
		bff.putShort((short) 0).putShort((short) 0x8400).putShort((short) 2).putShort((short) 1).putInt(0);
		nombre(bff, "_osc._udp.local");
		bff.putShort((short) 12).putShort((short) 1);
		// 0xC00C is a pointer to offset 12, where the first question's name starts, right after
		// the 12-byte header.
		bff.putShort((short) 0xC00C).putShort((short) 255).putShort((short) 1);
		// Rdata length 28 covers the target name: labels of 10+4+4+5 bytes, plus four length bytes
		// and the final zero.
		bff.putShort((short) 0xC00C).putShort((short) 12).putShort((short) 1).putInt(120).putShort((short) 28);
		nombre(bff, "MiServidor._osc._udp.local");

		MDNS_Mensaje mensaje = new MDNS_Mensaje();
		mensaje.fromByte(ByteBuffer.wrap(bff.array(), 0, bff.position()).slice());
		assertEquals(255, mensaje.questionList.get(1).q_type);
		MDNS_RR_Answer ptr = mensaje.answerList.get(0);
		assertEquals(12, ptr.rr_type);
		assertEquals(120, ptr.rr_TTL);
		assertEquals("MiServidor._osc._udp.local", ptr.leeName(ByteBuffer.wrap(ptr.rr_rdata)));
	}
}
