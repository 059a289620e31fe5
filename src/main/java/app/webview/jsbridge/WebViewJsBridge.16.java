package app.webview.jsbridge;

import android.webkit.JavascriptInterface;
import com.smile.gifhow.annotation.jsinject.JsInject;

import app.common.monitor.aspect.TaskDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every bridge call builds a join point for its static part and hands a closure
 * carrying the call's arguments to the aspect, which runs the actual body.
 */
@JsInject
public final class WebViewJsBridge implements RequestFactory {
    /**
     * One static part per bridge method, matched by name: method x reads xExecution. Each is read
     * on every call and goes into that call's join point. Pointing a method at another method's
     * field would give the aspect the wrong signature. The field order does not follow the method
     * order.
     */
    public static JoinPoint.StaticPart showToastExecution;
    public static JoinPoint.StaticPart showDialogExecution;
    public static JoinPoint.StaticPart setClipBoardExecution;
    public static JoinPoint.StaticPart setShareTokenToClipBoardExecution;
    public static JoinPoint.StaticPart setPageFollowReferExecution;
    public static JoinPoint.StaticPart startKwaiCoinRechargeExecution;
    public static JoinPoint.StaticPart selectCityExecution;
    public static JoinPoint.StaticPart startVibrateExecution;
    public static JoinPoint.StaticPart showPickerExecution;
    public static JoinPoint.StaticPart shareGameExecution;
    public static JoinPoint.StaticPart startFaceRecognitionExecution;
    public static JoinPoint.StaticPart sendSMSExecution;
    public static JoinPoint.StaticPart socialShareExecution;
    public static JoinPoint.StaticPart setSlideBackExecution;
    public static JoinPoint.StaticPart selectCountryPhoneCodeExecution;
    public static JoinPoint.StaticPart setTopLeftSecondBtnExecution;
    public static JoinPoint.StaticPart sendImFriendMessageExecution;
    public static JoinPoint.StaticPart startFansTopLivePlayExecution;
    public static JoinPoint.StaticPart setClientLogCurrentUrlExecution;
    public static JoinPoint.StaticPart wechatLoginExecution;
    public static JoinPoint.StaticPart verifyThirdPartyLoginExecution;
    public static JoinPoint.StaticPart uploadIntownVideoExecution;
    public static JoinPoint.StaticPart syncLocationExecution;
    public static JoinPoint.StaticPart showMerchantPayResultExecution;
    public static JoinPoint.StaticPart setStatusBarStyleExecution;
    public static JoinPoint.StaticPart updateWeatherInfoExecution;
    public static JoinPoint.StaticPart saveTempImagesExecution;
    public static JoinPoint.StaticPart setTopRightBtnExecution;
    public static JoinPoint.StaticPart verifyAccountExecution;
    public static JoinPoint.StaticPart setTopRightSecondBtnExecution;
    public static JoinPoint.StaticPart setTopLeftCloseBtnExecution;
    public static JoinPoint.StaticPart selectAndUploadMediaExecution;
    public static JoinPoint.StaticPart verifySMSCodeExecution;
    public static JoinPoint.StaticPart startWatchForTaoPassExecution;
    public static JoinPoint.StaticPart setPageTitleExecution;
    public static JoinPoint.StaticPart userIncentivesUpdateTasksExecution;
    public static JoinPoint.StaticPart setPhysicalBackButtonExecution;
    public static JoinPoint.StaticPart showBottomSheetExecution;
    public static JoinPoint.StaticPart updateWalletInfoExecution;
    public static JoinPoint.StaticPart serviceActionExecution;
    public static JoinPoint.StaticPart uploadContactsExecution;
    public static JoinPoint.StaticPart uploadVideoFromAlbumExecution;
    public static JoinPoint.StaticPart uploadCertVideoExecution;
    public static JoinPoint.StaticPart verifyLiveUserExecution;
    public static JoinPoint.StaticPart updateDeviceBitExecution;
    public static JoinPoint.StaticPart selectScreenshotExecution;
    public static JoinPoint.StaticPart selectImageExecution;
    public static JoinPoint.StaticPart uploadShopVideoExecution;
    public static JoinPoint.StaticPart selectMixMediasAndUploadExecution;
    public static JoinPoint.StaticPart verifyRealNameInfoExecution;
    public static JoinPoint.StaticPart unionPhoneNumberExecution;
    public static JoinPoint.StaticPart startAuthActivityExecution;
    public static JoinPoint.StaticPart startKspayOrderPrepayExecution;
    public static JoinPoint.StaticPart showSafeDialogExecution;
    public static JoinPoint.StaticPart submitDataExecution;
    public static JoinPoint.StaticPart startGatewayPayExecution;
    public static JoinPoint.StaticPart switchToTabExecution;
    public static JoinPoint.StaticPart startDepositExecution;
    public static JoinPoint.StaticPart updateTelleFenInfoListExecution;
    public static JoinPoint.StaticPart smsActiveKCardExecution;
    public static JoinPoint.StaticPart startGatewayWithdrawExecution;
    public static JoinPoint.StaticPart startAudioRecordExecution;
    public static JoinPoint.StaticPart setSettingEntryForCourseExecution;
    public static JoinPoint.StaticPart shareH5PageExecution;
    public static JoinPoint.StaticPart scanCodeExecution;
    public static JoinPoint.StaticPart setArticleMediaDurationExecution;
    public static JoinPoint.StaticPart setTopLeftBtnExecution;
    public static JoinPoint.StaticPart startPlayLongVideoExecution;
    public static JoinPoint.StaticPart setClientLogExecution;
    public static JoinPoint.StaticPart shareExecution;

