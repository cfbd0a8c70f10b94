/*
 * Holds a block's animation frame, position and width as public fields.
 */
package dormerix.gameplay;

final class SwingBlock
{
	public int frame;

	public float x;

	public float y;

	public float width;

	SwingBlock(DuckSwingScreen screen)
	{
	}
}
