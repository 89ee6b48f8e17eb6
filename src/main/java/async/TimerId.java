/*
 * Names the kinds of delayed task the task queue runs.
 */
package async;

public enum TimerId {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    HEALTH_CHECK_TIMEOUT
}
