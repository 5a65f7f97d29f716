/*
 * An internal frame, built once when the class loads and reached through getFrame, shows three
 * captioned values. The values sit in a three-row, two-column grid. Each setter writes its value
 * as text into the matching label and calls pack so the frame resizes to the new text. setCost
 * also chooses the label colour from a fixed limit.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Frame that shows a name, a cost and a weight
 */
public class InfoFrame extends JInternalFrame
{
    private static InfoFrame instance;

    static
    {
        instance = new InfoFrame();
    }

    public static InfoFrame getFrame()
    {
        return instance;
    }

    private JLabel nameLabel;
    private JLabel costLabel;
    private JLabel weightLabel;

    private InfoFrame()
    {
        super();
        GuiSettings.init( this );

        final JPanel panel = new JPanel();
        GuiSettings.init( panel );
        // Labels are added row by row, caption then value, so the 3 by 2 grid pairs each caption
        // with its value.
        panel.setLayout( new GridLayout( 3 , 2 ) );

        final JLabel nameName = new JLabel( decode( "" ) );
        nameLabel = new JLabel( "" );
        final JLabel costName = new JLabel( decode( "" ) );
        costLabel = new JLabel( "" );
        final JLabel weightName = new JLabel( decode( "" ) );
        weightLabel = new JLabel( "" );

        GuiSettings.init( nameName );
        GuiSettings.init( nameLabel );
        GuiSettings.init( costName );
        GuiSettings.init( costLabel );
        GuiSettings.init( weightName );
        GuiSettings.init( weightLabel );

        panel.add( nameName );
        panel.add( nameLabel );
        panel.add( costName );
        panel.add( costLabel );
        panel.add( weightName );
        panel.add( weightLabel );

        this.putClientProperty( decode( "" ) , Boolean.TRUE );

        this.getContentPane().add( panel );
        this.pack();
    }

    /**
     * This overrides Component.setName without calling it, so the call changes only the shown
     * label, not the component's own name.
     */
    public void setName( final String name )
    {
        this.nameLabel.setText( name );
        this.pack();
    }

    public void setCost( final int cost )
    {
        // Costs up to 20000 use the normal foreground. Above that the label turns red only while
        // Wizard$Wizlet.stateFlag is zero, so 20001 is red while 20000 is not.
        if ( cost > 20000 )
        {
            costLabel.setForeground( new Color( 0xFF0000 ) );
            if ( Wizard$Wizlet.stateFlag != 0 )
                costLabel.setForeground( GuiSettings.FOREGROUND );
        }
        else
        {
            costLabel.setForeground( GuiSettings.FOREGROUND );
        }
        this.costLabel.setText( new Integer( cost ).toString() );
        this.pack();
    }

    public void setWeight( final int wt )
    {
        this.weightLabel.setText( new Integer( wt ).toString() );
        this.pack();
    }

    private static String decode( final String s )
    {
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        if ( length == 0 ) return "";
        int j = 0;
        // XOR with a five-character repeating key
        do
        {
            char operation = 0;
            switch ( j % 5 )
            {
            case 3:
                operation = 'I';
                break;
            case 0:
                operation = '}';
                break;
            case 1:
                operation = ',';
                break;
            case 2:
                operation = 'R';
                break;
            case 4:
                operation = '4';
            }
            chars[j] = (char) ( chars[j] ^ operation );
            ++j;
        }
        while ( j < length );
        return new String( chars );
    }
}
