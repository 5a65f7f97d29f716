/*
 * Chains two views into one: offsets and azimuths are summed, and a vertex is translated by the
 * first view and then the second. Concatenating makes this compound the first part of a new pair,
 * so repeated calls nest to the left.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

/**
* CompoundView
*******************************************************************************/
public class CompoundView implements IView {
    // *** Variables *******************************************************************************************

    private IView first;

    private IView second;

    // *** Construction ****************************************************************************************

    public CompoundView(IView first, IView second) {
        this.first = first;
        this.second = second;
    }

    // *** Information *****************************************************************************************

    public Coords getOffset() {
        Coords offset = first.getOffset().copy();
        offset.add(second.getOffset());

        return offset;
    }

    public double getAzimuth() {
        return first.getAzimuth() + second.getAzimuth();
    }

    public Coords translate(Coords vertex) {
        vertex = first.translate(vertex);
        // The second view works on the first view's output, so swapping the parts can change the
        // result.
        vertex = second.translate(vertex);

        return vertex;
    }

    public IView concatenate(IView view) {
        return new CompoundView(this, view);
    }

    public int hashCode() {
        // XOR is symmetric, so (a, b) and (b, a) hash alike, though equals below tells them apart
        // by order.
        return first.hashCode() ^ second.hashCode();
    }

    public boolean equals(Object object) {
        if (!(object instanceof CompoundView)) return false;

        CompoundView view = (CompoundView)object;

        return view.getFirst().equals(this.first) && view.getSecond().equals(this.second);
    }

    protected IView getFirst() {
        return this.first;
    }

    protected IView getSecond() {
        return this.second;
    }
}
