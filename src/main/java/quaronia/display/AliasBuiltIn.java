/*
 * A shell built-in that prints the shell's aliases when it gets no arguments and otherwise
 * registers an alias. In render mode 0, the first argument is split into a name and the start of a
 * definition, and each further argument is appended after a single space before Shell.addAlias
 * stores the result.
 */
package quaronia.display;

public class AliasBuiltIn extends BuiltIn {
  public AliasBuiltIn() {
    super(decodeString(""));
  }

  public String getUsage() {
    return decodeString("");
  }

  public void exec(Shell shell, String[] args) throws Exception {
    int mode = AstroGui.renderMode;
    if (args.length > 0) {
      String name = parseName(args[0]);
      String alias = decodeString("");
      if (mode == 0) {
        if (alias.equals(name))
          throw new Exception(decodeString(""));
        alias = substringAfterSeparator(args[0]);
      }
      StringBuffer buffer = new StringBuffer(alias);
      int i = 1;
      // checkBounds switches the loop between a bounds test and an append. In mode 0 it starts
      // true, so the test runs first, and i starts at 1 because args[0] has already been used.
      boolean checkBounds = mode == 0;
      while (true) {
        if (checkBounds) {
          if (i < args.length) {
            checkBounds = false;
            continue;
          }
          shell.addAlias(name, buffer.toString());
          if (mode == 0)
            return;
        } else {
          buffer.append(" ");
          buffer.append(args[i]);
        }
        i++;
        checkBounds = true;
      }
    }
    shell.printAliases();
  }

  public String parseName(String arg) throws Exception {
    int index = arg.indexOf("");
    if (index < 0)
      throw new Exception(getUsage());
    else
      return arg.substring(0, index);
  }

  private String substringAfterSeparator(String input) throws Exception {
    int start = input.indexOf("") + 1;
    if (start < 0 || start > input.length())
      throw new Exception(getUsage());
    else
      return input.substring(start, input.length());
  }

  /**
   * XORs every character with a key that repeats every five characters.
   */
  private static String decodeString(String s) {
    // Each character is XORed with the key for its position modulo 5, so applying the method twice
    // gives back the input.
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Needed because the do-while body would otherwise index chars[0] on empty input.
    if (length == 0) return "";
    int i = 0;
    do {
      int key;
      switch (i % 5) {
      case 0:
        key = 35;
        break;
      case 1:
        key = 29;
        break;
      case 2:
        key = 127;
        break;
      case 3:
        key = 103;
        break;
      default:
        key = 34;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    return new String(chars);
  }
}
