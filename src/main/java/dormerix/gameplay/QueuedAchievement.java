package dormerix.gameplay;

/** An achievement waiting for its popup. */
final class QueuedAchievement {
	int id;
}
