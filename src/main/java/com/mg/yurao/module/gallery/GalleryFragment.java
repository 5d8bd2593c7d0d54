/*
 * Shows a single text view whose content comes from a GalleryViewModel kept in this fragment's own
 * ViewModelStore, so the same model instance survives view recreation while the fragment lives.
 */
package com.mg.yurao.module.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mg.yurao.R;

public class GalleryFragment extends Fragment {

    private GalleryViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        viewModel =
                new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // captured textView is never written after its view is gone.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
