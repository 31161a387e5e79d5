/*
 * Hosts the app's four main pages as fragments in one container and switches between them from a
 * bottom navigation bar. Every fragment is added and hidden once in initView, and showFragment
 * then shows one and hides the other three. A banner click in the home page reaches this activity
 * through ClickCallback and jumps to the reviews page. On each resume a server flag decides
 * whether a center icon and its disabled placeholder menu item are shown. Tapping that icon
 * fetches a title and URL and opens them in a web view. A double press of back within two seconds
 * exits the process.
 */
package com.teldavo.jiekuan;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.teldavo.jiekuan.activity.X5WebViewActivity;
import com.teldavo.jiekuan.callback.ClickCallback;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.util.ToastUtil;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.SystemMsgEntity;
import com.teldavo.jiekuan.fragment.FastFragment;
import com.teldavo.jiekuan.fragment.MeFragment;
import com.teldavo.jiekuan.fragment.NewHomeFragment;
import com.teldavo.jiekuan.fragment.PopularFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements ClickCallback {
    @BindView(R.id.fl_replace)
    FrameLayout flReplace;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenter;

    private NewHomeFragment newHomeFragment;    //首页
    private PopularFragment popularFragment;    //借款口碑
    private FastFragment fastFragment;      //快速贷款
    private MeFragment meFragment;  //个人中心
    /**
     * Set in initView and reused by every showFragment call, so showFragment must not run before
     * initView.
     */
    private FragmentManager fragmentManager;
    //用于判断两次点击退出应用.
    private boolean backPressed;  //boolean值默认false

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        Prefs.getInstance(this).getString("memberId");
        Prefs.getInstance(this).getString("cellPhone");
    }

    @Override
    protected void initView() {
        showCustomer();
        //强制显示Menu图标
        bnve.setItemIconTintList(null);
        // Removing restored copies first keeps the container from holding two sets of pages after
        // recreation.
        fragmentManager = getSupportFragmentManager();
        //开启事物
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager brings back the old pages; they give way to the new four.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.fl_replace) transaction.remove(restored);
        }
        newHomeFragment = new NewHomeFragment();
        //借款口碑
        popularFragment = new PopularFragment();
        //快速贷款
        fastFragment = new FastFragment();
        //个人中心
        meFragment = new MeFragment();
        //将Fragment添加到事物
        transaction.add(R.id.fl_replace, newHomeFragment);
        transaction.add(R.id.fl_replace, popularFragment);
        transaction.add(R.id.fl_replace, fastFragment);
        transaction.add(R.id.fl_replace, meFragment);
        //隐藏fragment
        transaction.hide(newHomeFragment);
        transaction.hide(popularFragment);
        transaction.hide(fastFragment);
        transaction.hide(meFragment);
        //内部提交事物
        transaction.commit();

        // The home page's banner click calls back into onClickListener below.
        newHomeFragment.setBannerClickToListListener(this);

        // Starts on the home page. Its bar icon is not reset here.
        showFragment(1);
    }

    @Override
    protected void setListeners() {
        // Maps the bar items to showFragment indexes: home 1, reviews 2, fast 4, personal 5. Index
        // 3 is never sent from here.
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every icon is first set back to its unselected image, so only the tapped item
                // ends up with the selected image.
                resetNavIcons();    //将所有的导航icon还原为未选中时的icon
                switch (item.getItemId()) {
                    case R.id.i_home:
                        item.setIcon(R.mipmap.icon_home);
                        showFragment(1);
                        return true;
                    case R.id.i_mouth:
                        item.setIcon(R.mipmap.icon_mouth);
                        showFragment(2);
                        return true;
                    case R.id.i_fast:
                        item.setIcon(R.mipmap.icon_fast);
                        showFragment(4);
                        return true;
                    case R.id.i_personal:
                        item.setIcon(R.mipmap.icon_me);
                        showFragment(5);
                        return true;
                    default:
                        // Returning false for an unknown item leaves the bar's selection as it
                        // was. True marks the tapped item as selected.
                        return false;
                }
            }
        });
    }

    /**
     * 显示导航点击后的 fragment
     *
     * @param index 事件索引
     */
    private void showFragment(int index) {
        // Cases 3 and default never commit this transaction, so the visible page stays as it is.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 1:
                // Only the home page shows the title bar, with the app name on white. Each other
                // page hides it.
                showTitle();
                setTitle(getResources().getString(R.string.appName));
                setTitleColor(R.color.colorLightBlack);
                setTitleBarBgColor(R.color.colorWhite);
                transaction.show(newHomeFragment);
                transaction.hide(popularFragment);
                transaction.hide(fastFragment);
                transaction.hide(meFragment);
                transaction.commit();
                break;
            case 2:
                hideTitle();
                transaction.show(popularFragment);
                transaction.hide(newHomeFragment);
                transaction.hide(fastFragment);
                transaction.hide(meFragment);
                transaction.commit();
                break;
            case 3:
                break;
            case 4:
                hideTitle();
                transaction.show(fastFragment);
                transaction.hide(newHomeFragment);
                transaction.hide(popularFragment);
                transaction.hide(meFragment);
                transaction.commit();
                break;
            case 5:
                hideTitle();
                transaction.show(meFragment);
                transaction.hide(newHomeFragment);
                transaction.hide(popularFragment);
                transaction.hide(fastFragment);
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickListener() {
        //切换到 借款口碑
        bnve.setCurrentItem(1);
        showFragment(2);
    }

    /**
     * 重新设置 未选中 时的 导航栏 图标.
     */
    private void resetNavIcons() {
        MenuItem homeItem = bnve.getMenu().findItem(R.id.i_home);           //首页
        MenuItem mouthItem = bnve.getMenu().findItem(R.id.i_mouth);         //借款口碑
        MenuItem fastItem = bnve.getMenu().findItem(R.id.i_fast);           //紧急贷款
        MenuItem personalItem = bnve.getMenu().findItem(R.id.i_personal);   //个人信息

        homeItem.setIcon(R.mipmap.icon_home_unselect);          //首页的未选中图标
        mouthItem.setIcon(R.mipmap.icon_mouth_unselect);        //借款口碑的未选中图标
        fastItem.setIcon(R.mipmap.icon_fast_unselect);          //紧急贷款的未选中图标
        personalItem.setIcon(R.mipmap.icon_personal_unselect);  //个人信息的未选中图标
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s arms the flag. A second press at 1.5 s exits, while one at
            // 2.5 s only shows the toast again because the delayed task has already cleared the
            // flag.
            if (backPressed) {
                System.exit(0);
            } else {
                ToastUtil.show(this, "再按一次退出");
                backPressed = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, 2000);
            }
            // Consuming the back key stops the default finish, so the activity only ends through
            // the second press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否显示中间图标
        updateCenterIcon(bnve.getMenu());
    }

    private void updateCenterIcon(Menu menu) {
        //是否显示中间图标
        ApiClient.getInstance().getApiService().getSystemMsg("82", "6", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> baseSuccessEntity = response.body();
                if (baseSuccessEntity != null && baseSuccessEntity.getCode() == 1 && baseSuccessEntity.getData() != null) {
                    SystemMsgEntity data = baseSuccessEntity.getData();
                    if ("0".equals(data.getSystem_content())) {
                        // The GONE check stops repeated resumes from adding a second placeholder
                        // item while the icon is already showing.
                        if (ivCenter.getVisibility() == View.GONE) {
                            ivCenter.setVisibility(View.VISIBLE);
                            // Adds a blank item with id 1 at order 3. It is visible but disabled,
                            // so it holds a slot in the bar and cannot be selected.
                            menu.add(Menu.NONE, 1, 3, "");
                            menu.findItem(1)
                                    .setVisible(true)
                                    .setEnabled(false);
                        }
                    } else {
                        // Hiding the icon takes its placeholder item out of the menu as well.
                        ivCenter.setVisibility(View.GONE);
                        menu.removeItem(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.iv_center_icon)
    public void onViewClicked() {
        // Fetches a different message whose title and content are used as the web page's name and
        // URL.
        ApiClient.getInstance().getApiService().getSystemMsg("80", "6", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> baseSuccessEntity = response.body();
                if (baseSuccessEntity != null && baseSuccessEntity.getCode() == 1) {
                    SystemMsgEntity data = baseSuccessEntity.getData();
                    if (data != null) {
                        String title = data.getSystem_title();
                        String url = data.getSystem_content();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", title);
                        bundle.putString("url", url);
                        // Opens the web view only on a successful response with data. A failure
                        // gives the user no feedback.
                        startActivity(X5WebViewActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
            }
        });
    }
}
