/*
 * Fragment that stores a fixed string entry in its saved state before the default save, so the
 * saved bundle always holds at least one entry.
 */
package function.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BugFixFragment extends Fragment {
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
