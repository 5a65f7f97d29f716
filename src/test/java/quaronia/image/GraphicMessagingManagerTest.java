/*
 * Round-trips graphic renderers through the messaging format. Each renderer writes itself with
 * transmit, and the manager rebuilds it from the read message. The tests check that explosion
 * frames, and fold radius and ages, survive the trip.
 */
package quaronia.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import obrolia.image.GraphicRenderer;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

public class GraphicMessagingManagerTest {

	/** Sends the renderer the way a blip does and rebuilds it the way the client does. */
	private static Object trip(GraphicRenderer renderer) throws Exception {
		MessageWriter writer = new MessageWriter();
		// The transmit context is null here, so transmit must not need one.
		renderer.transmit(writer, null);
		// Flushing completes the message so that a reader built on the same writer can read it
		// back.
		writer.flush();
		MessageReader reader = new MessageReader(writer);
		// The manager picks the renderer type from the message itself, and the caller casts the
		// result.
		return GraphicMessagingManager.getGraphicMessagingManager().create(reader.readMessage(), null);
	}

	@Test
	public void explosionRendererComesBackWithItsFrames() throws Exception {
		ExplosionRenderer sent = new ExplosionRenderer(new String[] { "boom/1.png", "boom/2.png", "boom/3.png" });
		ExplosionRenderer received = (ExplosionRenderer) trip(sent);
		assertEquals(3, received.getFrames());
		// Frame IDs must match index by index, not just in count.
		for (int i = 0; i < 3; i++)
			assertEquals(sent.getFrameID(i), received.getFrameID(i));
	}

	@Test
	public void foldRendererComesBackWithItsRadiusAndAge() throws Exception {
		FoldRenderer received = (FoldRenderer) trip(new FoldRenderer(42.5, 7, 200));
		// A delta of 0.0 demands that the double comes back exactly.
		assertEquals(42.5, received.getFinalRadius(), 0.0);
		assertEquals(7, received.getAge());
		assertEquals(200, received.getMaxAge());
	}
}
