package quaronia.vehicle.module;

import quaronia.display.event.Event;
import quaronia.entity.MultiPartEntity;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.RadioWaveBoundBox;
import quaronia.module.ModuleController;
import quaronia.module.RadioController;

import java.util.LinkedList;

public class Radio extends Sensor implements Effector, RadioController {

	/**
	 * The default range.
	 */
	public static final double DEFAULT_RANGE = 1000000;
	
	/**
	 * The queue of messages waiting to be transmitted.
	 */
	private LinkedList outbox = new LinkedList();
	
	/**
	 * The BoundBox.
	 */
	private RadioWaveBoundBox waveBox;
	
	/**
	 * The most recent message received.
	 */
	private String received;

	@Override
	public void init() throws Exception {
		super.init();
	}
	
	public ModuleController getModuleController() {
		return new RadioProxy( this );
	}
	
	
	public void setVehicle( MultiPartEntity vehicle ) {
		super.setVehicle( vehicle );
	}
	
	public BoundBox getBoundBox() {
		if ( waveBox == null )
			waveBox = new RadioWaveBoundBox( getVehicle(), this );
		return waveBox;
	}
	
	public double getRange() {
		return DEFAULT_RANGE;
	}

	/**
	 * Broadcast a message.
	 * 
	 * @param message The message to transmit.
	 */
	public synchronized void transmit( String message ) {
		outbox.add( message );
	}
	
	/**
	 * Notify the module of a data reception.
	 * 
	 * @param data The data string.
	 */
	public synchronized void receive( String data ) {
		received = data;
	}

	public synchronized void update() {
		waveBox.updatePositions();
		
		if ( outbox.size() == 0 )
			return;

		String message = (String)outbox.remove( 0 );
		
		waveBox.transmit( message );
	}

	public synchronized void updateSensor() {
		if ( received != null )
			getVehicle().fireEvent( new Event( received ) );
		received = null;
	}
}
