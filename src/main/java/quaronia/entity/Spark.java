/*
 * A point-like Entity that lives for a fixed number of moves and then destroys itself.
 * SparkArchetype constructs it and injects its renderer, its hull is fetched from the archetype on
 * each call, and any environment it is given is ignored.
 */
package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.EnvironmentModifier;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.LightBoundBox;
import quaronia.environment.shape.Hull;

import obrolia.image.GraphicRenderer;

public class Spark extends Entity implements EnvironmentModifier
{
  private int timeToLive;
  private GraphicRenderer renderer;

  protected Spark (int lifespan) {
    timeToLive = lifespan ;

  }

  public void setEnvironment (Environment environment) {
    // Sparks ignore the environment

  }

  public BoundBox createBoundBox (Environment environment) {
    return new LightBoundBox(this, environment) ;

  }
  protected void setGraphicRenderer (GraphicRenderer graphicRenderer) {
    renderer = graphicRenderer ;

      }

  public GraphicRenderer getGraphicRenderer () {
    return renderer;

  }

  public Hull getHull () {
    return getArchetype().getHull();

  }
  /**
   * Because we always need to track lifespans,as all Sparks must be destroyed, we request Updates

   */
  public boolean requestUpdates () {
    return true;

  }

  public int getTimeToLive () {
    return timeToLive;

  }
  /*
   * @see Entity#move()
   */
  public void move () {
    // The spark still moves on the step that destroys it. With a lifespan of 12 the count reaches
    // -1, and destroy runs, on the 13th move.
    super.move();
    --timeToLive;
    if (timeToLive < 0) {
      destroy();

    }
  }   }
