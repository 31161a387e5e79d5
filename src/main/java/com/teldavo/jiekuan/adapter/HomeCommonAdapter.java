/*
 * Fills a home-list product row with the logo, name, three tags, the formatted amount range and
 * the rate with its label. The recommend badge shows only on the row at layout position 0.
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

public class HomeCommonAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {

    public HomeCommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only a soldOut of "1" shows the empty marker and dims the row to 30%; anything else, null
     * included, hides the marker at full opacity. Each item needs at least three tags, or the tag
     * lookups throw IndexOutOfBoundsException.
     */
    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        //下载显示logo图片
        ImageLoader.getInstance().loadImage(mContext, "http://loan-cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        //显示标签
        List<SellEmptyEntity.ListBean.TagsBean> tags = item.getTags();
        //gone掉主页不用的控件
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getTagName())
                .setText(R.id.tv_tag2, tags.get(1).getTagName())
                .setText(R.id.tv_tag3, tags.get(2).getTagName())
                .setText(R.id.tv_quota,AmountFormatter.formatAmount(item.getLower_limit_amount())+"～"+AmountFormatter.formatAmount(item.getUpper_limit_amount()))
                .setText(R.id.tv_rate, item.getRate())
                .setText(R.id.tv_rate_text, AppHelper.getString(R.string.text_loan_rate))
                .setGone(R.id.iv_recommend, helper.getLayoutPosition() == 0)
                .setGone(R.id.iv_empty,"1".equals(item.getSoldOut()))
                .setAlpha(R.id.cl_list,"1".equals(item.getSoldOut()) ? 0.3f : 1.0f);

    }

}
