package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.entity.MultiPartEntity;
import quaronia.vehicle.module.Radio;

import java.util.Iterator;

import obrolia.coords.Coords;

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
      return new BoundDimension(new SensorBound(), new SensorBound());
   }
   public void updatePositions()
   {
      Coords location = getEntity().getLocation();
      double range = radio.getRange();

      for(int x = 0; x < 2; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();

         lowerBound.setPosition(location.position(x) - range);
         upperBound.setPosition(location.position(x) + range);
         lowerBound.moveBackward();
         upperBound.moveBackward();
      }
   }
   public void transmit(String message)
   {
      for(Iterator it = intruderIterator(); it.hasNext();)
      {
         Entity receiver = ((BoundBox)it.next()).getEntity();
         if(receiver.tracksRadioWaves())
            receiver.receiveRadioTransmission(message);
      }
   }
}
