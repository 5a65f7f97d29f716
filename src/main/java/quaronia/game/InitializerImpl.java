package quaronia.game;

import quaronia.computer.BridgeCommandMessageHandler;
import quaronia.display.DisplayFrame;
import quaronia.display.EntryWindow;
import quaronia.display.Viewer;
import quaronia.environment.Chart;
import quaronia.environment.ChartScenarioGenerator;
import quaronia.environment.Senario;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.List;

import obrolia.locator.GameAnnouncer;
import obrolia.locator.GameInfoSer;
import obrolia.message.MessageContext;
import obrolia.message.MessagingHost;
import obrolia.message.ServerSymbolTable;

/**
 * The client's Initializer. It hosts a game in this process (the scenario
 * generated from the chart, the server started by the Launcher and announced
 * to the locator), joins a game (PlayerManagerHome looked up in the game
 * host's RMI registry, login with the handle, the Viewer with its
 * DisplayFrame showing the vessel selection) and enters it with the chosen
 * vessel (a MessagingHost to the game's message port linked to the bridge).
 */
public class InitializerImpl implements Initializer {

    public static final int REGISTRY_PORT = Registry.REGISTRY_PORT;

    public static final int MESSAGE_PORT = 3700;

    public static final String LOCAL_HOST = "localhost";

    private String hostName;

    private String gameName;

    private String handleName;

    private String schematicXMLString;

    private Senario senario;

    private PlayerManagerHome home;

    private PlayerManager playerManager;

    private MessagingHost messagingHost;

    /**
     * Generates the scenario of the game to host from the chart, showing the
     * progress.
     */
    public void setChart(Chart chart) throws Exception {
        GenerationProgress progress = new GenerationProgress();
        EntryWindow.getEntryWindow().addToDesktop(progress);
        progress.show();
        senario = new ChartScenarioGenerator().generate(chart, progress);
    }

    public void startGame() throws Exception {
        Launcher.createGame(REGISTRY_PORT, MESSAGE_PORT, senario);
        new GameAnnouncer(new GameInfoSer(gameName));
        hostName = LOCAL_HOST;
    }

    public void joinGame() throws Exception {
        Registry registry = LocateRegistry.getRegistry(hostName, REGISTRY_PORT);
        home = (PlayerManagerHome) registry.lookup(PlayerManagerHome.NAME);
        playerManager = home.login(handleName);
        new Viewer(playerManager);
        DisplayFrame.getDisplayFrame().showSelectVessel();
    }

    public void enterGame() throws Exception {
        playerManager.enter(schematicXMLString);
        ServerSymbolTable symbolTable = new ServerSymbolTable();
        BridgeConnectionHandler bridgeConnectionHandler = new BridgeConnectionHandler();
        symbolTable.registerHandler(bridgeConnectionHandler);
        symbolTable.registerHandler(new BridgeCommandMessageHandler());
        messagingHost = new MessagingHost(hostName, home.getMessagePort(), symbolTable);
        messagingHost.activate();
        messagingHost.transmit(bridgeConnectionHandler.createBridgeIDMessage(
                playerManager.getBridgeID(), new MessageContext(messagingHost)));
        Viewer.getViewer().setMessagingHost(messagingHost);
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSchematicXMLString() {
        return schematicXMLString;
    }

    public void setSchematicXMLString(String schematic) {
        this.schematicXMLString = schematic;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public List getPlayerList() {
        try {
            return home.getPlayerList();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
