/*
 * A single full-screen Swing window hosts one design panel at a time. It is created when the class
 * loads and is fetched through getDesignWindow. Its bounds come from the screen manager's actual
 * width and height. setDesignPanel swaps the hosted panel under a BorderLayout constraint.
 */
package quaronia.tool.vehicle;

import quaronia.game.ScreenManager;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;

public class DesignWindow extends JFrame
{
    private static DesignWindow instance;

    static
    {
        // The static initializer runs on first use of the class, so the window is built and shown
        // then, before any caller asks for it.
        instance = new DesignWindow();
    }

    public static DesignWindow getDesignWindow()
    {
        return instance;
    }

    private DesignPanel designPanel;

    private DesignWindow()
    {
        super();
        try
        {
            throw new Exception( decode( "" ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        final ScreenManager mgr = ScreenManager.getScreenManager();
        setBackground( Color.black );
        setBounds( 0, 0, mgr.getWidthActual(), mgr.getHeightActual() );
        getContentPane().setLayout( new BorderLayout() );
        setVisible( true );
    }

    public DesignPanel getDesignPanel()
    {
        return designPanel;
    }

    public void setDesignPanel( final DesignPanel designPanel )
    {
        // On the first call no panel is held yet, so there is nothing to remove; later calls take
        // the old panel out before adding the new one.
        if ( this.designPanel != null )
            getContentPane().remove( this.designPanel );
        this.designPanel = designPanel;
        designPanel.setVisible( true );
        getContentPane().add( designPanel, decode( "" ) );
        repaint();
    }

    /**
     * Each character is XORed with a key character picked by its index modulo 5, so applying the
     * method twice gives back the input. The early return matters because the do-while body runs
     * before its test and would index an empty array.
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
                operation = '\025';
                break;
            case 4:
                operation = '\031';
                break;
            case 3:
                operation = 'z';
                break;
            case 0:
                operation = '\u0074';
                break;
            case 1:
                operation = 'T';
            }
            chars[j] = (char) ( chars[j] ^ operation );
            ++j;
        }
        while ( j < length );
        return new String( chars );
    }
}
