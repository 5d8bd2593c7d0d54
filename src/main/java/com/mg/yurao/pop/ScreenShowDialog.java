/*
 * Offers two display modes for OCR results, no scaling and scaled display. It reuses the
 * dialog_ocr_type layout and sets its own title. setupList builds the two entries locally and
 * binds them to the RecyclerView. A click stores the mode through AppUtils, posts
 * SCENES_TYPE_CHANGE and closes the dialog.
 */
package com.mg.yurao.pop;

import org.jetbrains.annotations.NotNull;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.vo.ShowStyleVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.yurao.R;
import com.mg.yurao.datapter.ScreenShowAdapter;
import com.mg.yurao.dialog.ResponsiveDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择屏幕文字显示方式
 */
public class ScreenShowDialog extends ResponsiveDialog {
    private RecyclerView recyclerView;
    private TextView titleView;
    private List<TranslateTypeVO> items;
    private ScreenShowAdapter adapter;
    private ImageView closeView;
    private Context context;
    public ScreenShowDialog(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
    }

    public ScreenShowDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Called when the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout the OCR and translation type dialogs use, so the title is
        // overwritten below.
        this.setContentView(R.layout.dialog_ocr_type);

        recyclerView = findViewById(R.id.recyclerView2);
        titleView = findViewById(R.id.title2);

        closeView = findViewById(R.id.btn_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (titleView != null) {
            titleView.setText(R.string.screen_party);
        }
        setupList();
        applyBottomWidthLayout();
    }

    public void setupList() {

        // The order of this list matters: onStyleClick maps by position, not by the "0"/"1" values
        // held in each ShowStyleVO, so position 0 must stay the no-scaling entry.
        List<ShowStyleVO> lis = new ArrayList<>();
        lis.add(new ShowStyleVO(context.getString(R.string.no_scaling), "0"));
        lis.add(new ShowStyleVO(context.getString(R.string.scale_display), "1"));
        adapter = new ScreenShowAdapter(context, lis);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onStyleClick);
    }

    private void onStyleClick(BaseQuickAdapter adapter, View view, int i) {
        // Any position other than 0 stores "1"; for example, a tap on the second row (i = 1) saves
        // "1". Unlike the other type dialogs, the mode is saved and announced even when it equals
        // the current one.
        if(i==0){
            //选择了无缩放
            AppUtils.setOcrResultShowMode(context,0+"");
        }else{
            //选择了缩放显示
            AppUtils.setOcrResultShowMode(context,1+"");
        }
        // The posted string is not the chosen mode; the mode is only available from the saved
        // setting.
        LiveEventBus.get("SCENES_TYPE_CHANGE", String.class).post("");
        dismiss();
    }

}
