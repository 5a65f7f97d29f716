package obrolia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MessageWriterTest {

	@Test
	public void bytesAppendedOneByOnePastTheFirstBlockComeBackInOrder() {
		MessageWriter writer = new MessageWriter();
		MessagePartWriter part = writer.createMessage();
		for (int i = 0; i < 1500; i++)
			part.append((byte) (i % 100));
		writer.flush();

		MessageReader reader = new MessageReader(writer).readMessage();
		for (int i = 0; i < 1500; i++)
			assertEquals((byte) (i % 100), reader.readByte());
		assertFalse(reader.hasMoreBytes());
	}
}
