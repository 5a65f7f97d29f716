/*
 * Controller proxy that forwards activate and isOnline to its wrapped module, which must implement
 * Activatable or the cast fails.
 */
package quaronia.vehicle.module;

import quaronia.module.Activatable;

public class ActivatableProxy extends ModuleControllerProxy implements Activatable {
  public ActivatableProxy(Module module) { super(module); }
  public void activate() { ((Activatable)getModule()).activate(); }
  public boolean isOnline() { return ((Activatable)getModule()).isOnline(); }
}
