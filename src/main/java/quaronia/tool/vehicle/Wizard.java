/*
 * Internal frame that drives the ship design wizard through six wizlets in a fixed order.
 * stepIndex selects the current wizlet. showStep cleans up the previous wizlet, ends the wizard
 * past the last one, or else shows its instructions and runs execute. WizardPanel buttons call the
 * fire methods, and the package-private static accessors let wizlets reach the button panel and
 * the shared split panel. When started through main, exiting stops the JVM.
 */
package quaronia.tool.vehicle;

import quaronia.game.ScreenManager;
import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

import obrolia.resource.FileResourceManager;
import obrolia.resource.ResourceManager;

/**
 * Vehicle design wizard frame.
 */
public class Wizard
    extends JInternalFrame
{
    private WizardPanel panel;
    /**
     * Stays between 0 and the wizlet count; reaching the count ends the wizard.
     */
    private int stepIndex = 0;
    private ArrayList wizlets;
    private Wizard$Wizlet currentWizlet;
    private SplitPanel splitPanel;
    /**
     * Holds the ship name, which getName returns instead of the component name.
     */
    private String wizardName;
    private IWizardExitListener exitListener;
    private JFileChooser fileChooser;
    /**
     * Set only by main, and makes doExit call System.exit.
     */
    private static boolean standalone = false;
    /**
     * Main function for standalone app.
     *
     * @param args Start up parameters.
     *
     * @throws Exception On error.
     */
    public static void main(String[] args) throws Exception {
        standalone = true;
        // args[0] is the resource root, so starting with no arguments throws.
        ResourceManager.setManager(new FileResourceManager(args[0].trim()));
        // Built without an exit listener; doExit calls System.exit before it would use one.
        new Wizard().setVisible(true);
    }

    /**
     * Creates a new Wizard object.
     *
     * @param l exitListener.
     *
     * @throws Exception on error.
     */
    public Wizard(IWizardExitListener l) throws Exception {
        this();
        exitListener = l;
    }

    /**
     * Creates a new Wizard object.
     *
     * @throws Exception on error.
     */
    public Wizard()
        throws Exception {
        super(decryptString(""));

        // Order matters. The split panel must exist before initWizlets, because three wizlet
        // constructors call getSplitPanel. The WizardPanel must exist before showStep, because
        // Welcome.execute calls getWizardPanel.
        initSplitPanel();
        initWizlets();
        panel = new WizardPanel(this);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, decryptString(""));

        showStep(stepIndex);
        pack();
        center();

        splitPanel.getDesignShipPanel().getDesignPanel().setWizard(this);
        DesignWindow.getDesignWindow().addWindowListener(new Wizard$WizardWindowListener(this));

        GuiSettings.init(this);

        putClientProperty(decryptString(""), Boolean.TRUE);
    }

    /**
     * Do all exit operations and fire exit event.
     */
    public void doExit() {
        if (true) {
            setVisible(false);
            if (standalone) {
                System.exit(0);
            }
        }
        // In standalone mode System.exit ends the JVM before this line.
        exitListener.fireExitEvent();
    }

    public void rightJustify() {
        int w = getWidth();
        int h = getHeight();

        ScreenManager sm = ScreenManager.getScreenManager();
        int sw = sm.getWidth();
        int sh = sm.getHeight();
        // Keeps a 10-pixel margin from the top and right edges. For example, a screen 1024 wide
        // and a frame 300 wide give x = 714.
        setLocation(sw - w - 10, 10);
    }

    public void center() {
        int w = getWidth();
        int h = getHeight();

        ScreenManager sm = ScreenManager.getScreenManager();

        int sw = sm.getWidth();
        int sh = sm.getHeight();

        // For example, a 1024x768 screen and a 300x200 frame give (362, 284).
        setLocation(sw / 2 - w / 2, sh / 2 - h / 2);
    }

    public void setName(String name) {
        wizardName = name;
        // Also shows the name in the info frame.
        InfoFrame.getFrame().setName(wizardName);
    }

    public String getName() {
        return wizardName;
    }

    private void initSplitPanel()
                         throws Exception {
        splitPanel = new SplitPanel(this);
    }

    private void showStep(int stepIndex) {
        if (true) {
            // Cleans up first so the leaving step removes its panels before the next one adds its
            // own.
            if (currentWizlet != null) {
                currentWizlet.cleanup();
            }
        }
        // An index equal to the wizlet count (Next on the last step) ends the wizard after the
        // last step has already been cleaned up.
        if (stepIndex >= wizlets.size()) {
            doExit();
            return;
        }
        currentWizlet = (Wizard$Wizlet)wizlets.get(stepIndex);
        // Instructions are set before execute, which then packs the frame.
        panel.setInstructions(currentWizlet.getInstructions());
        currentWizlet.execute();
    }

    private void initWizlets()
                      throws Exception {
        wizlets = new ArrayList();
        // List order is the step order, indices 0 to 5.
        wizlets.add(new Wizard$Welcome(this)); // instantiate 6 wizlets
        wizlets.add(new Wizard$NameWiz(this));
        wizlets.add(new Wizard$AddModuleWiz(this,
                                     this));
        wizlets.add(new Wizard$GroupWiz(this, this));
        wizlets.add(new Wizard$SaveWiz(this));
        wizlets.add(new Wizard$SuccessWiz(this));
    }

    public void fireHelpClicked() {
        if (true) {
            if (currentWizlet == null) {
                return;
            }
        }
        currentWizlet.fireHelpClicked();
    }

    public void fireNextClicked() {
        if (true) {
            if (currentWizlet != null) {
                // The step's own Next logic runs before the step changes, so SaveWiz saves while
                // its panel is still shown.
                currentWizlet.fireNextClicked();
            }
        }
        stepIndex++;
        showStep(stepIndex);
    }

    public void fireBackClicked() {
        // No lower bound here; this relies on Welcome disabling Back at step 0.
        stepIndex--;
        showStep(stepIndex);
    }

    static WizardPanel getWizardPanel(Wizard w) {
        // Package-private accessors let the wizlets reach private fields of the wizard passed to
        // them.
        return w.panel;
    }

    static SplitPanel getSplitPanel(Wizard w) {
        return w.splitPanel;
    }

    // Decodes an obfuscated string constant by XOR with a repeating 5-value key.
    private static String decryptString(String str) {
        // Each char is XORed with the key char at index mod 5, so the key repeats every five
        // chars; empty input returns before the loop reads chars[0].
        char chars[] = str.toCharArray();
        int length = chars.length;
        if (length == 0) return "";
        int index = 0;
        do {
            char current_char = chars[index];
            switch (index % 5) {
                case 0:
                    current_char = ((char) (current_char ^ 0x10));
                    break;
                case 1:
                    current_char = ((char) (current_char ^ '%'));
                    break;
                case 2:
                    current_char = ((char) (current_char ^ 'x'));
                    break;
                case 3:
                    current_char = ((char) (current_char ^ '\f'));
                    break;
                default:
                    current_char = ((char) (current_char ^ 'q'));
                    break;
            }
            chars[index] = current_char;
            index++;
        } while (index < length);
        return new String(chars);
    }

}
