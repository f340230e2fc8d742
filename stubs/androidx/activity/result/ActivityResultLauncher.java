// Stand-in for androidx's ActivityResultLauncher (androidx is not served here).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input, android.os.Bundle options);

    public abstract void unregister();
}
