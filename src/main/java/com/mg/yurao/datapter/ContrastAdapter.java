/*
 * Shows OCR results in transilat_item rows, each pairing the recognized source string with its
 * translation.
 */
package com.mg.yurao.datapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.R;

import java.util.List;

public class ContrastAdapter
        extends BaseQuickAdapter<OcrResultVO, BaseViewHolder> {

    public ContrastAdapter(List<OcrResultVO> data) {
        super(R.layout.transilat_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OcrResultVO item) {
        helper.setText(R.id.word_text_view, item.getSourceStr());
        helper.setText(R.id.trans_text_view, item.getDestStr());
    }
}
