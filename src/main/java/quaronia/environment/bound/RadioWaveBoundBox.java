/*
 * Keeps a range box sized to the Radio's range on each position update, and on transmit hands the
 * message to every intruding entity that tracks radio waves.
 */
package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.entity.MultiPartEntity;
import quaronia.vehicle.module.Radio;

import java.util.Iterator;

/**
 * The range of a Radio: a transmission reaches each thing inside it that tracks radio waves.
 */
public class RadioWaveBoundBox extends BoundBox
{
   private Radio radio;

   public RadioWaveBoundBox(MultiPartEntity entity, Radio radio)
   {
      super(entity);
      this.radio = radio;
   }
   protected BoundDimension createBoundDimension()
   {
      // Sensor bounds accept any travel bound as trackable, light bounds included.
      return new BoundDimension(new SensorBound(), new SensorBound());
   }
   public void updatePositions()
   {
      updateExtent(radio.getRange());
   }
   public void transmit(String message)
   {
      for(Iterator it = intruderIterator(); it.hasNext();)
      {
         Entity receiver = ((BoundBox)it.next()).getEntity();
         // Intruders whose entity does not track radio waves are skipped.
         if(receiver.tracksRadioWaves())
            receiver.receiveRadioTransmission(message);
      }
   }
}
