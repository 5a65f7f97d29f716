package quaronia.display;

import quaronia.display.event.EventManager;
import quaronia.display.event.IKeyCapturer;
import quaronia.display.overlay.Overlay;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

public class Shell extends Overlay implements IKeyCapturer {
	public static final String PROFILE = "";
	
	public static final double DEFAULT_X = 5.0;
	public static final double DEFAULT_Y = 5.0;
	public static final double DEFAULT_WIDTH = 400.0;
	public static final double DEFAULT_HEIGHT = 300.0;
	public static final Font DEFAULT_FONT = 
		new Font(decryptString(""), Font.PLAIN, 12);
	private Display display;
	private EventManager eventManager;
	private double panelX;
	private double panelY;
	private double panelHeight;
	private double panelWidth;
	private Message message;
	private Message messages[];
	/** Number of rows. */
	public static final int DEFAULT_ROWS = 5;
	/** Current line of input. */
	private int currentLine = 0;
	private Color borderColor = new Color(0x99);
	private Color textColor = new Color(0xcc);
	private Color backgroundColor = new Color(0, 0, 0x17, 0x99);
	private Color transparentColor = new Color(0, 0, 0, 0);
	private int padding = 1;
	private StringBuffer inputBuffer;
	private int rowCount = DEFAULT_ROWS;
	private Graphics2D graphics;
	private FontMetrics fontMetrics;
	private Map builtIns;
	
	/** Singleton. */
	private static Shell instance;
	private Map aliases;
	
	public Shell(Display display, EventManager eventManager) {
		super(new CoordsDouble());
		instance = this;
		this.display = display;
		this.eventManager = eventManager;
		panelX = DEFAULT_X;
		panelY = DEFAULT_Y;
		panelWidth = DEFAULT_WIDTH;
		panelHeight = DEFAULT_HEIGHT;
		
		createMessages();
		
		inputBuffer = new StringBuffer();
		aliases = new HashMap();
		registerBuiltIns();
		runProfile();
		prompt();
	}
	
	/**
	 * Run the commands of the profile file, if it exists.
	 */
	private void runProfile() {
		try {
			final File file = new File(decryptString(PROFILE));
			if (!file.exists()) {
				return;
			}
			final LineNumberReader reader = new LineNumberReader(new 
					FileReader(file));
			String line;
			while ((line = reader.readLine()) != null) {
				execute(line);
			}
		} catch (final Exception e) {
			println(e.getMessage());
		}
	}	

	/**
	 * Accessor for singleton.
	 * 
	 * @return the shell
	 */
	public static Shell getShell() {
		return instance;
	}
	
	/**
	 * Register the built ins.
	 */
	private void registerBuiltIns() {
		builtIns = new HashMap();
		registerBuiltIn(new SetBuiltIn());
		registerBuiltIn(new AliasBuiltIn());
		registerBuiltIn(new UnSetBuiltIn());
		registerBuiltIn(new ExitBuiltIn());
		registerBuiltIn(new UploadBuiltIn());
	}
	
	/**
	 * Print aliases.
	 */
	public void printAliases() {
		final Iterator names = aliases.keySet().iterator();
		while (names.hasNext()) {
			final String name = (String) names.next();
			final String command = (String) aliases.get(name);
			println(name + "" + command);
		}
	}
	
	/**
	 * Register alias.
	 * 
	 * @param name of alias
	 * @param command for alias 
	 */
	public void addAlias(String name, String command) {
		aliases.put(name, command);
	}
	
	/**
	 * Remove an alias.
	 * 
	 * @param name of alias to remove
	 */
	public void removeAlias(String name) {
		aliases.remove(name);
	}
	
	/**
	 * create the messages.
	 */
	private void createMessages() {
		messages = new Message[rowCount];
		for (int i = 0; i < rowCount; i++) {
			messages[i] = new Message();
		}		
	}

	/**
	 * Width accesor.
	 * 
	 * @return the width
	 */
	public int getWidth() {
		return (int) panelWidth;
	}
	
	/**
	 * Height accessor.
	 * 
	 * @return the height
	 */
	public int getHeight() {
		return (int) panelHeight;
	}

	/**
	 * Called on first rendering.
	 * 
	 * @param graphics
	 */
	private void initGraphics(Graphics2D graphics) {
		this.graphics = graphics;
		graphics.setFont(DEFAULT_FONT);
		fontMetrics = graphics.getFontMetrics();
		rowCount = getHeight() / fontMetrics.getHeight();
		createMessages();
		currentLine = 0;
		prompt();
	}
	
	/**
	 * {@inheritDoc}
	 * @see quaronia.display.event.IKeyCapturer#getEventManager()
	 */
	public EventManager getEventManager() {
		return eventManager;
	}

