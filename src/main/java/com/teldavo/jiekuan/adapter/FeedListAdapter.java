/*
 * Binds one feedback entry: phone, content, time and a fixed head icon, plus an official reply
 * line when a reply exists.
 */
package com.teldavo.jiekuan.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.entity.FeedbackInfoEntity;

public class FeedListAdapter extends BaseQuickAdapter<FeedbackInfoEntity, BaseViewHolder> {
    public FeedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackInfoEntity item) {
        helper.setText(R.id.tv_phone, item.getCell_phone())
                .setText(R.id.tv_feed, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .setImageResource(R.id.iv_head, R.mipmap.icon_head_img);

        String reply_content= item.getReply_content();
        // The red prefix is HTML that Html.fromHtml renders below. The string is built even when
        // the reply is null, but it is used only when a reply exists.
        String text="<font color='#ff0000'>官方客服: </font>"+item.getReply_content();

        // A null reply hides the reply view, while an empty string still shows it with just the
        // prefix.
        if (reply_content != null){
            helper.setGone(R.id.tv_reply, true)
                    .setText(R.id.tv_reply, Html.fromHtml(text));
        } else {
            helper.setGone(R.id.tv_reply, false);
        }
    }

}
