package com.mg.yurao.datapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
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
        super(R.layout.personal_grid_image, list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<PersonalGridImageBinding> holder, LocalMedia list) {
        // A null path marks the add-picture tile rather than a picked image.
        if (list.getPath() == null) {
            // Both branches set the scale type because item views are reused.
            holder.getDataBinding().X.setScaleType(ImageView.ScaleType.CENTER);
            holder.getDataBinding().X.setImageResource(R.drawable.personal_feedback_add);
        } else {
            // A media item with a path must also have a compress path, since new File throws on
            // null.
            c_2.E(BasicApp.p()).e(new File(list.getCompressPath())).n1(holder.getDataBinding().X);
            holder.getDataBinding().X.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }


}
