/*
 * Keeps the KTV record page's magic safe UI area in step with page events. bindView registers on
 * the main-thread event bus and swaps in a helper built on KtvRecordHelper. When a number ticker
 * event arrives, or the record state returns to UNSTART, the presenter reads safe area info from
 * that helper and shows it 100 ms later. A switch to MV mode hides the area instead. onDestroyView
 * unregisters, drops pending posts and releases the helper, so events are handled only between
 * bindView and onDestroyView.
 */
package kwai.ktv.frame

import android.view.View

import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvFullScreenNumberTickerPresenter.NumberTickerEvent

import app.main.feature.camera.effects.magic.safearea.BaseFragmentPresenter
import app.main.feature.camera.effects.magic.safearea.MagicSafeUIHelper
import app.main.core.camera.record.base.RecordFragmentContext
import app.core.main.camera.ktv.KtvMode
import kwai.ktv.frame.KtvRecordContext.RecordState
import app.live.tab.icon.RecordType

import app.core.utility.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  KTV 页面的魔法安全区域：
 *  数字倒计时、唱歌状态回到未开始时刷新安全区域，切换到 MV 模式时隐藏
 */
class KtvFrameMagicSafeUIAreaPresenter(
    pageType: RecordType,
    fragment: RecordFragmentContext
) :
    BaseFragmentPresenter(pageType, fragment) {

    override fun bindView(rootView: View?) {
        super.bindView(rootView)
        // The isRegistered check keeps a repeated bindView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The previous helper is released before the KtvRecordHelper-based one replaces it, so
        // only one stays attached.
        helper.release()
        helper = MagicSafeUIHelper(KtvRecordHelper())
        // A null rootView throws here.
        helper.attach(mFragment, rootView!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // A null token clears every pending callback on the view's handler, so no delayed read
        // below runs against the released helper.
        mFragment.view?.handler?.removeCallbacksAndMessages(null)
        helper.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NumberTickerEvent) {
        Logger.info("MagicSafeUIArea", "NumberTickerEvent")
        // If the fragment has no view, nothing is posted and the area is not refreshed.
        mFragment.view?.postDelayed({
            val magicSafeInfo = helper.getMagicSafeInfo()
            mFragment.viewStubController.magicSafeUIControllerPlus
                ?.showMagicSafeUI(magicSafeInfo)
        }, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: RecordState) {
        // Any state other than UNSTART is ignored.
        if (status == RecordState.UNSTART) {
            Logger.info("MagicSafeUIArea", "PrepareStatus SingStatus.UNSTART")
            mFragment.view?.postDelayed({
                val magicSafeInfo = helper.getMagicSafeInfo()
                mFragment.viewStubController.magicSafeUIControllerPlus
                    ?.showMagicSafeUI(magicSafeInfo)
                //SingStatus.UNSTART 如果数字已经被展示了，再走一次隐藏规则
                mFragment.viewStubController.magicSafeUIControllerPlus
                    ?.ktvMicHelper
                    ?.hideNumberLogic()
            }, 100)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mode: KtvMode) {
        if (mode == KtvMode.MV) {
            Logger.info("MagicSafeUIArea", "KtvMode KtvMode.MV")
            // Hiding is posted without delay, so it runs after any refresh already queued ahead of
            // it.
            mFragment.view?.post { // 切换成mv，隐藏自定义ui区域
                mFragment.viewStubController.magicSafeUIControllerPlus?.hide()
            }
        }
    }
}
