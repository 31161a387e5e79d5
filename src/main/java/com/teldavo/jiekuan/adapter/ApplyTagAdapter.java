/*
 * Binds each applicant tag row: the tag name goes into the text view, and an icon chosen by the
 * tag's id is loaded from the CDN.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.entity.ProductDetailEntity;

public class ApplyTagAdapter extends BaseQuickAdapter<ProductDetailEntity.ApplicantBean, BaseViewHolder> {
    public ApplyTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailEntity.ApplicantBean item) {
        helper.setText(R.id.tv_tag, item.getC_name());
        // The icon URL is the applicant path plus c_id plus .png; e.g. id 12 gives
        // .../applicant/12.png.
        ImageLoader.getInstance().loadImage(mContext, "http://loan-cdn.example/image/images/applicant/" + item.getC_id() +".png", helper.getView(R.id.iv_tag));
    }
}
