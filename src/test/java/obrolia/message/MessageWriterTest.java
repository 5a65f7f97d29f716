/*
 * Tests the message layer's byte framing. A 1500-byte message appended one byte at a time must
 * read back in order. A part sent through MessagingHost must arrive under a 4-byte length prefix
 * carrying only its slice of the array. readUntil must find a terminator that begins right after a
 * partial match.
 */
package obrolia.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class MessageWriterTest {

	@Test
	public void bytesAppendedOneByOnePastTheFirstBlockComeBackInOrder() {
		MessageWriter writer = new MessageWriter();
		MessagePartWriter part = writer.createMessage();
		// i % 100 repeats 0 to 99, so any reordering of blocks would show up in the read-back.
		for (int i = 0; i < 1500; i++)
			part.append((byte) (i % 100));
		writer.flush();

		MessageReader reader = new MessageReader(writer).readMessage();
		for (int i = 0; i < 1500; i++)
			assertEquals((byte) (i % 100), reader.readByte());
		assertFalse(reader.hasMoreBytes());
	}

	/**
	 * Reads the 4-byte length that comes before each framed part and converts it with
	 * Message.packInt.
	 */
	private static int readLength(DataInputStream in) throws Exception {
		byte[] length = new byte[4];
		in.readFully(length);
		return Message.packInt(length);
	}

	@Test
	public void aMessagePartIsSentUnderItsOwnLength() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		MessagingHost host = new MessagingHost("127.0.0.1", server.getLocalPort());
		host.activate();
		DataInputStream in = new DataInputStream(server.accept().getInputStream());
		// On activation the host first sends its symbol table; the test reads it past by its
		// length.
		in.readFully(new byte[readLength(in)]); // the symbol table

		// Offsets 2 to 6 select 1, 2, 3, 4, so the two leading 9s must not be sent.
		host.transmit(new MessagePartReader(new byte[] { 9, 9, 1, 2, 3, 4 }, MessageSymbol.DEFAULT_SYMBOL, 2, 6));

		assertEquals(4, readLength(in));
		byte[] part = new byte[4];
		in.readFully(part);
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, part);
		server.close();
	}

	@Test
	public void aTerminatorIsFoundRightAfterAPartOfIt() {
		MessageWriter writer = new MessageWriter();
		writer.createMessage().append(new byte[] { 7, 1, 1, 2, 9 });
		writer.flush();

		MessageReader reader = new MessageReader(writer).readMessage();
		// In 7, 1, 1, 2, 9 the first 1 starts a false match of 1, 2. The search has to restart on
		// the next 1 and return 7, 1.
		assertArrayEquals(new byte[] { 7, 1 }, reader.readUntil(new byte[] { 1, 2 }));
	}
}
