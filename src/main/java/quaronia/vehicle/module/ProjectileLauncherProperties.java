/*
 * Holds a launcher's display state plus a volley count. It draws a small square at the right end
 * of the module's row, filled when the count is positive and outlined otherwise. It writes or
 * reads the count inside a network message.
 */
package quaronia.vehicle.module;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

public class ProjectileLauncherProperties extends ModuleProperties {
	/**
	 * Side length of the square, in pixels.
	 */
	public static final int BOX_SIZE = 6;
	
	private int volley = 0;
	
	public ProjectileLauncherProperties( ProjectileLauncher module ) {
		super( module );
	}
	
	public ProjectileLauncherProperties() {
		;
	}

	public void setVolley( int vol ) {
		volley = vol;
	}
	
	public int getVolley() {
		return volley;
	}

	public void paint( Graphics2D g2d, int x, int y, int width ) {
		super.paint( g2d, x, y, width );

        FontMetrics fm = g2d.getFontMetrics();
        // The box's left edge sits the width of the decoded string to the left of the row's right
        // end.
        x += width - fm.stringWidth( decode("") );
        // This adds the font height minus BOX_SIZE to y, so with a 14-pixel font y moves down by
        // 8.
        y -= ( BOX_SIZE - fm.getHeight() );
        
        // A filled box when a volley is pending, an empty one otherwise.
		if ( getVolley() > 0 )
			g2d.fillRect( x, y, BOX_SIZE, BOX_SIZE );
		else
			g2d.drawRect( x, y, BOX_SIZE, BOX_SIZE );
	}
	
	/**
	 * The fields follow the ID in the order receive reads them. Both must change together.
	 */
	public synchronized void transmit( 
			MessageWriter writer, MessageContext context 
			) throws Exception {
		MessageWriter subWriter = writer.createMessage();
		subWriter.append( getID() );
		subWriter.append( getName() );
		subWriter.append( getDamage() );
		subWriter.append( getVolley() );
		subWriter.append( getPriority() );
	}
	
	/**
	 * Reads name, damage, volley and priority in the order transmit appends them after the ID.
	 */
	public synchronized void receive( 
			MessageReader reader, MessageContext context 
			) throws Exception {
		setName( reader.readString() );
		setDamage( reader.readInt() );
		setVolley( reader.readInt() );
		setPriority( reader.readInt() );
	}

	private static String decode(final String a) {
		char[] b = a.toCharArray();
		for (int i = 0, ii = b.length; i < ii; i++)
			switch (i % 5) {
			case 0:
				b[i] ^= 0x4D;
				break;
			case 1:
				b[i] ^= 0x67;
				break;
			case 2:
				b[i] ^= 0x66;
				break;
			case 3:
				b[i] ^= 0x3A;
				break;
			default:
				b[i] ^= 0x1C;
				break;
			}
		return new String(b);
	}
}
