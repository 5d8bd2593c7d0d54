/*
 * Fills a grid with image cells from a list of picked media items. An item whose path is null is
 * drawn as the personal_feedback_add drawable, centred. Any other item has its file loaded with
 * Glide and cropped to fill the cell.
 */
package com.mg.yurao.datapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.mg.yurao.BasicApp;
import com.mg.yurao.R;
import com.mg.yurao.databinding.PersonalGridImageBinding;

import java.io.File;
import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<LocalMedia, BaseDataBindingHolder<PersonalGridImageBinding>> {

    public GridImageAdapter(List<LocalMedia> list) {
        // Each item is inflated from personal_grid_image and bound through its data binding.
        super(R.layout.personal_grid_image, list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<PersonalGridImageBinding> holder, LocalMedia list) {
        // A null path means the slot shows the add tile rather than a picked file.
        if (list.getPath() == null) {
            // Both branches set the scale type because a recycled cell keeps whatever the other
            // branch last set.
            holder.getDataBinding().ivImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.getDataBinding().ivImage.setImageResource(R.drawable.personal_feedback_add);
        } else {
            // Loads the picked file itself; no compression is set up, so the compress path is null.
            Glide.with(BasicApp.p()).load(new File(list.getRealPath())).into(holder.getDataBinding().ivImage);
            holder.getDataBinding().ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }


}
