/*
 * Holds static score and counter values with their display strings, and incrementCounter adds one
 * to the counter and refreshes counterText.
 */
package dormerix.gameplay;

public final class ScoreCounter
{
	public static int counter = 0;
	public static int points;
	public static String counterText;
	public static String pointsText;
	
	public static void incrementCounter(int points)
	{
		counter++;
		counterText = counter + "";
	}
}
