/*
 * Starts the tracing tool: installs a file-based resource manager rooted at the first argument,
 * then shows a 250 by 250 trace frame.
 */
package quaronia.tool.trace;

import obrolia.resource.FileResourceManager;
import obrolia.resource.ResourceManager;

public class Trace {
   public static void main (String [] args) {
      ResourceManager.setManager(new FileResourceManager (args [0]));
      TraceFrame tf = new TraceFrame ();
      tf.resize (250, 250);
      tf.show ();
   }
}
