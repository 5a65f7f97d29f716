/*
 * Batches modules destroyed during one update. When the environment runs it as a special updater,
 * it detaches each module's node and removes the module from its owner. It then runs the owner's
 * split check once for the whole batch, clears the owner's pending-set reference and unregisters
 * itself.
 */
package quaronia.entity;

import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;
import quaronia.vehicle.module.Module;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MultiPartEntity$DestroyModuleSet implements EnvironmentUpdatable
{
    /**
     * A raw HashSet, so a module added twice is processed once and the removal order is
     * unspecified.
     */
    private Set modules;
	private final MultiPartEntity owner;

    public MultiPartEntity$DestroyModuleSet( final MultiPartEntity owner )
    {
		this.owner = owner;
        modules = new HashSet();
    }

    public void addModule( Module m )
    {
        modules.add( m );
    }

    public void doUpdate( EnvironmentContext ec ) throws Exception
    {
       Iterator i = modules.iterator();
       while( i.hasNext() )
       {
         Module m = ( Module )( i.next() );
         m.getModuleNode().detachAll();
         owner.removeModule( m );
       }
       MultiPartEntity.invokeSplitCheck( owner );
       MultiPartEntity$DestroyModuleSet destroyModuleSet =
	   	 MultiPartEntity.getDestroyModuleSet( owner );
	   // The reference is cleared only while the owner still points at this set, so that
	   // enqueueModuleDestructionEvent starts a fresh batch on the next destruction.
	   if ( destroyModuleSet == this )
       {
	     MultiPartEntity.setDestroyModuleSet( owner, null );
       }
       ec.getEnvironment().removeVehicleSpecialUpdater( this );
    }

}
