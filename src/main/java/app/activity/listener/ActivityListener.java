package app.activity.listener;

import android.app.Activity;

/**
 * @description 接收Activity回调的一类事件
 */
public interface ActivityListener {
    /**
     * 解除绑定
     */
    void unbind();

    /**
     * 绑定到一个Activity上
     *
     * @param activity 拟绑定到的Activity
     */
    void bind(Activity activity);
}
