/*
 * Wraps a Vertex as a key whose identity is the vertex's id, read through Vertex.getIdOf. equals
 * matches any IVertexKey, of any implementation, that reports the same key ID.
 */
package quaronia.util;

public class Vertex$VertexKey implements IVertexKey {

    private final Vertex vertex;

    public Vertex$VertexKey(final Vertex vertex) {
        this.vertex = vertex;
    }

    public int hashcode() {
        return this.vertex.getID();
    }

    public boolean equals(final Object obj) {
        if (!(obj instanceof IVertexKey)) {
            return false;
        }
        final IVertexKey vKey = (IVertexKey) obj;
        return vKey.getKeyID() == getKeyID();
    }

    public int getKeyID() {
        return Vertex.getIdOf(this.vertex);
    }

}
