/*
 * Holds a mutable location and azimuth and hands out read-only views, so callers can read without
 * changing state. The location is copied on construction and on setLocation, so the caller's
 * Coords is not kept, and getLocation returns an immutable Coords view. add sums the locations and
 * passes the summed azimuth through Coords.trimAngle. The nested ImmutablePosition reads this
 * object's fields directly, so it follows later changes, and it refuses every mutation with
 * ImmutableException. Messaging writes the location and then the azimuth, and receive reads them
 * in that same order.
 */
package obrolia.coords;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

/**
 * The default concrete implementation of IPosition.
 * Can be used in situations that need position but either don't have their
 * own implementation, or that can have their position data replaced.
 * 
 */
public class Position implements IPosition {

private Coords coords;
private double azimuth;

/**
 * Cached read-only view, created on the first getImmutable call and returned again on later calls.
 */
private IPosition immutable = null;

public Position() {
	coords = new CoordsDouble();
	azimuth = 0;
}

public Position(final Coords coords, final double azimuth) {
	this.coords = coords.copy();
	this.azimuth = azimuth;
}

public Coords getLocation() {
	return coords.getImmutable();
}

public void setLocation(Coords coords) {
	// Copies the values into the owned Coords rather than keeping the argument, so later changes
	// to the argument do not reach this position.
	this.coords.copy(coords);
}

public double getAzimuth() {
	return azimuth;
}

public void setAzimuth(double azimuth) {
	this.azimuth = azimuth;
}

public void copy(IPosition p) {
	setLocation(p.getLocation());
	setAzimuth(p.getAzimuth());
}

public void add(IPosition p) {
	coords.add(p.getLocation());
	// The plain sum of the two azimuths is handed to Coords.trimAngle instead of being stored as
	// is.
	azimuth = Coords.trimAngle(azimuth + p.getAzimuth());
}

public String toString() {
	return getLocation().toString()+decode("")+getAzimuth();
}

//lazily create the immutable view
public IPosition getImmutable() {
	if(immutable == null) {
		immutable = new ImmutablePosition(this);
	}
	return immutable;
}

public IPosition getMutable() {
	return this;
}

/**
 * Writes the location before the azimuth; receive reads in the same order, so changing one side
 * breaks the other.
 */
public synchronized void transmit(MessageWriter w, MessageContext c) throws Exception {
	getLocation().transmit(w, c);
	w.append(getAzimuth());
}

public synchronized void receive(MessageReader r, MessageContext c) throws Exception {
	coords.receive(r, c);
	setAzimuth(r.readDouble());
}

public int hashCode() {
	// The azimuth is truncated to int before the XOR, so azimuths such as 1.2 and 1.9 give the
	// same hash; equals still tells such positions apart.
	return coords.hashCode() ^ (int)azimuth;
}

/*
 * Returns whether two positions are equal.
 */
public boolean equals(Object other) {
	if(other == this) return true;
	else if(!(other instanceof IPosition)) return false;
	IPosition otherPos = (IPosition)other;
	// Compares against any IPosition and uses exact double equality on the azimuth, so 0.0 and
	// -0.0 match but a NaN azimuth never equals itself.
	return otherPos.getLocation().equals(getLocation()) && otherPos.getAzimuth() == getAzimuth();
}

private static String decode(String text)
{
	final int len = text.length();
	char[] chars = text.toCharArray();
	for(int i = 0; i<len; i++)
	{
		switch(i % 5)
		{
		case 0:
			chars[i] = (char)(chars[i] ^ 39);
			break;
		case 1:
			chars[i] = (char)(chars[i] ^ 113);
			break;
		case 2:
			chars[i] = (char)(chars[i] ^ 38);
			break;
		case 3:
			chars[i] = (char)(chars[i] ^ 60);
			break;
		default:
			chars[i] = (char)(chars[i] ^ 85);
			break;
		}
	}
	return new String(chars);
}

/**
 * Read-only view of a Position; every mutating call throws an ImmutableException.
 */
public static class ImmutablePosition implements IPosition {
/**
 * The wrapped Position, whose private fields this view reads directly, so the view shows that
 * position's current state.
 */
private final Position position;

public ImmutablePosition(final Position position) {
	this.position = position;
}

public Coords getLocation() {
	return position.coords.getImmutable();
}

public double getAzimuth() {
	return position.azimuth;
}

public void setLocation(Coords coords) {
	ImmutableException.throwImmutableException();
}

public void setAzimuth(double azimuth) {
	ImmutableException.throwImmutableException();
}

public void copy(IPosition p) {
	ImmutableException.throwImmutableException();
}

public void add(IPosition p) {
	ImmutableException.throwImmutableException();
}

public IPosition getImmutable() {
	return this;
}

public IPosition getMutable() {
	// Returns a fresh Position built from the current values; its constructor copies the location,
	// so changes to the result do not reach the wrapped position.
	return new Position(getLocation(), getAzimuth());
}

public synchronized void transmit(MessageWriter w, MessageContext c) throws Exception {
	getLocation().transmit(w, c);
	w.append(getAzimuth());
}

public synchronized void receive(MessageReader r, MessageContext c) throws Exception {
	//consume the message data into a temporary object before refusing it
	Coords coords = new CoordsDouble();
	coords.receive(r, c);
	r.readDouble();
	ImmutableException.throwImmutableException();
}

public int hashCode() {
	// Mirrors Position.hashCode on the same fields, so a view and the position it wraps hash
	// alike.
	return position.coords.hashCode() ^ (int)position.azimuth;
}

public boolean equals(Object other) {
	if(other == this) return true;
	else if(!(other instanceof IPosition)) return false;
	IPosition otherPos = (IPosition)other;
	return otherPos.getLocation().equals(getLocation()) && otherPos.getAzimuth() == getAzimuth();
}

public String toString() {
	return getLocation().toString()+decode("")+getAzimuth();
}

private static String decode(String text)
{
	final int len = text.length();
	char[] chars = text.toCharArray();
	for(int i = 0; i<len; i++)
	{
		switch(i % 5)
		{
		case 0:
			chars[i] = (char)(chars[i] ^ 83);
			break;
		case 1:
			chars[i] = (char)(chars[i] ^ 33);
			break;
		case 2:
			chars[i] = (char)(chars[i] ^ 110);
			break;
		case 3:
			chars[i] = (char)(chars[i] ^ 119);
			break;
		default:
			chars[i] = (char)(chars[i] ^ 26);
			break;
		}
	}
	return new String(chars);
}

}

}
