/*
 * Styles the game's Swing interface in two steps. The no-argument init puts border entries and
 * values into UIManager and sets a Metal theme. init(Component) then walks a component tree,
 * setting colors and UI delegates. Colors and delegates are shared constants, so every button
 * styled here uses the same AstroButtonUI object.
 */
package quaronia.misc;

import quaronia.misc.plaf.AstroButtonUI;
import quaronia.misc.plaf.AstroTabbedPaneUI;
import quaronia.misc.plaf.AstroTheme;
import quaronia.misc.plaf.ButtonBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class GuiSettings {

    /**
     * Color(int) reads its argument as 0xRRGGBB, so 204 gives red 0, green 0, blue 204. The same
     * reading gives blue 51 and blue 102 for the next two colors.
     */
    public static final Color FOREGROUND = new Color(204);

    public static final Color BACKGROUND = new Color(51);

    public static final Color BUTTON_BGCOLOR = new Color(102);

    public static final Color BORDER_COLOR = new Color(204);

    /**
     * This single delegate instance is installed on every styled button, and the next one on every
     * styled tabbed pane.
     */
    public static final ButtonUI BUTTON_UI = new AstroButtonUI();

    public static final TabbedPaneUI TABBED_PANE_UI = new AstroTabbedPaneUI();

    /**
     * Installs the borders and the theme used by the game's user interface.
     */
    public static void init() {
        // If any put or the theme call throws, the exception is printed and the remaining steps
        // are skipped.
        try {
            UIManager.put(decodeString(""), new ButtonBorder());
            UIManager.put(decodeString(""), BorderFactory.createLineBorder(BORDER_COLOR));
            UIManager.put(decodeString(""), BorderFactory.createLineBorder(BORDER_COLOR));
            UIManager.put(decodeString(""), BorderFactory.createLineBorder(BORDER_COLOR));
            UIManager.put(decodeString(""), BorderFactory.createLineBorder(BORDER_COLOR));

            // Sets the theme that MetalLookAndFeel draws its colors and fonts from.
            MetalLookAndFeel.setCurrentTheme(new AstroTheme());
            UIManager.put(decodeString(""), decodeString(""));
            UIManager.put(decodeString(""),
                    decodeString(""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the game's colors and UI delegates to the component and all its children.
     */
    public static void init(Component component) {
        // Every component starts with the shared colors, and the checks below only override the
        // background for specific types.
        component.setForeground(FOREGROUND);
        component.setBackground(BACKGROUND);
        // Text fields, lists and password fields get a black background instead of BACKGROUND.
        if (component instanceof JTextField) {
            component.setBackground(Color.black);
        } else if (component instanceof JList) {
            component.setBackground(Color.black);
        } else if (component instanceof JPasswordField) {
            component.setBackground(Color.black);
        }
        // Check boxes are excluded, so they keep BACKGROUND and their own UI. Every other button
        // gets BUTTON_BGCOLOR, replacing the earlier background, plus the shared BUTTON_UI.
        if (component instanceof AbstractButton && !(component instanceof JCheckBox)) {
            component.setBackground(BUTTON_BGCOLOR);
            ((AbstractButton) component).setUI(BUTTON_UI);
        } else if (component instanceof JTabbedPane) {
            ((JTabbedPane) component).setUI(TABBED_PANE_UI);
        }
        // Recursing through getComponents reaches every nested child. Because each Swing
        // JComponent is a Container, a panel holding a button is styled first and then the button
        // inside it.
        if (component instanceof Container) {
            Component[] components = ((Container) component).getComponents();
            for (int i = 0;i < components.length;i++) {
                init(components[i]);
            }
        }
    }

    /** Decodes an obfuscated string literal. */
    private static String decodeString(String q) {
            // Uses the same index-modulo-5 XOR with different keys. For example, index 3 or 8 uses
            // 0x19, and index 4 uses 0x28.
            final char[] _q=q.toCharArray();
            for(int r=0,k=_q.length;r<k;r++) {
                switch(r%5) {
                case 0: _q[r]^=0xa;break;
                case 1: _q[r]^=0x64;break;
                case 2: _q[r]^=0x37;break;
                case 3: _q[r]^=0x19;break;
                default: _q[r]^=0x28;
                }
            }
            return new String(_q);
       }

}
