/*
 * Binds each SellEmptyEntity.ListBean to a home-list row whose layout id the caller passes in. It
 * fills the logo, name, three tags, a formatted amount range, rate, term and their label texts.
 * The item's sold-out flag decides both the iv_empty setting and the row's opacity.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.entity.SellEmptyEntity;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AmountFormatter;
import com.teldavo.jiekuan.util.AppHelper;

import java.util.List;

public class NewHomeListAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {

    public NewHomeListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        ImageLoader.getInstance().loadImage(mContext, "http://cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        // At least three tags are required, because indexes 0 to 2 are read without a check and
        // fewer entries throw IndexOutOfBoundsException.
        List<SellEmptyEntity.ListBean.TagsBean> tags = item.getTags();
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getTagName())
                .setText(R.id.tv_tag2, tags.get(1).getTagName())
                .setText(R.id.tv_tag3, tags.get(2).getTagName())
                .setText(R.id.tv_quota, AmountFormatter.formatAmount(item.getLower_limit_amount()) + "～"+AmountFormatter.formatAmount(item.getUpper_limit_amount()))
                .setText(R.id.tv_rate, item.getRate())
                .setText(R.id.tv_term, item.getUpper_limit_stage())
                .setText(R.id.tv_quota_text, AppHelper.getString(R.string.text_loan_quota))
                .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_rate))
                .setText(R.id.tv_term_text, AppHelper.getString(R.string.text_loan_term))
                .setGone(R.id.tv_apply_to_web, false)
                .setGone(R.id.iv_empty, "1".equals(item.getSoldOut()))
                .setAlpha(R.id.cl_list, "1".equals(item.getSoldOut()) ? 0.3f : 1.0f);

    }
}