	/**
	 * {@inheritDoc}
	 * @see quaronia.display.event.IKeyCapturer#isCaptureKey(java.awt.event.KeyEvent)
	 */
	public boolean isCaptureKey(KeyEvent key) {
		final char code = (char) key.getKeyCode();
		char keyChar = key.getKeyChar();
		if (Character.isLetterOrDigit(code) || Character.isSpace(code) || 
				key.getKeyCode() == KeyEvent.VK_BACK_SPACE ||
				key.getKeyCode() == KeyEvent.VK_ESCAPE ||
				keyChar == '=' || keyChar == '?' || keyChar == ',' || 
				keyChar == '.' || keyChar == '/' || keyChar == '+' ||
				keyChar == '-') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see quaronia.display.event.IKeyCapturer#captureKey(java.awt.event.KeyEvent)
	 */
	public synchronized void captureKey(KeyEvent key) {
		if (key.getKeyCode() == KeyEvent.VK_ESCAPE) {
			doExit();
		} else if (key.getKeyCode() == KeyEvent.VK_ENTER) {
			enter();
		} else if (key.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			if (inputBuffer.length() < 1) {
				return;
			}
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			backspace();
		} else {
			inputBuffer.append(key.getKeyChar());
			print(key.getKeyChar());
		}
	}

	/**
	 * Exit out of the shell if command requests it.
	 */
	public void doExit() {
		eventManager.setKeyCapturer(null);
		display.removeOverlay(this);
	}
	
	/**
	 * {@inheritDoc}
	 * @see quaronia.display.overlay.Overlay#paint(obrolia.draw.DrawingSurface)
	 */
	public void paint(DrawingSurface surface) {
		if (graphics == null) {
			initGraphics(surface.getGraphics());
		}
		
		final Rectangle2D.Double rect = new Rectangle2D.Double(panelX, panelY, 
				panelWidth, panelHeight);
		
		surface.setColor(backgroundColor);
		surface.fillActual(rect);
		surface.setColor(borderColor);
		surface.drawActual(rect);
		drawMessages(surface);
	}
	
	/**
	 * Draw all messages.
	 * 
	 * @param surface to render
	 */
	public void drawMessages(DrawingSurface surface) {
		final Graphics2D graphics = surface.getGraphics();
		graphics.setFont(DEFAULT_FONT);
		graphics.setColor(textColor);
		final FontMetrics metrics = graphics.getFontMetrics();
		
		// Iterate messages and draw them.
		final int height = metrics.getHeight();
		final int start = height + padding;
		for (int i = 0; i <= currentLine; i++) {
			messages[i].draw(graphics, (int) panelX + padding + 2,
					(int) panelY + start + (i * height));
		}
	}

	/**
	 * Delete last character of the current message.
	 */
	public void backspace() {
		messages[currentLine].backspace();
	}
	
	/**
	 * Print char to current message.
	 * 
	 * @param c
	 */
	public void print(char c) {
		messages[currentLine].append(c);
	}
	
	/**
	 * Print string.
	 * 
	 * @param string
	 */
	public void print(String string) {
		messages[currentLine].append(string);
	}
	
	/**
	 * Print line.  New line is automatically appended.
	 * 
	 * @param string
	 */
	public void println(String string) {
		messages[currentLine].append(string);
		newLine();
	}

	/**
	 * Enter input line.
	 */
	public void enter() {
		newLine();
		execute(inputBuffer.toString().trim());
		inputBuffer = new StringBuffer();
		prompt();
	}
	
	/**
	 * Register a built in.
	 * 
	 * @param builtIn to register
	 */
	private void registerBuiltIn(BuiltIn builtIn) {
		builtIns.put(builtIn.getName(), builtIn);
	}
	
	/**
	 * Adjust the stack of messages and create a new blank line.
	 */
	private void newLine() {
		currentLine++;
		if (currentLine <= rowCount - 1) {
			return;
		}
		for (int i = 1; i < rowCount; i++) {
			messages[i - 1] = messages[i];
		}
		messages[rowCount - 1] = new Message();
		currentLine = rowCount - 1;
	}
	
	/**
	 * Print a prompt.
	 */
	public void prompt() {
		if (messages[currentLine].length() > 0) {
			enter();
		}
		messages[currentLine].append("");
	}
	
	/**
	 * Execute a shell command.
	 * 
	 * @param line to execute
	 */
	private void execute(String line) {
		if (line.length() == 0) {
			return;
		}
		
		final Command shellCommand = parseLine(line);
		final BuiltIn builtIn = (BuiltIn) builtIns.get(shellCommand.command);
		try {
			if (builtIn != null) {
				builtIn.exec(this, shellCommand.args);
				return;
			}
		} catch (Exception e) {
			println(e.getMessage());
			return;
		}
		println(decryptString("") + shellCommand.command 
				+ decryptString(""));
	}
	
	/**
	 * Parse a line of input and return a command and args.
	 * 
	 * @param line to parse
	 * @return the shell command object
	 */
	private Command parseLine(String line) {
		return parseCommand(line, true);
	}

	/**
	 * parse a line of input and return a command and args.
	 * 
	 * @param line to parse
	 * @param expandAlias flag
	 * @return the shell command object
	 */
	private Command parseCommand(String line, boolean expandAlias) {
		final String cmd = firstWord(line);
		if (expandAlias && aliases.containsKey(cmd)) {
			return parseCommand((String) aliases.get(cmd)
					+ " " + line.substring(cmd.length(), line.length()), false);
		}
		int idx = skipSpaces(line, cmd.length());
		int firstArgLength = readWord(line, idx).length();
		String[] args = new String[0];
		if (firstArgLength > 0) {
			final ArrayList tmp = new ArrayList();
			String word = null;
			while ((word = readWord(line, idx)).length() > 0) {
				tmp.add(word);
				idx += word.length();
				idx = skipSpaces(line, idx);
			}
			args = new String[tmp.size()];
			for (int i = 0; i < args.length; i++) {
				args[i] = (String) tmp.get(i);
			}
		}
		return new Command(cmd, args);
	}
	
	/**
	 * Skip spaces from offset in specified String.
	 * 
	 * @param line to use
	 * @param offset to start
	 * @return index of the first non-space character, or the line length
	 */
	private int skipSpaces(String line, int offset) {
		int i;
		for (i = offset; i < line.length(); i++) {
			if (line.charAt(i) != ' ') {
				return i;
			}
		}
		return i;
	}
	
	/**
	 * Read first word of a string.
	 * 
	 * @param line to parse
	 * @return the first word
	 */
	private String firstWord(String line) {
		return readWord(line, 0);
	}
	
	/**
	 * Read a word from input String at offset.
	 * 
	 * @param line to parse
	 * @param offset to start
	 * @return first word
	 */
	private String readWord(String line, int offset) {
		for (int i = offset; i < line.length(); i++) {
			if (line.charAt(i) == ' ') {
				return line.substring(offset, i);
			} 
		}
		return line.substring(offset, line.length());
	}
	
	/**
	 * Decode an obfuscated string.
	 * 
	 * @param value for decryption
	 * @return the decrypted value
	 */
	private static String decryptString(String value) {
		final char[] bytes = value.toCharArray();
		final int len = bytes.length;
		char newBytes[] = bytes;
		for (int i = 0; i < len; i++) {
			final char b = newBytes[i];
			newBytes[i] = (char) (b ^ ((i % 5 == 0) ? 0x31
					: (i % 5 == 1) ? 0x53 : (i % 5 == 2) ? 0x4D 
							: (i % 5 == 3) ? 0x6E : 0x62));
		}
		return new String(newBytes);
	}	

	/**
	 * Simple object to contain the command name and arguments from a single 
	 * input line from Shell.
	 */
	public class Command {
		/** The command name. */
		public String command;
		
		/** The command args. */
		public String[] args;
		
		/**
		 * Create one with command and args.
		 * 
		 * @param command name
		 * @param args for command
		 */
		public Command(String command, String[] args) {
			this.command = command;
			this.args = args;
		}
	}

	/**
	 * Encapsulates a mutable string of text to be displayed by Shell.  Wraps
	 * StringBuffer.
	 */
	public class Message {
		/** The working buffer. */
		private StringBuffer text;
		
		/**
		 * Create a message for the shell.
		 */
		public Message() {
			text = new StringBuffer();
		}
		
		/**
		 * Append a char to the string.
		 * 
		 * @param c the char to append
		 */
		public void append(char c) {
			text.append(c);
		}
		
		/**
		 * Append a string.
		 * 
		 * @param string the string to append
		 */
		public void append(String string) {
			text.append(string);
		}

		/**
		 * Draw the string using a graphics context.
		 * 
		 * @param graphics to draw with
		 * @param x coord
		 * @param y coord
		 */
		public void draw(Graphics2D graphics, int x, int y) {
			graphics.drawString(text.toString(), x, y);
		}

		/**
		 * Get length as defined by the underlying StringBuffer.
		 * 
		 * @return the length of this message
		 */
		public int length() {
			return text.length();
		}

		/**
		 * Backspace the message.
		 */
		public void backspace() {
			if (text.length() < 1) { 
				return;
			}
			text.deleteCharAt(text.length() - 1);
		}

		/**
		 * Accessor.
		 * 
		 * @return the text
		 */
		public String getString() {
			return text.toString();
		}

		/**
		 * Mutator.
		 * 
		 * @param text the text to set
		 */
		public void setString(String text) {
			this.text = new StringBuffer(text);
		}	
	}
}
