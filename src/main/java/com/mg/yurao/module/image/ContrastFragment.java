/*
 * Shows OCR results as a list of source and translation pairs. newInstance stores the list in the
 * arguments under "result", and onCreate reads it back into results before onViewCreated calls
 * initView. initView hands the list to a ContrastAdapter in a vertical RecyclerView with dividers.
 * The action_more menu item joins every source string and every destination string into two
 * newline-separated texts and opens TextActivity with them.
 */
package com.mg.yurao.module.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.RecyclerLayoutBinding;
import com.mg.yurao.datapter.ContrastAdapter;
import com.mg.yurao.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class ContrastFragment extends BaseFragment<RecyclerLayoutBinding> {
    /**
     * Stays null until onCreate reads the arguments, and remains null when the fragment was
     * created without arguments.
     */
    private ArrayList<OcrResultVO> results;

    public static ContrastFragment newInstance(ArrayList<OcrResultVO> results) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("result", results);
        ContrastFragment fragment = new ContrastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_layout;
    }

    public void setupListeners() {

    }

    /**
     * Appends each destination string followed by a newline, so results "a" and "b" give "a\nb\n"
     * with a trailing newline, and an empty list gives "".
     */
    private String joinDestStrings(List<OcrResultVO> results){
        StringBuilder sb = new StringBuilder();
        for(OcrResultVO result: results){
            sb.append(result.getDestStr());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Same joining as joinDestStrings, in the same order, so line n of both texts comes from the
     * same result.
     */
    private String joinSourceStrings(List<OcrResultVO> results){
        StringBuilder sb = new StringBuilder();
        for(OcrResultVO result: results){
            sb.append(result.getSourceStr());
            sb.append("\n");
        }
        return sb.toString();
    }

    public void openTextActivity(String sourceText, String destText){
        // Passes the two joined texts as the "source" and "dest" extras.
        Intent intent = new Intent(requireContext(), TextActivity.class);
        intent.putExtra("source", sourceText);
        intent.putExtra("dest", destText);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter receives results as stored, which is null if no arguments were set.
        ContrastAdapter contrastAdapter = new ContrastAdapter(results);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(contrastAdapter);
        RecyclerDivider dividerItemDecoration = new RecyclerDivider(requireContext())
                .setAlpha(0.5f)
                .setColor(ContextCompat.getColor(requireContext(), R.color.itemDecorationColor))
                .setPadding(16, 16);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            results = bundle.getParcelableArrayList("result");
        }
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_contrast, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.action_more){
            // Guards against a fragment created without arguments, where joining would fail on a
            // null list.
            if(results != null){
                openTextActivity(joinSourceStrings(results), joinDestStrings(results));
            }
        }
        // Even after handling action_more, the fragment still delegates and returns the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupListeners();
    }
}
