/*
 * Overlay panel for joining two fixture icons through a two-step state held in the state field. A
 * click made while state equals the listener's check string does several things: it stores the
 * clicked fixture as the source, changes the state and label text, and asks the design panel to
 * start target selection for the covered component. Any other click passes the stored source and
 * the clicked icon to the design panel's doJoin. init stacks a label and a button vertically.
 */
package quaronia.tool.vehicle;

import quaronia.tool.vehicle.module.ModuleDesignComponent;
import quaronia.vehicle.module.FixtureIcon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class JoinPanel extends ModifyPanel
{
    public static final String STATE_CHOOSE_SOURCE = "";
    public static final String STATE_CHOOSE_TARGET = "";

    /**
     * This is the current join step. JoinListener compares it with equals; init sets it and the
     * listener changes it after a source is picked.
     */
    private String state;
    private JLabel label;
    private FixtureIcon fixture;

    public JoinPanel( final DesignPanel p , final JComponent component )
    {
        super( p , component );
    }

    public JoinPanel( final DesignPanel p , final JComponent component , final int padding )
    {
        super( p , component , padding );
    }

    public MouseListener getMouseModifyListener()
    {
        // Each call makes a new listener bound to this panel. Because the listener casts every
        // event source to FixtureIcon, it must only be attached to fixture icons.
        return new JoinListener( this );
    }

    protected static class JoinListener extends MouseAdapter
    {
        private final JoinPanel panel;

        public JoinListener( final JoinPanel pnl )
        {
            this.panel = pnl;
        }

        public void mouseClicked( final MouseEvent event )
        {
            if ( Wizard$Wizlet.stateFlag != 0 )
                    panel.getPanel().doJoin( panel.fixture , (FixtureIcon) event.getSource() );
            else if ( this.panel.state.equals( decode( "" ) ) )
            {
                // The covered component is cast to ModuleDesignComponent, so this panel must be
                // laid over one for target selection to start.
                this.panel.fixture = (FixtureIcon) event.getSource();
                this.panel.state = decode( "" );
                this.panel.label.setText( decode( "" ) );
                this.panel.getPanel().doJoinSelectTarget( (ModuleDesignComponent) this.panel.getComponent() , this.panel.fixture );
            }
            else
            {
                // state is not reset here, so further clicks keep joining from the same stored
                // source.
                panel.getPanel().doJoin( panel.fixture , (FixtureIcon) event.getSource() );
            }
        }

        /**
         * The listener keeps its own XOR decode, keyed by index modulo 5, separate from the outer
         * class's.
         */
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
                case 2:
                    operation = ']';
                    break;
                case 1:
                    operation = '\002';
                    break;
                case 0:
                    operation = '>';
                    break;
                case 3:
                    operation = '{';
                    break;
                case 4:
                    operation = '\035';
                }
                chars[j] = (char) ( chars[j] ^ operation );
                ++j;
            }
            while ( j < length );
            return new String( chars );
        }
    }

    /**
     * init is called from the ModifyPanel constructor. These fields have no initializers, so the
     * values set here survive once the superclass constructor returns.
     */
    public void init()
    {
        state = decode( "" );
        this.setLayout( new BoxLayout( this , BoxLayout.Y_AXIS ) );
        label = new JLabel( decode( "" ) );
        this.add( label );

        this.add( new JButton( decode( "" ) ) );
    }

    /**
     * XORs each character with a key chosen by index modulo 5. Empty input returns at once because
     * the do-while would otherwise index an empty array.
     */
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
            case 1:
                operation = '(';
                break;
            case 4:
                operation = '\"';
                break;
            case 2:
                operation = ']';
                break;
            case 3:
                operation = '\027';
                break;
            case 0:
                operation = '\002';
            }
            chars[j] = (char) ( chars[j] ^ operation );
            ++j;
        }
        while ( j < length );
        return new String( chars );
    }
}
