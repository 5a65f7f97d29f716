package quaronia.vehicle.module;

import quaronia.blip.Blip;
import quaronia.entity.BodyChangeEvent;

/**
 * Generic Module-event, where each subclass defines the meaning of an invocation.
 * Subtypes also dictate how the action is performed on the receiving end.
 * In this way, a single event can dynamically affect the state of a subtarget at runtime.
 *
 */
public abstract class ModuleChangeEvent extends BodyChangeEvent {

    private int moduleID;

    public int getModuleID() {
        return moduleID;
    }

    public void setModuleID( int moduleID ) {
        this.moduleID = moduleID;
    }

    public boolean isExpired() {
        return false;
    }

    public void execute( Blip blip ) throws Exception {
    }

}
