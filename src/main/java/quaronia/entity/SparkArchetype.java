/*
 * Creates Spark entities with a fixed 12-move lifespan and a SparkRenderer given that same
 * lifespan and a spread of 300.0, and reports a single-vertex hull.
 */
package quaronia.entity;

import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SingleVertexHull;
import quaronia.image.SparkRenderer;

/**
 * Archetype for a short-lived Entity that is a single point.

 */
public class SparkArchetype extends EntityArchetype
{
  public static final double SPREAD = 300.0D;
  public static final int TIME_TO_LIVE = 12;

  public Entity preCreate () {
    Spark spark = new Spark(SparkArchetype.TIME_TO_LIVE);
    SparkRenderer renderer = new SparkRenderer(SparkArchetype.SPREAD,  SparkArchetype.TIME_TO_LIVE)  ;

    spark.setGraphicRenderer(renderer);
    return spark;

  }

  public Hull getHull () {
    // A new hull is built on every call, and Spark.getHull comes through here each time.
    return new SingleVertexHull() ;

  }   }
