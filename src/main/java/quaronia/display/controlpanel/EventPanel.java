/*
 * Shows incoming event text as a scrolling list of rows that reveal themselves word by word, and
 * also provides a chat input line. addMessage measures each string with the context font, splits
 * it into lines by pixel width and queues them in pending. update then moves queued lines into the
 * fixed messages array one at a time, and render draws those rows on the back buffer. After F2
 * sets chat mode, captured keys edit the input buffer, Enter sends it as a ChatDirective and
 * Escape leaves chat mode. init must run before addMessage, update or render, because it creates
 * the messages array and the pending queue.
 */
package quaronia.display.controlpanel;

import quaronia.display.ControlPanel;
import quaronia.display.event.IKeyCapturer;
import quaronia.game.ScreenManager;
import quaronia.plugin.standard.ChatDirective;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

public class EventPanel extends ControlPanel implements IKeyCapturer
{
  /**
   * The number of text rows kept on screen; it sizes the messages array, and conformToSize uses
   * this count plus two when computing the height.
   */
  public static final int DEFAULT_ROWS = 10;
  public static final int DEFAULT_HEIGHT = 65;

  private static final int MODE_NORMAL = 0;
  private static final int MODE_CHAT = 1;

  /**
   * The panel that ran init most recently, which EventMessageHandler reads; it stays null until
   * some panel is initialized.
   */
  private static EventPanel instance;

  private Dimension preferredSize;
  /**
   * Visible rows in display order, filled from index 0; unused slots stay null, and render relies
   * on that to stop at the first empty row.
   */
  private EventPanel$EventMessage[] messages;
  private int currentIndex;
  private int padding;
  /**
   * A first-in, first-out queue of wrapped lines waiting to be shown; each call to update moves at
   * most one of them into messages.
   */
  private LinkedList pending;

  private int mode;
  private StringBuffer input;
  /**
   * The number of leading input characters hidden so that the rest of the input fits in the input
   * box.
   */
  private int scrollOffset;

  public EventPanel()
  {
    preferredSize = new Dimension(DEFAULT_HEIGHT, DEFAULT_HEIGHT);
    currentIndex = 0;
    padding = 2;
    mode = MODE_NORMAL;
    input = new StringBuffer();
    scrollOffset = 0;
  }

  /**
   * Creates the row array and the pending queue, registers this panel with the context as an
   * updater, publishes it as the shared instance, and registers F2 with this panel as both target
   * and key capturer.
   */
  public void init()
  {
    messages = new EventPanel$EventMessage[DEFAULT_ROWS];
    pending = new LinkedList();
    getContext().registerUpdater(this);
    instance = this;

    getContext().getEventManager().registerKeyAction(new EventPanel$ChatKey(this, this));
  }

  public static EventPanel getEventPanel() { return instance; }

  /**
   * The height fits DEFAULT_ROWS text lines plus two more, where the input box goes, plus padding
   * above and below; a 15-pixel font gives 15*12+2*2=184. The height argument is ignored.
   */
  protected void conformToSize(int width, int height)
  {
    Graphics g = ScreenManager.getScreenManager().createCompatibleImage(1, 1).getGraphics();
    //Measure with the context's font:
    g.setFont(getContext().getFont());
    int totalHeight = g.getFontMetrics().getHeight() * (DEFAULT_ROWS + 2) + (padding * 2);
    preferredSize = new Dimension(width, totalHeight);
  }

  public Dimension getPreferredSize() { return preferredSize; }

  /**
   * Measures with the same font that render uses, so the line breaks match what is drawn; the
   * decoded string is placed in front of the message before wrapping.
   */
  public synchronized void addMessage(String message)
  {
    Graphics g = compatibleImage.getGraphics();
    g.setFont(getContext().getFont());
    FontMetrics metrics = g.getFontMetrics();
    message = new StringBuffer(xorDecode("")).append(message).toString();
    wrapChars(message, metrics);
  }

