/*
 * Fills a product row with the logo, name, three tags, amount range and term, and dims and marks
 * sold-out rows. Amounts go through AmountFormatter. The term value goes in the rate slot under
 * the term label, while the separate term views are hidden and the apply button is shown and wired
 * as a child click. Each item needs at least three tags; fewer throws IndexOutOfBoundsException
 * when the row is bound.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AmountFormatter;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.entity.SellEmptyEntity;

import java.util.List;

public class FastAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {
    public FastAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        //下载显示logo图片
        ImageLoader.getInstance().loadImage(mContext, "http://loan-cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        //显示标签
        List<SellEmptyEntity.ListBean.TagsBean> tags = item.getTags();

        // Only the string "1" means sold out: the empty marker shows and the row drops to 30%
        // opacity. Any other value, null included, hides the marker and restores full opacity,
        // which matters because recycled rows keep their earlier state.
        if ("1".equals(item.getSoldOut())){
            helper.setGone(R.id.iv_empty,true);
            helper.setAlpha(R.id.cl_list,0.3f);
        } else {
            helper.setGone(R.id.iv_empty,false);
            helper.setAlpha(R.id.cl_list,1.0f);
        }

        //gone掉主页不用的控件
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getTagName())
                .setText(R.id.tv_tag2, tags.get(1).getTagName())
                .setText(R.id.tv_tag3, tags.get(2).getTagName())
                .setText(R.id.tv_quota, AmountFormatter.formatAmount(item.getLower_limit_amount())+"～"+AmountFormatter.formatAmount(item.getUpper_limit_amount()))
                .setText(R.id.tv_rate, item.getUpper_limit_stage())
                .setText(R.id.tv_quota_text, AppHelper.getString(R.string.text_loan_quota))
                .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_term))
                .setGone(R.id.tv_term, false)
                .setGone(R.id.tv_term_text, false)
                .setGone(R.id.tv_apply_to_web, true)
                .addOnClickListener(R.id.tv_apply_to_web);
    }
}
