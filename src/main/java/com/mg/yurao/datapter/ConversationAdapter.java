/*
 * Binds ConversationItem rows to two layouts chosen by item type, and fills in source and
 * translated text, speaker icons, a loading spinner and click handlers. A full bind through the
 * first convert sets every view and listener. The payload overload refreshes only the translated
 * text and the spinner, for rows whose translation arrives after the row is shown. Taps go to the
 * OptionListen callback with a flag telling which side of the row was tapped.
 */
package com.mg.yurao.datapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.Logger;
import com.mg.yurao.R;
import com.mg.yurao.module.conversation.ConversationItem;

import java.util.List;

public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationItem, BaseViewHolder> {
    /**
     * Item types each ConversationItem must report; the constructor registers one layout per type,
     * so an item of any other type has no layout.
     */
    public static final int ITEM_LEFT = 0;
    public static final int ITEM_RIGHT = 1;
    private Context mContext;
    private String mCounty;
    /**
     * Receives copy, share and voice taps; when it is null, taps do nothing.
     */
    private OptionListen mOptionListen;

    public ConversationAdapter(@Nullable List<ConversationItem> data, Context context, OptionListen optionListen) {
        super(data);
        this.mContext = context;
        this.mOptionListen = optionListen;
        addItemType(ITEM_LEFT, R.layout.item_conversation_left);
        addItemType(ITEM_RIGHT, R.layout.item_conversation_right);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationItem item) {
        // In both layouts, content_text shows the source text and time_text the translation.
        helper.setText(R.id.content_text, item.getSourceText());
        helper.setText(R.id.time_text, item.getTranslatedText());

        ImageView imageViewHead = helper.getView(R.id.avatar_right);
        ImageView imageViewHeadLeft = helper.getView(R.id.avatar_left);
        // Each side's icon depends on whether that side can be spoken: ic_play_incoming when true,
        // ic_play_outgoing otherwise.
        imageViewHead.setImageResource(item.isSourceSpeakable()? R.drawable.ic_play_incoming:R.drawable.ic_play_outgoing);
        imageViewHeadLeft.setImageResource(item.isTargetSpeakable()? R.drawable.ic_play_incoming:R.drawable.ic_play_outgoing);

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The spinner shows while the translation is null or empty; INVISIBLE rather than GONE
        // keeps the row from shifting once text arrives.
        if (TextUtils.isEmpty(item.getTranslatedText())) {
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Listeners are set again on every bind so a recycled row reports the item it now holds.
        // The null check runs at tap time. Right-side views pass true and left-side views pass
        // false.
        imageViewHead.setOnClickListener(view->{
            if(mOptionListen != null){
                mOptionListen.voice(item, true);
            }
        });
        helper.getView(R.id.copy_button).setOnClickListener(view->{
            if(mOptionListen != null){
                mOptionListen.copy(item, true);
            }
        });
        helper.getView(R.id.status_icon).setOnClickListener(v->{
            if(mOptionListen != null){
                mOptionListen.share(item, true);
            }
        });
        imageViewHeadLeft.setOnClickListener(view->{
            if(mOptionListen != null){
                mOptionListen.voice(item, false);
            }
        });
        helper.getView(R.id.copy_button_left).setOnClickListener(view->{
            if(mOptionListen != null){
                mOptionListen.copy(item, false);
            }
        });
        helper.getView(R.id.voice_button_right).setOnClickListener(v->{
            if(mOptionListen != null){
                mOptionListen.share(item, false);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationItem item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        Logger.log("=============局部刷新");
        helper.setText(R.id.time_text, item.getTranslatedText());
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        if (TextUtils.isEmpty(item.getTranslatedText())) {
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row actions; isRight is true for avatar_right, copy_button and status_icon, and false for
     * avatar_left, copy_button_left and voice_button_right.
     */
    public interface OptionListen{
        void copy(ConversationItem item, boolean isRight);
        void share(ConversationItem item, boolean isRight);
        void voice(ConversationItem item, boolean isRight);
    }
}
