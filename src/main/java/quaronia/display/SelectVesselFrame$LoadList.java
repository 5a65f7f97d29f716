/*
 * Scans a directory of vessel schematics on its own thread, which the constructor starts at
 * priority 9. Each file is handed to the owning frame's addSchematic. A file that throws is logged
 * with its stack trace, and the scan moves on to the next file.
 */
package quaronia.display;

import java.io.File;

import obrolia.resource.FileResourceManager;

public class SelectVesselFrame$LoadList implements Runnable {
	private final SelectVesselFrame frame;
	public SelectVesselFrame$LoadList(SelectVesselFrame svf) {
		super();
		frame=svf;
		// The thread starts inside the constructor, so creating the object is enough to begin
		// loading; the frame field is assigned first because run reads it.
		Thread t=new Thread(this);
		t.setPriority(9);
		t.start();
	}
	public void run() {
		FileResourceManager frm=FileResourceManager.getFileResourceManager();
		frm.getResourceRoot();
		File[] files=new File(decodeString("")).listFiles();
		for (int i=0; i<files.length; i++) {
			try {
				frame.addSchematic(files[i]);
			} catch (Exception e) {
				System.err.println(decodeString(""));
				e.printStackTrace();
			}
		}
	}
	/**
	 * Undoes a per-character XOR whose key is picked by position modulo 5; a zero-length input
	 * returns at once.
	 */
	private static String decodeString(String s) {
		char[] cArray=s.toCharArray();
		int i=cArray.length;
		if (i==0) return "";
		boolean z=i>1;
		int j=0;
		while (true) {
			if (z) {
				if (j<i)
					z=false;
				else
					return new String(cArray);
			}
			cArray[j]=(char)(cArray[j]^(switch(j%5) {
				case 0 : yield 99;
				case 1 : yield 2;
				case 2 : yield 69;
				case 3 : yield 108;
				default : yield 121;
			}));
			j++;
			if (i!=0) {
				z=true;
			}
		} 
	}
}
