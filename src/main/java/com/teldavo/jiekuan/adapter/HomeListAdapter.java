/*
 * Fills a home-list product row with the logo, name, three tags, amount range, rate and term plus
 * their labels, and hides the apply button and the empty marker. Rows the user has browsed are
 * dimmed.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.entity.HomeListEntity;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeListEntity.ListBean, BaseViewHolder> {
    /**
     * Each item needs at least three tags; a shorter list throws IndexOutOfBoundsException in
     * either branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeListEntity.ListBean item) {
        //下载显示logo图片
        ImageLoader.getInstance().loadImage(mContext, "http://loan-cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        //显示标签
        List<HomeListEntity.ListBean.TagsBean> tags = item.getTags();
        // A browse value of "0" gives full opacity; any other value, null included, dims the row
        // to 30%. Both branches set the same texts and hide the same two views, so opacity is the
        // only difference between them.
        if ("0".equals(item.getBrowse())){
            helper.setAlpha(R.id.cl_list,1.0f);
            // Amounts are joined raw with a tilde, without AmountFormatter; e.g. 1000 and 5000
            // give 1000～5000.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tag1, tags.get(0).getCName())
                    .setText(R.id.tv_tag2, tags.get(1).getCName())
                    .setText(R.id.tv_tag3, tags.get(2).getCName())
                    .setText(R.id.tv_quota, item.getLowerLimitAmount() + "～" + item.getUpperLimitAmount())
                    .setText(R.id.tv_rate, item.getRate())
                    .setText(R.id.tv_term, item.getUpperLimitStage())
                    .setText(R.id.tv_quota_text, AppHelper.getString(R.string.text_loan_quota))
                    .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_rate))
                    .setText(R.id.tv_term_text, AppHelper.getString(R.string.text_loan_term))
                    .setGone(R.id.tv_apply_to_web, false)
                    .setGone(R.id.iv_empty,false);
        } else {
            // Taken for every browse value other than "0", so an item missing the field also shows
            // as browsed.
            helper.setAlpha(R.id.cl_list,0.3f);
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tag1, tags.get(0).getCName())
                    .setText(R.id.tv_tag2, tags.get(1).getCName())
                    .setText(R.id.tv_tag3, tags.get(2).getCName())
                    .setText(R.id.tv_quota, item.getLowerLimitAmount() + "～" + item.getUpperLimitAmount())
                    .setText(R.id.tv_rate, item.getRate())
                    .setText(R.id.tv_term, item.getUpperLimitStage())
                    .setText(R.id.tv_quota_text, AppHelper.getString(R.string.text_loan_quota))
                    .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_rate))
                    .setText(R.id.tv_term_text, AppHelper.getString(R.string.text_loan_term))
                    .setGone(R.id.tv_apply_to_web, false)
                    .setGone(R.id.iv_empty,false);
        }

    }

    /**
     * Passes 0 as the layout id; being protected, it can only be called from subclasses or this
     * package.
     */
    protected HomeListAdapter() {
        super(0);
    }
}
