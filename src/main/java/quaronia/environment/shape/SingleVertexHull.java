/*
 * Models a hull that is one point at Coords.CENTER, so every geometric query reduces to
 * translating that point through a view and comparing against it. It is its own convex hull, has
 * no edges or segments, and returns intersection sets unchanged. The nested iterator and
 * perspective-dimension classes call back into getCenter(IView), and motion creation wraps both
 * views in VertexView objects with no key.
 */
package quaronia.environment.shape;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;

public class SingleVertexHull extends Hull implements IShapeVertexOwner
{
        public Hull createConvexHull()
        {
                return this;
        }

        public boolean hasEdges()
        {
                return false;
        }

        public Hull getConvexHull()
        {
                return this;
        }
        
        public double getRadius()
        {
                return 0.5;
        }

        public Coords getCenter()
        {
                return Coords.CENTER;
        }

        public Coords getCenter(IView view)
        {
                // The untranslated center is always Coords.CENTER, so the result depends only on
                // how the view rotates and offsets that point.
                return view.translate(getCenter());
        }

        public Coords getCoords(IVertexView vertex)
        {
                return getCenter(vertex);
        }

        public Iterator getCoordsIterator()
        {
                return new SingleVertexHull$SingleVertexIterator(this, getNoView());
        }

        public Iterator getCoordsIterator(IView view)
        {
                return new SingleVertexHull$SingleVertexIterator(this, view);
        }

        public java.awt.Shape getShape(IView view)
        {
                Coords A = view.translate(Coords.CENTER);
                // A zero-length line from the center to itself gives AWT a Shape for a single
                // point.
                return new Line2D.Double(A.getX(), A.getY(), A.getX(), A.getY());
        }
        
        public PerspectiveDimensions getPerspectiveDimensions(Coords perspective, IView view)
        {
                return new SingleVertexHull$SingleVertexPerspectiveDimensions(this, view);
        }

        public boolean isPointInHull(Coords point, IView view)
        {
                // Exact Coords equality, so only the translated center itself counts as inside; no
                // tolerance is applied.
                return point.equals(getCenter(view));
        }

        public boolean isIntersect(Coords A, Coords B, IView view)
        {
                Coords center = getCenter(view);
                // The segment hits the hull only if the translated center lies on segment AB.
                return Coords.isPointOnSegment(center, A, B);
        }

        public boolean isIntersect(Hull hull, IView view)
        {
                throw new UnsupportedOperationException(decryptString(""));
        }

        public boolean isIntersect(Segment segment, IView view)
        {
                return isIntersect(segment.getA(), segment.getB(), view);
        }

        protected Set findSegments(Set segments, IView myView, IHullOwner hullOwner)
        {
                // A point has no edges, so a new empty set comes back and the supplied set is left
                // untouched.
                return new HashSet();
        }

        public List createMotionElements(IView myView, IView theirView, IHullOwner hullOwner)
        {
                // Both VertexView wrappers get a null key, and VertexView.hashCode() dereferences
                // the key, so these wrappers cannot be hashed.
                MotionElement motion = MotionElementManager.getInstance().createMotionElement(hullOwner, this,
                        new VertexView(myView, null), new VertexView(theirView, null));

                List motions = new ArrayList();
                motions.add(motion);
                return motions;
        }

        public List createMotionElements(IView myView, IView theirView, ExclusiveGroup exclusiveGroup)
        {
                // Drops the exclusive group and falls back to the two-view overload.
                return createMotionElements(myView, theirView);
        }
        
        public ExclusiveGroup createExclusiveGroup(Coords perspective, IView view)
        {
                return new ExclusiveGroupSet(this, new HashSet());
        }

        public List createMotionElements(IView myView, IView theirView, IHullOwner hullOwner, ExclusiveGroup exclusiveGroup)
        {
                return createMotionElements(myView, theirView, hullOwner);
        }

        public IntersectionSet findIntersections(
                List otherHulls, IView myView, ExclusiveGroup exclusiveGroup, IntersectionSet intersectionSet, IHullOwner hullOwner)
        {
                // No intersections are added; the caller's set comes back as given.
                return intersectionSet;
        }

        // Reverses the XOR encoding of a string constant.
        private static String decryptString(String s)
        {
                char[] chars = s.toCharArray();
                int length = chars.length;
                // The early return keeps the do-while from indexing chars[0] of an empty array.
                if (length == 0) return "";
                int i = 0;
                // The keys cycle every five characters; for example, index 7 uses the key for 7 %
                // 5 = 2.
                do
                {
                        int key;
                        switch (i % 5)
                        {
                        case 0:
                                key = 108;
                                break;
                        case 1:
                                key = 82;
                                break;
                        case 2:
                                key = 62;
                                break;
                        case 3:
                                key = 100;
                                break;
                        default:
                                key = 48;
                        }
                        chars[i] ^= key;
                        i++;
                }
                while (i < length);
                return new String(chars);
        }
}
