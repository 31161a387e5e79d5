/*
 * Fills one browse-history row with the product logo, name and creation time, and registers the
 * apply button as a child click for the list's item-child listener.
 */
package com.teldavo.jiekuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.network.ImageLoader;
import com.teldavo.jiekuan.entity.BrowseListEntuty;

public class BrowseAdapter extends BaseQuickAdapter<BrowseListEntuty,BaseViewHolder> {

    public BrowseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseListEntuty item) {
        // The logo value is appended to the images base with no separator added; a value like
        // /a.png gives .../images/a.png.
        ImageLoader.getInstance().loadImage(mContext,"http://loan-cdn.example/image/images" + item.getLogo(), helper.getView(R.id.iv_browse_logo));
        helper.setText(R.id.tv_browse_name,item.getName())
                .setText(R.id.tv_browse_date,item.getCreate_time())
                .addOnClickListener(R.id.tv_browse_apply);
    }
}
