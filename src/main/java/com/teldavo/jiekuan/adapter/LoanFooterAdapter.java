/*
 * Binds each HomeFooterEntity to a list row: it loads the logo through the shared ImageLoader and
 * fills the name, three tag names, a quota range, the rate and a rate label. Every row gets the
 * same fixed 30% opacity and the same iv_empty setting, whatever the item holds.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.entity.HomeFooterEntity;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AppHelper;

import java.util.List;

public class LoanFooterAdapter extends BaseQuickAdapter<HomeFooterEntity, BaseViewHolder> {


    protected LoanFooterAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFooterEntity item) {
        ImageLoader.getInstance().loadImage(mContext, "http://cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        // The list must hold at least three tags, because indexes 0 to 2 are read without a check;
        // a shorter list throws IndexOutOfBoundsException.
        List<HomeFooterEntity.TagsBean> tags = item.getTags();
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getCName())
                .setText(R.id.tv_tag2, tags.get(1).getCName())
                .setText(R.id.tv_tag3, tags.get(2).getCName())
                .setText(R.id.tv_quota, item.getLowerLimitAmount() + "～" + item.getUpperLimitAmount())
                .setText(R.id.tv_rate, item.getRate())
                .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_rate))
                .setAlpha(R.id.cl_list, 0.3f)
                .setGone(R.id.iv_empty, true);
    }
}
