/*
 * Wraps an existing entity in a timed bubble that carries it for a fixed number of moves. The
 * constructor hides the entity behind an inert renderer, observes it and records it in a set
 * shared by every Fold. Each move ages the bubble, restores the saved renderer when the grow phase
 * ends, and keeps the entity at the bubble's location while it still reports folding; past maxAge
 * the entity is released and the bubble destroyed.
 */
package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.BubbleDeployBoundBox;
import quaronia.environment.shape.Hull;
import quaronia.image.FoldRenderer;
import quaronia.image.InertRenderer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import obrolia.image.GraphicRenderer;

public class Fold extends Entity implements BodyObserver {

	public static final int DEFAULT_FOLD_COUNT = 200;

	public static final int GROW_MODE = 1;
	public static final int DEPLOY_MODE = 2;
	public static final int DESTROY_MODE = 3;
	
	public static final float GROW_MODE_TIME = 0.1f;
	
	/**
	 * Shared by all folds and synchronized so isFolding can be asked from any thread; entries are
	 * added by the constructor and removed only in removeFoldingEntity.
	 */
	private static Set foldedEntities = Collections.synchronizedSet(new HashSet());
	
	public static boolean isFolding(Entity e){
		return foldedEntities.contains(e);
	}

	private Entity foldingEntity;
	
	private int maxAge = DEFAULT_FOLD_COUNT;
	private int age = 0;
	
	private GraphicRenderer savedRenderer;
	
	private boolean deployStarted = false;
	
	public Fold(Entity foldedEntity){
		this.foldingEntity = foldedEntity;
		foldingEntity.addObserver(this);
		
		// Saved before being replaced so that move can hand it back once deployment begins.
		savedRenderer = foldingEntity.getGraphicRenderer();
		foldingEntity.setGraphicRenderer(new InertRenderer());
		setLocation(getFoldingEntity().getLocation());
		foldedEntities.add(foldingEntity);
	}
	
	public BoundBox createBoundBox(Environment environment){
		return new BubbleDeployBoundBox(this, environment);
	}
	
	public int getMode(){
		return getMode(age, maxAge);
	}
	
	/**
	 * With maxAge 200, ages 0 to 19 give GROW_MODE (19/200 = 0.095), 20 to 199 give DEPLOY_MODE
	 * and 200 or more give DESTROY_MODE.
	 */
	public static int getMode(int age, int maxAge){
		float normAge = (float)age / maxAge;
		if(normAge < GROW_MODE_TIME){
			return GROW_MODE;
		} else if(age >= maxAge){
			return DESTROY_MODE;
		}
		return DEPLOY_MODE;
	}
	
	public double getRadius(){
		if(getFoldingEntity() == null){
			return 0;
		}
		return getRadius(getFinalRadius(), age, maxAge);
	}
	
	/**
	 * Linear growth over the grow phase: for maxAge 200 the cutoff is age 20, so radius 30 at age
	 * 10 gives about 15, and from age 20 on the full radius is returned.
	 */
	public static double getRadius(double radius, int age, int maxAge){
		if(age < (int)(maxAge * GROW_MODE_TIME)){
			return (radius * (double)age) / (maxAge * (double)GROW_MODE_TIME);
		}
		return radius;
	}

	public double getFinalRadius(){
		if(getFoldingEntity() != null){
			return getFoldingEntity().getRadius() * 2.0;
		}
		return 0;
	}

	/**
	 * Moves this entity to its next location.
	 */
	public synchronized void move(){
		super.move();
		age++;
		// deployStarted makes the renderer swap happen once, on the first move in DEPLOY_MODE.
		if(!deployStarted && getMode() == DEPLOY_MODE){
			getFoldingEntity().setGraphicRenderer(savedRenderer);
			deployStarted = true;
		}
		if(getFoldingEntity().isFolding()){
			// A drifted entity is snapped back and its own velocity event fired so its observers
			// see the new position.
			if(!getLocation().equals(getFoldingEntity().getLocation())){
				System.out.println(decode(""));
				getFoldingEntity().setLocation(getLocation());
				getFoldingEntity().fireVelocityChangeEvent();
			}
		}
		// Strictly greater, so the bubble lasts one move in DESTROY_MODE before releasing the
		// entity and destroying itself.
		if(age > maxAge){
			removeFoldingEntity();
			destroy();
		}
	}
	
	public Entity getFoldingEntity(){
		return foldingEntity;
	}
	
	public void removeFoldingEntity(){
		foldedEntities.remove(getFoldingEntity());
		getFoldingEntity().removeObserver(this);
	}

	/**
	 * Gets the GraphicRenderer for drawing this entity at a high image scale.
	 * @return The GraphicRenderer.
	 */
	public GraphicRenderer getGraphicRenderer(){
		return new FoldRenderer(getFinalRadius(), age, DEFAULT_FOLD_COUNT);
	}

	/**
	 * Gets the GraphicRenderer for drawing this entity at a low image scale.
	 * @return The GraphicRenderer.
	 */
	public GraphicRenderer getTacticalGraphicRenderer(){
		return DEFAULT_TACTICAL_GRAPHIC_RENDERER;
	}

	/**
	 * Gets the Hull used for collision detection.
	 * @return The Hull.
	 */
	public Hull getHull(){
		return foldingEntity.getHull();
	}
	
	/**
	 * Body change events are ignored.
	 */
	public void receiveBodyChangeEvent(BodyChangeEvent e){
	}
	
	/**
	 * Does nothing.
	 */
	public void fireDestructionEvent(){
	}

	public void fireVelocityChangeEvent(){
		boolean locked = Entity.observersLocked;
		// In the grow phase with observers unlocked, the bubble's velocity is copied to the entity
		// and the link stays.
		if(!locked && getMode() != DEPLOY_MODE && getMode() != DESTROY_MODE){
			getFoldingEntity().setVelocity(getVelocity());
			return;
		}
		// Otherwise the entity leaves the shared set and is no longer observed; if observers are
		// locked it still takes the bubble's velocity.
		removeFoldingEntity();
		if(locked){
			getFoldingEntity().setVelocity(getVelocity());
		}
	}
	
	public void fireGraphicRendererChanged(){
	}

	// XOR-decodes a string with a five-value repeating key.
	private static String decode(String s){
		// Each character is XORed with the key picked by its index mod 5, so index 7 uses the
		// case-2 key; empty input returns early because the do-while would otherwise touch index
		// 0.
		char[] chars = s.toCharArray();
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch(i % 5){
				case 0: key = 83; break;
				case 1: key = 104; break;
				case 2: key = 115; break;
				case 3: key = 23; break;
				default: key = 21; break;
			}
			chars[i] ^= key;
			i++;
		} while(i < chars.length);
		return new String(chars);
	}
}
