/*
 * Inflates fragment_finished as the Finished tab's page; DownloadsTest expects that page to be a
 * single TextView reading No finished downloads.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import miletec.hapymod.hapy.R;

/**
 * The Downloads screen's "Finished" tab.
 */
public class FinishedFragment extends Fragment {

    /**
     * attachToRoot stays false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_finished, container, false);
    }
}