    @JavascriptInterface
    public void shareGame(final String callbackParameter) {
        // This and target are both the bridge, since this is the run of an instance method. The
        // single argument is the raw string from script. The join point is built before the task
        // because the closure array carries it.
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareGameExecution, this, this, callbackParameter);
        // The closure array has the same layout in every method here: index 0 is the bridge, 1 is
        // the script argument, 2 is the join point. Reordering it in one method alone would break
        // the pattern the others share. 69648 is the same value every bridge method passes; a new
        // method should pass it unchanged.
        TaskDispatcher.getInstance().dispatch(new ShareGameTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startFaceRecognitionExecution and StartFaceRecognitionTask; rename all three
     * together.
     */
    @JavascriptInterface
    public void startFaceRecognition(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startFaceRecognitionExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartFaceRecognitionTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadVideoFromAlbumExecution and UploadVideoFromAlbumTask.
     */
    @JavascriptInterface
    public void uploadVideoFromAlbum(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadVideoFromAlbumExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadVideoFromAlbumTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateWalletInfoExecution and UpdateWalletInfoTask.
     */
    @JavascriptInterface
    public void updateWalletInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateWalletInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateWalletInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectImageExecution and SelectImageTask.
     */
    @JavascriptInterface
    public void selectImage(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectImageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectImageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * The task is named VerifySmsCodeTask while the method and field use SMS in capitals; search
     * for both spellings.
     */
    @JavascriptInterface
    public void verifySMSCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifySMSCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifySmsCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with userIncentivesUpdateTasksExecution and UserIncentivesUpdateTasksTask.
     */
    @JavascriptInterface
    public void userIncentivesUpdateTasks(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(userIncentivesUpdateTasksExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UserIncentivesUpdateTasksTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with serviceActionExecution and ServiceActionTask.
     */
    @JavascriptInterface
    public void serviceAction(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(serviceActionExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ServiceActionTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPageFollowReferExecution and SetPageFollowReferTask.
     */
    @JavascriptInterface
    public void setPageFollowRefer(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPageFollowReferExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPageFollowReferTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPageTitleExecution and SetPageTitleTask.
     */
    @JavascriptInterface
    public void setPageTitle(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPageTitleExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPageTitleTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setArticleMediaDurationExecution and SetArticleMediaDurationTask.
     */
    @JavascriptInterface
    public void setArticleMediaDuration(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setArticleMediaDurationExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetArticleMediaDurationTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClientLogExecution. This is distinct from setClientLogCurrentUrl, which has
     * its own field and task.
     */
    @JavascriptInterface
    public void setClientLog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClientLogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClientLogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClipBoardExecution. This is distinct from setShareTokenToClipBoard, which has
     * its own field.
     */
    @JavascriptInterface
    public void setClipBoard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClipBoardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClipBoardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setShareTokenToClipBoardExecution and SetShareTokenToClipBoardTask.
     */
    @JavascriptInterface
    public void setShareTokenToClipBoard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setShareTokenToClipBoardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetShareTokenToClipBoardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setPhysicalBackButtonExecution and SetPhysicalBackButtonTask.
     */
    @JavascriptInterface
    public void setPhysicalBackButton(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setPhysicalBackButtonExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetPhysicalBackButtonTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setSettingEntryForCourseExecution and SetSettingEntryForCourseTask.
     */
    @JavascriptInterface
    public void setSettingEntryForCourse(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setSettingEntryForCourseExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetSettingEntryForCourseTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setStatusBarStyleExecution and SetStatusBarStyleTask.
     */
    @JavascriptInterface
    public void setStatusBarStyle(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setStatusBarStyleExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetStatusBarStyleTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftBtnExecution. The other top-bar buttons each have their own field and
     * task.
     */
    @JavascriptInterface
    public void setTopLeftBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showBottomSheetExecution and ShowBottomSheetTask.
     */
    @JavascriptInterface
    public void showBottomSheet(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showBottomSheetExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowBottomSheetTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateDeviceBitExecution and UpdateDeviceBitTask.
     */
    @JavascriptInterface
    public void updateDeviceBit(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateDeviceBitExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateDeviceBitTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectCityExecution and SelectCityTask.
     */
    @JavascriptInterface
    public void selectCity(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectCityExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectCityTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showToastExecution and ShowToastTask.
     */
    @JavascriptInterface
    public void showToast(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showToastExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowToastTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with shareH5PageExecution. This is separate from share, shareGame and socialShare.
     */
    @JavascriptInterface
    public void shareH5Page(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareH5PageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShareH5PageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showDialogExecution. This is distinct from showSafeDialog, which has its own
     * field.
     */
    @JavascriptInterface
    public void showDialog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showDialogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowDialogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showSafeDialogExecution and ShowSafeDialogTask.
     */
    @JavascriptInterface
    public void showSafeDialog(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showSafeDialogExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowSafeDialogTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with shareExecution and ShareTask.
     */
    @JavascriptInterface
    public void share(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(shareExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShareTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateTelleFenInfoListExecution and UpdateTelleFenInfoListTask.
     */
    @JavascriptInterface
    public void updateTelleFenInfoList(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateTelleFenInfoListExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateTelleFenInfoListTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with smsActiveKCardExecution and SmsActiveKCardTask.
     */
    @JavascriptInterface
    public void smsActiveKCard(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(smsActiveKCardExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SmsActiveKCardTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyRealNameInfoExecution and VerifyRealNameInfoTask.
     */
    @JavascriptInterface
    public void verifyRealNameInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyRealNameInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyRealNameInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with saveTempImagesExecution and SaveTempImagesTask.
     */
    @JavascriptInterface
    public void saveTempImages(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(saveTempImagesExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SaveTempImagesTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with scanCodeExecution and ScanCodeTask.
     */
    @JavascriptInterface
    public void scanCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(scanCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ScanCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startAudioRecordExecution and StartAudioRecordTask.
     */
    @JavascriptInterface
    public void startAudioRecord(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startAudioRecordExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartAudioRecordTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startAuthActivityExecution and StartAuthActivityTask.
     */
    @JavascriptInterface
    public void startAuthActivity(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startAuthActivityExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartAuthActivityTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startDepositExecution and StartDepositTask.
     */
    @JavascriptInterface
    public void startDeposit(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startDepositExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartDepositTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startFansTopLivePlayExecution and StartFansTopLivePlayTask.
     */
    @JavascriptInterface
    public void startFansTopLivePlay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startFansTopLivePlayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartFansTopLivePlayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startGatewayPayExecution. This is separate from startGatewayWithdraw.
     */
    @JavascriptInterface
    public void startGatewayPay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startGatewayPayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartGatewayPayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startGatewayWithdrawExecution and StartGatewayWithdrawTask.
     */
    @JavascriptInterface
    public void startGatewayWithdraw(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startGatewayWithdrawExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartGatewayWithdrawTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startKspayOrderPrepayExecution and StartKspayOrderPrepayTask.
     */
    @JavascriptInterface
    public void startKspayOrderPrepay(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startKspayOrderPrepayExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartKspayOrderPrepayTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startKwaiCoinRechargeExecution and StartKwaiCoinRechargeTask.
     */
    @JavascriptInterface
    public void startKwaiCoinRecharge(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startKwaiCoinRechargeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartKwaiCoinRechargeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startPlayLongVideoExecution and StartPlayLongVideoTask.
     */
    @JavascriptInterface
    public void startPlayLongVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startPlayLongVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartPlayLongVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startVibrateExecution and StartVibrateTask.
     */
    @JavascriptInterface
    public void startVibrate(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startVibrateExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartVibrateTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with startWatchForTaoPassExecution and StartWatchForTaoPassTask.
     */
    @JavascriptInterface
    public void startWatchForTaoPass(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(startWatchForTaoPassExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new StartWatchForTaoPassTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with submitDataExecution and SubmitDataTask.
     */
    @JavascriptInterface
    public void submitData(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(submitDataExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SubmitDataTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with switchToTabExecution and SwitchToTabTask.
     */
    @JavascriptInterface
    public void switchToTab(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(switchToTabExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SwitchToTabTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with updateWeatherInfoExecution and UpdateWeatherInfoTask.
     */
    @JavascriptInterface
    public void updateWeatherInfo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(updateWeatherInfoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UpdateWeatherInfoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadCertVideoExecution and UploadCertVideoTask.
     */
    @JavascriptInterface
    public void uploadCertVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadCertVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadCertVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadContactsExecution and UploadContactsTask.
     */
    @JavascriptInterface
    public void uploadContacts(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadContactsExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadContactsTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with wechatLoginExecution. This is separate from verifyThirdPartyLogin.
     */
    @JavascriptInterface
    public void wechatLogin(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(wechatLoginExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new WechatLoginTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyAccountExecution and VerifyAccountTask.
     */
    @JavascriptInterface
    public void verifyAccount(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyAccountExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyAccountTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyLiveUserExecution and VerifyLiveUserTask.
     */
    @JavascriptInterface
    public void verifyLiveUser(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyLiveUserExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyLiveUserTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with verifyThirdPartyLoginExecution and VerifyThirdPartyLoginTask.
     */
    @JavascriptInterface
    public void verifyThirdPartyLogin(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(verifyThirdPartyLoginExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new VerifyThirdPartyLoginTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectScreenshotExecution and SelectScreenshotTask.
     */
    @JavascriptInterface
    public void selectScreenshot(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectScreenshotExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectScreenshotTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectMixMediasAndUploadExecution. This is separate from selectAndUploadMedia.
     */
    @JavascriptInterface
    public void selectMixMediasAndUpload(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectMixMediasAndUploadExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectMixMediasAndUploadTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setClientLogCurrentUrlExecution and SetClientLogCurrentUrlTask.
     */
    @JavascriptInterface
    public void setClientLogCurrentUrl(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setClientLogCurrentUrlExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetClientLogCurrentUrlTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setSlideBackExecution and SetSlideBackTask.
     */
    @JavascriptInterface
    public void setSlideBack(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setSlideBackExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetSlideBackTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectAndUploadMediaExecution and SelectAndUploadMediaTask.
     */
    @JavascriptInterface
    public void selectAndUploadMedia(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectAndUploadMediaExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectAndUploadMediaTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftCloseBtnExecution and SetTopLeftCloseBtnTask.
     */
    @JavascriptInterface
    public void setTopLeftCloseBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftCloseBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftCloseBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopRightSecondBtnExecution and SetTopRightSecondBtnTask.
     */
    @JavascriptInterface
    public void setTopRightSecondBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopRightSecondBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopRightSecondBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopRightBtnExecution and SetTopRightBtnTask.
     */
    @JavascriptInterface
    public void setTopRightBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopRightBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopRightBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with setTopLeftSecondBtnExecution and SetTopLeftSecondBtnTask.
     */
    @JavascriptInterface
    public void setTopLeftSecondBtn(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(setTopLeftSecondBtnExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SetTopLeftSecondBtnTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with selectCountryPhoneCodeExecution and SelectCountryPhoneCodeTask.
     */
    @JavascriptInterface
    public void selectCountryPhoneCode(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(selectCountryPhoneCodeExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SelectCountryPhoneCodeTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with sendImFriendMessageExecution and SendImFriendMessageTask.
     */
    @JavascriptInterface
    public void sendImFriendMessage(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(sendImFriendMessageExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SendImFriendMessageTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with socialShareExecution and SocialShareTask.
     */
    @JavascriptInterface
    public void socialShare(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(socialShareExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SocialShareTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * The task is named SendSmsTask while the method and field use SMS in capitals; search for
     * both spellings.
     */
    @JavascriptInterface
    public void sendSMS(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(sendSMSExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SendSmsTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showPickerExecution and ShowPickerTask.
     */
    @JavascriptInterface
    public void showPicker(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showPickerExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowPickerTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with showMerchantPayResultExecution and ShowMerchantPayResultTask.
     */
    @JavascriptInterface
    public void showMerchantPayResult(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(showMerchantPayResultExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new ShowMerchantPayResultTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with syncLocationExecution and SyncLocationTask.
     */
    @JavascriptInterface
    public void syncLocation(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(syncLocationExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new SyncLocationTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with unionPhoneNumberExecution and UnionPhoneNumberTask.
     */
    @JavascriptInterface
    public void unionPhoneNumber(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(unionPhoneNumberExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UnionPhoneNumberTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadIntownVideoExecution and UploadIntownVideoTask.
     */
    @JavascriptInterface
    public void uploadIntownVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadIntownVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadIntownVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pairs with uploadShopVideoExecution and UploadShopVideoTask.
     */
    @JavascriptInterface
    public void uploadShopVideo(final String callbackParameter) {
        final JoinPoint invocationFromJavascript = Factory.makeJP(uploadShopVideoExecution, this, this, callbackParameter);
        TaskDispatcher.getInstance().dispatch(new UploadShopVideoTask(new Object[] { this, callbackParameter, invocationFromJavascript }).linkClosureAndJoinPoint(69648));
    }
}
