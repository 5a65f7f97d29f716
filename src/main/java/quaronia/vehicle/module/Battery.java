package quaronia.vehicle.module;

public class Battery extends PowerPlant {
  private int charge = 0;
  public void init() {
    charge = ((PowerPlantArchetype)getArchetype()).getCapacity();
  }
  
  public synchronized void update() {
    // send up to the maximum power from the charge to the vehicle
    int power = Math.min(charge, ((PowerPlantArchetype)getArchetype()).getMaxPower());
    getVehicle().addPower(power);
    charge -= power;
  }
  
  public synchronized int reclaim(int available) {
    if(charge >=((BatteryArchetype)getArchetype()).getCapacity())
      return available;		// battery is full, return all
    int last = charge;					
    charge+=available;
    if(charge>(int)(((BatteryArchetype)getArchetype()).getCapacity()*getInverseDamageFactor()))
      charge = (int)(((BatteryArchetype)getArchetype()).getCapacity()*getInverseDamageFactor()) ;
    return available - (charge - last);	
  }
}
