package obrolia.coords;

import obrolia.message.IMessagable;

/**
 * Defines the combination of a Coords and an azimuth.  Useful for things that
 * need both without having to handle separate interactions with their location
 * and orientation.
 * 
 */
public interface IPosition extends IMessagable {

Coords getLocation();
void setLocation(Coords coords);
double getAzimuth();
void setAzimuth(double azimuth);
void copy(IPosition p);
void add(IPosition p);
IPosition getImmutable();
IPosition getMutable();
int hashCode();
boolean equals(Object o);

}
