// Stand-in for androidx's Fragment (androidx is not served here): the framework Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
