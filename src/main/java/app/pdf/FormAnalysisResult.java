/*
 * An immutable value for a form check of a PDF. It holds whether a form exists, the field list,
 * the total and fillable counts, and an optional error message. Equality, hashing and toString
 * cover all five fields.
 */
package app.pdf;

import java.util.List;
import java.util.Objects;

import formatting.FormatHelpers;

public final class FormAnalysisResult {
    public final String errorMessage;
    /**
     * Typed Object, but the constructor sets it only from a List.
     */
    public final Object fields;
    public final int fillableFields;
    public final boolean hasForm;
    public final int totalFields;

    public FormAnalysisResult(boolean hasForm, List fields, int totalFields, int fillableFields, String errorMessage) {
        this.hasForm = hasForm;
        this.fields = fields;
        this.totalFields = totalFields;
        this.fillableFields = fillableFields;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormAnalysisResult)) {
            return false;
        }
        FormAnalysisResult formAnalysisResult = (FormAnalysisResult) other;
        return this.hasForm == formAnalysisResult.hasForm && Objects.equals(this.fields, formAnalysisResult.fields) && this.totalFields == formAnalysisResult.totalFields && this.fillableFields == formAnalysisResult.fillableFields && Objects.equals(this.errorMessage, formAnalysisResult.errorMessage);
    }

    @Override
    public final int hashCode() {
        // A null fields or errorMessage adds 0.
        int hash = (Objects.hashCode(this.fields) + ((this.hasForm ? 1 : 0) * 31)) * 31;
        // Starts from (hash of fields, plus 31 if hasForm) times 31, which is 961 for a form with
        // null fields. It then folds in totalFields and fillableFields through
        // FormatHelpers.mixInt and adds the message's hash.
        int mixed = FormatHelpers.mixInt(this.fillableFields, FormatHelpers.mixInt(this.totalFields, hash, 31), 31);
        return mixed + Objects.hashCode(this.errorMessage);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FormAnalysisResult(hasForm=");
        builder.append(this.hasForm);
        builder.append(", fields=");
        builder.append(this.fields);
        builder.append(", totalFields=");
        builder.append(this.totalFields);
        builder.append(", fillableFields=");
        builder.append(this.fillableFields);
        builder.append(", errorMessage=");
        // The builder ends in "errorMessage=", and appendTail receives the message and the closing
        // ")".
        return FormatHelpers.appendTail(builder, this.errorMessage, ")");
    }

}
