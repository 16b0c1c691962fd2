/*
 * Holds whether a document was encrypted and its original permissions. successfullyUnlocked is not
 * stored; it always appears as true in toString and as a fixed term in hashCode.
 */
package app.pdf;

public final class UnlockResult {
    public final boolean wasEncrypted;
    public final PdfPermissions originalPermissions;

    public UnlockResult(boolean wasEncrypted, PdfPermissions originalPermissions) {
        this.wasEncrypted = wasEncrypted;
        this.originalPermissions = originalPermissions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnlockResult)) {
            return false;
        }
        UnlockResult unlockResult = (UnlockResult) obj;
        // originalPermissions is compared null-safely, so two nulls are equal.
        return this.wasEncrypted == unlockResult.wasEncrypted && kotlin.jvm.internal.Intrinsics.areEqual(this.originalPermissions, unlockResult.originalPermissions);
    }

    @Override
    public final int hashCode() {
        // successfullyUnlocked is always true and hashes as 1
        int hash = ((this.wasEncrypted ? 1 : 0) * 31 + 1) * 31;
        // For example, wasEncrypted true gives (1*31+1)*31 = 992 before the permissions hash is
        // added, and false gives 31.
        return hash + java.util.Objects.hashCode(this.originalPermissions);
    }

    @Override
    public final String toString() {
        return "UnlockResult(wasEncrypted=" + this.wasEncrypted + ", successfullyUnlocked=true, originalPermissions=" + this.originalPermissions + ")";
    }
}
