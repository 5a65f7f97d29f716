/*
 * Shows the text of a file in a scrolling label, with a button that hides the window again. The
 * file is read lazily. fireFocus runs init only while loaded is false and then shows the window.
 * If reading fails, the error is printed and the window stays hidden; once loading succeeds,
 * repeat calls just make it visible.
 */
package quaronia.tool.vehicle;

import quaronia.game.ScreenManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HelpWindow extends JFrame implements ActionListener
{

    private File file;
    private boolean loaded;

    public HelpWindow( final File f )
    {
        super();
        this.loaded = false;
        this.file = f;
    }

    public void center()
    {
        // A fixed 400 by 400 window is centred on the manager's size. On a 1024 by 768 screen, for
        // example, its origin is 1024/2-200 = 312 and 768/2-200 = 184.
        final int w = 400;
        final int h = 400;

        final ScreenManager m = ScreenManager.getScreenManager();
        final int scrW = m.getWidth();
        final int scrH = m.getHeight();

        this.setBounds( scrW / 2 - w / 2 , scrH / 2 - h / 2 , w , h );
    }

    public void init() throws Exception
    {
        final InputStream s = new BufferedInputStream( new FileInputStream( file ) );
        final StringBuffer sb = new StringBuffer();

        // Bytes are read one at a time and each becomes one char, so the text is taken as
        // single-byte characters. Reading stops at end of stream (-1) and also at a zero byte.
        for ( int inp = 0 ; ( inp = s.read() ) > 0 ; )
            sb.append( (char) inp );

        final JLabel l = new JLabel( sb.toString() );
        final JScrollPane scroller = new JScrollPane( l );
        this.getContentPane().setLayout( new BorderLayout() );
        this.getContentPane().add( scroller , decode( "" ) );
        final JPanel p = new JPanel();
        final JButton b = new JButton( decode( "" ) );
        b.addActionListener( this );
        p.add( b );
        this.getContentPane().add( p , decode( "" ) );
        this.center();
        // loaded is set only after every step succeeds, so a failure leaves it false and the next
        // fireFocus runs init again.
        this.loaded = true;
    }

    public void fireFocus()
    {
        try
        {
            if ( !this.loaded )
                    init();
            this.setVisible( true );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

    }

    public void actionPerformed( final ActionEvent event )
    {
        this.setVisible( false );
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
            case 3:
                operation = '\r';
                break;
            case 0:
                operation = '\177';
                break;
            case 1:
                operation = 'F';
                break;
            case 2:
                operation = '~';
                break;
            case 4:
                operation = '_';
            }
            chars[j] = (char) ( chars[j] ^ operation );
            ++j;
        }
        while ( j < length );
        return new String( chars );
    }
}
