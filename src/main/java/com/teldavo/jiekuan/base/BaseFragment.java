/*
 * Abstract fragment base that inflates its layout once and reuses it when the view is rebuilt,
 * binding ButterKnife to it each time. Marker-annotated subclasses stay registered with EventBus
 * while the view exists. onViewCreated applies ImmersionBar when isImmersionEnabled allows it,
 * then calls initViews; onActivityCreated later calls initData and initListeners. The hidden state
 * is saved under "STATE_SAVE_IS_HIDDEN" and applied again on recreation.
 */
package com.teldavo.jiekuan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.teldavo.jiekuan.annotation.Marker;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept from onDestroyView to the next onCreateView and cleared only in onDestroy through
     * clearRootView.
     */
    private View rootView;
    /**
     * Stays null when isImmersionEnabled returns false, so onHiddenChanged and onDestroyView skip
     * ImmersionBar.
     */
    protected ImmersionBar immersionBar;


    protected void initImmersionBar() {
        // ImmersionBar is applied through init(), and is reapplied in onHiddenChanged when the
        // fragment becomes visible again.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.navigationBarWithKitkatEnable(false);
        immersionBar.init();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initViews has already set up the views when initData
        // starts.
        initData();
        initListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, this restores the hidden or shown state from "STATE_SAVE_IS_HIDDEN",
        // which onSaveInstanceState writes.
        if (savedInstanceState!=null){
            // Restore the saved hidden state of this fragment
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");

            // The transaction applies the restored state to this fragment in its own fragment
            // manager; commit runs it asynchronously.
            FragmentTransaction ft = getFragmentManager().beginTransaction();

            if (isSupportHidden){

                ft.hide(this);
            }else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is rebuilt without onDestroy in between, the cached view is returned again
        // instead of being inflated anew.
        if(rootView==null){
            rootView=inflater.inflate(getLayoutId(),container,false);
        }
        unbinder=ButterKnife.bind(this,rootView);
        // Subclasses annotated with Marker receive EventBus events while their view exists.
        if (getClass().isAnnotationPresent(Marker.class)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearRootView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; rootView stays cached for the next onCreateView.
        unbinder.unbind();
        if (immersionBar!=null){
            ImmersionBar.destroy(this);
        }
        // Mirrors the registration in onCreateView, so each view lifetime has exactly one register
        // and one unregister.
        if (getClass().isAnnotationPresent(Marker.class)){
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, for example after a hide and show switch, its status
        // bar style is applied once more.
        if (!hidden){
            if (immersionBar!=null){
                immersionBar.init();
            }
        }
    }

    /**
     * After this call, the next onCreateView inflates a fresh layout.
     */
    public void clearRootView(){
        rootView=null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isHidden() at save time is the value onCreate reads back to choose hide or show.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }


    /**
     * 是否使用沉浸式，默认使用true
     *
     * @return
     */
    protected boolean isImmersionEnabled() {
        // Returns true by default; a subclass that returns false skips initImmersionBar and leaves
        // immersionBar null.
        return true;
    }

    protected abstract int getLayoutId();

    /**
     * 初始化布局、控件中的view
     * @param view
     */
    protected abstract void initViews(View view);

    /**
     * 事件监听
     */
    protected abstract void initListeners();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionEnabled()){
            initImmersionBar();
        }
        initViews(view);

    }

}
