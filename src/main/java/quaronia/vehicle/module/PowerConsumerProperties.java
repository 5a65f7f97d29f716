/*
 * Holds a module's display state plus its power level, draws that level at the right end of the
 * module's row, and writes or reads it inside a network message. The consumer constructor copies
 * the consumer's level at creation. The no-argument constructor leaves it at 0 for receive to fill
 * in.
 */
package quaronia.vehicle.module;

import quaronia.module.PowerConsumer;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

/**
 * A ModuleProperties subclass that renders the current power state.
 */
public class PowerConsumerProperties extends ModuleProperties {
	/**
	 * The current power level.
	 */
	private int powerLevel = 0;
	
	/**
	 * Construct a PowerConsumerProperties with default matched properties.
	 * 
	 * @param powerConsumer The Module to map to.
	 */
	public PowerConsumerProperties( PowerConsumer powerConsumer ) {
		// The consumer must also be a Module, or this cast throws ClassCastException.
		super( (Module) powerConsumer );
		setPowerLevel( powerConsumer.getPowerLevel() );
	}
	
	public PowerConsumerProperties() {
		;
	}

	public void setPowerLevel( int powerLevel ) {
		this.powerLevel = powerLevel;
	}
	
	public int getPowerLevel() {
		return powerLevel;
	}
	
	public void paint( Graphics2D g2d, int x, int y, int width ) {
		super.paint( g2d, x, y, width );
		
		// The power number is drawn only when getDamage() is above 0.
		if( getDamage() <= 0 )
			return;
		
		FontMetrics fm = g2d.getFontMetrics();
		
		// The two decode("") widths cancel. x ends at x + width - (width of the number) - 2, so
		// with width 100 and a number 20 pixels wide x moves by 78, putting the text 2 pixels
		// inside the right edge.
		x += width - fm.stringWidth( decode("") );
		
		x += fm.stringWidth( decode("") ) - fm.stringWidth( Integer.toString( getPowerLevel() ) ) - 2;
		
		g2d.drawString( Integer.toString( getPowerLevel() ), x, y ); 
	}
	
	/**
	 * The fields follow the ID in the order receive reads them. Changing one order without the
	 * other misaligns every later field.
	 */
	public synchronized void transmit( 
			MessageWriter writer, MessageContext context 
			) throws Exception {
		MessageWriter subWriter = writer.createMessage();
		subWriter.append( getID() );
		subWriter.append( getName() );
		subWriter.append( getDamage() );
		subWriter.append( getPowerLevel() );
		subWriter.append( getPriority() );
	}
	
	/**
	 * Reads name, damage, power level and priority in the order transmit appends them after the
	 * ID.
	 */
	public synchronized void receive( 
			MessageReader reader, MessageContext context 
			) throws Exception {
		setName( reader.readString() );
		setDamage( reader.readInt() );
		setPowerLevel( reader.readInt() );
		setPriority( reader.readInt() );
	}

	private static String decode(final String a) {
		char[] b = a.toCharArray();
		for (int i = 0, ii = b.length; i < ii; i++)
			switch (i % 5) {
			case 0:
				b[i] ^= 0x42;
				break;
			case 1:
				b[i] ^= 0x7D;
				break;
			case 2:
				b[i] ^= 0x20;
				break;
			case 3:
				b[i] ^= 0xC;
				break;
			default:
				b[i] ^= 0x33;
				break;
			}
		return new String(b);
	}
}
