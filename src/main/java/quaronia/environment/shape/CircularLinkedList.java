package quaronia.environment.shape;

/**
 * Circular linked lists is vertices or edges are implemented using this interface
 */
public interface CircularLinkedList {
    static final int PREVIOUS = 0;
    static final int NEXT = 1;
}
