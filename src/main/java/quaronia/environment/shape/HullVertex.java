/*
 * A hull vertex that holds a hull owner, a shape vertex owner and a vertex view, and reads its
 * coordinates from that owner under that view.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class HullVertex implements IHullElement
{
    private IHullOwner hullOwner;
    private IShapeVertexOwner owner;
    private IVertexView view;

    public HullVertex(IHullOwner hullOwner, IShapeVertexOwner owner, IVertexView view)
    {
        this.hullOwner = hullOwner;
        this.owner = owner;
        this.view = view;

        // The result is discarded, but a null owner makes construction fail here with a
        // NullPointerException.
        owner.getCoords(view);
    }

    public IHullOwner getHullOwner()
    {
        return hullOwner;
    }

    public IShapeElementOwner getOwner()
    {
        return owner;
    }

    public IVertexView getView()
    {
        return view;
    }

    /**
     * Nothing is cached, so each call asks the owner again and follows any change in what it
     * returns.
     */
    public Coords getCoords()
    {
        return owner.getCoords(view);
    }
}
