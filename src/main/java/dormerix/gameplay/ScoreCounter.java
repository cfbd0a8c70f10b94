package dormerix.gameplay;

public final class ScoreCounter
{
	public static int counter = 0;
	public static int bestCounter;
	public static String counterText;
	public static String bestCounterText;
	
	public static void incrementCounter(int points)
	{
		counter++;
		counterText = counter + "";
	}
}
