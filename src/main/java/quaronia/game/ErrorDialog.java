/*
 * Shows a modal dialog with a title, a message label and one button, centered on the screen. The
 * dialog listens to its own button and window events. It hides itself on a click, on closing, on
 * iconify or on losing focus.
 */
package quaronia.game;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class ErrorDialog extends JDialog implements ActionListener, WindowListener
{
	public static void doErrorMessage(String title, String message)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
                ErrorDialog errorDialog = new ErrorDialog();
                
                errorDialog.setTitle(title);
                
                // Modal, so show() blocks the caller until the dialog is hidden.
                errorDialog.setModal(true);
                
                errorDialog.getContentPane().setLayout(new BorderLayout());
                
                errorDialog.getContentPane().add(new JLabel(message), decryptString(""));
                
                JButton ok = new JButton(decryptString(""));
                
                ok.addActionListener(errorDialog);
                
                errorDialog.getContentPane().add(ok, decryptString(""));
                
                errorDialog.addWindowListener(errorDialog);
                
                // pack must run before centering, since getWidth and getHeight are zero until the
                // dialog is sized.
                errorDialog.pack();
                
                // Example: on a 1920 by 1080 screen, a 300 by 100 dialog lands at 810, 490.
                errorDialog.setLocation((int)(screenSize.getWidth() / 2) - errorDialog.getWidth() / 2,
                           (int)(screenSize.getHeight() / 2) - errorDialog.getHeight() / 2);

                errorDialog.show();
	}
	
	public void actionPerformed(ActionEvent event)
	{
                hide();
	}
	
	public void windowOpened(WindowEvent event)
	{
	}
	
	public void windowClosed(WindowEvent event)
	{
                hide();
	}
	
	public void windowClosing(WindowEvent event)
	{
                hide();
	}
	
	public void windowIconified(WindowEvent event)
	{
                hide();
	}
	
	public void windowDeiconified(WindowEvent event)
	{
	}
	
	public void windowActivated(WindowEvent event)
	{
	}
	
	/**
	 * Losing focus also dismisses the dialog, so clicking another window closes it.
	 */
	public void windowDeactivated(WindowEvent event)
	{
                hide();
	}

	// Reverses the XOR encoding of a string constant.
	private static String decryptString(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		// The empty check stops the do-while from indexing an empty array.
		if (length == 0) return "";
		int i = 0;
		do
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 28;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 60;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 119;
			}
			chars[i] ^= key;
			i++;
		}
		while (i < length);
		return new String(chars);
	}
}
