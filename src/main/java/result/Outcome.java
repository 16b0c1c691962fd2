package result;

/**
 * What a Java suspend body returns: its value, or the failure made by kotlin.ResultKt.createFailure.
 * The Kotlin starter turns it into the kotlin.Result it returns.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
