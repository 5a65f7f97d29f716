/*
 * An eagerly created single instance that builds a motion segment from one owner's vertex under a
 * start view to the same vertex under an end view.
 */
package quaronia.environment.shape;

public class MotionElementManager
{
    private static MotionElementManager instance = new MotionElementManager();

    public static MotionElementManager getInstance()
    {
        return instance;
    }

    public MotionElement createMotionElement(IHullOwner hullOwner, IShapeVertexOwner owner, IVertexView start, IVertexView end)
    {
        // Both vertices share the same owners, so the segment can report them through its start
        // vertex.
        HullVertex startHullVertex = new HullVertex(hullOwner, owner, start);
        HullVertex endHullVertex = new HullVertex(hullOwner, owner, end);

        return new MotionSegment(startHullVertex, endHullVertex);
    }
}