  /**
   * Breaks by character rather than by word: a string at least as wide as the component gains
   * characters until the next one would overflow; that line is queued and the rest is wrapped
   * again. With width 100 and 10-pixel characters, 25 characters give lines of 10, 10 and 5.
   */
  private synchronized void wrapChars(String message, FontMetrics metrics)
  {
    int width = metrics.stringWidth(message);
    if(width >= getWidth())
    { //The String exceeds the component width, so split it into lines of characters:
      StringBuffer currentBuffer = new StringBuffer();
      for(int i = 0; i < message.length(); i++)
      {
        //Finish a line when the next character would exceed the allowed width of the component:
        if(currentBuffer.length() > 0)
        {
          int w = metrics.stringWidth(currentBuffer.toString())
            + metrics.stringWidth(new Character(message.charAt(i)).toString());
          if(w > getWidth())
          {
            // Removes exactly the characters already queued, so the recursive call starts its
            // width check again on what is left.
            message = message.substring(currentBuffer.length());
            pending.add(new EventPanel$EventMessage(this, currentBuffer.toString()));
            wrapChars(message, metrics);
            return;
          }
        }
        currentBuffer.append(message.charAt(i));
      }
    }
    pending.add(new EventPanel$EventMessage(this, message));
  }

  private synchronized void wrapWords(String message, FontMetrics metrics)
  {
    StringBuffer currentBuffer = new StringBuffer();
    StringBuffer wordBuffer = new StringBuffer();

    for(int i = 0; i < message.length(); i++)
    {
      if(message.charAt(i) == ' ')
      {
        //Skip spaces that do not end a word:
        if(wordBuffer.length() == 0)
        {
          continue;
        }
        int w = metrics.stringWidth(currentBuffer.toString())
          + metrics.stringWidth(wordBuffer.toString());
        if(w <= getWidth())
        {
          wordBuffer.append(' ');
          currentBuffer.append(wordBuffer.toString());
          wordBuffer.delete(0, wordBuffer.length());
        }
        else
        {
          wordBuffer.append(' ');
          if(currentBuffer.length() == 0)
          {
            currentBuffer.append(wordBuffer.toString());
            wordBuffer.delete(0, wordBuffer.length());
          }
          else
          {
            pending.add(new EventPanel$EventMessage(this, currentBuffer.toString()));
            wrapWords(message.substring(i - wordBuffer.length(), message.length()), metrics);
            return;
          }
        }
      }
      else
      {
        wordBuffer.append(message.charAt(i));
      }
    }
    currentBuffer.append(wordBuffer);
    pending.add(new EventPanel$EventMessage(this, currentBuffer.toString()));
  }

  /**
   * Draws only onto the back buffer; if there is none and resize fails, this frame is skipped.
   */
  public void render()
  {
    if(getBackBuffer() == null)
      if(!resize())
      {
        return;
      }
    Graphics2D graphics = (Graphics2D) getBackBuffer().getGraphics();
    graphics.setColor(getContext().getBackgroundColor());
    graphics.fillRect(0, 0, getWidth(), getHeight());
    //Draw the border:
    graphics.setColor(getContext().getBorderColor());
    graphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

    graphics.setColor(getContext().getTextColor());
    graphics.setFont(getContext().getFont());
    FontMetrics metrics = graphics.getFontMetrics();

    //Only draw the messages that are available:
    for(int i = 0; i < messages.length; i++)
    {
      // The first null marks the end of the filled rows. Each draw call also moves that row's
      // reveal forward by one word, so the animation runs at the render rate.
      if(messages[i] == null)
      {
        drawInputBox(graphics, metrics);
        return;
      }
      else messages[i].draw(graphics, metrics, i);
    }
    drawInputBox(graphics, metrics);
  }

