package quaronia.display;

public class ExitBuiltIn extends BuiltIn {

    public ExitBuiltIn() {

	super(transformText(""));
    }
    
    public void exec(Shell shell, String[] arguments) throws Exception {

	//exit the shell
	shell.doExit();	
    }

    //decodes a stored string by xoring each character with a repeating key
    private static String transformText(String text) {

	char[] chars = text.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
		case 0:
		    key = 19;
		    break;
		case 1:
		    key = 13;
		    break;
		case 2:
		    key = 99;
		    break;
		case 3:
		    key = 42;
		    break;
		default:
		    key = 33;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
    }

}
