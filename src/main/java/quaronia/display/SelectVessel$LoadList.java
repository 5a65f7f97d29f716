/*
 * Feeds each file of a resource directory to the vessel selector on its own thread, started from
 * the constructor at one below maximum priority. A file that fails is reported and skipped.
 */
package quaronia.display;

import java.io.File;

import obrolia.resource.FileResourceManager;

public class SelectVessel$LoadList implements Runnable {

	private final SelectVessel selectVessel;
	
	public SelectVessel$LoadList(SelectVessel selectVessel) {
		this.selectVessel = selectVessel;
		Thread loadingThread = new Thread(this);
		loadingThread.setPriority(Thread.MAX_PRIORITY - 1);
		loadingThread.start();
	}

	public void run() {
		FileResourceManager.getFileResourceManager().getResourceRoot();
		File resDir = new File(decrypt(""));
		File[] schemas = resDir.listFiles();
		for (int i = 0; i < schemas.length; ++i) {
			try {
				selectVessel.addSchematic(schemas[i]);
			} catch (Exception e) {
				System.err.println(decrypt(""));
				e.printStackTrace();
			}
		}
	}
	
	private static String decrypt(String string) {
		char[] chars = string.toCharArray();
		
		int i = 0;
		if (chars.length == 0) return "";
		// Each character is XORed with a key character chosen by its index modulo 5, so the key
		// repeats every five characters and applying it twice restores the input.
		for (boolean done = false; !done; done = (i >= chars.length)) {
			char next = chars[i];
			
			switch (i % 5) {
				case 0: next ^= 'A'; break;
				case 1: next ^= 'N'; break;
				case 2: next ^= '1'; break;
				case 3: next ^= 'F'; break;
				default: next ^= 'e'; break;
			}
			
			chars[i] = next;
			
			++i;
		}
		
		return new String(chars);
	}
	
}
