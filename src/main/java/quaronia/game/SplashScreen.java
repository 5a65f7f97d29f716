/*
 * Shows a borderless window holding one resource image, centred on the screen, for ten seconds and
 * then disposes of it. The call blocks the calling thread for the whole delay. Any exception is
 * printed and not rethrown, so startup continues without a splash.
 */
package quaronia.game;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

import obrolia.resource.ResourceManager;

public class SplashScreen {

    public static void showSplashScreen() throws Exception {

        try {

            JWindow window = new JWindow();

            Image image = ResourceManager.getImage(decodeString(""));

            ImageIcon icon = new ImageIcon(image);

            JLabel iconLabel = new JLabel(icon);

            window.getContentPane().add(iconLabel);

            window.pack();

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            double screenWidthHalf = screenSize.getWidth() / 2;

            double screenHeightHalf = screenSize.getHeight() / 2;

            // Centring uses the packed window size: on a 1024 by 768 screen, a 400 by 300 window
            // is placed at 312, 234.
            int xPos = (int) screenWidthHalf - window.getWidth() / 2;

            int yPos = (int) screenHeightHalf - window.getHeight() / 2;

            window.setBackground(Color.black);

            window.getContentPane().setBackground(Color.black);

            // The position comes from the packed window size, but the bounds take the image size
            // with one extra pixel of height.
            window.setBounds(xPos, yPos, image.getWidth(null), image
                  .getHeight(null) + 1);

            // show and wait 10 seconds before destroying

            window.show();

            window.setVisible(true);

            // The thread sleeps here, so calling this on the event dispatch thread would stall
            // painting for the full ten seconds.
            Thread.sleep(10000);

            window.hide();

            window.dispose();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * XORs each character with a key that cycles every five positions, changing the array in place
     * before building the result.
     */
    private static String decodeString(String str) {

        char[] chars = str.toCharArray();

        int length = chars.length;
        if (length == 0) return "";

        char[] xorChars;

        int xorCode;

        for (int index1 = 0, maxLoop = length > 1 ? 0 : 1; 0 < maxLoop ||

             index1 < length;

             index1++) {

            switch (index1 % 5) {

                case 0:

                    xorCode = 25;

                    break;

                case 1:

                    xorCode = 62;

                    break;

                case 2:

                    xorCode = 21;

                    break;

                case 3:

                    xorCode = 30;

                    break;

                default:

                    xorCode = 104;

            }

            xorChars = chars;

            xorChars[index1] = (char) (xorChars[index1] ^ xorCode);

            maxLoop = 0;

        }

        return new String(chars);

    }

}
