/*
 * Exercises ByteBuffer appends, reads, unreads, scans and delimiter reads. It also covers how
 * Vertex edge slots are searched, and checks that a circular vertex list is walked exactly once
 * for lengths one to three.
 */
package quaronia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UtilTest {

	@Test
	public void anArrayThatOverflowsTheBufferIsAppendedOnce() throws Exception {
		ByteBuffer buffer = new ByteBuffer();
		buffer.append(new byte[1000]);
		// Bytes 1..100 are nonzero, so a lost, doubled or shifted copy would differ from the zero
		// prefix.
		byte[] more = new byte[100];
		for (int i = 0; i < more.length; i++)
			more[i] = (byte) (i + 1);
		buffer.append(more);

		// Reads past the first 1000 zero bytes to reach the appended array.
		for (int i = 0; i < 1000; i++)
			buffer.read();
		byte[] read = new byte[100];
		for (int i = 0; i < read.length; i++)
			read[i] = buffer.read();
		assertArrayEquals(more, read);
	}

	@Test
	public void aVertexFindsItsNeighbourPastAnEmptyEdgeSlotAndTheEmptySlotItself() {
		Vertex vertex = new Vertex(2);
		Vertex neighbour = new Vertex(2);
		// The edge goes into slot 1 and leaves slot 0 empty.
		vertex.setEdge(new Edge(vertex, neighbour), 1);

		// The search passes the empty slot 0 to find the neighbour in slot 1.
		assertEquals(1, vertex.findEdgeIndex(neighbour));
		// Searching for null finds the empty slot.
		assertEquals(0, vertex.findEdgeIndex(null));
		// A vertex with no edge to this one gives -1.
		assertEquals(-1, vertex.findEdgeIndex(new Vertex(2)));
	}

	@Test
	public void aCircularListIsWalkedOnceRoundFromAnyLength() {
		CircularLinkedVertexList ring = new CircularLinkedVertexList();
		// The ring grows one vertex at a time. After each append, a fresh iterator from the head
		// must give IDs 1 up to the current count and then stop.
		for (int count = 1; count <= 3; count++) {
			ring.append(new DoublyLinkedVertex(count), new Edge());
			DoublyLinkedVertexIterator vertices = new DoublyLinkedVertexIterator((IDoublyLinkedVertexElement) ring.getHead());
			for (int i = 1; i <= count; i++)
				assertEquals(i, ((IVertex) vertices.next()).getID());
			assertFalse(vertices.hasNext());
		}
	}

	@Test
	public void aBufferReadsOnlyTheBytesWrittenToIt() throws Exception {
		ByteBuffer buffer = new ByteBuffer();
		buffer.append(new byte[] { 1, 2 });
		// No zero is among 1 and 2, so the scan returns -1 having read both bytes. unread(2) then
		// steps back over them.
		assertEquals(-1, buffer.scanUntil((byte) 0));
		buffer.unread(2);
		assertEquals(1, buffer.read());
		assertEquals(2, buffer.read());
		assertFalse(buffer.hasMoreBytes());
		try {
			// Reading past the written bytes throws OutOfBounds.
			buffer.read();
			fail();
		} catch (OutOfBounds expected) {
		}
	}

	@Test
	public void aBufferReadsUpToACharacterOrASequenceThatFollowsAPartOfIt() {
		ByteBuffer buffer = new ByteBuffer();
		buffer.append("name;x");
		// The bytes before the delimiter are returned, without the delimiter itself.
		assertArrayEquals("name".getBytes(), buffer.readUntil(';'));

		buffer = new ByteBuffer(new byte[] { 7, 1, 1, 2 });
		// The byte 1 at index 1 starts a partial match of {1,2} that fails. It must stay in the
		// result, giving {7,1}.
		assertArrayEquals(new byte[] { 7, 1 }, buffer.readUntil(new byte[] { 1, 2 }));
	}
}
