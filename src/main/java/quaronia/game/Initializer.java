package quaronia.game;

import quaronia.environment.Chart;

import java.util.List;

/**
 * Provides a constructor with methods for setting parameters necessary for
 * building and starting a game.
 */
public interface Initializer {

	void startGame() throws Exception;
	void enterGame() throws Exception;
	void joinGame() throws Exception;
        void setChart(Chart chart) throws Exception;
	// get and set methods for host names, game names, and handle
	String  getHostName();
	void setHostName(String hostName);
	void setGameName(String gameName);
    String getSchematicXMLString();
    void setSchematicXMLString(String schematic);
	String getHandleName();
	void setHandleName(String handleName);
	List getPlayerList();
}
