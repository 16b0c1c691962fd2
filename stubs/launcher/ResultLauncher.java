package launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for androidx.activity's ActivityResultLauncher, which is not served here. launch(input)
 * starts the activity for a result with the intent its contract builds, and the activity hands
 * the result back through onActivityResult, which gives the returned Uri (or null) to the callback.
 */
public final class ResultLauncher {
    /** Open document: the input is a String[] of MIME types. */
    public static final int OPEN_DOCUMENT = 0;
    /** Create document: the input is the suggested file name. */
    public static final int CREATE_DOCUMENT = 1;
    /** Get content: the input is one MIME type. */
    public static final int GET_CONTENT = 2;

    public final Activity activity;
    public final int contract;
    public final int requestCode;
    private final Function1<Uri, ?> callback;

    public ResultLauncher(Activity activity, int contract, int requestCode, Function1<Uri, ?> callback) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void launch(Object input) {
        Intent intent;
        if (contract == OPEN_DOCUMENT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input);
        } else if (contract == CREATE_DOCUMENT) {
            intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/pdf").putExtra(Intent.EXTRA_TITLE, (String) input);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType((String) input);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns whether the result was this launcher's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        callback.invoke(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        return true;
    }
}
