/*
 * Empty marker interface in the vehicle package that declares no methods.
 */
package quaronia.vehicle;

public interface SchemaGraph {

}
