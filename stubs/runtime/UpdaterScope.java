package runtime;

/**
 * Stand-in for Compose's SkippableUpdater: the composer whose node a materialized modifier updates.
 */
public final class UpdaterScope {
    public final GroupComposer composer;

    public UpdaterScope(GroupComposer composer) {
        this.composer = composer;
    }
}
