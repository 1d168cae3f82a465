package app.extras;

/**
 * The extras an activity of the application can be launched with.
 */
public class LaunchExtras {
    /** Permissions handed to J42Activity_Permission. */
    public enum ExtraKey { perms }
}
