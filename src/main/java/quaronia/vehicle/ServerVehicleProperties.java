/*
 * Server-side vehicle properties that queue one change event for each mutation and later send the
 * whole queue in a single message. The power and total power setters queue nothing when the value
 * is unchanged; the other mutators queue unconditionally. Every method is synchronized on the
 * instance, so queuing and transmit do not interleave and events leave in the order they were
 * added.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ModuleProperties;

import java.util.Iterator;
import java.util.LinkedList;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;

public class ServerVehicleProperties extends VehicleProperties implements IMessageTransmitter {

    /**
     * FIFO queue of PropertyChangeEvent objects, filled by the mutators and emptied by transmit.
     */
    private LinkedList pendingEvents = new LinkedList();
    static Class cachedClass;

    public synchronized void setPower(int power) {
        if (getPower() == power) return;
        super.setPower(power);
        pendingEvents.add(new PowerChangeEvent(power));
    }

    public synchronized void setTotalPower(int totalPower) {
        if(getTotalPower()==totalPower) return;
        super.setTotalPower(totalPower);
        pendingEvents.add(new TotalPowerChangeEvent(totalPower));
    }

    public synchronized void firePropertyChangedEvent(VehicleProperty vehicleProperty) {
        pendingEvents.add(new GenericPropertyChangeEvent(vehicleProperty));
    }

    public synchronized void addModuleProperties(ModuleProperties properties) {
        super.addModuleProperties(properties);
        pendingEvents.add(new ModulePropertiesAddedEvent(properties));
    }

    public synchronized void fireModulePropertiesChange(int index) {
        ModuleProperties moduleProperties = getModuleProperties(index);
        // An index with no module properties is ignored and queues nothing.
        if (moduleProperties == null) return;
        pendingEvents.add(new ModulePropertyChangeEvent(moduleProperties));
    }

    public synchronized void transmit(MessageWriter copy, MessageContext context) throws Exception {
        boolean ctrl = Schematic.controlFlag;
        // With no pending events, no message is created at all.
        if(pendingEvents.size() == 0) return;
        MessageWriter writer = copy.createMessage();
        // The message symbol is looked up in the context by the name of the class resolved and
        // cached in cachedClass.
        writer.setSymbol(context.getSymbol((ServerVehicleProperties.cachedClass == null ? (ServerVehicleProperties.cachedClass = ServerVehicleProperties.classForName(decryptString(""))) : ServerVehicleProperties.cachedClass).getName()));
        for(Iterator eventIter = pendingEvents.iterator();
                ctrl || eventIter.hasNext();) {
            PropertyChangeEvent pEvent = null;
            pEvent = ctrl ? pEvent : (PropertyChangeEvent)eventIter.next();
            pEvent.transmit(writer, context);
            // Each event is removed right after it writes itself, so it is sent once and the queue
            // is empty when the loop ends.
            eventIter.remove();
        }
    }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Reverses the XOR encoding of string literals using a five-value key.
   private static String decryptString(String source) {
      char[] chars = source.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         switch(i % 5) {
         case 0:
            c = (char)(c ^ 36);
            break;
         case 1:
            c = (char)(c ^ 71);
            break;
         case 2:
            c = (char)(c ^ 1);
            break;
         case 3:
            c = (char)(c ^ 92);
            break;
         default:
            c = (char)(c ^ 64);
         }

         chars[i] = c;
      }

      return new String(chars);
   }

}
