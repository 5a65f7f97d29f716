package quaronia.display;

/**
 * This is the main class for AstroButtons. All astro buttons, such as text or
 * image based, should extend this class.
 * 
 */
public abstract class AstroButton extends AstroGui {
}
