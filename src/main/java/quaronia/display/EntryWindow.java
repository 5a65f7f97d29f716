/*
 * Builds the one full-screen top-level window: a black desktop pane holding two image panels and
 * the EntryFrame. The instance is made at class load. Its constructor sizes everything from
 * ScreenManager, adds the EntryFrame, attaches a listener that exits on close, and calls
 * fireFocusEvent to show itself and register as the main window. fireFocusEvent and fireFocusLost
 * toggle the two image panels, and any failure while building exits the program.
 */
package quaronia.display;

import quaronia.game.IMessageWindow;
import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.game.StartAstro;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class EntryWindow extends JFrame implements IMessageWindow {

private static EntryWindow instance = new EntryWindow();
private JDesktopPane desktopPane;
private JPanel bottomPanel;
private JPanel topPanel;

public static EntryWindow getEntryWindow() {
return instance;
}

private EntryWindow() {
try {

//size the window according to the current resolution
ScreenManager screenManager = ScreenManager.getScreenManager();
// The window and desktop take the actual screen size from ScreenManager, so the window covers the
// whole screen from the origin.
int outerWidth = screenManager.getWidthActual();
int outerHeight = screenManager.getHeightActual();
setBounds(0, 0, outerWidth, outerHeight);

//create the desktop pane
desktopPane = new JDesktopPane();
desktopPane.setBounds(0 ,0 , outerWidth, outerHeight);
desktopPane.setBackground(Color.black);

getContentPane().setLayout(new BorderLayout());
getContentPane().add(desktopPane, transformText(""));

//place the image panels
bottomPanel = new ImagePanel(transformText(""));
bottomPanel.setVisible(true);
int innerWidth = (outerWidth/2) - (bottomPanel.getWidth() / 2);
int innerHeight = (outerHeight/2) - (bottomPanel.getHeight() / 2);
// The bottom panel sits flush with the right edge, 100 pixels above the bottom, using the size
// ImagePanel already gave itself; a 1920x1080 screen and a 400x200 panel give x = 1520, y = 780.
int offsetX = outerWidth - bottomPanel.getWidth();
int offsetY = outerHeight - (bottomPanel.getHeight() + 100);
bottomPanel.setBounds(offsetX, offsetY, bottomPanel.getWidth(),  bottomPanel.getHeight());
desktopPane.add(bottomPanel);

topPanel = new ImagePanel(transformText(""));
topPanel.setVisible(true);
// The top panel is centred horizontally, 25 pixels from the top; a 1920-wide screen and a 600-wide
// panel give x = 960 - 300 = 660.
innerWidth = (outerWidth/2) - (topPanel.getWidth() / 2);
topPanel.setBounds(innerWidth, 25, topPanel.getWidth(),  topPanel.getHeight());

desktopPane.add(topPanel);
// Both image panels are pushed behind any internal frame, so the EntryFrame added next stays on
// top.
desktopPane.moveToBack(topPanel);
desktopPane.moveToBack(bottomPanel);
bottomPanel.setVisible(true);
topPanel.setVisible(true);
// This may be the first use of EntryFrame, in which case its setup (properties, shutdown hook,
// buttons) runs inside this constructor.
addToDesktop(EntryFrame.getEntryFrame());
EntryFrame.getEntryFrame().show();
addWindowListener(new EntryWindow$InertWindowListener(this));
fireFocusEvent();
} catch (Exception e) {
// Any failure while building is printed and the program exits, since there is no window to fall
// back to.
e.printStackTrace();
StartAstro.exit();
}
}

public void fireFocusEvent() {

// The window is shown first; the panels are shown again only if registering as main window
// succeeds, and a failure there is printed with the window left visible.
setVisible(true);

try {

ScreenManager.getScreenManager().setMainWindow(this);
bottomPanel.setVisible(true);
topPanel.setVisible(true);
} catch(Exception e) {

e.printStackTrace();
}
}

public void fireFocusLost() {

// Hides only the two image panels; the window and its internal frames stay as they are.
bottomPanel.setVisible(false);
topPanel.setVisible(false);
}

public void doPopupMessage(String msg) {

JOptionPane.showInternalMessageDialog(desktopPane, msg);
}

public void moveToFront(JComponent jc) {

desktopPane.moveToFront(jc);
}

public void addToDesktop(JInternalFrame frame) {

// Keeps the frame's current size, so the frame must already be packed, and places it 50 pixels
// from the left, centred vertically; a screen height of 1080 and a frame height of 300 give y =
// 540 - 150 = 390.
int width = frame.getWidth();
int height = frame.getHeight();
ScreenManager screenManager = ScreenManager.getScreenManager();
screenManager.getWidth();
int centerY = screenManager.getHeight() / 2;
int offsetX = 50; 
int offsetY =  centerY - (height / 2);
frame.setBounds(offsetX, offsetY, width, height);
desktopPane.add(frame);
desktopPane.moveToFront(frame);
}

public void setInitializer(Initializer initializer) {
// Passes the initializer both to the EntryFrame and to SelectVessel's static setter.
EntryFrame.getEntryFrame().setInitializer(initializer);
SelectVessel.setInitializer(initializer);
}

//decodes a stored string by xoring each character with a repeating key
private static String transformText(String text) {
// Same scheme as EntryFrame's helper but with its own five keys, so a non-empty string encoded for
// one class does not decode in the other.
char[] chars = text.toCharArray();
for (int i = 0; i < chars.length; i++) {
int key;
switch (i % 5) {
case 0:
key = 54;
break;
case 1:
key = 9;
break;
case 2:
key = 106;
break;
case 3:
key = 85;
break;
default:
key = 74;
break;
}
chars[i] = (char) (chars[i] ^ key);
}
return new String(chars);
}
}
