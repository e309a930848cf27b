package unnamed;

/**
 * Constants shared by the canvas. GameView implements it; the code uses none of its members yet.
 */
public interface CanvasConstants 
{
}
