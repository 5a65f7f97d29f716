package quaronia.misc;

import obrolia.task.TaskManager;

/**
 * The class NetworkMessagingTaskManager provides access to the task manager instance used for
 * network messaging.
 */
public class NetworkMessagingTaskManager extends obrolia.task.TaskManager {

  /** The one and only instance of the network messaging task manager. */
  private static TaskManager instance = new NetworkMessagingTaskManager();

  /**
   * Returns the (single) instance of the NetworkMessagingTaskManager.
   *
   * @return the singleton instance
   */
  public static TaskManager getTaskManager() {
    return instance;
  }

  /**
   * Logs a certain message by printing it to the standard output.
   *
   * @param msg the message to be logged
   */
  protected void logMessage(String msg) {
    System.out.println(msg);
  }
}
