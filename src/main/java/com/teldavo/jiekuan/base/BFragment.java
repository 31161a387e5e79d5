/*
 * Abstract fragment base on SimpleImmersionFragment that inflates the subclass layout and binds
 * ButterKnife in onViewCreated. It then calls initViews, initData and initListeners, in that
 * order. The context captured in onAttach backs showToast and the activity-launch helpers until
 * onDestroy clears it, together with the binding and the root view.
 */
package com.teldavo.jiekuan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.teldavo.jiekuan.util.ToastUtil;

public abstract class BFragment extends SimpleImmersionFragment {

    /**
     * Set in onAttach; it stays null before attach and again after onDestroy.
     */
    protected Context hostContext;
    private Unbinder unbinder;
    private View rootView;

    @Override
    public void initImmersionBar() {
        // Status bar setup for this fragment through ImmersionBar, applied by the final init() call.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }



    protected abstract int getLayoutId();


    /**
     * 初始化布局、控件中的view
     *
     * @param view
     */
    protected abstract void initViews(View view);

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on onViewCreated having run, since unbinder is only assigned there;
        // otherwise it is still null here.
        unbinder.unbind();
        // hostContext is cleared here, so startActivityWithBundle must not be called after onDestroy;
        // showToast then shows nothing.
        hostContext = null;
        rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initViews so that injected fields are ready when it runs; a
        // binding to an earlier view is released first.
        if (unbinder != null) unbinder.unbind();
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        initListeners();
    }


    /**
     * Unchecked cast: T is taken from the caller's target type, so a mismatched type fails with
     * ClassCastException at the assignment, not here.
     */
    protected <T> T findView(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }

    public void showToast(String content) {
        if (hostContext != null) ToastUtil.show(hostContext, content);
    }

    /**
     * Delegates with a null bundle, so the started activity gets no extras.
     */
    public void startActivity(Class<?> _class) {
        startActivityWithBundle(_class, null);
    }

    /**
     * Builds an explicit Intent for the given class from hostContext and launches it through
     * Fragment.startActivity(Intent); extras are copied only when a bundle is given.
     */
    public void startActivityWithBundle(Class<?> _class, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(hostContext, _class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


}
