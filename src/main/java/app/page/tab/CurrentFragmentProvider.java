package app.page.tab;

import androidx.fragment.app.Fragment;

/**
 * 获取当前 Fragment 的工具接口
 *
 * @see TabPagerFragment
 */
public interface CurrentFragmentProvider {

    /**
     * 获取当前 Fragment
     *
     * @return 当前 Fragment
     */
    Fragment getCurrentFragment();

}
