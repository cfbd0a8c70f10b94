package dormerix.gameplay;

final class PositionState
{
	public int frame;

	public float x;

	public float y;

	PositionState(DuckSwingScreen screen)
	{
	}
}
