package app.pdf;

/**
 * Continuation state for copyUriToStreamWithMap. result and label carry the resume point across
 * suspensions.
 */
public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappedUriCopier copier;

    public SuspendContinuation(MappedUriCopier mappedUriCopier, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.copier = mappedUriCopier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.copier.copyUriToStreamWithMap(null, null, null, null, null, this);
        // The suspended marker passes through as is. Any other outcome is wrapped before it is
        // returned.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new result.Outcome(outcome);
    }
}
