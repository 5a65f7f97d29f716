package quaronia.environment.bound;

import quaronia.blip.ServerBlip;
import quaronia.blip.ServerBlipFactory;
import quaronia.entity.MultiPartEntity;
import quaronia.vehicle.module.sensor.AreaSensor;

/**
 * The visual range of an area sensor: each thing inside it becomes a blip in the sensor's
 * BlipZone, and its blip expires when it leaves.
 */
public class VisualBoundBox extends BoundBox
{
   /** one factory for all, so that no two blips share an id, even in one zone */
   private static final ServerBlipFactory blipFactory = new ServerBlipFactory();
   private AreaSensor sensor;

   public VisualBoundBox(MultiPartEntity entity, AreaSensor sensor)
   {
      super(entity);
      this.sensor = sensor;
   }
   protected BoundDimension createBoundDimension()
   {
      return new BoundDimension(new SensorBound(), new SensorBound());
   }
   public double getVisualRange()
   {
      return sensor.visualRange();
   }
   public void updatePositions()
   {
      updateExtent(getVisualRange());
   }
   protected Object getValue(BoundBox intruder)
   {
      return blipFactory.create(intruder.getEntity());
   }
   protected void onIntruderAdded(BoundBox intruder)
   {
      sensor.getBlipZone().addBlip((ServerBlip)getIntruderValue(intruder));
   }
   protected void onIntruderRemoved(BoundBox intruder, Object value)
   {
      ((ServerBlip)value).expire();
   }
}
