/*
 * Builds a Game around a fresh Environment, either from a given scenario or from a default one
 * that wraps a new Chart.
 */
package quaronia.game;

import quaronia.environment.Chart;
import quaronia.environment.Environment;
import quaronia.environment.Senario;

public class GameBuilder
{
        public Game create() throws Exception
        {
                return create(new Senario( new Chart()));
        }

        public Game create(Senario senario) throws Exception
        {
                return new Game(new Environment(senario));
        }
                
}