  /**
   * Draws nothing outside chat mode; otherwise it draws a black box over the last two text lines,
   * inset by the context's thickness.
   */
  private synchronized void drawInputBox(Graphics2D gfx, FontMetrics metrics)
  {
    if(mode != MODE_CHAT) { return; }
    //Draw the input rectangle:
    int boxY = getHeight() - 2 * metrics.getHeight();

    // With thickness 2, width 300, height 184 and a 15-pixel font, this gives boxX 5, a box width
    // of 287, boxY 154 and a box height of 22.
    int boxX = (getContext().getThickness() * 2) + 1;
    int width = getWidth() - (boxX + (4 * getContext().getThickness()));
    int height = getHeight() - (boxY + (4 * getContext().getThickness()));

    gfx.setColor(Color.black);
    gfx.fillRect(boxX, boxY, width, height);
    gfx.setColor(getContext().getBorderColor());
    gfx.drawRect(boxX, boxY, width, height);

    //Flush text to the left using the values already calculated above from fillRect(...):
    int y = boxY + (metrics.getHeight() + getContext().getThickness());
    gfx.setColor(getContext().getTextColor());
    //Scroll the input until its visible part fits into the box:
    while(true)
    {
      // Drops leading characters one at a time until the rest fits. scrollOffset is kept between
      // calls, so later frames start from it, and Backspace moves it back.
      if(metrics.stringWidth(input.substring(scrollOffset)) <= width)
      {
        gfx.drawString(input.substring(scrollOffset), boxX, y);
        break;
      }
      scrollOffset++;
    }
  }

  /**
   * Waits until the newest visible line has finished revealing, so lines appear one after another.
   * Rows fill from the top down to the last row; after that, every row shifts up by one, row 0 is
   * dropped, and the new line goes at the bottom.
   */
  public synchronized void update()
  {
    if(pending.size() == 0) { return; }

    EventPanel$EventMessage added;
    if(messages[currentIndex] != null)
    { //Wait for the current message to complete:
      if(!messages[currentIndex].isComplete()) { return; }
      added = (EventPanel$EventMessage) pending.removeFirst();
    }
    else
    {
      added = (EventPanel$EventMessage) pending.removeFirst();
    }

    // This is true only for the first message, because currentIndex advances only after its row
    // has been filled.
    if(messages[currentIndex] == null)
    {
      messages[currentIndex] = added;
      return;
    }

    if(currentIndex != messages.length - 1)
    {
      currentIndex++;
      messages[currentIndex] = added;
      return;
    }
    //Shift the array upward by decrementing each message's index:
    for(int i = 0; i < messages.length - 1; i++)
    {
      messages[i] = messages[i + 1];
    }
    messages[currentIndex] = added;
  }

  /**
   * Letters, digits and whitespace are judged by key code, and the punctuation marks by the typed
   * character. VK_ENTER's code 10 is a newline, which isSpace accepts, so Enter reaches
   * captureKey.
   */
  public boolean isCaptureKey(KeyEvent e)
  {
    char code = (char) e.getKeyCode();
    char c = e.getKeyChar();
    return Character.isLetterOrDigit(code) || Character.isSpace(code)
      || e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_ESCAPE
      || c == '?' || c == ','
      || c == '.' || c == '/'
      || c == '+' || c == '-';
  }

  public synchronized void captureKey(KeyEvent e)
  {
    if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
    {
      if(input.length() != 0)
      {
        input.deleteCharAt(input.length() - 1);
        if(scrollOffset > 0)
        {
          scrollOffset--;
        }
      }
      return;
    }
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      ChatDirective directive = new ChatDirective();
      directive.setChatMessage(input.toString());
      getContext().getEventManager().transmitDirective(directive);
      // A fresh buffer and a zero offset keep the next chat message from inheriting the old text
      // or scroll position.
      input = new StringBuffer();
      scrollOffset = 0;
      return;
    }
    if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      getContext().getEventManager().setKeyCapturer(null);
      mode = MODE_NORMAL;
      return;
    }
    input.append(e.getKeyChar());
  }

  /**
   * Package-level accessors that give EventPanel$EventMessage and EventPanel$ChatKey access to
   * private fields.
   */
  static int getPadding(EventPanel panel) { return panel.padding; }

  static int setMode(EventPanel panel, int mode)
  {
    panel.mode = mode;
    return mode;
  }

  //Decodes a string by XOR-ing each character with a repeating five-value key:
  private static String xorDecode(String x)
  {
    // Works on a copy of the characters; the key cycles with the index modulo 5, so the sixth
    // character uses the first key again. XOR with the same key undoes itself, so applying this
    // twice gives back the input.
    char[] s = x.toCharArray();
    int l = s.length;
    if (l == 0) return "";
    int i = 0;
    do
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 125;
          break;
        case 1:
          key = 80;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 104;
          break;
      }
      s[i] = (char)(s[i] ^ key);
      i++;
    }
    while(i < l);
    return new String(s);
  }

  public static int guard;
}
