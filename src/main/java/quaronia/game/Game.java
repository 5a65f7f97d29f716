package quaronia.game;

import quaronia.entity.Entity;
import quaronia.environment.DeployManager;
import quaronia.environment.Environment;
import quaronia.time.Time;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Game
{
	public final static int DEFAULT_COST_LIMIT = 20000;
	
        private static Game instance;
        
        private Environment environment;
        
        private Time time;
        
        private int costLimit = DEFAULT_COST_LIMIT;
        
        /** maps Entity --> PlayerManagerImpl */
        private Map owners = new WeakHashMap();
        
        private ScoreTracker scoreTracker = new ScoreTracker();
        
        private List quitGameTasks;
        
        public Game(Environment environment)
        {
                this.environment = environment;
                instance = this;
                quitGameTasks = new ArrayList();
        }
        
        public static Game getGame() { return instance; }
        
	public int getCostLimit() { return costLimit; }
	
	public void addQuitGameTask(QuitGameTask task)
	{
		quitGameTasks.add(task);
	}
	
	public ScoreTracker getScoreTracker() { return scoreTracker; }
	
	/**
	 * Locks an entity to a particular owner.
	 * @param entity the entity
	 * @param impl the player to own the entity
	 */
	public void setOwner(Entity entity, PlayerManagerImpl impl)
	{
		owners.put(entity, impl);
	}
	
	/**
	 * Obtains the owner PlayerManagerImpl of an entity
	 * @param entity the entity
	 * @return the owner PlayerManagerImpl
	 */		
	public PlayerManagerImpl getOwner(Entity entity) { return (PlayerManagerImpl)owners.get(entity); }
        
        /**
         * Obtains a map of Entities to PlayerManagerImpl objects
         * @return a Map.  Keys are Entities; values are PlayerManagerImpl
         *         objects
         */
        public Map getOwnerMap() { return Collections.unmodifiableMap(owners); }
        
        public void startGame()
        {
                DeployManager deployManager = new DeployManager(environment);
                
                if (time != null)
                        return; // was already started!
                
                time = new Time();
                time.addEnvironment(environment);
                
                time.begin();
        }
        
        public void endGame()
        {
                if (time == null)
                        return; // was already ended!
                
                time.end();
                
                time = null;
                
		runQuitGameTasks();
        }
	
	private void runQuitGameTasks()
	{
		Iterator iterator = quitGameTasks.iterator();
		while (iterator.hasNext())
		{
			try
			{
		                ((QuitGameTask)iterator.next()).execute();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
        
        public Environment getEnvironment() { return environment; }
}
